package com.selvotra.sharelife.catagory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;

/**
 * Shows the goods detail web page for the host activity's SKU. It works in both goods detail
 * activities, GoodsDetialDataActivity and GoodsDetialDataActivity1.
 */
public class GoodsDetialTuwenSFragment extends BaseFragment {
    private View view;

    @Bind(R.id.WebView_canshu)
    WebView WebViewCanshu;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    /**
     * Set in onAttach, which runs before onCreateView, so setWebView can read m_sku from it.
     */
    Activity mainActivity;


    public static GoodsDetialTuwenSFragment newInstance() {
        Bundle args = new Bundle();
        GoodsDetialTuwenSFragment fragment = new GoodsDetialTuwenSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * <p/>
     * <p>Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see {@link #onActivityCreated(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in this field and reused when the fragment's view is created
        // again, so the layout is inflated only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_goods_detial_tuwen, container, false);
        }
        // Binding runs on every onCreateView, not only on first inflation, because onDestroyView
        // unbinds and clears the bound fields.
        ButterKnife.bind(this, view);
        // Runs every time the view is created, so the page is reloaded each time the fragment
        // comes back.
        init();
        return view;
    }


    public void init() {
        setWebView();
    }

    private void setWebView() {
        WebSettings webSettings = WebViewCanshu.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        //设置运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        //对多窗口的支持
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The SKU is appended to the query string as it stands. If mainActivity is null here, this
        // throws.
        WebViewCanshu.loadUrl("https://www.shop.example/Home/goods/detail?sku=" + (mainActivity instanceof GoodsDetialDataActivity1
                ? ((GoodsDetialDataActivity1) mainActivity).m_sku : ((GoodsDetialDataActivity) mainActivity).m_sku));
    }


    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls WebViewCanshu and fab. They must not be touched again until the next bind in
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (Activity) context;
    }

    @Override
    public int dp2px(float value) {
        // Truncates toward zero. For example, 16 dp at density 2.0 gives 32, and 1.5 dp at density
        // 1.5 gives 2.25, which becomes 2.
        float v = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        return (int) v;
    }


    @OnClick(R.id.fab)
    public void toQuit(View view) {
        // The floating button only scrolls the page back to the top-left corner.
        WebViewCanshu.scrollTo(0, 0);
    }
}
