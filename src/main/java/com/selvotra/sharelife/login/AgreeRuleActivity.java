/*
 * Screen that shows an agreement page in a WebView. start passes the page address as the "URL"
 * extra. onCreate binds the views and reads that extra, then sets up a title bar whose back arrow
 * closes the screen. Last, it configures the WebView and loads the address.
 */
package com.selvotra.sharelife.login;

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

public class AgreeRuleActivity extends AppCompatActivity {

    /*************************************UI控制*********************************************/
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
     * Page address read from the "URL" extra; nothing is loaded when it is null or empty.
     */
    private String murl;

    //启动活动

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgreeRuleActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        ButterKnife.bind(this);
        //先取值
        murl = (String) getIntent().getExtras().getSerializable("URL");
        // initTitle must run after ButterKnife.bind, because it uses the bound fields.
        initTitle();

        setWebView();//web绑定
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);//返回按钮
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText("示例服务协议");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    /**
     * 设置WebView
     */
    private void setWebView() {
        // All settings are applied before loadUrl, so the first load already runs with JavaScript,
        // file access and overview-mode scaling.
        WebSettings webSettings = WebViewRule.getSettings();//获取webS，
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptEnabled(true);//支持执行javascript
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.supportMultipleWindows();//webView是否支持多窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // A null or empty address is skipped, which leaves the WebView blank instead of calling
        // loadUrl with nothing.
        if (murl != null && !murl.isEmpty()) {
            WebViewRule.loadUrl(murl);
        }

    }

}
