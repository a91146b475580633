/*
 * Shows the user's coupons in a WebView and lets the page send the user elsewhere through a
 * JavaScript bridge named android. onCreate binds the layout, reads the URL, sets the title and
 * hides the right-hand text. It then configures the WebView, registers the bridge and loads the
 * page with a suffix. The page calls coupon with an action code, which leads to the main screen,
 * the food list or the dialer.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.MainActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.food.FoodListActivity;

public class MineYhqActivity extends AppCompatActivity{
    /**
     * Page address from the "URL" extra; "&type=android" is added to it when loading.
     */
    private String murl;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.WebView_rule)
    WebView WebViewRule;
    public static void start(Context context, String murl) {
        Intent intent = new Intent(context, MineYhqActivity.class);
        intent.putExtra("URL", murl);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        ButterKnife.bind(this);
        murl = (String) this.getIntent().getExtras().getSerializable("URL");
        initTitle();
        setWebView();
    }
    private void initTitle() {
        //返回
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        titleTv.setText("我的优惠券");
        //右侧
        TextViewRightTextView.setVisibility(View.GONE);
    }
    private void setWebView() {
        WebSettings webSettings = WebViewRule.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过js打开新的窗口
        webSettings.setLoadWithOverviewMode(true); // 设置WebView是否使用预览模式加载界面
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Added before loadUrl so the bridge exists when the page's script first runs.
        WebViewRule.addJavascriptInterface(new JSInterface(), "android");
        if (murl != null && (!murl.isEmpty())) {
            // An address like list?uid=5 loads as list?uid=5&type=android; a null or empty address
            // loads nothing.
            WebViewRule.loadUrl(murl + "&type=android");
        }
    }
    /**
     * Reached from coupon for action "3"; the dialer opens at tel: plus the number, and the user
     * places the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    private class JSInterface {
        @JavascriptInterface
        public void coupon(String act, String phoneNum) {
            /*
            act == 1  1直接进入商城变量
					2附近食材商铺
					3电话
             */
            if(act.equals("1")) {
                // Opens the main screen, passing "2" to its start method.
                MainActivity.start(MineYhqActivity.this, "2");
            }
            if(act.equals("2")) {
                FoodListActivity.start(MineYhqActivity.this);
            }
            // For example, coupon("3", "123") opens the dialer at tel:123.
            if(act.equals("3")) {
                callPhone(phoneNum);
            }
        }
    }
}
