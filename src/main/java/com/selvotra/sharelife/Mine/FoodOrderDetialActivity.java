/*
 * Shows one food order, fetched from the server by its trade number, and offers the actions its
 * status allows. start passes the trade number as the "TradeNo" extra. onCreate reads it, binds
 * the views and creates the list adapter, and onResume requests the order each time the screen
 * comes to the front. getdata, cancelOrder and delOrder share one request pattern and hand a
 * successful payload to handleResponse, which either fills the screen from a FoodOrderDetialBean
 * or closes it on a Status. The click handlers read m_outTradeNo and the last loaded bean.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.FoodOrderDetialListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FoodOrderDetialBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.MyRecycleView;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class FoodOrderDetialActivity extends BaseActivity {

    /**
     * Set visible in every status that handleResponse handles.
     */
    @Bind(R.id.TextView_lxsj) TextView TextViewLxsj;
    @Bind(R.id.back_iv) ImageView backIv;
    @Bind(R.id.title_tv) TextView titleTv;
    @Bind(R.id.TextView_right_textView) TextView TextViewRightTextView;
    @Bind(R.id.layout_title) RelativeLayout layoutTitle;
    @Bind(R.id.TextView_status) TextView TextViewStatus;
    @Bind(R.id.TextView_time) TextView TextViewTime;
    @Bind(R.id.TextView_name) TextView TextViewName;
    @Bind(R.id.TextView_phone) TextView TextViewPhone;
    @Bind(R.id.TextView_address) TextView TextViewAddress;
    @Bind(R.id.LinearLayout_address) LinearLayout LinearLayoutAddress;
    @Bind(R.id.MyRecycleView_data) MyRecycleView MyRecycleViewData;
    @Bind(R.id.TextView_price) TextView TextViewPrice;
    @Bind(R.id.TextView_vipprice) TextView TextViewVipprice;
    @Bind(R.id.TextView_note) TextView TextViewNote;
    @Bind(R.id.LinearLayout_note) LinearLayout LinearLayoutNote;
    @Bind(R.id.TextView_pei_type) TextView TextViewPeiType;
    @Bind(R.id.TextView_pei_time) TextView TextViewPeiTime;
    @Bind(R.id.LinearLayout_peisong) LinearLayout LinearLayoutPeisong;
    @Bind(R.id.TextView_ordernum) TextView TextViewOrdernum;
    @Bind(R.id.TextView_ordertime) TextView TextViewOrdertime;
    @Bind(R.id.TextView_quan) TextView TextViewQuan;
    @Bind(R.id.TextView_paytype) TextView TextViewPaytype;
    @Bind(R.id.TextView_paytime) TextView TextViewPaytime;
    @Bind(R.id.Button_cancel) Button ButtonCancel;
    @Bind(R.id.Button_delete) Button ButtonDelete;
    @Bind(R.id.Button_connect) Button ButtonConnect;
    @Bind(R.id.Button_pay) Button ButtonPay;
    @Bind(R.id.Button_pingjia) Button ButtonPingjia;

    /**
     * Created in initTitle before setRecyclerView attaches it; it receives the food lines from
     * each detail response.
     */
    FoodOrderDetialListAdapter m_GoodsOrderDetialListAdapter;
    /**
     * Starts as an empty bean so that topay and toConnect never dereference null before the first
     * response arrives. Afterwards it holds the latest detail payload.
     */
    FoodOrderDetialBean m_GoodsOrderDetialBean;
    /**
     * Trade number from the launching intent, sent with every request and to the rating screen; it
     * is null if the activity was started without the extra.
     */
    String m_outTradeNo;

    /**
     * The extra key written here must match the one read in onCreate.
     */
    public static void start(Context context, String TradeNo) {
        Intent starter = new Intent(context, FoodOrderDetialActivity.class);
        starter.putExtra("TradeNo", TradeNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_order_detial);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        m_outTradeNo = getIntent().getStringExtra("TradeNo");
        // initTitle creates the adapter, so it must run before setRecyclerView, or the list would
        // be given a null adapter.
        initTitle();
        setRecyclerView();
    }

    /**
     * Besides setting up the title bar ("订单详情", order details), this creates the placeholder bean
     * and the adapter. The back arrow only finishes the activity, and the right-hand title text is
     * hidden.
     */
    private void initTitle() {

        m_GoodsOrderDetialBean = new FoodOrderDetialBean();
        m_GoodsOrderDetialListAdapter = new FoodOrderDetialListAdapter(FoodOrderDetialActivity.this);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("订单详情");
        TextViewRightTextView.setVisibility(View.GONE);

    }

    private void setRecyclerView(){
        MyRecycleViewData.setLayoutManager(new LinearLayoutManager(this));
        MyRecycleViewData.setAdapter(m_GoodsOrderDetialListAdapter);

        // Draws a divider between the rows of the vertical food list.
        MyRecycleViewData.addItemDecoration(new DividerItemDecoration(FoodOrderDetialActivity.this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Requests myFoodOrderDetail for outTradeNo. userId and token are added only while the session
     * is logged in; the code marks a logged-out session with userId "-1" and token "0", and sends
     * the request without credentials in that case. showloading is passed on to BaseObserver.
     */
    public void getdata(Boolean showloading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myFoodOrderDetail");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1")
                && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo", outTradeNo);

        RetrofitFactory.getInstence().API()
                .myFoodOrderDetail(map)
                .compose(setThread()) //线程调度
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<FoodOrderDetialBean>(FoodOrderDetialActivity.this,
                        showloading,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<FoodOrderDetialBean> t) throws Exception {
                        // Code 1 carries the detail. Code 2 means the account has logged in on
                        // another device: the session is reset to the logged-out markers "-1" and
                        // "0", saved through setPersion, and LoginActivity opens while this screen
                        // stays in the back stack. Any other code shows the server's message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, t.getMsg());
                        }
                    }

                    // On a request failure only msg is shown, and the screen keeps whatever it
                    // displayed before; isNetWorkError is not used.
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, msg);
                    }
                });
    }

    /**
     * Dispatches on the payload's runtime type, because the detail request and both order actions
     * share this method. A null payload matches neither branch and changes nothing.
     */
    protected  <T>void handleResponse(T object) {
        if (object instanceof FoodOrderDetialBean) {
            m_GoodsOrderDetialBean = (FoodOrderDetialBean) object;

            TextViewStatus.setText(m_GoodsOrderDetialBean.getDesc());
            // The status checks are independent ifs on a string. Each handled value sets the time
            // line, the contact line and all five buttons, so a refetch from onResume fully resets
            // them; any other value, such as "4", leaves them as they were. For example, status
            // "3" with isComment "0" shows delete, connect and rate, while with isComment "1" rate
            // stays hidden.
            if (m_GoodsOrderDetialBean.getStatus().equals("0")) {
                // Status "0" is the only state that offers cancel and pay, and the time line shows
                // the server's closeDesc text.
                TextViewTime.setText(m_GoodsOrderDetialBean.getCloseDesc());
                TextViewTime.setVisibility(View.VISIBLE);
                ButtonCancel.setVisibility(View.VISIBLE);
                ButtonPay.setVisibility(View.VISIBLE);
                ButtonDelete.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.GONE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "1" hides the time line without setting its text and leaves only connect
            // visible.
            if (m_GoodsOrderDetialBean.getStatus().equals("1")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.VISIBLE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "2" shows "the merchant has accepted the order, please wait" with connect
            // only.
            if (m_GoodsOrderDetialBean.getStatus().equals("2")) {
                TextViewTime.setVisibility(View.VISIBLE);
                TextViewTime.setText("商家已接单,请耐心等待");
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.VISIBLE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "3" is the only state with the rate button, which also depends on isComment.
            if (m_GoodsOrderDetialBean.getStatus().equals("3")) {
                TextViewTime.setVisibility(View.VISIBLE);
                TextViewTime.setText("感谢您的信任,期待再次光临");
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.VISIBLE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.VISIBLE);
                if (m_GoodsOrderDetialBean.getIsComment().equals("0")) {
                    ButtonPingjia.setVisibility(View.VISIBLE);
                } else {
                    ButtonPingjia.setVisibility(View.GONE);
                }
            }
            // Status "5" shows "the merchant has dispatched, please wait" with connect only.
            if (m_GoodsOrderDetialBean.getStatus().equals("5")) {
                TextViewTime.setVisibility(View.VISIBLE);
                TextViewTime.setText("商家已派送,请耐心等待");
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.VISIBLE);
                ButtonPingjia.setVisibility(View.GONE);
            }
            // Status "6" shows "the merchant did not accept the order" and offers delete but no
            // connect.
            if (m_GoodsOrderDetialBean.getStatus().equals("6")) {
                TextViewTime.setVisibility(View.VISIBLE);
                TextViewTime.setText("商家未接单");
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.VISIBLE);
                TextViewLxsj.setVisibility(View.VISIBLE);
                ButtonConnect.setVisibility(View.GONE);
                ButtonPingjia.setVisibility(View.GONE);
            }

            // When no delivery address is returned, the name, phone and address keep what they
            // showed before.
            if (m_GoodsOrderDetialBean.getDeliveryAddress() != null) {
                TextViewName.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getName());
                TextViewPhone.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getMobile());
                TextViewAddress.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getAddr());
            }

            // An empty or null food list is not passed on, so the adapter keeps its earlier rows.
            if (m_GoodsOrderDetialBean.getFoodDetail() != null && m_GoodsOrderDetialBean.getFoodDetail().size() > 0) {
                m_GoodsOrderDetialListAdapter.setData(m_GoodsOrderDetialBean.getFoodDetail(), true, "");
            }

            // Prices are displayed as returned, prefixed with ¥; nothing here formats or adds
            // them. For example, a total of 25.00 shows as "合计: ¥25.00".
            TextViewPrice.setText("合计: ¥" + m_GoodsOrderDetialBean.getTotalPrice());
            // The member-price line is filled only for status "0" and set to GONE for every other
            // status.
            if (m_GoodsOrderDetialBean.getStatus().equals("0")) {
                TextViewVipprice.setText("会员价合计: ¥" + m_GoodsOrderDetialBean.getTotalDiscountPrice());
            } else {
                TextViewVipprice.setVisibility(View.GONE);
            }
            // Empty remarks display "无" (none) instead of a blank line.
            if (m_GoodsOrderDetialBean.getRemarks().isEmpty()) {
                TextViewNote.setText("无");
            } else {
                TextViewNote.setText(m_GoodsOrderDetialBean.getRemarks());
            }
            TextViewPeiType.setText(m_GoodsOrderDetialBean.getDeliveryMethod());
            TextViewPeiTime.setText(m_GoodsOrderDetialBean.getDeliveryTime());
            // The labels read order number, order time, payment method, payment time and coupon;
            // each value is appended as returned.
            TextViewOrdernum.setText("订单编号: " + m_GoodsOrderDetialBean.getOutTradeNo());
            TextViewOrdertime.setText("下单时间: " + m_GoodsOrderDetialBean.getOrderTime());
            TextViewPaytype.setText("付款方式: " + m_GoodsOrderDetialBean.getPayTypeDesc());
            TextViewPaytime.setText("付款时间: " + m_GoodsOrderDetialBean.getPayTime());
            TextViewQuan.setText("优惠券: " + m_GoodsOrderDetialBean.getCoupon());
        }

        // Within this class, a Status payload comes only from cancelOrder or delOrder, so a
        // successful action closes the screen.
        if(object instanceof Status){
            finish();
        }

    }

    /**
     * Refetches with a loading indicator on every resume, including the first one after onCreate
     * and any return from the payment, rating, login or dialer screens, so the displayed status
     * follows the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata(true, m_outTradeNo);
    }

    /**
     * Uses the same session handling and response codes as getdata, but expects a Status reply; a
     * code-1 reply reaches handleResponse and closes the screen.
     */
    public void cancelOrder(Boolean showloading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1")
                && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo", outTradeNo);

        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread()) //线程调度
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(FoodOrderDetialActivity.this,
                        showloading,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, msg);
                    }
                });
    }

    /**
     * Sends interfaceName "deleteOrder" through the same cancelOrder API method that cancelOrder
     * uses, so only that map value tells the two requests apart. A code-1 reply closes the screen.
     */
    public void delOrder(Boolean showloading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1")
                && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo", outTradeNo);

        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread()) //线程调度
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(FoodOrderDetialActivity.this,
                        showloading,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderDetialActivity.this, msg);
                    }
                });
    }

    /**
     * Asks for confirmation first ("提示" notice, "确定取消订单?" cancel the order?). The cancel request
     * is sent only from the dialog's OK button.
     */
    @OnClick(R.id.Button_cancel)
    public void tocancel(View view) {

        new PromptDialog(this)
                .setTitle("提示")
                .setContent("确定取消订单?")
                .setOkText("确定", false)
                .setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(true, m_outTradeNo);

                    }
                }).show();
    }

    /**
     * Unlike cancel, deletion is sent at once with no confirmation.
     */
    @OnClick(R.id.Button_delete)
    public void todelete(View view) {
        delOrder(true, m_outTradeNo);
    }

    /**
     * Passes the amounts, pay id and trade number from the last loaded bean to PayActivity, along
     * with the literal arguments as they stand. If it is tapped before a response arrives, these
     * values come from the empty placeholder bean.
     */
    @OnClick(R.id.Button_pay)
    public void topay(View view) {
        PayActivity.start(FoodOrderDetialActivity.this, m_GoodsOrderDetialBean.getTotalPrice(),
                m_GoodsOrderDetialBean.getTotalDiscountPrice(), m_GoodsOrderDetialBean.getPayId(),
                "", m_GoodsOrderDetialBean.getOutTradeNo(), "2","","1");
    }

    /**
     * Dials the bean's own mobile value, which is separate from the delivery-address phone shown
     * in TextViewPhone.
     */
    @OnClick(R.id.Button_connect)
    public void toConnect(View view) {
        callPhone(m_GoodsOrderDetialBean.getMobile());
    }

    /**
     * Rating uses the trade number from the intent, not the one in the bean.
     */
    @OnClick(R.id.Button_pingjia)
    public void toPingjia(View view) {
        FoodPingJiaActivity.start(this,m_outTradeNo);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed. A null number becomes the text "tel:null", and startActivity throws if
     * no app handles the intent.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);

        intent.setData(data);
        startActivity(intent);
    }
}
