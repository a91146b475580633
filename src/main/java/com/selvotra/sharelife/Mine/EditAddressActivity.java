/*
 * Lets the user edit an existing delivery address and send the change to the server. start passes
 * the PersionAddress as a serializable extra, and onCreate prefills the form and the city, lng and
 * lat fields from it. Tapping the address opens EditMapActivity for a result; onActivityResult
 * stores the picked city, address and coordinates, shows the address, and starts a reverse geocode
 * whose callback puts the resolved address in front of it. The confirm button checks the four text
 * fields, then getdata posts the form together with the record's address id and acts on the
 * response code. The city, lng and lat fields are shared by the prefill, the map pick and the
 * submit.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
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
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener{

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
     * Created in initTitle during onCreate and released in onDestroy; onActivityResult depends on
     * it already existing.
     */
    GeoCoder mSearch = null;

    /**
     * Text picked on the map, kept so the reverse-geocode callback can append it to the resolved
     * address.
     */
    private String address;
    private String city;
    /**
     * Stored as strings, either from the bean or from the map result, and sent unchanged to the
     * server and to the map screen.
     */
    private String lng;
    private String lat;
    /**
     * The record being edited; getdata reads its addrId to say which address to update.
     */
    private PersionAddress mPersionAddress;

    public static void start(Context context, PersionAddress bean){
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The key is the class's full name, which is the same key onCreate reads back.
        intent.putExtra(PersionAddress.class.getName(), bean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Must run after setContentView, because the views are looked up in the inflated layout;
        // initTitle uses the bound views, so it comes after this.
        ButterKnife.bind(this);
        initTitle();
        mPersionAddress=(PersionAddress) getIntent().getSerializableExtra(PersionAddress.class.getName());
        if(mPersionAddress!=null){
            TextViewName.setText(mPersionAddress.getName());
            EditTextPhone.setText(mPersionAddress.getMobile());
            EditTextAddress.setText(mPersionAddress.getAddr());
            EditTextDetial.setText(mPersionAddress.getDetail());
            city = mPersionAddress.getCity();
            lng = mPersionAddress.getLng();
            lat =mPersionAddress.getLat();
            // Only the string "1" checks the box; any other value leaves it unchecked.
            if(mPersionAddress.getIs_default().equals("1")){
                CheckBoxDefault.setChecked(true);
            }else{
                CheckBoxDefault.setChecked(false);
            }
        }
    }


    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("编辑地址");
        TextViewRightTextView.setVisibility(View.GONE);

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Registers this activity, so reverse-geocode results arrive in onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    @OnClick(R.id.EditText_address)
    public void toMap(View view){
        Intent intent = new Intent(this,EditMapActivity.class);
        // Prefers the bean's city; the city field is used only when no bean was passed in.
        intent.putExtra("CITY",mPersionAddress!=null?mPersionAddress.getCity():city);
        intent.putExtra("TYPE","2");
        intent.putExtra("LNG",lng);
        intent.putExtra("LAT",lat);
        // Request code 1 pairs with the check in onActivityResult, which also requires result code
        // 1.
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.sure_btn)
    public void toAddAddress(View view){
        // Fields are checked in order: name, phone, address, detail. The first empty one shows a
        // toast and stops, so no request is sent. Only the empty string is rejected, so text made
        // of spaces passes.
        if(TextViewName.getText().toString().isEmpty()){
            com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this,"请输入收货人姓名");
        }else if(EditTextPhone.getText().toString().isEmpty()){
            com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this,"请输入收货人联系电话");
        }else if(EditTextAddress.getText().toString().isEmpty()){
            com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this,"请选择所在地址");
        }else if(EditTextDetial.getText().toString().isEmpty()){
            com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this,"请输入详细地址");
        }else {
            // The checkbox becomes the is_default value "1" or "0", the same encoding onCreate
            // reads.
            if(CheckBoxDefault.isChecked()){
                getdata("1");
            }else{
                getdata("0");
            }
        }
    }
    /**
     * Builds a string map of the form. userId and token are added only when the session is present
     * and not in the logged-out state (token "0", userId "-1"); otherwise the request goes without
     * credentials.
     */
    public void getdata(String is_noron) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "editDeliveryAddress");
        if(Application.getInstance().personInfo!=null&&
                Application.getInstance().personInfo.getUserId()!=null
                && Application.getInstance().personInfo.getToken()!=null&&
                !Application.getInstance().personInfo.getToken().equals("0")&&
                !Application.getInstance().personInfo.getUserId().equals("-1")
                ){
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("name",TextViewName.getText().toString());
        params.put("mobile",EditTextPhone.getText().toString());
        params.put("addr",EditTextAddress.getText().toString());
        // Coordinates and city come from the fields, set by prefill or by the last map pick, not
        // from the visible text.
        params.put("lng",lng);
        params.put("lat",lat);
        params.put("city",city);
        params.put("detail",EditTextDetial.getText().toString());
        params.put("is_default",is_noron);
        params.put("addrId",mPersionAddress.getAddrId());
        RetrofitFactory.getInstence().API()
                .postEditAddress(params)
                .compose(this.<BaseEntity<Tmp>>setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> baseEntity) throws Exception {
                        // Code 1 means success and goes to handleResponse. Code 2 means the
                        // account signed in on another device. Any other code shows the server's
                        // message.
                        if (baseEntity.getCode()==1) {
                            EditAddressActivity.this.handleResponse(baseEntity.getData());
                        }else if(baseEntity.getCode()==2){
                            com.selvotra.sharelife.utils.T.showLong(EditAddressActivity.this,"您的账号已在其他设备登录");
                            // Writes the same "-1" and "0" values that getdata treats as logged
                            // out, persists them, then opens the login screen.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(EditAddressActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this, baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg, boolean errorFrom) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(EditAddressActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Acts only when data is a Tmp; null or any other type does nothing, and the screen stays
     * open.
     */
    protected <T> void handleResponse(T data) {
        if(data instanceof Tmp){
            com.selvotra.sharelife.utils.T.showShort(this,"修改成功");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG,"onActivityResult()---requestCode"+requestCode+", resultCode : "+resultCode);
        // Any other request or result code, such as backing out of the map, leaves the current
        // values as they are.
        if( requestCode == 1 && resultCode == 1){
            Bundle bundle = intent.getExtras();
            city = bundle.getString("city");
            address = bundle.getString("address");
            lng = bundle.getString("lng");
            lat = bundle.getString("lat");
            // LatLng takes latitude first. The strings are parsed as float before being widened to
            // double, so a value like "31.230416" loses digits beyond float precision.
            LatLng ll = new LatLng(Float.valueOf(lat),Float.valueOf(lng));
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll).newVersion(1));
            // The picked text shows at once, and the geocode callback may replace it later.
            EditTextAddress.setText(address);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a null or failed result the picked text set in onActivityResult stays as shown.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // Concatenated with no separator: resolved "A" and picked "B" display as "AB", and that
        // combined text is what getdata later sends as addr.
        EditTextAddress.setText(reverseGeoCodeResult.getAddress()+address);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder before the base class finishes tearing down the activity.
        mSearch.destroy();
        super.onDestroy();
    }

}
