/*
 * Hosts a WebView that shows a goods detail page given by URL. onCreateView inflates the layout
 * and configures the WebView so that images are held back until the page has finished loading. The
 * owner then calls setdata to load a URL and backtop to scroll to the top; both need the view to
 * have been created first.
 */
package com.selvotra.sharelife.catagory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotra.sharelife.R;

public class GoodsDetailWebFragment extends Fragment {

    private WebSettings webSettings;
    public WebView wv_detail;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view=inflater.inflate(R.layout.fragment_item_detail_web,null);
        initWebView(view);
        return view;
    }

    public void initWebView(View view){
        wv_detail = (WebView)view.findViewById(R.id.wv_detail);
        wv_detail.setFocusable(false);
        webSettings = wv_detail.getSettings();

        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //扩大比例的缩放
        webSettings.setBuiltInZoomControls(true); //设置WebView可触摸放大缩小
        //提高网页渲染的优先级
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置渲染效果
        //先加载文字再加载图片，或是文字与图片同时加载
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The client below swallows link taps and, once loading ends, re-enables the images that
        // are blocked above.
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
    }

    //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL is handled here, so a tapped link is not
            // loaded anywhere and the page stays as it is.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set in initWebView, so images start downloading only after the
            // page finishes and the text can show first.
            webSettings.setBlockNetworkImage(false);
        }
    }

    public void setdata(String url){
        wv_detail.loadUrl(url);
    }
    public void backtop(){
        wv_detail.scrollTo(0,0);
    }
}
