/*
 * Shows the host's parameters page in a WebView, with a button that scrolls it back to the top.
 * The page URL is built from the SKU read from the host activity only when the view is created, so
 * a later change to the host's m_sku shows only after the view is created again.
 */
package com.selvotra.sharelife.catagory;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;

/**
 * The goods parameters tab: shows the parameters web page of the host activity's SKU. It works in
 * both goods detail activities, GoodsDetialDataActivity and GoodsDetialDataActivity1.
 */
public class GoodsDetialCanSFragment extends BaseFragment {

    private View view;
    WebView WebViewCanshu;
    FloatingActionButton fab;

    /**
     * The Bundle is left empty because the SKU comes from the host activity, not from the
     * arguments.
     */
    public static GoodsDetialCanSFragment newInstance() {
        Bundle args = new Bundle();
        GoodsDetialCanSFragment fragment = new GoodsDetialCanSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the detail tab: a WebView and a back-to-top button.
        if (view == null) {
            // The inflated view is kept in the field, so on later calls the same view and WebView
            // are reused and then set up again.
            view = inflater.inflate(R.layout.layout_goods_detial_tuwen, container, false);
        }
        WebViewCanshu = (WebView) view.findViewById(R.id.WebView_canshu);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewCanshu.scrollTo(0, 0);
            }
        });
        setWebView();
        return view;
    }

    private void setWebView() {
        WebSettings webSettings = WebViewCanshu.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The SKU is appended as is, without URL encoding; a host that is not one of the two
        // detail activities still gets a load, with nothing after "sku=".
        WebViewCanshu.loadUrl("https://www.shop.example/Home/goods/param?sku=" + hostSku());
    }

    /**
     * Returns "" for any other host, and also before attach or after detach, when getActivity() is
     * null and both instanceof tests are false.
     */
    private String hostSku() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsDetialDataActivity1) {
            return ((GoodsDetialDataActivity1) activity).m_sku;
        }
        if (activity instanceof GoodsDetialDataActivity) {
            return ((GoodsDetialDataActivity) activity).m_sku;
        }
        return "";
    }
}
