/*
 * Shows the user's points page in a WebView that loads the address handed to start. The title bar
 * has a back arrow that closes the screen and right-hand text that opens a fixed points-rules page
 * in JifenUrlActivity. onCreate inflates the layout, binds the views and reads the URL, then sets
 * up the title bar and the WebView in that order.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class MineJifenActivity extends AppCompatActivity {
    /**
     * Page address read from the intent's "URL" extra in onCreate; null or empty means nothing is
     * loaded.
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
    /**
     * Stores the address under the same "URL" key that onCreate reads back.
     */
    public static void start(Context context, String murl) {
        Intent intent = new Intent(context, MineJifenActivity.class);
        intent.putExtra("URL", murl);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // A String extra comes back through getSerializable, so the cast holds; the intent must
        // carry extras, as start ensures.
        murl = (String) this.getIntent().getExtras().getSerializable("URL");
        initTitle();
        // Runs after murl is set, because setWebView uses it to decide whether to load anything.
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
        titleTv.setText("我的积分");
        //右侧
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("积分规则");
        // The one-argument setTextSize takes scaled pixels, so this is 12sp.
        TextViewRightTextView.setTextSize(12);
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page at a fixed address, independent of murl.
                JifenUrlActivity.start(MineJifenActivity.this,"http://www.app-host.example/Home/User/integral_rule.html");
            }
        });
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
        // Skipping the load leaves the WebView blank instead of passing null or an empty address
        // to loadUrl.
        if (murl != null && (!murl.isEmpty())) {
            WebViewRule.loadUrl(murl);
        }
    }
}
