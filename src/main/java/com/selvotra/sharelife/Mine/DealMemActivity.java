/*
 * Lets the user pick one of five membership card options and one of two payment channels, then
 * pays for it through WeChat or Alipay. onCreate loads the card list via getdata; the check-box
 * listeners keep m_vipCartId, m_payType and the two selection flags in step with the boxes; the
 * deal button runs toDel, which validates and calls transactVipCard. Every server reply funnels
 * into handleResponse, which branches on the runtime type of the data: the card list fills the
 * labels, a Status starts weixinpay or zfbpay, and the returned WeChat or Alipay order is handed
 * to that SDK. The Alipay outcome comes back on mHandler.
 */
package com.selvotra.sharelife.Mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.alipay.alipay.AliPayInfo1;
import com.selvotra.sharelife.alipay.alipay.PayResult;
import com.selvotra.sharelife.alipay.wechat.WxPay;
import com.selvotra.sharelife.alipay.wechat.WxPayInfo1;
import com.selvotra.sharelife.bean.MemDataList;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.WeixinPayTmpBean;
import com.selvotra.sharelife.bean.WxPayType;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the current selection as plain fields shared between the listeners, toDel and the payment
 * callbacks, so every step reads whatever the check boxes last left there.
 */
public class DealMemActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; none of these fields may be touched before that
     * call.
     */
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_puka)
    TextView TextViewPuka;
    @Bind(R.id.TextView_puka_price)
    TextView TextViewPukaPrice;
    @Bind(R.id.CheckBox_puka)
    CheckBox CheckBoxPuka;
    @Bind(R.id.RelativeLayout_puka)
    RelativeLayout RelativeLayoutPuka;
    @Bind(R.id.TextView_yinka)
    TextView TextViewYinka;
    @Bind(R.id.TextView_yinka_price)
    TextView TextViewYinkaPrice;
    @Bind(R.id.CheckBox_yinka)
    CheckBox CheckBoxYinka;
    @Bind(R.id.TextView_yinka1)
    TextView TextViewYinka1;
    @Bind(R.id.TextView_yinka_price1)
    TextView TextViewYinkaPrice1;
    @Bind(R.id.CheckBox_yinka1)
    CheckBox CheckBoxYinka1;
    @Bind(R.id.TextView_jinka)
    TextView TextViewJinka;
    @Bind(R.id.TextView_jinka_price)
    TextView TextViewJinkaPrice;
    @Bind(R.id.CheckBox_jinka)
    CheckBox CheckBoxJinka;
    @Bind(R.id.RelativeLayout_jinka)
    RelativeLayout RelativeLayoutJinka;
    @Bind(R.id.TextView_baijin)
    TextView TextViewBaijin;
    @Bind(R.id.TextView_baijin_price)
    TextView TextViewBaijinPrice;
    @Bind(R.id.CheckBox_baijin)
    CheckBox CheckBoxBaijin;
    @Bind(R.id.TextView_note1)
    TextView TextViewNote1;
    @Bind(R.id.TextView_note2)
    TextView TextViewNote2;
    @Bind(R.id.CheckBox_weixin_pay)
    CheckBox CheckBoxWeixinPay;
    @Bind(R.id.CheckBox_zfb_pay)
    CheckBox CheckBoxZfbPay;
    @Bind(R.id.Button_deal)
    Button ButtonDeal;
    @Bind(R.id.ImageView_tequan)
    ImageView ImageViewTequan;


    /**
     * Set by the five card listeners to the chosen entry's getPrice() value and sent as vipCartId
     * by transactVipCard; reset to empty whenever a card box is unchecked.
     */
    private String m_vipCartId="";

    //支付方式 2 微信 3 支付宝
    private String m_payType="";

    /**
     * True while a card box holds a recorded choice; toDel rejects the request only when this is
     * false and m_vipCartId is blank.
     */
    private Boolean hasselcetcard=false;
    /**
     * Mirrors m_payType: true after a payment box is checked, false after one is unchecked.
     */
    private Boolean hasselcetpaytype=false;

    /**
     * Null until the vipCard request succeeds; the card listeners check for null so a tap before
     * the list arrives records nothing.
     */
    private MemDataList mMemDataList;

    /**
     * Opens this screen with no extras; everything shown is loaded from the server afterwards.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, DealMemActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initTitle, because
     * initTitle reads the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_mem);
        ButterKnife.bind(this);
        initTitle();
        getdata();


    }

    /**
     * Sets up the header and the selection logic; the five card boxes and the two payment boxes
     * each behave as a group where at most one stays checked.
     */
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("会员充值");
        TextViewRightTextView.setVisibility(View.GONE);

        // The first card option, backed by entry 0 of the card list.
        CheckBoxPuka.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unchecking the other boxes comes first because each of their listeners, on being
                // unchecked, resets m_vipCartId and hasselcetcard; assigning afterwards keeps this
                // box's choice. Example: with the second box chosen, checking this one clears the
                // second box (state reset) and then stores entry 0.
                if (isChecked){
                    // The list must hold at least five entries for indexes 0 to 4 to exist; with
                    // four entries, 4>4 is false, so the box shows checked but nothing is recorded
                    // and toDel still asks for a card.
                    if (mMemDataList!=null&&mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                        CheckBoxYinka.setChecked(false);
                        CheckBoxYinka1.setChecked(false);
                        CheckBoxJinka.setChecked(false);
                        CheckBoxBaijin.setChecked(false);
                        m_vipCartId=mMemDataList.getVipCard().get(0).getPrice();
                        hasselcetcard=true;

                    }
                }else {
                    // Any uncheck, whether by the user or by another box's listener, clears the
                    // choice.
                    m_vipCartId="";
                    hasselcetcard=false;

                }
            }
        });

        // Second card option, entry 1; same clear-then-assign order as the first box.
        CheckBoxYinka.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    if (mMemDataList!=null&&mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                        CheckBoxYinka1.setChecked(false);
                        CheckBoxPuka.setChecked(false);
                        CheckBoxJinka.setChecked(false);
                        CheckBoxBaijin.setChecked(false);
                        m_vipCartId=mMemDataList.getVipCard().get(1).getPrice();
                        hasselcetcard=true;

                    }
                }else {
                    m_vipCartId="";
                    hasselcetcard=false;

                }
            }
        });

        // Third card option, entry 2.
        CheckBoxYinka1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    if (mMemDataList!=null&&mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                        CheckBoxYinka.setChecked(false);
                        CheckBoxPuka.setChecked(false);
                        CheckBoxJinka.setChecked(false);
                        CheckBoxBaijin.setChecked(false);
                        m_vipCartId=mMemDataList.getVipCard().get(2).getPrice();
                        hasselcetcard=true;

                    }
                }else {
                    m_vipCartId="";
                    hasselcetcard=false;

                }
            }
        });

        // Fourth card option, entry 3.
        CheckBoxJinka.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    if (mMemDataList!=null&&mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                        CheckBoxYinka1.setChecked(false);
                        CheckBoxPuka.setChecked(false);
                        CheckBoxYinka.setChecked(false);
                        CheckBoxBaijin.setChecked(false);
                        m_vipCartId=mMemDataList.getVipCard().get(3).getPrice();
                        hasselcetcard=true;

                    }
                }else {
                    m_vipCartId="";
                    hasselcetcard=false;

                }
            }
        });

        // Fifth card option, entry 4, the highest index the size check allows.
        CheckBoxBaijin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    if (mMemDataList!=null&&mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                        CheckBoxPuka.setChecked(false);
                        CheckBoxYinka1.setChecked(false);
                        CheckBoxYinka.setChecked(false);
                        CheckBoxJinka.setChecked(false);
                        m_vipCartId=mMemDataList.getVipCard().get(4).getPrice();
                        hasselcetcard=true;

                    }
                }else {
                    m_vipCartId="";
                    hasselcetcard=false;

                }
            }
        });



        // Payment codes are "2" for WeChat and "3" for Alipay; clearing the other box first lets
        // its uncheck branch reset m_payType before this box writes its own code.
        CheckBoxWeixinPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    CheckBoxZfbPay.setChecked(false);
                    m_payType="2";
                    hasselcetpaytype=true;
                }else {
                    m_payType="";
                    hasselcetpaytype=false;
                }

            }
        });

        // Alipay counterpart of the WeChat box, writing "3".
        CheckBoxZfbPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    CheckBoxWeixinPay.setChecked(false);
                    m_payType="3";
                    hasselcetpaytype=true;

                }else {
                    m_payType="";
                    hasselcetpaytype=false;

                }
            }
        });


    }


    /**
     * Requests the card list; the reply goes to handleResponse as a MemDataList.
     */
    public void getdata(){

        Map<String,String> map=new HashMap<>();
        map.put("interfaceName","vipCard");

        // Credentials are added only for a logged-in user, which the code recognises by a userId
        // other than "-1" and a token other than "0"; otherwise the request goes without them.
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&Application.getInstance().personInfo.getToken()!=null&&!Application.getInstance().personInfo.getToken().equals("0")&&!Application.getInstance().personInfo.getUserId().equals("-1")){
            map.put("userId",Application.getInstance().personInfo.getUserId());
            map.put("token",Application.getInstance().personInfo.getToken());
        }

        // setThread and bindToLifecycle come from BaseActivity; the second ties the subscription
        // to this activity's lifecycle.
        RetrofitFactory.getInstence().API()
                .postDealMem(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<MemDataList>(this,true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<MemDataList> t) throws Exception {
                        // Code 1 is success; code 2 means the session was taken over elsewhere, so
                        // the stored person info is marked logged out with the same "-1" and "0"
                        // sentinels that the credential checks test, saved through setPersion, and
                        // the login screen opened.
                        if (t.getCode()== 1){
                            handleResponse(t.getData());
                        }else if (t.getCode() == 2) {
                            T.showLong(DealMemActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(DealMemActivity.this);
                        }else {
                            T.showShort(DealMemActivity.this,t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(DealMemActivity.this,msg);
                    }
                });

    }



    /**
     * Single entry point for all four reply types, told apart by instanceof: MemDataList from
     * getdata, Status from transactVipCard, WxPayInfo1 from weixinpay, AliPayInfo1 from zfbpay.
     * Each branch is independent, so a new reply type needs its own branch here.
     */
    protected <T> void handleResponse(T t) {

        if (t instanceof MemDataList){
            mMemDataList = (MemDataList) t;
            // Labels are filled only when all five entries exist, matching the listeners' size
            // check; the privilege notes below are set regardless.
            if (mMemDataList.getVipCard()!=null&&mMemDataList.getVipCard().size()>4){
                TextViewPuka.setText(mMemDataList.getVipCard().get(0).getPrice()+"元");
                TextViewYinka.setText(mMemDataList.getVipCard().get(1).getPrice()+"元");
                TextViewYinka1.setText(mMemDataList.getVipCard().get(2).getPrice()+"元");
                TextViewJinka.setText(mMemDataList.getVipCard().get(3).getPrice()+"元");
                TextViewBaijin.setText(mMemDataList.getVipCard().get(4).getPrice()+"元");
            }


            TextViewNote1.setText(mMemDataList.getPrivilegeOne());
            TextViewNote2.setText(mMemDataList.getPrivilegeTwo());
        }

        // The Status value is the order id passed on as payId; which channel runs is decided by
        // m_payType as it stands when this reply arrives.
        if (t instanceof Status){
//            进行微信和支付宝支付
            if (m_payType.equals("2")){
                // getLaunchIntentForPackage returns null when the WeChat app is not installed, so
                // no payment request is sent in that case.
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null){
                    WxPayType mWxPayType = new WxPayType();
                    mWxPayType.setType("2");
                    mWxPayType.setVipname(m_vipCartName);
                    Application.getInstance().setPaytype(mWxPayType);
                    // Both values are stored on the Application instance before the request so
                    // code outside this activity can read which kind of payment is in progress.
                    Application.getInstance().setWXpaytype("1");
                    // payPassword is null, so weixinpay leaves it out of the request.
                    weixinpay(true,((Status) t).getStatus(),"2",null);
                }else {
                    com.selvotra.sharelife.utils.T.showShort(this, "您没有安装微信，请安装后支付");
                }
            }
            if (m_payType.equals("3")){
                // Same installation check for the Alipay app before requesting its order string.
                if (getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") != null){
                    zfbpay(true,((Status) t).getStatus(),"3",null);
                }
                else{
                    Toast.makeText(this, "您没有安装支付宝，请安装后支付",Toast.LENGTH_SHORT).show();
                }
            }


        }
        // The payId is stored on the Application instance first, even when the prepay id turns out
        // empty.
        if (t instanceof WxPayInfo1) {
            WeixinPayTmpBean mWeixinPayTmpBean = new WeixinPayTmpBean();
            WxPayInfo1 mWxPayInfo = (WxPayInfo1) t;
            mWeixinPayTmpBean.setPayId(mWxPayInfo.getPayId());
            Application.getInstance().setWeixindata(mWeixinPayTmpBean);
            // An empty prepay id means no order to send to WeChat, so only a message is shown.
            if (!TextUtils.isEmpty(mWxPayInfo.getPrepayid())) {
                WxPay mWxPay1 = new WxPay(DealMemActivity.this);
                mWxPay1.zfReq("YOUR_WECHAT_APP_ID", mWxPayInfo.getPartnerid(),
                        mWxPayInfo.getPrepayid(),
                        mWxPayInfo.getNoncestr(),
                        mWxPayInfo.getTimestamp(), mWxPayInfo.getSign());
                try {
                    // Blocks the calling thread for two seconds after handing the request to
                    // WxPay.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else {
                com.selvotra.sharelife.utils.T.showShort(DealMemActivity.this, "订单号为空");
            }
        }

        // Kept in a field so the background thread below can read it.
        if (t instanceof AliPayInfo1) {
            m_AliPayInfo1 = (AliPayInfo1) t;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(DealMemActivity.this);
                    // Blocks until Alipay finishes; the result string travels back through
                    // mHandler so the outcome is handled on the thread that created the handler.
                    String result = alipay.pay(m_AliPayInfo1.getAlipayStr(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }


    }
    private AliPayInfo1 m_AliPayInfo1;
    /**
     * The only message code mHandler acts on; others fall to the default branch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as a field initializer while the activity is constructed, so it is tied to the main
     * thread's looper and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay into its result and
                    // status parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this branch marks the user as a member, and only in memory on
                        // personInfo; the pending "8000" case leaves the flag unchanged.
                        Application.getInstance().personInfo.setIsVip("1");
                        T.showShort(DealMemActivity.this, "充值成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(DealMemActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    } else {
                        T.showShort(DealMemActivity.this, "充值失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };



    /**
     * Entry point of the purchase flow from the deal button; nothing is sent until both a card and
     * a payment method are chosen.
     */
    @OnClick(R.id.Button_deal)
    public void toDel(View view){

        // A choice counts as missing only when the value is blank and its flag is false, so either
        // one being set lets the check pass.
        if(TextUtils.isEmpty(m_vipCartId.trim())&&!hasselcetcard){
            T.showShort(this,"请选择要办理的会员卡");
            return ;
        }
        if(TextUtils.isEmpty(m_payType.trim())&&!hasselcetpaytype){
            T.showShort(this,"请选择支付方式");
            return ;
        }

        // Passes true so the loading dialog is shown while the order is created.
        transactVipCard(true);


    }

    /**
         * 办理优惠卡
         * @param showDialog 是否显示加载框
         */
        public void transactVipCard(Boolean showDialog){
            Map<String,String> map = new HashMap<>();
            map.put("interfaceName","transactVipCard");
            // Same logged-in test as getdata, except that the token is not checked for null before
            // equals is called on it.
            if(Application.getInstance().personInfo!=null&&
                    Application.getInstance().personInfo.getUserId() != null&&
                    !Application.getInstance().personInfo.getUserId().equals("-1")&&
                    !Application.getInstance().personInfo.getToken().equals("0")){
                map.put("userId",Application.getInstance().personInfo.getUserId());
                map.put("token",Application.getInstance().personInfo.getToken());
            }
            // Both values come straight from the fields the check-box listeners maintain.
            map.put("vipCartId",m_vipCartId);
            map.put("payType",m_payType);


            RetrofitFactory.getInstence().API()
                    .transactVipCard(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<Status>(this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<Status> t) throws Exception {
                            // Code 2 handling matches getdata, but the login screen is started
                            // with the application context rather than the activity.
                            if (t.getCode() == 1){
                                handleResponse(t.getData());
                            }else if (t.getCode() == 2) {
                                T.showLong(DealMemActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(getApplicationContext());
                            }else {
                                T.showShort(DealMemActivity.this,t.getMsg());
                            }


                        }

                        @Override
                        protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                            T.showShort(DealMemActivity.this,msg);
                        }
                    });
        }

    private String m_vipCartName="";


    /**
     * Requests a WeChat order for payId; a code 1 reply reaches handleResponse as WxPayInfo1,
     * which sends it to WeChat. payType is not placed in the request.
     */
    public void weixinpay(Boolean showDialog, final String payId, final String payType, final String payPassword){

        Map<String,String> map = new HashMap<>();
        map.put("interfaceName","wxPay");
        if(Application.getInstance().personInfo!=null&&
                Application.getInstance().personInfo.getUserId() != null&&
                !Application.getInstance().personInfo.getUserId().equals("-1")&&
                !Application.getInstance().personInfo.getToken().equals("0")){
            map.put("userId",Application.getInstance().personInfo.getUserId());
            map.put("token",Application.getInstance().personInfo.getToken());
        }

        map.put("payId",payId);
        // Sent only when given; the call in handleResponse passes null, so this request carries no
        // password there.
        if (payPassword != null){
            map.put("payPassword",payPassword);
        }


        RetrofitFactory.getInstence().API()
                .weiXinPayAction(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<WxPayInfo1>(this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<WxPayInfo1> t) throws Exception {
                        // Besides success and the logged-out code 2, codes 5, 6 and 7 each get a
                        // fixed message about the payment password limit, a wrong password and an
                        // insufficient balance; any other code shows the server's own message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        }else if (t.getCode() == 2) {
                            T.showLong(DealMemActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(DealMemActivity.this);
                        }else if (t.getCode() == 5) {
                            T.showLong(DealMemActivity.this, "支付密码错误次数已达上限");
                        }else if (t.getCode() == 6) {
                            T.showLong(DealMemActivity.this, " 支付密码错误");
                        }else if (t.getCode() == 7) {
                            T.showLong(DealMemActivity.this, "余额不足");
                        }else {
                            T.showShort(DealMemActivity.this,t.getMsg());
                        }




                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(DealMemActivity.this,msg);
                    }
                });
    }

    /**
     * Alipay counterpart of weixinpay: sends payId and, on code 1, passes the AliPayInfo1 to
     * handleResponse, which runs PayTask on a background thread; payType and payPassword are
     * accepted but not sent.
     */
    public void zfbpay(Boolean showDialog, final String payId, final String payType, final String payPassword){

        Map<String,String> map = new HashMap<>();
        map.put("interfaceName","aliPay");
        if(Application.getInstance().personInfo!=null&&
                Application.getInstance().personInfo.getUserId() != null&&
                !Application.getInstance().personInfo.getUserId().equals("-1")&&
                !Application.getInstance().personInfo.getToken().equals("0")){
            map.put("userId",Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("payId",payId);

        RetrofitFactory.getInstence().API()
                .zfbPayAction(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AliPayInfo1>(this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<AliPayInfo1> t) throws Exception {
                        // The reply codes are handled as in weixinpay.
                        if (t.getCode() == 1){
                            handleResponse(t.getData());
                        }else if (t.getCode() == 2) {
                            T.showLong(DealMemActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(DealMemActivity.this);
                        }else if (t.getCode() == 5) {
                            T.showLong(DealMemActivity.this, "支付密码错误次数已达上限");
                        }else if (t.getCode() == 6) {
                            T.showLong(DealMemActivity.this, " 支付密码错误");
                        }else if (t.getCode() == 7) {
                            T.showLong(DealMemActivity.this, "余额不足");
                        }else {
                        T.showShort(DealMemActivity.this,t.getMsg());
                    }


                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(DealMemActivity.this,msg);
                    }
                });
    }
}
