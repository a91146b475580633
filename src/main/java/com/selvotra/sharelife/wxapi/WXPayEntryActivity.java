/*
 * Receives the WeChat pay callback, shows the result, and for one pay type fetches and shows the
 * paid order. onCreate and onNewIntent pass the intent to the IWXAPI, which calls back onResp.
 * onResp turns the error code into a Handler message, and handleMessage updates the title and
 * result text. It then either finishes or calls getdata, whose response handleResponse draws into
 * the order views. Shared state is read from the Application singleton (pay type, order info, user
 * session, temporary pay bean), and m_PayResultBean is the fetched result that toDetial uses to
 * choose a detail screen.
 */
package com.selvotra.sharelife.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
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
import com.selvotra.sharelife.MainActivity;
import com.selvotra.sharelife.Mine.FoodOrderDetialActivity;
import com.selvotra.sharelife.Mine.GoodsOrderDetialActivity;
import com.selvotra.sharelife.Mine.ServiceOrderDetialActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.PayResultBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * 返回
     */
    @Bind(R.id.back_iv)
    ImageView backIv;

    /**
     * title
     */
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;

    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;

    /**
     * Created in onCreate and reused by onNewIntent, so any later intent must come after onCreate.
     */
    private IWXAPI api;

    @Bind(R.id.ImageView_goods)
    ImageView ImageViewGoods;
    @Bind(R.id.TextView_name)
        TextView TextViewName;
    @Bind(R.id.TextView_note)
        TextView TextViewNote;
    @Bind(R.id.TextView_totalnum)
        TextView TextViewTotalnum;
    @Bind(R.id.TextView_num)
        TextView TextViewNum;
    @Bind(R.id.TextView_price)
        TextView TextViewPrice;
    @Bind(R.id.TextView_payprice)
        TextView TextViewPayprice;
    @Bind(R.id.Button_back)
        Button ButtonBack;
    @Bind(R.id.Button_detial)
        Button ButtonDetial;
    /**
     * 支付结果
     */
    @Bind(R.id.TextView_result)
    TextView TextViewResult;
    @Bind(R.id.LinearLayout_data)
        LinearLayout LinearLayoutData;

    /**
     * Set to an empty bean in initTitle and replaced by handleResponse once a payResult response
     * has a non-empty goods list. Until then toDetial reads the empty bean.
     */
    PayResultBean m_PayResultBean;
    /**
     * Made with no Looper, so it uses the Looper of the thread that builds the activity, the main
     * thread. Results posted from onResp are therefore handled on the UI thread after the current
     * main-thread work, which means after initTitle has set its defaults in onCreate.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    titleTv.setText("支付成功");
                    TextViewResult.setText("支付成功");
                    // For pay type "1" the order block stays visible and the result is fetched
                    // from the server with a loading indicator. For any other type the user is
                    // marked VIP, locally only, and the screen closes.
                    if(Application.getInstance().getPaytype().getType().equals("1")){
                        LinearLayoutData.setVisibility(View.VISIBLE);
                        getdata(true);
                    }else{
                        LinearLayoutData.setVisibility(View.GONE);
                        Application.getInstance().personInfo.setIsVip("1");
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this,"充值成功");
                        finish();
                    }
                    break;
                case -2:
                    titleTv.setText("支付结果");
                    LinearLayoutData.setVisibility(View.GONE);
                    TextViewResult.setText("您已取消付款");
                    if(Application.getInstance().getPaytype().getType().equals("2")){
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this,"您已取消付款");
                        finish();
                    }else{
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this,"您已取消付款");
                        // The goods order detail opens only when both the pending order type and
                        // m_flag are "0". Otherwise the screen just closes.
                        if(Application.getInstance().m_PayOrderInfoBean.getType().equals("0")&&Application.getInstance().m_flag.equals("0")){
                            GoodsOrderDetialActivity.start(WXPayEntryActivity.this,Application.getInstance().m_PayOrderInfoBean.getTradeno());
                        }
                        finish();
                    }
                    break;
                // Reached by -1, which onResp sends for every error code other than 0 and -2.
                default:
                    titleTv.setText("支付结果");
                    TextViewResult.setText("支付失败");
                    LinearLayoutData.setVisibility(View.GONE);
                    if(Application.getInstance().getPaytype().getType().equals("2")){
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this,"支付失败");
                        finish();
                    }else{
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this,"支付失败");
                        if(Application.getInstance().m_PayOrderInfoBean.getType().equals("0")&&Application.getInstance().m_flag.equals("0")){
                            GoodsOrderDetialActivity.start(WXPayEntryActivity.this,Application.getInstance().m_PayOrderInfoBean.getTradeno());
                        }
                        finish();
                    }
                    break;
            }

        }
    };
    /**
     * setContentView must come before ButterKnife.bind so the views exist. bind must come before
     * initTitle, which uses the bound fields.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_done);
        ButterKnife.bind(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Delivers the WeChat result in the launching intent to onResp on this activity.
		api.handleIntent(getIntent(), this);
        initTitle();
	}

    /**
     * Sets the screen's defaults: title text, back arrow that finishes, hidden right-hand text,
     * and the order block shown only for pay type "1".
     */
    private void initTitle(){
        m_PayResultBean=new PayResultBean();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextViewResult.getText().toString().contains("成功")){

                }
                finish();
            }
        });
        titleTv.setText("支付成功");
        TextViewRightTextView.setVisibility(View.GONE);
        if(Application.getInstance().getPaytype().getType().equals("1")){
            LinearLayoutData.setVisibility(View.VISIBLE);
        }else{
            LinearLayoutData.setVisibility(View.GONE);
        }
    }

    /**
     * setIntent keeps getIntent in step with the newest intent, and handleIntent sends that
     * intent's result through onResp again.
     */
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Only response type 5 is handled. Error code 0 becomes message 0, -2 becomes -2, and every
	 * other code becomes -1, which falls to the handler's default branch.
	 */
	@Override
	public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if(resp.getType()==5) {
            switch (resp.errCode) {
                case 0:
                    handler.sendEmptyMessage(0);
                    break;
                case -2:
                    handler.sendEmptyMessage(-2);
                    break;
                default:
                    handler.sendEmptyMessage(-1);
                    break;
            }
        }
	}

    /**
     * Requests from WeChat are ignored, and this screen only reacts to responses.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * The back key is consumed and the activity finishes. Any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(TextViewResult.getText().toString().contains("成功")){

            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * 获取支付结果
     */
    public void getdata(Boolean showLoading) {
        // Builds a form-style parameter map for the payResult interface and keys the query by the
        // payId kept in Application.m_WeixinPayTmpBean.
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "payResult");
        // userId and token are added only for a logged-in session: personInfo and userId non-null,
        // userId not "-1" and token not "0". Otherwise the request carries only the interface name
        // and payId.
        if(Application.getInstance().personInfo!=null && Application.getInstance().personInfo.getUserId()!=null&&!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("payId", Application.getInstance().m_WeixinPayTmpBean.getPayId());
        // bindToLifecycle ties the subscription to this activity's lifecycle, and showLoading is
        // passed to BaseObserver together with the factory's shared CompositeDisposable.
        RetrofitFactory.getInstence().API().payResult(params)
                .compose(setThread())
                .compose(this.<BaseEntity<PayResultBean>>bindToLifecycle())
                .subscribe(new BaseObserver<PayResultBean>(this, showLoading,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PayResultBean> t) throws Exception {
                        // Code 1 is success. Code 2 resets the session to the logged-out values
                        // "-1" and "0", saves it through setPersion and opens login. Any other
                        // code shows the server message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        }else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(WXPayEntryActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(WXPayEntryActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this, t.getMsg());
                        }
                    }

                    // A network or parsing failure only shows the message, and the result views
                    // keep their layout defaults.
                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(WXPayEntryActivity.this, message);
                    }
                });
    }

    /**
     * 根据不同的请求来解析数据
     */
    protected <T> void handleResponse(T t) {
        // The instanceof check guards the cast, so a payload of any other type is ignored.
        if(t instanceof PayResultBean){
            m_PayResultBean=(PayResultBean)t;
            // Nothing is drawn when the goods list is null or empty. Otherwise only the first item
            // is shown, with the list size as the item count.
            if(m_PayResultBean.getGoodsList()!=null&&m_PayResultBean.getGoodsList().size()>0){
                Glide.with(getApplicationContext()).load(m_PayResultBean.getGoodsList().get(0).getPic())
                        .asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewGoods);
                TextViewName.setText(m_PayResultBean.getGoodsList().get(0).getName());
                TextViewNote.setText(m_PayResultBean.getGoodsList().get(0).getAttrDetail());
                // For example, a three-item list gives "共3件商品", while the quantity shown next to
                // it is the first item's own num, such as "x2".
                TextViewTotalnum.setText("共"+m_PayResultBean.getGoodsList().size()+"件商品");
                TextViewNum.setText("x"+m_PayResultBean.getGoodsList().get(0).getNum());
                TextViewPrice.setText("¥"+m_PayResultBean.getGoodsList().get(0).getPrice());
                // The span starts at index 5, just after "支付金额:", and runs to the end. With total
                // "12.50" the text is "支付金额: ¥12.50", 12 characters long, so indices 5 to 12 ("
                // ¥12.50") get the textcolorg colour.
                final SpannableString spannableString = new SpannableString("支付金额: ¥" + m_PayResultBean.getTotal());
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)),
                        5, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewPayprice.setText(spannableString);
            }
        }
    }


    /**
     * Opens MainActivity with "0" and closes this screen so it is not left in the back stack.
     */
    @OnClick(R.id.Button_back)
    public void toMain(View view){
        MainActivity.start(this,"0");
        finish();
    }

    /**
     * Picks the detail screen from the order type: "2", "3" or "6" open goods order detail, "4"
     * opens service order detail and "5" opens food order detail, each with getOutTradeNo. Any
     * other type only closes the screen.
     */
    @OnClick(R.id.Button_detial)
    public void toDetial(View view){
        if(m_PayResultBean.getOrderType().equals("2")||m_PayResultBean.getOrderType().equals("3")||m_PayResultBean.getOrderType().equals("6")){
            GoodsOrderDetialActivity.start(this,m_PayResultBean.getOutTradeNo());
        }
        if(m_PayResultBean.getOrderType().equals("4")){
            ServiceOrderDetialActivity.start(this,m_PayResultBean.getOutTradeNo());
        }
        if(m_PayResultBean.getOrderType().equals("5")){
            FoodOrderDetialActivity.start(this,m_PayResultBean.getOutTradeNo());
        }
        finish();
    }
}
