/*
 * Shows a web page, whose address arrives as the URL extra, below a title bar reading "points
 * rules". start stores the address, and onCreate then binds the views, sets up the title bar,
 * applies the WebView settings and loads the page in that order. The settings are applied before
 * loadUrl so the first page load already uses them.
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

public class JifenUrlActivity extends AppCompatActivity {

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

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, JifenUrlActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_rule);
        ButterKnife.bind(this);
        // Requires extras containing URL, as start supplies. A missing or empty value leaves the
        // page blank, because setWebView skips loading.
        murl = (String) getIntent().getExtras().getSerializable("URL");

        initTitle();

        setWebView();

    }

    private void initTitle() {
        // The back icon closes the screen, and the right-hand text is hidden with GONE so it takes
        // no space in the title bar.
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("积分规则");
        TextViewRightTextView.setVisibility(View.GONE);

    }

    private void setWebView() {
        WebSettings webSettings = WebViewRule.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // Lets the loaded page run JavaScript, and setJavaScriptCanOpenWindowsAutomatically below
        // lets that script open windows.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // With wide viewport off, the page is laid out at the WebView's width rather than a
        // desktop-style width.
        webSettings.setUseWideViewPort(false);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Loads only a non-null, non-empty address, so the settings above are still applied even
        // when nothing loads.
        if (murl != null && !murl.isEmpty()) {
            WebViewRule.loadUrl(murl);
        }
    }
}
