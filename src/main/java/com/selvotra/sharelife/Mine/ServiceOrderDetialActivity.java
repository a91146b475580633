/*
 * Shows one service order, looked up by its trade number, and offers the actions its status
 * allows. start puts the number in the intent, onCreate reads it and sets up the title bar, and
 * onResume fetches the detail each time the screen comes to the front. getdata, cancelOrder,
 * shouhuo and delOrder each build a parameter map with optional user credentials and route a
 * code-1 payload into handleResponse. handleResponse picks its work by the payload's runtime type:
 * a detail bean fills the views, a Status closes the screen, and a ShouhuoStatus triggers a
 * refetch. Code 2 clears the stored session and opens login, while other codes and failures only
 * show a toast.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.GoodsOrderDetialListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.ServiceOrderDetialBean;
import com.selvotra.sharelife.bean.ShouhuoStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseActivity, which supplies the setThread and bindToLifecycle transformers composed
 * into every request chain below.
 */
public class ServiceOrderDetialActivity extends BaseActivity {

    GoodsOrderDetialListAdapter m_GoodsOrderDetialListAdapter;
    /**
     * Holds the latest order detail. initTitle seeds it with an empty bean and each successful
     * detail response replaces it. topay and tolxsj read from it.
     */
    ServiceOrderDetialBean m_ServiceOrderDetialBean;
    /**
     * The trade number from the launching intent. Every request and the rating screen use it,
     * while topay uses the trade number inside the fetched bean instead.
     */
    String m_outTradeNo;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_status)
    TextView TextViewStatus;
    @Bind(R.id.TextView_time)
    TextView TextViewTime;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_phone)
    TextView TextViewPhone;
    @Bind(R.id.TextView_address)
    TextView TextViewAddress;
    @Bind(R.id.LinearLayout_address)
    LinearLayout LinearLayoutAddress;
    @Bind(R.id.TextView_price)
    TextView TextViewPrice;
    @Bind(R.id.TextView_vipprice)
    TextView TextViewVipprice;
    @Bind(R.id.TextView_ordernum)
    TextView TextViewOrdernum;
    @Bind(R.id.TextView_ordertime)
    TextView TextViewOrdertime;
    @Bind(R.id.TextView_paytype)
    TextView TextViewPaytype;
    @Bind(R.id.TextView_paytime)
    TextView TextViewPaytime;
    @Bind(R.id.TextView_note)
    TextView TextViewNote;
    @Bind(R.id.Button_cancel)
    Button ButtonCancel;
    @Bind(R.id.Button_delete)
    Button ButtonDelete;
    @Bind(R.id.Button_pay)
    Button ButtonPay;
    @Bind(R.id.Button_shouhuo)
    Button ButtonShouhuo;
    @Bind(R.id.Button_connect)
    Button ButtonConnect;
    @Bind(R.id.Button_pingjia)
    Button ButtonPingjia;
    @Bind(R.id.ImageView_good)
    ImageView ImageViewGood;
    @Bind(R.id.TextView_service_name)
    TextView TextViewServiceName;
    @Bind(R.id.TextView_service_price)
    TextView TextViewServicePrice;
    @Bind(R.id.TextView_service_vipprice)
    TextView TextViewServiceVipprice;
    @Bind(R.id.TextView_guige)
    TextView TextViewGuige;
    @Bind(R.id.TextView_num)
    TextView TextViewNum;
    @Bind(R.id.TextView_quan)
    TextView TextViewQuan;
    @Bind(R.id.TextView_servicetime)
    TextView TextViewServicetime;
    @Bind(R.id.TextView_servicetype)
    TextView TextViewServicetype;
    @Bind(R.id.TextView_service_unit)
    TextView TextViewServiceUnit;
    @Bind(R.id.TextView_service_vipprice_unit)
    TextView TextViewServiceVippriceUnit;

    /**
     * Launches the screen for one order by storing the trade number under the key "TradeNo", which
     * onCreate reads back with the same key.
     */
    public static void start(Context context, String TradeNo) {
        Intent intent = new Intent(context, ServiceOrderDetialActivity.class);
        intent.putExtra("TradeNo", TradeNo);
        context.startActivity(intent);
    }

    /**
     * Order matters here. setContentView must precede ButterKnife.bind so the required views
     * exist, and bind must precede initTitle, which touches bound views. No request is made in
     * this method; the first fetch comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detial);
        ButterKnife.bind(this);
        // Read once and reused for every later request, including refreshes after confirming the
        // order.
        m_outTradeNo=getIntent().getStringExtra("TradeNo");
        initTitle();
    }

    /**
     * Sets up the title bar: the back arrow finishes the screen, the title gets fixed text, and
     * the right-hand text is hidden.
     */
    private void initTitle() {
        // Starting with an empty bean means topay or tolxsj clicked before the first response does
        // not dereference a null field.
        m_ServiceOrderDetialBean=new ServiceOrderDetialBean();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("订单详情");
        TextViewRightTextView.setVisibility(View.GONE);
    }
    /**
     * Requests the detail for orderid. showprogress is handed to BaseObserver: onResume passes
     * true, while the refresh after a confirm passes false. A code-1 payload lands in
     * handleResponse.
     */
    public void getdata(Boolean showprogress, String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myServiceOrderDetail");
        // Credentials are added only for a signed-in user. A null session, a null id, id "-1" or
        // token "0" all count as signed out, and the request then goes without userId and token.
        // These are the same values the code-2 branch writes, so after a forced logout later
        // requests carry no credentials.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", orderid);
        // setThread is applied before bindToLifecycle, and BaseObserver also receives the
        // factory's CompositeDisposable for this subscription.
        RetrofitFactory.getInstence().API().myServiceOrderDetail(map)
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<ServiceOrderDetialBean>>setThread())
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<ServiceOrderDetialBean>>bindToLifecycle())
                .subscribe(new BaseObserver<ServiceOrderDetialBean>(ServiceOrderDetialActivity.this, showprogress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ServiceOrderDetialBean> respose) throws Exception {
                        // Code 1 is success. The payload's type then decides what handleResponse
                        // does with it.
                        if (respose.getCode() == 1) {
                            handleResponse(respose.getData());
                        } else if (respose.getCode() == 2) {
                            // Code 2 means the account was signed in on another device. The stored
                            // id and token are reset to the signed-out values "-1" and "0", saved
                            // through setPersion, and the login screen is opened. This activity is
                            // not finished.
                            T.showLong(ServiceOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ServiceOrderDetialActivity.this);
                        } else {
                            // Any other code shows the server's message as a short toast and
                            // leaves the views unchanged.
                            T.showShort(ServiceOrderDetialActivity.this, respose.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // The isNetWorkError flag is not consulted, so every failure looks the
                        // same to the user.
                        T.showShort(ServiceOrderDetialActivity.this, msg);
                    }
                });
    }

    /**
     * Shared sink for all four requests; it chooses its work by the runtime class of the payload,
     * not by which request produced it. A payload of any other type, or null, matches no branch
     * and does nothing.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof ServiceOrderDetialBean) {
            m_ServiceOrderDetialBean= (ServiceOrderDetialBean) response;
            TextViewStatus.setText(m_ServiceOrderDetialBean.getDesc());
            // Status "0" shows the close description and only the cancel and pay buttons. For
            // example, status "0" makes TextViewTime visible with closeDesc and hides delete,
            // confirm, contact and rate.
            if (m_ServiceOrderDetialBean.getStatus().equals("0")) {
                TextViewTime.setText(m_ServiceOrderDetialBean.getCloseDesc());
                TextViewTime.setVisibility(View.VISIBLE);
                ButtonCancel.setVisibility(View.VISIBLE);
                ButtonPay.setVisibility(View.VISIBLE);
                ButtonDelete.setVisibility(View.GONE);
                ButtonShouhuo.setVisibility(View.GONE);
                ButtonConnect.setVisibility(View.GONE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "1" offers confirm and contact and hides everything else. Statuses other than
            // "0", "1" and "3" match none of these blocks, so button visibility stays as the
            // layout or an earlier response left it.
            if (m_ServiceOrderDetialBean.getStatus().equals("1")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                ButtonShouhuo.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.VISIBLE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "3" offers delete and contact, with rating decided below.
            if (m_ServiceOrderDetialBean.getStatus().equals("3")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.VISIBLE);
                ButtonShouhuo.setVisibility(View.GONE);
                ButtonConnect.setVisibility(View.VISIBLE);
                // Rate is offered only when isComment is "0". After rating, the refetch in
                // onResume reports another value and hides the button.
                if (m_ServiceOrderDetialBean.getIsComment().equals("0")) {
                    ButtonPingjia.setVisibility(View.VISIBLE);
                } else {
                    ButtonPingjia.setVisibility(View.GONE);
                }
            }
            // Mode "2" prefixes the address fields with shop labels; any other mode shows the raw
            // name, mobile and address. A null address skips both branches and keeps the earlier
            // text.
            if(m_ServiceOrderDetialBean.getMode().equals("2")){
                if (m_ServiceOrderDetialBean.getAddress()!=null){
                    TextViewName.setText("店铺名称: " +m_ServiceOrderDetialBean.getAddress().getName());
                    TextViewPhone.setText("联系电话: " +m_ServiceOrderDetialBean.getAddress().getMobile());
                    TextViewAddress.setText("店铺地址: " +m_ServiceOrderDetialBean.getAddress().getAddr() );
                }
            }else {
                if (m_ServiceOrderDetialBean.getAddress()!=null){
                    TextViewName.setText(m_ServiceOrderDetialBean.getAddress().getName());
                    TextViewPhone.setText(m_ServiceOrderDetialBean.getAddress().getMobile());
                    TextViewAddress.setText(m_ServiceOrderDetialBean.getAddress().getAddr() );
                }
            }
            // Without serviceDetail, the item block keeps its earlier or layout text. Glide gets
            // the application context, and uses one placeholder for both loading and error.
            // DiskCacheStrategy.SOURCE keeps the downloaded source image on disk.
            if (m_ServiceOrderDetialBean.getServiceDetail()!=null){
                Glide.with(getApplicationContext())
                        .load(m_ServiceOrderDetialBean.getServiceDetail().getPic())
                        .asBitmap()
                        .placeholder(R.mipmap.goodmrd)
                        .error(R.mipmap.goodmrd)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ImageViewGood);
                TextViewServiceName.setText(m_ServiceOrderDetialBean.getServiceDetail().getName());
                TextViewServicePrice.setText( "¥"+m_ServiceOrderDetialBean.getServiceDetail().getPrice());
                // The unit suffix is written only for a non-empty unit. For example, unit "hour"
                // gives "/hour" on both price lines, while a null or empty unit leaves the two
                // unit views as they were.
                if(m_ServiceOrderDetialBean.getServiceDetail().getUnit()!=null&&!m_ServiceOrderDetialBean.getServiceDetail().getUnit().isEmpty()){
                    TextViewServiceUnit.setText("/"+m_ServiceOrderDetialBean.getServiceDetail().getUnit());
                    TextViewServiceVippriceUnit.setText("/"+m_ServiceOrderDetialBean.getServiceDetail().getUnit());
                }
                TextViewServiceVipprice.setText("¥"+m_ServiceOrderDetialBean.getServiceDetail().getDiscount_price());
                // A restriction of "0" hides the minimum-purchase note. Otherwise the note appends
                // the restriction and unit with no space, so restriction "2" and unit "hour" end
                // the text with "2hour".
                if(m_ServiceOrderDetialBean.getServiceDetail().getRestriction().equals("0")){
                    TextViewGuige.setVisibility(View.GONE);
                }else {
                    TextViewGuige.setVisibility(View.VISIBLE);
                    TextViewGuige.setText("每单最少需要购买"+m_ServiceOrderDetialBean.getServiceDetail().getRestriction()+m_ServiceOrderDetialBean.getServiceDetail().getUnit());
                }
                TextViewNum.setText("x"+ m_ServiceOrderDetialBean.getServiceDetail().getNum());
            }
            // Pay type "1" shows only the member-price total and hides the regular one. For
            // example, payType "1" with totalDiscountPrice "80" shows a line ending in ¥80. Any
            // other pay type shows the regular total instead.
            if (m_ServiceOrderDetialBean.getPayType().equals("1")){
                TextViewPrice.setVisibility(View.GONE);
                TextViewVipprice.setVisibility(View.VISIBLE);
                TextViewVipprice.setText("会员价合计: ¥"+m_ServiceOrderDetialBean.getTotalDiscountPrice());
            }else {
                TextViewPrice.setVisibility(View.VISIBLE);
                TextViewVipprice.setVisibility(View.GONE);
                TextViewPrice.setText("合计: ¥"+m_ServiceOrderDetialBean.getTotalPrice());
            }


            // These lines run for every detail payload and build text by string concatenation, so
            // a null value appears as the word "null".
            TextViewOrdernum.setText("订单编号: " + m_ServiceOrderDetialBean.getOutTradeNo());
            TextViewOrdertime.setText("下单时间: " + m_ServiceOrderDetialBean.getOrderTime());
            TextViewQuan.setText("优惠券: " + m_ServiceOrderDetialBean.getCoupon());
            TextViewPaytype.setText("付款方式: " + m_ServiceOrderDetialBean.getPayTypeDesc());
            TextViewPaytime.setText("付款时间: " + m_ServiceOrderDetialBean.getPayTime());
            TextViewServicetime.setText("服务时间: " +m_ServiceOrderDetialBean.getServiceTime());
            // Mode "1" is labelled home service and every other mode in-store service.
            if (m_ServiceOrderDetialBean.getMode().equals("1")){
                TextViewServicetype.setText("服务方式: " +"上门服务");
            }else {
                TextViewServicetype.setText("服务方式: " +"到店服务");
            }

        }
        // A Status payload comes from cancelOrder or delOrder; success from either one closes the
        // detail screen.
        if (response instanceof Status) {
            finish();
        }
        // A ShouhuoStatus payload comes from shouhuo. The quiet refetch redraws the status text
        // and buttons for the order's new state.
        if (response instanceof ShouhuoStatus) {
            getdata(false,m_outTradeNo);

        }
    }

    /**
     * Fetching here rather than in onCreate reloads the order every time the screen returns to the
     * front, for example after PayActivity or the rating screen. Status and buttons then reflect
     * what happened there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata(true,m_outTradeNo);
    }

    /**
     * Asks for confirmation first. The cancel request only starts from the dialog's OK listener.
     */
    @OnClick(R.id.Button_cancel)
    public void tocancel(View v) {
        new PromptDialog(ServiceOrderDetialActivity.this).setTitle("提示")
                .setContent("确定取消订单?")
                .setOkText("确定",false)
                .setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(true,m_outTradeNo);
                    }
                })
                .show();

    }
    /**
     * Deletes straight away, with no confirmation dialog.
     */
    @OnClick(R.id.Button_delete)
    public void todelete(View v) {
        delOrder(true,m_outTradeNo);
    }
    /**
     * Uses the same map building and response handling as getdata, but sends interfaceName
     * "cancelOrder" and expects a Status payload. Success therefore reaches the Status branch of
     * handleResponse and closes the screen.
     */
    public void cancelOrder(Boolean showprogress, String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", orderid);
        RetrofitFactory.getInstence().API().cancelOrder(map)
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<Status>>setThread())
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(ServiceOrderDetialActivity.this, showprogress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> respose) throws Exception {
                        if (respose.getCode() == 1) {
                            handleResponse(respose.getData());
                        } else if (respose.getCode() == 2) {
                            T.showLong(ServiceOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ServiceOrderDetialActivity.this);
                        } else {
                            T.showShort(ServiceOrderDetialActivity.this, respose.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(ServiceOrderDetialActivity.this, msg);
                    }
                });
    }
    /**
     * Sends interfaceName "sureOrder" and expects a ShouhuoStatus payload. On success
     * handleResponse refetches the detail instead of closing the screen.
     */
    public void shouhuo(Boolean showprogress, String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "sureOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", orderid);
        RetrofitFactory.getInstence().API().sureOrder(map)
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<ShouhuoStatus>>setThread())
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<ShouhuoStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<ShouhuoStatus>(ServiceOrderDetialActivity.this, showprogress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ShouhuoStatus> respose) throws Exception {
                        if (respose.getCode() == 1) {
                            handleResponse(respose.getData());
                        } else if (respose.getCode() == 2) {
                            T.showLong(ServiceOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ServiceOrderDetialActivity.this);
                        } else {
                            T.showShort(ServiceOrderDetialActivity.this, respose.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(ServiceOrderDetialActivity.this, msg);
                    }
                });
    }
    /**
     * Sends interfaceName "deleteOrder" and expects a Status payload. Success closes the screen,
     * just as a successful cancel does.
     */
    public void delOrder(Boolean showprogress, String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", orderid);
        RetrofitFactory.getInstence().API().cancelOrder(map)
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<Status>>setThread())
                .compose(ServiceOrderDetialActivity.this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(ServiceOrderDetialActivity.this, showprogress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> respose) throws Exception {
                        if (respose.getCode() == 1) {
                            handleResponse(respose.getData());
                        } else if (respose.getCode() == 2) {
                            T.showLong(ServiceOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ServiceOrderDetialActivity.this);
                        } else {
                            T.showShort(ServiceOrderDetialActivity.this, respose.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(ServiceOrderDetialActivity.this, msg);
                    }
                });
    }
    @OnClick(R.id.Button_pay)
    public void topay(View v) {
        // Passes the fetched bean's totals, pay id and trade number to PayActivity together with
        // fixed literal arguments. Before the first response arrives these values come from the
        // empty bean. onResume refetches the order when the user comes back from paying.
        PayActivity.start(this,  m_ServiceOrderDetialBean.getTotalPrice(), m_ServiceOrderDetialBean.getTotalDiscountPrice(), m_ServiceOrderDetialBean.getPayId(), "", m_ServiceOrderDetialBean.getOutTradeNo(), "1", "", "1");

    }
    @OnClick(R.id.Button_shouhuo)
    public void toshouhuo(View v) {
        // Confirms the order without a dialog, using the trade number from the intent.
        shouhuo(true,m_outTradeNo);
    }
    @OnClick(R.id.Button_pingjia)
    public void topingjia(View v) {
        // Opens the rating screen for m_outTradeNo. The rate button's visibility is recomputed by
        // the refetch in onResume after the user returns.
        ServicePingJiaActivity.start(this,m_outTradeNo);
    }
    @OnClick(R.id.Button_connect)
    public void tolxsj(View v) {
        // Dials the mobile number from the fetched bean, not the address phone shown in
        // TextViewPhone.
        callPhone(m_ServiceOrderDetialBean.getMobile());
    }
    public void callPhone(String number) {
        Intent phoneIntent = new Intent(
                "android.intent.action.DIAL");
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. The number is appended to "tel:" exactly as given.
        phoneIntent.setData(Uri.parse("tel:" + number));
        startActivity(phoneIntent);
    }
}
