/*
 * Runs the payment step for an existing order. The launching screen passes prices, order ids and
 * flags as intent extras. The user picks one of three checkboxes (balance, Weixin, Zhifubao), and
 * the confirm button sends the matching server request. A balance payment first collects a pay
 * password in an AliPayWindow popup; its onFinish callback sends the request. Server replies go
 * through handleResponse, which dispatches on the reply's class. The Alipay SDK result comes back
 * from a worker thread through mHandler.
 */
package com.selvotra.sharelife.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Interface.OnPasswordFinishedListener;
import com.selvotra.sharelife.Mine.DealMemActivity;
import com.selvotra.sharelife.Mine.ForPayPswActivity;
import com.selvotra.sharelife.Mine.GoodsOrderDetialActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.alipay.alipay.AliPayInfo1;
import com.selvotra.sharelife.alipay.alipay.PayResult;
import com.selvotra.sharelife.alipay.alipay.SignUtils;
import com.selvotra.sharelife.alipay.wechat.WxPay;
import com.selvotra.sharelife.alipay.wechat.WxPayInfo1;
import com.selvotra.sharelife.bean.PayBean;
import com.selvotra.sharelife.bean.PayOrderInfoBean;
import com.selvotra.sharelife.bean.WeixinPayTmpBean;
import com.selvotra.sharelife.bean.WxPayType;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.view.AliPayWindow;
import com.selvotra.sharelife.widget.PromptDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements
        OnPasswordFinishedListener {

    /**
     * Message.what tag that mHandler uses to recognise the Alipay result posted from the payment
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.CheckBox_yue)
    CheckBox CheckBoxYue;
    @Bind(R.id.CheckBox_weixin)
    CheckBox CheckBoxWeixin;
    @Bind(R.id.CheckBox_zhifubao)
    CheckBox CheckBoxZhifubao;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.Button_sure)
    Button ButtonSure;
    @Bind(R.id.RelativeLayout_data)
    RelativeLayout RelativeLayoutData;
    @Bind(R.id.LinearLayout_pay)
    RelativeLayout LinearLayoutPay;
    @Bind(R.id.TextView_canlpay)
    TextView TextViewCanlpay;
    private String m_price; //商品原价格
    private String m_vipprice; //会员价
    /**
     * Sent as payId in every payment request.
     */
    private String m_orderid;
    /**
     * When this and m_ordertype are both "0", leaving the screen opens the goods order detail for
     * m_OutTradeNo first. This applies to the back arrow, the back key and a failed Alipay
     * payment.
     */
    private String m_flag;
    /**
     * Password popup. A new one is created on each balance confirmation, and onFinish dismisses
     * it.
     */
    private AliPayWindow aliPayWindow;
    /**
     * Set only when an Alipay reply arrives. mHandler and sign read it later, so they need that
     * reply first.
     */
    private AliPayInfo1 m_AliPayInfo1;
    /**
     * Added as outTradeNo to requests only when non-empty. It must be non-null because isEmpty is
     * called on it.
     */
    private String m_OutTradeNo;
    private String m_ordertype;
    private String m_free;
    /**
     * Two prebuilt totals that the checkbox listeners swap into TextViewTotalPrice: the member
     * total for balance, the regular total for the other two options.
     */
    SpannableString spannableStringprice;
    SpannableString spannableStringvip;

    /**
     * Packs the eight arguments as string extras under the keys onCreate reads back. eorderid
     * becomes the out-trade number and orderid the pay id. canlpay, eorderid and flag must be
     * non-null, because isEmpty or equals is later called on them.
     */
    public static void start(Context context,
                             String price,
                             String vipprice,
                             String orderid,
                             String canlpay,
                             String eorderid,
                             String orderType,
                             String m_free,
                             String flag) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("PRICE", price);
        intent.putExtra("VIPPRICE", vipprice);
        intent.putExtra("ORDERID", orderid);
        intent.putExtra("CANLPAY", canlpay);
        intent.putExtra("OUTTRADENO", eorderid);
        intent.putExtra("ORDERTYPE", orderType);
        intent.putExtra("FREE", m_free);
        intent.putExtra("FLAG", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before the first field access below, TextViewCanlpay and then the
        // views used in initTitle.
        ButterKnife.bind(this);
        m_price = getIntent().getStringExtra("PRICE");
        m_vipprice = getIntent().getStringExtra("VIPPRICE");
        m_orderid = getIntent().getStringExtra("ORDERID");
        m_flag = getIntent().getStringExtra("FLAG");
        // The flag is also stored on the Application singleton before any payment starts.
        Application.getInstance().setWXpaytype(m_flag);
        String canlpay = getIntent().getStringExtra("CANLPAY");
        // An empty fee leaves the notice blank. Otherwise the fee value is inserted into the
        // sentence; for example, canlpay "5" places 5 just before the 元 unit.
        if (canlpay.isEmpty()) {
            TextViewCanlpay.setText("");
        } else {
            TextViewCanlpay.setText("购物须知：如果订单已配送，此时取消订单扣除" + canlpay + "元服务费");
        }
        m_OutTradeNo = getIntent().getStringExtra("OUTTRADENO");
        m_ordertype = getIntent().getStringExtra("ORDERTYPE");
        m_free = getIntent().getStringExtra("FREE");
        // Order type and out-trade number are bundled and stored on the Application singleton.
        PayOrderInfoBean orderinfobean = new PayOrderInfoBean();
        orderinfobean.setType(m_ordertype);
        orderinfobean.setTradeno(m_OutTradeNo);
        Application.getInstance().setOrderType(orderinfobean);
        // Runs last because it reads m_price and m_vipprice, and its listeners read m_flag and
        // m_ordertype, all set above.
        initTitle();
    }

    /**
     * Sets up the header, the balance label, the initial selection, and listeners that keep the
     * three options mutually exclusive and swap the shown total.
     */
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // m_flag must be non-null. m_ordertype is only compared when m_flag is "0",
                // because && short-circuits.
                if (m_flag.equals("0") && m_ordertype.equals("0")) {
                    GoodsOrderDetialActivity.start(PayActivity.this,
                            m_OutTradeNo);
                }
                finish();
            }
        });
        titleTv.setText("支付方式");
        TextViewRightTextView.setVisibility(View.GONE);

        SpannableString msp ;
        // TextUtils.equals also treats two nulls as equal. With no member discount, the label is
        // only the plain balance text.
        if(TextUtils.equals(m_price, m_vipprice)){
            msp =  new SpannableString("余额");
        }else{
            msp =  new SpannableString("余额 享受会员价");
            // Index 3 skips the two-character label and the space. In "余额 享受会员价" (length 8), the
            // 0.7 size and the colour cover characters 3 to 7, the member-price hint.
            msp.setSpan(new RelativeSizeSpan(0.7f), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        CheckBoxYue.setText(msp);

        // Balance starts selected, which is why the member total is shown first.
        CheckBoxYue.setChecked(true);
        CheckBoxWeixin.setChecked(false);
        CheckBoxZhifubao.setChecked(false);

        spannableStringprice = new SpannableString("合计：¥" + m_price);
        spannableStringvip = new SpannableString("会员价合计: ¥" + m_vipprice);
        // Both colour spans start just after the label. In "合计：¥" index 3 is the ¥; in "会员价合计: ¥"
        // index 6 is the space before ¥. So the colour covers the currency sign and the amount.
        spannableStringprice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spannableStringprice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringvip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, spannableStringvip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewTotalPrice.setText(spannableStringvip);

        CheckBoxYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check (b true) acts. Unchecking the selected box leaves none checked, and
                // toPay then does nothing.
                if (b) {
                    // Unchecking the other boxes re-enters their listeners with b false, and those
                    // calls return at once.
                    CheckBoxWeixin.setChecked(false);
                    CheckBoxZhifubao.setChecked(false);
                    TextViewTotalPrice.setText(spannableStringvip);
                }
            }
        });

        CheckBoxWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    CheckBoxYue.setChecked(false);
                    CheckBoxZhifubao.setChecked(false);
                    // The regular total applies to both wallet options.
                    TextViewTotalPrice.setText(spannableStringprice);
                }
            }
        });
        CheckBoxZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    CheckBoxYue.setChecked(false);
                    CheckBoxWeixin.setChecked(false);
                    TextViewTotalPrice.setText(spannableStringprice);
                }
            }
        });
    }

    @OnClick(R.id.Button_sure)
    public void toPay(View view) {
        if (CheckBoxYue.isChecked()) {
            // An isHavePayPassword of "0" opens the set-password screen instead of the popup.
            // personInfo must be non-null here.
            if (Application.getInstance().personInfo.getIsHavePayPassword().equals("0")) {
                ForPayPswActivity.start(this, "SETPAYPSW");
            } else {
                // A new popup is built on every confirmation, replacing the reference to any
                // earlier one.
                aliPayWindow = new AliPayWindow(this);
                // This activity receives onFinish with the typed password and onPsw for the
                // forgotten-password link.
                aliPayWindow.setOnPasswordFinishedListener(this);
                // 设置动画
                aliPayWindow.setAnimationStyle(R.style.Popupwindow);
                int[] a = new int[2];
                LinearLayoutPay.getLocationOnScreen(a);
                // 设置Popupwindow显示位置
                // 测量view的宽高
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                LinearLayoutPay.measure(width, height);

                // n stays 0 unless checkDeviceHasNavigationBar reports a navigation bar. It then
                // takes the bar height in pixels, so the popup sits above the bar.
                int n = 0;
                if (checkDeviceHasNavigationBar(this)) {
                    n = getDaoHangHeight(this);
                }
                // Anchored to the bottom of the decor view and raised by n pixels.
                aliPayWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, n);
            }
        }
        if (CheckBoxWeixin.isChecked()) {
            PackageManager manager = getPackageManager();
            // A null launch intent means the package is not installed. In that case no request is
            // sent and a toast asks the user to install it.
            Intent i = manager.getLaunchIntentForPackage("com.tencent.mm");
            if (i != null) {
                //已安装微信
                WxPayType wxpaytype = new WxPayType();
                // Records payment type "1" with an empty vip name on the Application singleton
                // before the request starts.
                wxpaytype.setType("1");
                wxpaytype.setVipname("");
                Application.getInstance().setPaytype(wxpaytype);
                weixinpay(true, m_orderid, "2", null);
            } else {
                T.showShort(this, "您没有安装微信，请安装后支付");
            }
        }
        if (CheckBoxZhifubao.isChecked()) {
            PackageManager manager = this.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            // Same installation check as the Weixin branch. On success, zfbpay requests the order
            // string.
            if (i != null) {
                //已安装支付宝
                zfbpay(true, m_orderid, "3", null);
            } else {
                Toast.makeText(PayActivity.this, "您没有安装支付宝，请安装后支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Popup callback with the typed password. It sends a balance payment with payType "1".
     */
    @Override
    public void onFinish(String password) {
        //请求数据判断密码对不对
        paydata(true, m_orderid, "1", password);
        // paydata only builds and subscribes the request, so the popup closes right after sending,
        // not after the reply.
        aliPayWindow.dismiss();
    }

    @Override
    public void onPsw() {
        //跳转忘记密码页面修改密码
        ForPayPswActivity.start(PayActivity.this, "FORGETPAY");
    }

    /**
     * remark:监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back-arrow handler. Returning true consumes the key so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (m_flag.equals("0") && m_ordertype.equals("0")) {
                GoodsOrderDetialActivity.start(PayActivity.this, m_OutTradeNo);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //余额支付接口
    public void paydata(Boolean dialog
            , String payid
            , String flag
            , String pswe
    ) {
        // Form map for the balance payment. payType carries the flag argument, and payPassword is
        // added only when a password is given.
        Map<String, String> param = new HashMap<>();
        param.put("interfaceName", "payAction");

        // userId and token are sent only for a logged-in user: personInfo present, userId non-null
        // and not "-1", and token not "0". These are the markers that code 2 below writes on
        // forced logout.
        if(Application.getInstance().personInfo != null){
            if (Application.getInstance().personInfo.getUserId() != null &&
                    !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
                param.put("userId", Application.getInstance().personInfo.getUserId());
                param.put("token", Application.getInstance().personInfo.getToken());
            }
        }

        param.put("payId", payid);
        param.put("payType", flag);
        if(pswe!=null){
            param.put("payPassword", pswe);
        }
        // outTradeNo is sent only when non-empty.
        if (!m_OutTradeNo.isEmpty()) {
            param.put("outTradeNo", m_OutTradeNo);
        }

        // bindToLifecycle ties the subscription to this activity's lifecycle. The dialog argument
        // is passed on to BaseObserver.
        RetrofitFactory.getInstence().API()
                .payAction(param)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<PayBean>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PayBean> t) throws Exception {
                        // Code 1 is success and hands the PayBean to handleResponse. Every other
                        // code is handled here.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            T.showLong(PayActivity.this, "您的账号已在其他设备登录");
                            // Code 2 resets the session to the logged-out markers "-1" and "0",
                            // saves it through setPersion and opens login.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(PayActivity.this);
                        }else  if (t.getCode() == 5) {
                            // Code 5, too many wrong passwords: a dialog offers the
                            // forgotten-password screen.
                            T.showLong(PayActivity.this, "支付密码错误次数已达上限");
                            new PromptDialog(PayActivity.this)
                                    .setTitle("提示")
                                    .setContent("是否重置密码")
                                    .setOkText("确定", false)
                                    .setOkOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ForPayPswActivity.start(PayActivity.this, "FORGETPAY");
                                        }
                                    })
                                    .show();
                        }else  if (t.getCode() == 6) {
                            T.showLong(PayActivity.this, " 支付密码错误");
                        } else if(t.getCode() == 7) {
                            // Code 7, insufficient balance: the dialog's OK button opens
                            // DealMemActivity to recharge.
                            new PromptDialog(PayActivity.this)
                                    .setTitle("提示")
                                    .setContent("余额不足，是否充值?")
                                    .setOkText("确定", false)
                                    .setOkOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealMemActivity.start(PayActivity.this);
                                        }
                                    })
                                    .show();
                        } else {
                            // Unlisted codes fall back to matching the server message.
                            // Insufficient-balance text gets the same recharge dialog, and
                            // sold-out text closes the screen after the toast.
                            if(t.getMsg().contains("余额不足")){
                                new PromptDialog(PayActivity.this)
                                        .setTitle("提示")
                                        .setContent("余额不足，是否充值?")
                                        .setOkText("确定", false)
                                        .setOkOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DealMemActivity.start(PayActivity.this);
                                            }
                                        })
                                        .show();
                            }else {
                                T.showShort(PayActivity.this, t.getMsg());
                                if(t.getMsg().contains("商品已售尽")){
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String e, boolean isNetWorkError) throws Exception {
                        // A failed call also checks its error text for the insufficient-balance
                        // wording before falling back to a plain toast.
                        if(e.toString().contains("余额不足")){
                            new PromptDialog(PayActivity.this)
                                    .setTitle("提示")
                                    .setContent("余额不足，是否充值?")
                                    .setOkText("确定", false)
                                    .setOkOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DealMemActivity.start(PayActivity.this);
                                        }
                                    })
                                    .show();
                        }else{
                            T.showShort(PayActivity.this, e);
                        }
                    }
                });
    }

    //微信支付接口
    public void weixinpay(Boolean dialog
            , String payid
            , String flag
            , String pswe
    ) {
        // Same userId, token, payPassword and outTradeNo rules as paydata, but no payType entry is
        // added. A successful reply carries the WxPayInfo1 fields that WxPay needs.
        Map<String, String> param = new HashMap<>();
        param.put("interfaceName", "wxPay");

        if(Application.getInstance().personInfo != null){
            if (Application.getInstance().personInfo.getUserId() != null &&
                    !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
                param.put("userId", Application.getInstance().personInfo.getUserId());
                param.put("token", Application.getInstance().personInfo.getToken());
            }
        }

        param.put("payId", payid);
        if(pswe!=null){
            param.put("payPassword", pswe);
        }
        if (!m_OutTradeNo.isEmpty()) {
            param.put("outTradeNo", m_OutTradeNo);
        }

        RetrofitFactory.getInstence().API()
                .weiXinPayAction(param)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<WxPayInfo1>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<WxPayInfo1> t) throws Exception {
                        // Code 2 resets the session as in paydata. Codes 5, 6 and 7 only show
                        // toasts, with no dialogs.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            T.showLong(PayActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(PayActivity.this);
                        }else  if (t.getCode() == 5) {
                            T.showLong(PayActivity.this, "支付密码错误次数已达上限");
                        }else  if (t.getCode() == 6) {
                            T.showLong(PayActivity.this, " 支付密码错误");
                        }else  if (t.getCode() == 7) {
                            T.showLong(PayActivity.this, "余额不足");
                        }else {
                            T.showShort(PayActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String e, boolean isNetWorkError) throws Exception {
                        T.showShort(PayActivity.this, e);
                    }
                });
    }

    //支付宝支付接口
    public void zfbpay(Boolean dialog
            , String payid
            , String flag
            , String pswe
    ) {
        // Same request rules as weixinpay. Success yields an AliPayInfo1 holding the order string
        // for the Alipay SDK.
        Map<String, String> param = new HashMap<>();
        param.put("interfaceName", "aliPay");

        if(Application.getInstance().personInfo != null){
            if (Application.getInstance().personInfo.getUserId() != null &&
                    !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
                param.put("userId", Application.getInstance().personInfo.getUserId());
                param.put("token", Application.getInstance().personInfo.getToken());
            }
        }

        param.put("payId", payid);
        if(pswe!=null){
            param.put("payPassword", pswe);
        }
        if (!m_OutTradeNo.isEmpty()) {
            param.put("outTradeNo", m_OutTradeNo);
        }

        RetrofitFactory.getInstence().API()
                .zfbPayAction(param)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AliPayInfo1>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<AliPayInfo1> t) throws Exception {
                        // Reply codes are handled exactly as in weixinpay.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            T.showLong(PayActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(PayActivity.this);
                        }else  if (t.getCode() == 5) {
                            T.showLong(PayActivity.this, "支付密码错误次数已达上限");
                        }else  if (t.getCode() == 6) {
                            T.showLong(PayActivity.this, " 支付密码错误");
                        }else  if (t.getCode() == 7) {
                            T.showLong(PayActivity.this, "余额不足");
                        }else {
                            T.showShort(PayActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String e, boolean isNetWorkError) throws Exception {
                        T.showShort(PayActivity.this, e);
                    }
                });
    }

    /**
     * Dispatches on the runtime class of the reply using three independent instanceof checks. A
     * null or any other type matches none and does nothing.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof PayBean) {
            // The balance payment is settled by the server call itself, so the done screen opens
            // with the returned status and this screen closes.
            PayDoneActivity.start(this, ((PayBean) response).getStatus());
            finish();
        }
        if (response instanceof WxPayInfo1) {
            WeixinPayTmpBean weixinpaytype = new WeixinPayTmpBean();
            WxPayInfo1 wxPayInfo = (WxPayInfo1) response;
            weixinpaytype.setPayId(wxPayInfo.getPayId());
            // The pay id is stored on the Application singleton before WxPay is called.
            Application.getInstance().setWeixindata(weixinpaytype);
            // With no prepay id, nothing is passed to WxPay. A toast is shown and the screen stays
            // open.
            if(TextUtils.isEmpty(wxPayInfo.getPrepayid())){
                com.selvotra.sharelife.utils.T.showShort(this, "订单号为空");
            }else{
                //微信调起支付
                new WxPay(this).zfReq("YOUR_WECHAT_APP_ID",
                        wxPayInfo.getPartnerid(),
                        wxPayInfo.getPrepayid(),
                        wxPayInfo.getNoncestr(),
                        wxPayInfo.getTimestamp(),
                        wxPayInfo.getSign());
                //2秒后返回
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }
        if (response instanceof AliPayInfo1) {
            // Kept in a field because the worker thread and mHandler read it after this method
            // returns.
            m_AliPayInfo1 = (AliPayInfo1) response;
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the payment UI returns a result string, so it runs
                    // on its own thread.
                    PayTask alipay = new PayTask(PayActivity.this);
                    String result = alipay.pay(m_AliPayInfo1.getAlipayStr(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result string travels back as msg.obj, tagged SDK_PAY_FLAG, to be
                    // handled on mHandler's thread.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();//启动支付宝支付
        }
    }

    //使用RSA私钥对内容签名
    private String sign(String content) {
        // Needs m_AliPayInfo1, which only an Alipay reply sets. The key comes from that reply.
        return SignUtils.sign(content, m_AliPayInfo1.getRsa_private());
    }

    /**
     * create the order info
     */
    private String getOrderInfo(String partner, String seller_id, String notify_url, String out_trade_no, String Totalprice, String subject, String body) {
        // 组合商户订单信息
        // 签约合作者身份 ID

        String orderInfo = "partner=" + "\"" + partner + "\"";
        // 卖家支付宝账号
        orderInfo += "&" + "seller_id=" + "\"" + seller_id + "\"";
        // 商户网站唯一订单号
        orderInfo += "&" + "out_trade_no=" + "\"" + out_trade_no + "\"";
        // 商品名称
        orderInfo += "&" + "subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&" + "body=" + "\"" + body + "\"";
        // 商品金额
        orderInfo += "&" + "total_fee=" + "\"" + Totalprice + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&" + "notify_url=" + "\"" + notify_url + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&" + "service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&" + "payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&" + "_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间，30分钟
        orderInfo += "&" + "it_b_pay=\"30m\"";
        // 支付宝处理完请求后跳转的页面路径
        orderInfo += "&" + "return_url=\"m.alipay.com\"";
        // The result is key="value" pairs joined by &, each value in double quotes, for example
        // partner="p"&seller_id="s"&out_trade_no="o"…. The fixed service, payment_type, charset,
        // timeout and return_url pairs come last.
        return orderInfo;
    }

    /**
     * sign type
     */
    private String getSignType() {
        // A fixed pair in the same quoted key="value" form that getOrderInfo uses.
        return "sign_type=\"RSA\"";
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread's
     * looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string. Only resultStatus decides the outcome
                    // below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the done screen receives the pay id from the stored Alipay
                        // reply.
                        PayDoneActivity.start(PayActivity.this, m_AliPayInfo1.getPayId());
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result only shows a toast and keeps the screen open.
                            Toast.makeText(PayActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            // Failure follows the back-navigation rule: the order detail opens
                            // first when both values are "0", then the screen closes.
                            if (m_flag.equals("0") && m_ordertype.equals("0")) {
                                GoodsOrderDetialActivity.start(PayActivity.this,
                                        m_OutTradeNo);
                            }
                            finish();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 隐藏虚拟按键，并且全屏
    public void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            // On API 19 and above, the fullscreen window flag is added, and the navigation and
            // status bars are hidden in sticky immersive mode. Swiping brings the bars back only
            // briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Returns the navigation_bar_height dimension in pixels when the config_showNavigationBar
     * resource exists, whatever its value; otherwise it returns 0. toPay calls it only after
     * checkDeviceHasNavigationBar returns true.
     */
    public int getDaoHangHeight(Context context) {
        int resourceId = 0;
        //判断系统是否配置了导航栏
        int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else
            return 0;
    }

    /**
     * Starts from the config_showNavigationBar boolean, then lets the qemu.hw.mainkeys system
     * property override it. "1" forces false, "0" forces true, and any other value keeps the
     * config result.
     */
    public boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is read by reflection. Any exception is swallowed, leaving the
            // config-based answer unchanged.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }
}
