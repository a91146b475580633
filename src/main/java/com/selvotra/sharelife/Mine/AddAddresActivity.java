/*
 * Lets the user enter a delivery address and submit it. Tapping the address field checks that GPS
 * is on, otherwise offers the location settings, then opens MapActivity for a result. The picked
 * city, address and coordinates are kept in fields, and the coordinates go to the GeoCoder, whose
 * callback puts the resolved address in front of the picked one. Tapping confirm validates four
 * text inputs and calls getdata, which posts the form with the saved coordinates and any valid
 * login credentials, then acts on the response code. initTitle creates the GeoCoder and onDestroy
 * destroys it.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class AddAddresActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_name)
    EditText TextViewName;
    @Bind(R.id.EditText_phone)
    EditText EditTextPhone;
    @Bind(R.id.EditText_address)
    TextView EditTextAddress;
    @Bind(R.id.EditText_detial)
    EditText EditTextDetial;
    @Bind(R.id.CheckBox_default)
    CheckBox CheckBoxDefault;
    @Bind(R.id.sure_btn)
    Button sureBtn;

    /**
     * Filled only from MapActivity's result in onActivityResult and sent unchanged by getdata.
     * Until a location is picked they stay null.
     */
    private String lng;
    private String lat;
    private String city;
    private String address;
    GeoCoder mSearch = null; // 搜索模块
    public static void start(Context context) {
        Intent intent = new Intent(context, AddAddresActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addres);
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * Besides the title bar, this creates the GeoCoder and registers the activity as its listener,
     * so reverse-geocode results arrive in onGetReverseGeoCodeResult.
     */
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("新增地址");
        TextViewRightTextView.setVisibility(View.GONE);
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    /**
     * Checks the inputs in a fixed order and shows a toast only for the first empty one. For
     * example, with the name filled but the phone empty, only the phone prompt appears and nothing
     * is sent. When all four are filled, the checkbox sets is_default to "1" if checked and "0"
     * otherwise.
     */
    @OnClick(R.id.sure_btn)
    public void toAddAddress(View v) {
        if (TextViewName.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入收货人姓名");
        } else if (EditTextPhone.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入收货人联系电话");
        } else if (EditTextAddress.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请选择所在地址");
        } else if (EditTextDetial.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入详细地址");
        } else {
            if (CheckBoxDefault.isChecked()) {
                getdata("1");
            } else {
                getdata("0");
            }
        }
    }
    /**
     * Without GPS, the dialog sends the user to the system location settings under request code 2.
     * onActivityResult then opens the map whatever the result was, so returning from settings
     * still leads to the picker. With GPS on, the map opens directly under request code 1 with
     * TYPE "1".
     */
    @OnClick(R.id.EditText_address)
    public void toMap(View v) {

        if (!isOPen(this)) {
            new PromptDialog(this).setTitle("提示")
                    .setContent("为了正常使用APP，请打开定位功能\n如有高精确度选项，请选择高精确度")
                    .setOkText("设置", false).setOkOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, 2);

                }
            }).show();

        } else {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("TYPE", "1");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reads provider state from LocationManager on every call, so a setting changed while this
     * screen was in the background is seen on the next tap.
     */
    public boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 只有 GPS 定位开启才算可用
        boolean isOPen = gps;
        if (isOPen) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case 1:
                // MapActivity's result is accepted only when its resultCode is 1. Any other code,
                // including a cancelled picker, leaves the earlier selection in place.
                if (resultCode == 1) {
                    Bundle b = data.getExtras();
                    city = b.getString("city");
                    address = b.getString("address");
                    lng = b.getString("lng");
                    lat = b.getString("lat");
                    // lat and lng arrive as strings and must parse as numbers here. The picked
                    // address is shown at once, and the reverse-geocode callback later replaces it
                    // with the resolved address followed by this picked address.
                    LatLng tmp = new LatLng(Float.valueOf(lat), Float.valueOf(lng));
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(tmp).newVersion(1));
                    EditTextAddress.setText(address);

                }
                break;
            case 2:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("TYPE", "1");
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the form for the addDeliveryAddress interface. userId and token are added only when
     * both exist and are not the logged-out values "-1" and "0"; otherwise the request goes
     * without them. lng, lat and city come from the last map pick.
     */
    public void getdata(String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addDeliveryAddress");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null &&
                    Application.getInstance().personInfo.getToken() != null
                    && !Application.getInstance().personInfo.getToken().equals("0")
                    && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        map.put("name", TextViewName.getText().toString());
        map.put("mobile", EditTextPhone.getText().toString());
        map.put("addr", EditTextAddress.getText().toString());
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("city", city);
        map.put("detail", EditTextDetial.getText().toString());
        map.put("is_default", isDefault);
        RetrofitFactory.getInstence().API()
                .postAddAddress(map)
                .compose(this.<BaseEntity<Tmp>>setThread())
                .compose(this.<BaseEntity<Tmp>>bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(this, true,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> t) throws Exception {
                        // Code 1 goes to handleResponse. Code 2 shows the logged-in-elsewhere
                        // toast and resets the stored user to "-1" and "0", the values the
                        // credential check above rejects. It then saves that user through
                        // setPersion and opens the login screen. Any other code shows the server's
                        // message.
                        if (t.getCode() == 1) {
                            AddAddresActivity.this.handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(AddAddresActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(AddAddresActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(AddAddresActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(AddAddresActivity.this, msg);
                    }
                });
    }

    /**
     * Finishes only when the data is a Tmp. A null data field fails the instanceof test, so no
     * toast is shown and the form stays open.
     */
    protected <T> void handleResponse(T object) {
        if (object instanceof Tmp) {
            com.selvotra.sharelife.utils.T.showShort(this, "新增成功");
            finish();
        }
    }

    /**
     * Only reverseGeoCode is requested on mSearch in this class, so forward-geocode results need
     * no handling.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a failed lookup the field keeps the plain picked address set in onActivityResult.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // No separator is added: a resolved address "A Road" and a picked address "B Tower" give
        // "A RoadB Tower".
        EditTextAddress.setText(result.getAddress() + address);
    }

    @Override
    protected void onDestroy() {
        // 释放搜索模块
        mSearch.destroy();
        super.onDestroy();

    }
}
