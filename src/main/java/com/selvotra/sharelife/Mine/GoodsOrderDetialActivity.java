/*
 * Shows one goods order, identified by an out-trade number, and offers actions that depend on the
 * order's status. start passes the number as the "TradeNo" extra, onCreate reads it into
 * m_outTradeNo, and every onResume calls getdata to fetch the order detail. handleResponse then
 * fills the texts and the goods list and sets the visibility of the action buttons. The same
 * handleResponse also receives the results of cancelOrder and delOrder, which close the screen,
 * and of shouhuo, which triggers a refetch, so it dispatches on the runtime type of the response.
 * All four requests share the same credential handling and the same code 1 / 2 / other result
 * handling.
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
import com.selvotra.sharelife.Mine.adapter.GoodsOrderDetialListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.GoodsOrderDetialBean;
import com.selvotra.sharelife.bean.ShouhuoStatus;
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

public class GoodsOrderDetialActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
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
    @Bind(R.id.MyRecycleView_data)
    MyRecycleView MyRecycleViewData;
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
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.Button_cancel)
    Button ButtonCancel;
    @Bind(R.id.Button_shouhou)
    Button ButtonShouhou;
    @Bind(R.id.Button_delete)
    Button ButtonDelete;
    @Bind(R.id.Button_pay)
    Button ButtonPay;
    @Bind(R.id.Button_shouhuo)
    Button ButtonShouhuo;
    @Bind(R.id.TextView_lxsj)
    TextView TextViewLxsj;
    @Bind(R.id.TextView_shippingFee)
    TextView TextViewShippingFee;
    /**
     * Holds the most recently loaded order. It starts as an empty bean created in initTitle and is
     * replaced by each successful detail response, so the click handlers read whatever was fetched
     * last.
     */
    GoodsOrderDetialBean m_GoodsOrderDetialBean;
    GoodsOrderDetialListAdapter m_GoodsOrderDetialListAdapter;
    /**
     * Order number taken from the launch intent; it is the key for every request and is passed on
     * to ShTypeActivity.
     */
    String m_outTradeNo;
    @Bind(R.id.LinearLayout_address)
    LinearLayout LinearLayoutAddress;
    /**
     * The extra key "TradeNo" must match the one read in onCreate. A caller that passes null
     * leaves m_outTradeNo null, and that null is then put into the request map as outTradeNo.
     */
    public static void start(Context mContext, String TradeNo) {
        Intent intent = new Intent(mContext, GoodsOrderDetialActivity.class);
        intent.putExtra("TradeNo", TradeNo);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detial);
        ButterKnife.bind(this);
        // Read before the first onResume, which uses m_outTradeNo to load the order.
        m_outTradeNo = getIntent().getStringExtra("TradeNo");
        // initTitle creates the adapter, so it must run before setRecyclerView attaches it;
        // swapping the two would attach a null adapter and call setOnItemClickListener on null.
        initTitle();
        setRecyclerView();

    }

    private void initTitle() {
        m_GoodsOrderDetialBean = new GoodsOrderDetialBean();
        m_GoodsOrderDetialListAdapter = new GoodsOrderDetialListAdapter(this);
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

    private void setRecyclerView() {
        MyRecycleViewData.setLayoutManager(new LinearLayoutManager(this));
        MyRecycleViewData.setAdapter(m_GoodsOrderDetialListAdapter);
        MyRecycleViewData.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Tapping a goods row opens ShTypeActivity with that row's sku, while the Button_shouhou
        // handler opens the same screen with an empty sku; both pass the total price from the
        // latest loaded bean.
        m_GoodsOrderDetialListAdapter.setOnItemClickListener(new GoodsOrderDetialListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, GoodsOrderDetialBean.GoodsDetailBean mGoodsDetailBean, int position) {
                ShTypeActivity.start(GoodsOrderDetialActivity.this, m_outTradeNo, mGoodsDetailBean.getSku(), m_GoodsOrderDetialBean.getTotalPrice());
            }
        });

    }

    /**
     * Requests the order detail with interfaceName "myGoodsOrderDetail"; a code 1 payload goes to
     * handleResponse. showProgress is handed to BaseObserver: onResume passes true, and the
     * refresh after shouhuo passes false.
     */
    public void getdata(final Boolean showProgress, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myGoodsOrderDetail");
        // Credentials are attached only when a person is stored, its userId is non-null and not
        // "-1", and its token is not "0". The code 2 branch writes exactly those values, so a
        // request made after that carries only interfaceName and outTradeNo.
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null
                    && !Application.getInstance().personInfo.getUserId().equals("-1")
                    && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .myGoodsOrderDetail(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<GoodsOrderDetialBean>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<GoodsOrderDetialBean> mBaseEntity) throws Exception {
                        // Code 1 is the only success case. Code 2 is handled as the account being
                        // signed in on another device, and any other code shows the server's
                        // message.
                        if (mBaseEntity.getCode() == 1) {
                            handleResponse(mBaseEntity.getData());
                        } else if (mBaseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsOrderDetialActivity.this, "您的账号已在其他设备登录");
                            // Resetting userId to "-1" and token to "0" makes the credential check
                            // skip both fields on later requests; setPersion stores the updated
                            // person before the login screen opens. This activity is not finished
                            // here, so if the user comes back to it, onResume fetches again.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, mBaseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean canRetry) throws Exception {
                        // Failures only show the message: the screen keeps its previous contents
                        // and no retry is made, even when canRetry is true.
                        com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, msg);
                    }
                });
    }


    /**
     * Single handler for the three response types, matched by instanceof rather than by which
     * request produced them; a null response matches none of the branches and does nothing.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof GoodsOrderDetialBean) {
            m_GoodsOrderDetialBean = (GoodsOrderDetialBean) response;
            TextViewStatus.setText(m_GoodsOrderDetialBean.getDesc());
            // Statuses "0" through "3" each set the whole button group, and any other value leaves
            // the visibilities from the layout or the previous load. The order-type and
            // isOrderApply checks run afterwards and override parts of this, so their order
            // matters. For example, status "2" with isOrderApply "1" and an order type other than
            // "6" ends with cancel, Button_shouhuo, the contact text and Button_shouhou all
            // visible.
            if (m_GoodsOrderDetialBean.getStatus().equals("0")) {
                // Only status "0" makes TextViewTime visible, filled with the close description.
                TextViewTime.setText(m_GoodsOrderDetialBean.getCloseDesc());
                TextViewTime.setVisibility(View.VISIBLE);
                ButtonCancel.setVisibility(View.VISIBLE);
                ButtonPay.setVisibility(View.VISIBLE);
                ButtonShouhou.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                ButtonShouhuo.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.GONE);
            }
            if (m_GoodsOrderDetialBean.getStatus().equals("1")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.VISIBLE);
                ButtonPay.setVisibility(View.GONE);
                ButtonShouhou.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                ButtonShouhuo.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.GONE);

            }
            if (m_GoodsOrderDetialBean.getStatus().equals("2")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.VISIBLE);
                ButtonPay.setVisibility(View.GONE);
                ButtonShouhou.setVisibility(View.GONE);
                ButtonDelete.setVisibility(View.GONE);
                ButtonShouhuo.setVisibility(View.VISIBLE);
                TextViewLxsj.setVisibility(View.VISIBLE);
            }
            if (m_GoodsOrderDetialBean.getStatus().equals("3")) {
                TextViewTime.setVisibility(View.GONE);
                ButtonCancel.setVisibility(View.GONE);
                ButtonPay.setVisibility(View.GONE);
                ButtonShouhou.setVisibility(View.VISIBLE);
                ButtonDelete.setVisibility(View.VISIBLE);
                ButtonShouhuo.setVisibility(View.GONE);
                TextViewLxsj.setVisibility(View.GONE);

            }
            // Without a delivery address, the name, phone and address texts keep their previous
            // values; LinearLayoutAddress itself is never hidden here.
            if(m_GoodsOrderDetialBean.getDeliveryAddress()!=null)
            {
                TextViewName.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getName());
                TextViewPhone.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getMobile());
                TextViewAddress.setText(m_GoodsOrderDetialBean.getDeliveryAddress().getAddr());
            }

            // A missing or empty goods list leaves the adapter's earlier data in place rather than
            // clearing it; the true flag and the order type are passed through to the adapter.
            if (m_GoodsOrderDetialBean.getGoodsDetail() != null
                    && m_GoodsOrderDetialBean.getGoodsDetail().size() > 0) {
                m_GoodsOrderDetialListAdapter.setData(m_GoodsOrderDetialBean.getGoodsDetail(), true, m_GoodsOrderDetialBean.getOrderType());
            }
            // The fee is shown only when it is present and neither "0" nor empty; a fee of "5"
            // yields the text (含配送费：¥5). A value such as "0.00" is not equal to "0" and is
            // therefore shown.
            if (m_GoodsOrderDetialBean.getShippingFee() != null
                    && !m_GoodsOrderDetialBean.getShippingFee().equals("0")
                    && !m_GoodsOrderDetialBean.getShippingFee().equals("")) {
                TextViewShippingFee.setVisibility(View.VISIBLE);
                TextViewShippingFee.setText("(含配送费：¥"+m_GoodsOrderDetialBean.getShippingFee()+")");
            }
                else
                {
                    TextViewShippingFee.setVisibility(View.GONE);
                }
            // Order type "2" shows one of the two price lines, chosen by pay type. Pay type "1"
            // shows only the member total from getTotalDiscountPrice; any other pay type shows
            // only the plain total from getTotalPrice.
            if (m_GoodsOrderDetialBean.getOrderType().equals("2")) {
                if (m_GoodsOrderDetialBean.getPayType().equals("1")) {
                    TextViewPrice.setVisibility(View.GONE);
                    TextViewVipprice.setVisibility(View.VISIBLE);
                    TextViewVipprice.setText("会员价合计: ¥" + m_GoodsOrderDetialBean.getTotalDiscountPrice());

                } else {
                    TextViewPrice.setVisibility(View.VISIBLE);
                    TextViewVipprice.setVisibility(View.GONE);
                    TextViewPrice.setText("合计: ¥" + m_GoodsOrderDetialBean.getTotalPrice());
                }
            }
            // Type "3" writes the discounted total into the plain price line without setting that
            // line's visibility, so TextViewPrice keeps its layout default or its state from an
            // earlier load.
            if (m_GoodsOrderDetialBean.getOrderType().equals("3")) {
                TextViewPrice.setText("合计: ¥" + m_GoodsOrderDetialBean.getTotalDiscountPrice());
                TextViewVipprice.setVisibility(View.GONE);

            }

            // Type "6" is priced in points: the total is shown with the 积分 suffix and no currency
            // sign. The cancel button and the note are hidden whatever the status, overriding the
            // status block above.
            if(m_GoodsOrderDetialBean.getOrderType().equals("6"))
            {
                ButtonCancel.setVisibility(View.GONE);
                TextViewNote.setVisibility(View.GONE);
                TextViewPrice.setText("合计: " + m_GoodsOrderDetialBean.getTotalPrice()+"积分");
                TextViewVipprice.setVisibility(View.GONE);
            }
            // Runs after the status block, so this flag alone decides Button_shouhou's visibility;
            // status "3" with isOrderApply "0" ends with the button hidden.
            if (m_GoodsOrderDetialBean.getIsOrderApply().equals("1")) {
                ButtonShouhou.setVisibility(View.VISIBLE);
            } else {
                ButtonShouhou.setVisibility(View.GONE);
            }
            TextViewOrdernum.setText("订单编号: " + m_GoodsOrderDetialBean.getOutTradeNo());
            TextViewOrdertime.setText("下单时间: " + m_GoodsOrderDetialBean.getOrderTime());
            TextViewPaytype.setText("付款方式: " + m_GoodsOrderDetialBean.getPayTypeDesc());
            TextViewPaytime.setText("付款时间: " + m_GoodsOrderDetialBean.getPayTime());
        }

        // Status is the reply type of cancelOrder and delOrder, so a successful reply from either
        // one closes the screen.
        if (response instanceof Status) {
            finish();
        }
        // ShouhuoStatus comes from shouhuo. Instead of changing the views directly, the order is
        // fetched again with showProgress false, so the new status drives the buttons.
        if (response instanceof ShouhuoStatus) {
            getdata(false, m_outTradeNo);

        }


    }

    /**
     * Fetching on every resume also refreshes the order after returning from PayActivity,
     * ShTypeActivity or the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata(true, m_outTradeNo);
    }

    /**
     * Sends interfaceName "cancelOrder"; the reply is typed as Status, so a code 1 reply reaches
     * handleResponse and finishes the activity.
     */
    public void cancelOrder(final Boolean showProgress, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null
                    && !Application.getInstance().personInfo.getUserId().equals("-1")
                    && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> mBaseEntity) throws Exception {
                        if (mBaseEntity.getCode() == 1) {
                            handleResponse(mBaseEntity.getData());
                        } else if (mBaseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, mBaseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean canRetry) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, msg);
                    }
                });
    }


    /**
     * Sends interfaceName "sureOrder"; the ShouhuoStatus reply makes handleResponse reload the
     * detail, which updates the status and the buttons in place.
     */
    public void shouhuo(final Boolean showProgress, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "sureOrder");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null
                    && !Application.getInstance().personInfo.getUserId().equals("-1")
                    && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .sureOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ShouhuoStatus>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ShouhuoStatus> mBaseEntity) throws Exception {
                        if (mBaseEntity.getCode() == 1) {
                            handleResponse(mBaseEntity.getData());
                        } else if (mBaseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, mBaseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean canRetry) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, msg);
                    }
                });
    }

    /**
     * Puts interfaceName "deleteOrder" in the map but posts it through the API's cancelOrder
     * method, and types the reply as Status, so success finishes the activity the same way a
     * cancellation does.
     */
    public void delOrder(final Boolean showProgress, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null
                    && !Application.getInstance().personInfo.getUserId().equals("-1")
                    && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
        }

        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> mBaseEntity) throws Exception {
                        if (mBaseEntity.getCode() == 1) {
                            handleResponse(mBaseEntity.getData());
                        } else if (mBaseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsOrderDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsOrderDetialActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, mBaseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean canRetry) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsOrderDetialActivity.this, msg);
                    }
                });
    }

    @OnClick(R.id.Button_cancel)
    public void tocancel(View view) {
        // Asks for confirmation first; only the dialog's OK listener starts cancelOrder, with the
        // progress flag set.
        new PromptDialog(this).setTitle("提示").setContent("确定取消订单?").setOkText("确定", false).setOkOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder(true, m_outTradeNo);
            }
        }).show();
    }

    @OnClick(R.id.Button_shouhou)
    public void toshouhou(View view) {
        // Opens ShTypeActivity with an empty sku and the loaded total price; before the first load
        // completes, the price comes from the empty bean created in initTitle.
        ShTypeActivity.start(this, m_outTradeNo, "", m_GoodsOrderDetialBean.getTotalPrice());

    }

    @OnClick(R.id.Button_delete)
    public void todelete(View view) {
        // Deletes without a confirmation dialog, unlike cancel.
        delOrder(true, m_outTradeNo);
    }

    @OnClick(R.id.Button_pay)
    public void topay(View view) {
        // Hands PayActivity the amounts, pay id, cancel-pay value and trade number from the loaded
        // bean, followed by three fixed string arguments whose meaning is defined by
        // PayActivity.start.
        PayActivity.start(this, m_GoodsOrderDetialBean.getTotalPrice(),
                m_GoodsOrderDetialBean.getTotalDiscountPrice(),
                m_GoodsOrderDetialBean.getPayId(),
                m_GoodsOrderDetialBean.getCancelPay(),
                m_GoodsOrderDetialBean.getOutTradeNo(),
                "0",
                "",
                "1"
        );
    }

    @OnClick(R.id.Button_shouhuo)
    public void toshouhuo(View view) {
        shouhuo(true, m_outTradeNo);
    }

    @OnClick(R.id.TextView_lxsj)
    public void tolxsj(View view) {
        // Dials the mobile number carried in the loaded order bean; this text view is made visible
        // only for status "2".
        callPhone(m_GoodsOrderDetialBean.getMobile());
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so no call permission is needed. A null phone produces the uri "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL); //打开拨号界面
        Uri data = Uri.parse("tel:" + phone); //封装数据
        intent.setData(data);
        startActivity(intent);
    }
    

}
