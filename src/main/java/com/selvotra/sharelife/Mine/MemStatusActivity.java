/*
 * Shows a web page in a WebView under a title bar with a back button and a right-hand action
 * button. start() puts the address into the intent under "URL". onCreate inflates the layout,
 * binds the views, reads that extra, sets up the title bar and configures the WebView. onResume
 * then loads the page, so the settings are always in place before the first load.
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

public class MemStatusActivity extends AppCompatActivity {

    /**
     * Page address read from the launching intent. When it is null or empty, onResume loads
     * nothing.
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
     * Launching through this method ensures the "URL" extra that onCreate reads is present.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, MemStatusActivity.class);
        starter.putExtra("URL", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        // Binding must come after setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the intent must carry extras. The String put in
        // by start() is read back through getSerializable because String is Serializable.
        murl = (String) getIntent().getExtras().getSerializable("URL");
        initTitle();
        setWebView();
    }
    private void initTitle() {
        //添加左边返回键点击事件
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this screen.
                finish();
            }
        });
        //title的名字
        titleTv.setText("我的会员");
        //是否显示右边的按钮
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("办理");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DealMemActivity on top of this screen, which stays on the back stack.
                DealMemActivity.start(MemStatusActivity.this);
            }
        });


    }

    /**
     * @description:设置WebView的状态
     */
    private void setWebView() {
        //获取WebSettings
        WebSettings webSettings = WebViewRule.getSettings();
        //如果访问的页面中有 Javascript，则WebView必须设置支持Javascript
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.supportMultipleWindows();
        // LOAD_DEFAULT lets the WebView decide from the HTTP cache headers whether to use cached
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens in onResume, the page is fetched again each time the screen
        // returns to the foreground, for example after coming back from DealMemActivity.
        if (murl != null && !murl.isEmpty()){
            //让WebView加载网页
            WebViewRule.loadUrl(murl);
        }

    }
}
