/*
 * Shows a rules page in a WebView, loaded from a URL that start passes in as the "URL" extra.
 * onCreate binds the views, sets up the title bar with a back button that closes the screen, and
 * then configures the WebView settings before loading the address.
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

public class MemRuleActivity extends AppCompatActivity {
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
    private String murl;

    /**
     * The "URL" key must match the one onCreate reads.
     */
    public static void start(Context context,String url) {
        Intent intent = new Intent(context, MemRuleActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        ButterKnife.bind(this);
        // A String extra is Serializable, so getSerializable returns the value start stored, and
        // the cast succeeds.
        murl = (String)getIntent().getExtras().getSerializable("URL");
        initTitle();
        // setWebView uses WebViewRule, so it has to run after ButterKnife.bind.
        setWebView();

    }
    private void initTitle(){
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("会员规则");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setWebView(){
        WebSettings settings = WebViewRule.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //允许js代码
        settings.setJavaScriptEnabled(true);
        //允许js代码
        settings.setJavaScriptEnabled(true);
        //不使用宽视口
        settings.setUseWideViewPort(false);
        settings.supportMultipleWindows();//多窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // A null or empty URL leaves the WebView blank and loads nothing.
        if (murl!=null&&!murl.isEmpty()){
            WebViewRule.loadUrl(murl);
        }
    }
}
