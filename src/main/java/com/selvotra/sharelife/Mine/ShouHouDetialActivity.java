/*
 * Shows an after-sale detail page in a WebView, with a title chosen by a type code passed in at
 * launch. start packs the page URL and the type ("1", "2" or "3") into the intent. onCreate binds
 * views, reads both extras, sets the title, then configures and loads the WebView. Scripts on the
 * page can call the injected "android" object to open the phone dialer.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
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

public class ShouHouDetialActivity extends BaseActivity {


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
     * Read from the intent in onCreate, before initTitle and setWebView, which both use them.
     */
    String mtype,murl;
    public static void start(Context context,String url,String type) {
        Intent starter = new Intent(context, ShouHouDetialActivity.class);
        starter.putExtra("URL",url);
        starter.putExtra("TYPE",type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_hou_detial);
        ButterKnife.bind(this);
        murl = getIntent().getStringExtra("URL");
        mtype = getIntent().getStringExtra("TYPE");
        initTitle();
        setWebView();

    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only "1", "2" and "3" set a title; any other type keeps the layout's title text.
        if (mtype.equals("1"))  titleTv.setText("退款详情");
        if (mtype.equals("2"))  titleTv.setText("退款/退货详情");
        if (mtype.equals("3"))  titleTv.setText("换货详情");
        TextViewRightTextView.setVisibility(View.GONE);

    }

    private void setWebView() {


        WebSettings settings = WebViewRule.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许访问文件
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // Page scripts reach JSInterface as window.android, which works only because JavaScript is
        // enabled above.
        WebViewRule.addJavascriptInterface(new JSInterface(), "android");
        // A plain WebViewClient opens links inside this WebView instead of handing them to a
        // browser app.
        WebViewRule.setWebViewClient(new WebViewClient());
        if(murl!=null&&!murl.isEmpty()){
            // The suffix starts with '&', so the incoming URL is expected to already carry a query
            // string; a null or empty URL leaves the WebView blank.
            WebViewRule.loadUrl(murl+"&type=android");
        }

    }


    private class JSInterface {
        @JavascriptInterface
        public void getShopPhone(String phone) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            Uri date = Uri.parse("tel:" + phone);
            dialIntent.setData(date);
            startActivity(dialIntent);
        }


    }
}
