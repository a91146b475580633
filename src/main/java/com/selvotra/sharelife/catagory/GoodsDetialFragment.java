/*
 * Shows one product's detail screen inside GoodsDetialDataActivity: a banner carousel or a single
 * image, prices, name, a spec row or stock count, a grid of recommended goods and an HTML
 * description in a WebView. onAttach stores the host activity, and onCreateView binds the views
 * and sets up the grid, carousel and WebView. onResume then requests the detail for the activity's
 * m_sku, and handleResponse stores the result in the activity's m_GoodsDetialDataBean and fills
 * the views. Scrolling drives the activity's title alpha through onScrollChanged, using the banner
 * height measured on first layout, and the fab returns to the top.
 */
package com.selvotra.sharelife.catagory;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;
import com.selvotra.sharelife.bean.GoodsDetialDataBean;
import com.selvotra.sharelife.catagory.adapter.GoodsDetialTuijianListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.widget.MyNestedScrollView;
import com.selvotra.sharelife.widget.MyRecycleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetialFragment extends BaseFragment implements MyNestedScrollView.ScrollViewListener {
    @Bind(R.id.loop_view_pager)
    RollPagerView loopViewPager;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.TextView_price)
    TextView TextViewPrice;
    @Bind(R.id.TextView_vip_price)
    TextView TextViewVipPrice;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_guige)
    TextView TextViewGuige;
    @Bind(R.id.LinearLayout_guige)
    LinearLayout LinearLayoutGuige;
    @Bind(R.id.MyRecycleView_data)
    MyRecycleView MyRecycleViewData;
    @Bind(R.id.WebView_rule)
    WebView WebViewRule;
    @Bind(R.id.nsv_content)
    MyNestedScrollView nsvContent;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.appbarparent)
    CoordinatorLayout appbarparent;
    @Bind(R.id.LinearLayout_tuijian)
    LinearLayout LinearLayoutTuijian;
    @Bind(R.id.ImageView_good)
    ImageView ImageViewGood;
    @Bind(R.id.TextView_socket)
    TextView TextViewSocket;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated only once per fragment
     * instance.
     */
    private View view;
    private int width;
    /**
     * Banner height in pixels, measured on the first layout pass; it stays 0 until then.
     */
    private int height;
    GoodsDetialTuijianListAdapter m_GoodsDetialTuijianListAdapter;
    GridLayoutManager m_GridLayoutManager;
    /**
     * Host activity, set in onAttach. It holds the sku being shown and the loaded bean, and
     * receives the title and spec calls from this fragment.
     */
    GoodsDetialDataActivity mainActivity;
    TestLoopAdapter mLoopAdapter;
    private RecyclerItemDecoration mItemDecoration;

    /**
     * Creates the fragment with an empty argument bundle; the sku is read from the host activity,
     * not from arguments.
     */
    public static GoodsDetialFragment newInstance() {
        Bundle args = new Bundle();
        GoodsDetialFragment fragment = new GoodsDetialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When view is already kept, the same hierarchy is returned again, but binding, listeners
        // and init still run each time so that the fields and adapters match it.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_goodstial, container, false);
        }
        ButterKnife.bind(this, view);
        initListeners();
        init();
        return view;
    }

    public void init() {
        // The adapter and layout manager use the application context, and the grid has 3 columns.
        m_GoodsDetialTuijianListAdapter = new GoodsDetialTuijianListAdapter(getActivity().getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        MyRecycleViewData.setLayoutManager(m_GridLayoutManager);
        MyRecycleViewData.setAdapter(m_GoodsDetialTuijianListAdapter);
        // init can run again on the same kept RecyclerView, so the old decoration is removed
        // first; otherwise each call would add another 3 dp gap around every item.
        if (mItemDecoration != null) {
            MyRecycleViewData.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = new RecyclerItemDecoration(dp2px(3), 3);
        MyRecycleViewData.addItemDecoration(mItemDecoration);
        m_GoodsDetialTuijianListAdapter.setOnItemClickListener(new GoodsDetialTuijianListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, GoodsDetialDataBean.RecommendedBean.GoodsDetailBeanX data, int position) {
                // Tapping a recommended item opens another detail screen for that item's sku.
                GoodsDetialDataActivity1.start(getActivity(), data.getSku());
            }


        });

        // The carousel adapter starts with no images; handleResponse supplies them when the banner
        // list has more than one picture.
        loopViewPager.setAdapter(mLoopAdapter = new TestLoopAdapter(loopViewPager));
        loopViewPager.setHintView(new IconHintView(getActivity().getApplicationContext(), R.drawable.lunbobig, R.drawable.lunbo, dp2px(20)));
        loopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        setWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the detail.
        // mainActivity must already be set by onAttach.
        getdata(mainActivity.m_sku);
    }

    private void setWebView() {
        // These settings apply to the page loaded later in handleResponse: JavaScript, automatic
        // window opening and DOM storage are enabled, and file access is disabled.
        WebSettings settings = WebViewRule.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.supportMultipleWindows();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
    }

    private void initListeners() {
        // Waits for the first layout so the banner has a real height. Because the scroll listener
        // is registered only here, onScrollChanged gets no callbacks from this path before height
        // is set.
        loopViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() { //不需要重写其他方法

                nsvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = loopViewPager.getHeight();
                nsvContent.setScrollViewListener(GoodsDetialFragment.this);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type, so this fragment can only live in GoodsDetialDataActivity.
        mainActivity = (GoodsDetialDataActivity) context;
    }

    @Override
    public int dp2px(float dp) {
        // Converts dp to pixels with the current density and truncates the result: at density 1.5,
        // dp2px(3) gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 根据滚动偏移量设置标题栏透明度
     * scrollY <= 0 时完全透明
     * 0 < scrollY <= height/4 时按比例变化
     * scrollY > height/4 时完全不透明
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy) {

        // With a banner height of 800, height / 4 is 200 (integer division). Then y = 50 gives
        // scale 0.25 and alpha 63.75, and any y above 200 is fully opaque. If height is still 0,
        // every positive y falls to the last branch.
        if (y <= 0) {
            mainActivity.setTitleStatus(0);
        } else if ((y > 0) && (y <= height / 4)) {
            float scale = (float) y / (height / 4);
            float alpha = (255 * scale);
            mainActivity.setTitleStatus(alpha);
        } else {
            mainActivity.setTitleStatus(255);
        }
    }


    private class TestLoopAdapter extends LoopPagerAdapter {
        /**
         * Null until setImgs is called; getRealCount reports 0 until then, so the carousel has no
         * pages.
         */
        List<GoodsDetialDataBean.GoodsDetailBean.BannerPicBean> piCplays;

        public void setImgs(List<GoodsDetialDataBean.GoodsDetailBean.BannerPicBean> piCplays) {
            this.piCplays = piCplays;
            // notifyDataSetChanged makes the pager rebuild its pages from the new list.
            notifyDataSetChanged();
        }

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a new ImageView that fills the container and is scaled to fit without
            // cropping. Glide loads the picture for this position and caches the source image on
            // disk.
            ImageView view = new ImageView(container.getContext());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position).getBanner_path()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
            return view;
        }

        /**
         * Count of distinct pictures, not of looped pages; a null list and an empty list both give
         * 0.
         */
        @Override
        public int getRealCount() {

            if (piCplays != null && piCplays.size() > 0) {
                return piCplays.size();
            }
            return 0;
        }


    }

    /**
     * Returns true when any part of targetView is visible. getLocalVisibleRect overwrites the
     * screen-sized rect with the visible part before returning.
     */
    public static Boolean checkIsVisible(Context context, View targetView) {
        int screeWidth = getScreenMetrics(context).x;
        int screeHeight = getScreenMetrics(context).y;

        Rect rect = new Rect(0, 0, screeWidth, screeHeight);
        int[] local = new int[2];
        targetView.getLocationInWindow(local);
        if (targetView.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    public static Point getScreenMetrics(Context context) {
        // Display size in pixels, as reported by the resources' display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        return new Point(mScreenWidth, mScreenHeight);

    }

    public void getdata(String sku) {

        // interfaceName selects the server operation, and sku identifies the product.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getGoodsDetail");
        // Credentials are sent only for a logged-in user. userId "-1" and token "0" are the
        // logged-out values this class writes when the server reports a login elsewhere.
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("sku", sku);
        // bindToLifecycle ties the request to this fragment, so it is disposed at the matching
        // lifecycle event and its callbacks do not reach destroyed views.
        RetrofitFactory.getInstence().API()
                .getGoodsDetial1(map)
                .compose(setThread())
                .compose(this.<BaseEntity<GoodsDetialDataBean>>bindToLifecycle())
                .subscribe(new BaseObserver<GoodsDetialDataBean>(getActivity(), true, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<GoodsDetialDataBean> t) throws Exception {
                        // Code 1 is success, and code 2 means the account is logged in on another
                        // device. Any other code shows the server's message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(getActivity(), "您的账号已在其他设备登录");
                            // Resets to the logged-out values, persists them through setPersion,
                            // then opens the login screen.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getActivity().getApplicationContext());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(getActivity(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // A failure only shows msg; no view is changed.
                        com.selvotra.sharelife.utils.T.showShort(getActivity(), msg);
                    }
                });

    }

    /**
     * Generic so that any payload can be passed, but only a GoodsDetialDataBean is handled; any
     * other type is ignored.
     */
    protected <T> void handleResponse(T data) {

        if (data instanceof GoodsDetialDataBean) {
            mainActivity.m_GoodsDetialDataBean = (GoodsDetialDataBean) data;
            // setCollectStatus runs only after the bean has been stored on the activity.
            mainActivity.setCollectStatus();
            if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic() != null
                    && mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().size() > 0) {
                // Exactly one picture shows a static image with a placeholder and error image,
                // while two or more use the looping carousel. A null or empty list leaves both
                // views as they were.
                if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().size() == 1) {
                    loopViewPager.setVisibility(View.GONE);
                    ImageViewGood.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().get(0).getBanner_path())
                            .asBitmap()
                            .placeholder(R.mipmap.goodmrd)
                            .error(R.mipmap.goodmrd)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ImageViewGood);
                } else {
                    loopViewPager.setVisibility(View.VISIBLE);
                    ImageViewGood.setVisibility(View.GONE);
                    mLoopAdapter.setImgs(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic());
                }
            }
            // Prices are shown as the raw values with a ¥ prefix and no other formatting.
            TextViewPrice.setText("¥" + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getPrice());
            TextViewVipPrice.setText("¥" + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getDiscountPrice());
            TextViewName.setText(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getName());
            // The recommended header and grid are shown or hidden together.
            if (mainActivity.m_GoodsDetialDataBean.getRecommended() != null
                    && mainActivity.m_GoodsDetialDataBean.getRecommended().size() > 0) {
                LinearLayoutTuijian.setVisibility(View.VISIBLE);
                MyRecycleViewData.setVisibility(View.VISIBLE);
                m_GoodsDetialTuijianListAdapter.setData(mainActivity.m_GoodsDetialDataBean.getRecommended(), true);
            } else {
                LinearLayoutTuijian.setVisibility(View.GONE);
                MyRecycleViewData.setVisibility(View.GONE);
            }

            // When the first spec level has options, the tappable spec row is shown; otherwise the
            // stock count is shown in its place.
            if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null
                    && mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null
                    && mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                    && mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                LinearLayoutGuige.setVisibility(View.VISIBLE);
                TextViewSocket.setVisibility(View.GONE);
            } else {
                LinearLayoutGuige.setVisibility(View.GONE);
                TextViewSocket.setVisibility(View.VISIBLE);
                TextViewSocket.setText("库存  " + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getStock() + "件");
            }
            // The description page is chosen by the activity's m_sku, which is URL-encoded so that
            // special characters survive in the query string.
            WebViewRule.loadUrl("http://shop.example/Home/goods/detail?sku=" + Uri.encode(mainActivity.m_sku));

        }
    }


    @OnClick(R.id.fab)
    public void toQuit(View view) {
        // Scrolls the content to the top and then re-expands the AppBar; without the offset reset,
        // the header could stay collapsed while the content is at the top.
        nsvContent.fullScroll(View.FOCUS_UP);
        // 获取到CoordinatorLayout.LayoutParams
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();

        // 获取到关联的Behavior
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Only AppBarLayout.Behavior exposes the offset; any other behavior leaves the AppBar
        // unchanged.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                //如果AppBarLayout没有完全展开，那么将其完全展开
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @OnClick(R.id.TextView_guige)
    public void toSelect(View view) {
        // Spec selection is handled by the activity.
        mainActivity.selectGuige();
    }

    /**
     * Sets the text of the spec row. The row is visible only when the product has spec options.
     */
    public void setGuige(String data) {
        TextViewGuige.setText(data);
    }
}
