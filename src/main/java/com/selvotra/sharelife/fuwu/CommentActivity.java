/*
 * Shows a titled page that loads one web address in a WebView. The static start helper puts a
 * title and an address into the launching Intent. onCreate reads them back, binds the views, then
 * runs initTitle and setWebView in that order, so the title and WebView settings are in place
 * before any page loads. An address that is null, empty or not http/https is never loaded, and the
 * WebView stays blank.
 */
package com.selvotra.sharelife.fuwu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;

/**
 * 评论详情
 */
public class CommentActivity extends BaseActivity {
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
     * Only mname and murl are filled here, from the Intent in onCreate.
     */
    String mname;
    String murl;
    String mid;
    String mphone;

    /**
     * The NAME and URL keys must match the ones onCreate reads. FwDetialActivity calls this with
     * the comment-page address it was given.
     */
    public static void start(Context context, String name,String url) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("NAME", name);
        starter.putExtra("URL", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fw_comment_rule);
        // Binding must come before initTitle and setWebView, because both dereference the bound
        // fields straight away.
        ButterKnife.bind(this);
        mname = getIntent().getStringExtra("NAME");
        murl = getIntent().getStringExtra("URL");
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
        // If the NAME extra is missing, mname is null and the title shows empty text.
        titleTv.setText(mname);
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setWebView() {
        WebSettings websettings = WebViewRule.getSettings();
        websettings.setDefaultTextEncodingName("utf-8");
        websettings.setJavaScriptEnabled(true);//启用js
        websettings.setUseWideViewPort(false);
        websettings.supportMultipleWindows();
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setAllowFileAccess(false);
        websettings.setNeedInitialFocus(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setLoadWithOverviewMode(true);
        websettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        WebViewRule.setWebViewClient(new WebViewClient() {
        });

        if (murl != null && !murl.isEmpty() && isWebUrl(murl)) {
            WebViewRule.loadUrl(murl);
        }
    }

    /**
     * Uri.parse gives a null scheme for a relative string such as host/page. equalsIgnoreCase on
     * the literal accepts null and returns false, so nothing throws. Upper-case HTTPS also
     * matches.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
