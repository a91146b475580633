/*
 * Shows what was bought after a payment and links onward. start puts the pay id into the intent,
 * and onCreate binds the views, sets the title bar and requests the payResult interface for that
 * id. A response with code 1 reaches handleResponse, which fills the views from the first goods
 * item and switches between yuan and points by order type. The buttons read the shared
 * m_PayResultBean to open the main screen or an order-detail screen, and both finish this screen.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

public class PayDoneActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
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
     * Taken from the "PAYID" extra. It is null if the activity was opened without start.
     */
    String m_payId;
    /**
     * Holds an empty bean from initTitle until a successful response replaces it in
     * handleResponse.
     */
    PayResultBean m_PayResultBean;

    /**
     * Callers should use this so the "PAYID" extra, read in onCreate, is set.
     */
    public static void start(Context context, String payId) {
        Intent intent = new Intent(context, PayDoneActivity.class);
        intent.putExtra("PAYID", payId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_done);
        // Binding must happen before initTitle and getdata, which touch the bound views.
        ButterKnife.bind(this);

        m_payId = getIntent().getStringExtra("PAYID");

        initTitle();
        // true asks BaseObserver to show progress while the request runs.
        getdata(true);
    }

    private void initTitle() {
        // Set first so the button handlers have a bean to read even if the tap comes before the
        // response.
        m_PayResultBean = new PayResultBean();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("支付成功");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    /**
     * 网络请求支付结果
     */
    public void getdata(Boolean showProgress) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "payResult");
        // userId and token are sent only for a logged-in user. "-1" and "0" are the logged-out
        // values written on the code 2 branch below.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null
                && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        // Added even when m_payId is null.
        map.put("payId", m_payId);

        // setThread is applied before bindToLifecycle, which ties the subscription to this
        // activity's lifecycle. The observer is registered with the factory's shared composite
        // disposable.
        RetrofitFactory.getInstence().API().payResult(map).compose(this.<BaseEntity<PayResultBean>>setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<PayResultBean>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<PayResultBean> baseEntity) throws Exception {
                // Code 1 is success and the only path that updates the views.
                if (baseEntity.getCode() == 1) {

                    PayDoneActivity.this.handleResponse(baseEntity.getData());

                } else if (baseEntity.getCode() == 2) {
                    // Code 2 means the session is active on another device. The stored user is
                    // reset to the logged-out values and saved, and the login screen opens.
                    T.showLong(PayDoneActivity.this, "您的账号已在其他设备登录");
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(PayDoneActivity.this);

                } else {
                    // Any other code shows the server's message.
                    T.showShort(PayDoneActivity.this, baseEntity.getMsg());
                }
            }


            @Override
            protected void onFailure(String ex, boolean b) throws Exception {
                // Transport or parse failures show the error text as given.
                T.showShort(PayDoneActivity.this, ex);
            }
        });
    }

    /**
     * Ignores anything that is not a PayResultBean. An empty or null goods list keeps the new bean
     * but leaves the views as they were.
     */
    protected <T> void handleResponse(T bean) {
        if (bean instanceof PayResultBean) {
            m_PayResultBean = (PayResultBean) bean;
            if (m_PayResultBean.getGoodsList() != null && m_PayResultBean.getGoodsList().size() > 0) {
                // Only the first item is shown. Its picture falls back to goodmrd while loading or
                // on error.
                Glide.with(getApplicationContext()).load(m_PayResultBean.getGoodsList().get(0).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewGoods);
                TextViewName.setText(m_PayResultBean.getGoodsList().get(0).getName());
                TextViewNote.setText(m_PayResultBean.getGoodsList().get(0).getAttrDetail());
                // The count covers every item. For example, three items give "共3件商品" even though
                // only the first is displayed.
                TextViewTotalnum.setText("共" + m_PayResultBean.getGoodsList().size() + "件商品");
                TextViewNum.setText("x" + m_PayResultBean.getGoodsList().get(0).getNum());
                // A points order (type "6") is paid in points, not in yuan.
                boolean points = "6".equals(m_PayResultBean.getOrderType());
                // For example, price 20 shows "20积分" for type "6" and "¥20" otherwise.
                TextViewPrice.setText(points ? m_PayResultBean.getGoodsList().get(0).getPrice() + "积分" : "¥" + m_PayResultBean.getGoodsList().get(0).getPrice());
                SpannableString spannableString = new SpannableString(points ? "支付金额: " + m_PayResultBean.getTotal() + "积分" : "支付金额: ¥" + m_PayResultBean.getTotal());
                // Index 5 is the space after the colon, so colouring runs from there to the end.
                // With total 30 the yuan text is "支付金额: ¥30" (length 9), and the span covers "
                // ¥30".
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewPayprice.setText(spannableString);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()" + "---requestCode" + requestCode + ", resultCode : " + resultCode);

        // Only request code 1 is handled: it closes this screen. Other codes are ignored.
        switch (requestCode) {

            case 1:
                finish();
                break;

        }
    }


    @OnClick(R.id.Button_back)
    public void toMain(View view) {
        // Opens the main screen with "0", then finishes so this result screen is not left in the
        // back stack.
        MainActivity.start(this,"0");
        finish();
    }

    @OnClick(R.id.Button_detial)
    public void toDetial(View view) {
        // Types 2, 3 and 6 open goods order detail, 4 opens service detail and 5 opens food
        // detail, each keyed by getOutTradeNo. Constants are compared first, so a null type
        // matches none of them.
        if ("2".equals(m_PayResultBean.getOrderType()) || "3".equals(m_PayResultBean.getOrderType())||"6".equals(m_PayResultBean.getOrderType())) {
            GoodsOrderDetialActivity.start(this, m_PayResultBean.getOutTradeNo());
        }
        if ("4".equals(m_PayResultBean.getOrderType())) {
            ServiceOrderDetialActivity.start(this, m_PayResultBean.getOutTradeNo());
        }
        if ("5".equals(m_PayResultBean.getOrderType())) {
            FoodOrderDetialActivity.start(this, m_PayResultBean.getOutTradeNo());
        }
        // Runs for every type, so an unmatched type just closes the screen.
        finish();
    }

}
