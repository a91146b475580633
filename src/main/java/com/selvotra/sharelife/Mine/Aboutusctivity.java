/*
 * Shows a web page inside a titled screen. Callers launch it through start, which puts the page
 * address in the intent under the key URL. onCreate inflates the layout, lets ButterKnife fill the
 * view fields and reads the address back. It then sets up the title bar, configures the WebView
 * and loads the page. The bound fields are null until ButterKnife.bind runs, so initTitle and
 * setWebView must come after it.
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

public class Aboutusctivity extends AppCompatActivity {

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

    public Aboutusctivity() {
    }

    /**
     * Any caller with a Context can open the screen, and the string passed as url is what
     * setWebView later loads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, Aboutusctivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);

    }


    private String murl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        ButterKnife.bind(this);
        // The extra was stored as a String, which is Serializable, so getSerializable returns it
        // and the cast succeeds.
        murl = (String) getIntent().getExtras().getSerializable("URL");
        initTitle();
        setWebView();
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("关于我们");
        TextViewRightTextView.setVisibility(View.GONE);


    }
    private void setWebView() {
        WebSettings webSettings = WebViewRule.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // A null or empty address leaves the WebView blank instead of loading anything.
        if (murl != null && !murl.isEmpty()) {
            WebViewRule.loadUrl(murl);
        }

    }
}
