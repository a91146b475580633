/*
 * Shows the first page of a product detail screen inside GoodsDetialDataActivity1: banner
 * pictures, prices, name, a stock or spec row, a grid of recommended products, and an embedded web
 * detail panel behind a slide layout. On every resume it requests the product for the activity's
 * m_sku, and handleResponse stores the result on the activity and fills the views. State is shared
 * with the activity in both directions: this fragment reads m_sku, writes m_GoodsDetialDataBean,
 * drives the activity's title fade while scrolling, and toggles the activity's pager, title and
 * tabs as the panel opens or closes. onAttach must have run before onResume, because getdata and
 * every callback go through mainActivity.
 */
package com.selvotra.sharelife.catagory;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.MyRecycleView;
import com.selvotra.sharelife.widget.MyScrollView;
import com.selvotra.sharelife.widget.SlideDetailsLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetialFragment1 extends BaseFragment implements MyScrollView.ScrollViewListener, SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView and cleared in
     * onDestroyView, so they are null outside that window.
     */
    @Bind(R.id.fab)
    FloatingActionButton fab;
    //轮播图
    @Bind(R.id.loop_view_pager)
    RollPagerView loopViewPager;

    @Bind(R.id.ImageView_good)
    ImageView ImageViewGood;

    @Bind(R.id.TextView_price)
    TextView TextViewPrice;

    @Bind(R.id.TextView_vip_price)
    TextView TextViewVipPrice;

    @Bind(R.id.TextView_name)
    TextView TextViewName;

    @Bind(R.id.TextView_socket)
    TextView TextViewSocket;

    @Bind(R.id.TextView_guige)
    TextView TextViewGuige;

    @Bind(R.id.LinearLayout_guige)
    LinearLayout LinearLayoutGuige;

    //推荐列表
    @Bind(R.id.LinearLayout_tuijian)
    LinearLayout LinearLayoutTuijian;
    @Bind(R.id.MyRecycleView_data)
    MyRecycleView MyRecycleViewData;

    @Bind(R.id.nsv_content)
    MyScrollView nsvContent;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @Bind(R.id.RelativeLayout_tuwen)
    RelativeLayout RelativeLayoutTuwen;

    TestLoopAdapter mLoopAdapter;

    GridLayoutManager m_GridLayoutManager;

    GoodsDetialTuijianListAdapter m_GoodsDetialTuijianListAdapter;

    /**
     * Kept across onCreateView calls so that the spacing decoration is added to the grid only
     * once.
     */
    private RecyclerItemDecoration m_ItemDecoration;

    WebSettings webSettings;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public GoodsDetailWebFragment m_GoodsDetailWebFragment;

    /**
     * The host activity, assigned in onAttach; its fields m_sku, m_GoodsDetialDataBean, vpContent,
     * tvTitle and pstsTabs are read or changed here.
     */
    GoodsDetialDataActivity1 mainActivity;

    /**
     * Inflated once and then reused, so returning to this fragment keeps the same view tree
     * instead of inflating a new one.
     */
    private View view;

    private int width;

    public GoodsDetialFragment1() {
        // Required empty public constructor
    }

    public static GoodsDetialFragment1 newInstance() {
        Bundle args = new Bundle();
        GoodsDetialFragment1 fragment = new GoodsDetialFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(view==null){
            view = inflater.inflate(R.layout.layout_goodstial1, container, false);
        }

        // Binding and init run on every onCreateView, even with the cached view, so the adapters
        // and the web fragment are created anew each time.
        ButterKnife.bind(this, view);
        initListeners();
        init();
        return view;
    }

    /**
     * Banner height in pixels, read after the first layout; onScrollChanged uses it as the fade
     * distance.
     */
    private int height;
    /**
     * Sets up the recommended grid, the banner pager and the web detail child fragment. It uses
     * the bound views, so it must run after ButterKnife.bind.
     */
    public void init(){
        //获取webview
        m_GoodsDetailWebFragment = new GoodsDetailWebFragment();


        m_GoodsDetialTuijianListAdapter = new GoodsDetialTuijianListAdapter(getActivity().getApplicationContext());
        // The grid has three columns. The decoration below gets the same column count and a 3dp
        // gap.
        m_GridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        MyRecycleViewData.setLayoutManager(m_GridLayoutManager);
        MyRecycleViewData.setAdapter(m_GoodsDetialTuijianListAdapter);
        if (m_ItemDecoration == null) {
            m_ItemDecoration = new RecyclerItemDecoration(dp2px(3), 3);
            MyRecycleViewData.addItemDecoration(m_ItemDecoration);
        }

        m_GoodsDetialTuijianListAdapter.setOnItemClickListener(new GoodsDetialTuijianListAdapter.OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(View view, GoodsDetialDataBean.RecommendedBean.GoodsDetailBeanX classifyItem, int position)
            {
                // Tapping a recommendation opens a new detail activity for that item's sku.
                GoodsDetialDataActivity1.start(getActivity(),classifyItem.getSku());
            }
        });

        //轮播
        loopViewPager.setAdapter(mLoopAdapter = new TestLoopAdapter(loopViewPager));
        loopViewPager.setHintView(new IconHintView(getActivity().getApplicationContext(), R.drawable.lunbobig, R.drawable.lunbo, dp2px(20)));
        loopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


        //webview
        fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where a plain commit would throw. In that case the placement can be lost if
        // the state is later restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, m_GoodsDetailWebFragment).commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this page reloads the product for the
        // activity's current sku.
        getdata(mainActivity.m_sku);

    }

    /**
     * OPEN means the web detail panel is showing: the quit button appears, the activity's pager
     * stops swiping, and the plain title replaces the tabs. Any other status reverses all four
     * changes.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            fab.show();
            mainActivity.vpContent.setNoScroll(true);
            mainActivity.tvTitle.setVisibility(View.VISIBLE);
            mainActivity.pstsTabs.setVisibility(View.GONE);
        } else {
            fab.hide();
            mainActivity.vpContent.setNoScroll(false);
            mainActivity.tvTitle.setVisibility(View.GONE);
            mainActivity.pstsTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 布局改变监听
     */
    private void initListeners() {
        svSwitch.setOnSlideDetailsListener(this);

        // The banner's height is 0 until it has been laid out, so the scroll listener is attached
        // only from this callback, after height has been read.
        loopViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        nsvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        height = loopViewPager.getHeight();
                        nsvContent.setScrollViewListener(GoodsDetialFragment1.this);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any activity other than
        // GoodsDetialDataActivity1.
        mainActivity=(GoodsDetialDataActivity1)activity;
    }

    @Override
    public int dp2px(float dp) {
        // Converts dp to pixels using the display density and truncates the result; at density
        // 2.75, 3dp is 8.25 and becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Maps the scroll offset to a title opacity: 0 at or above the top, y/height while inside the
     * banner, and 1 below it. With height 400, y 100 gives 0.25. y 300 first gives 0.75, then 1
     * because it is over 200. y 500 gives 1. If height is 0, any positive y takes the last branch.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0)
        {
            mainActivity.setTitleStatus(0);
        } else if (y > 0 && y <= height)
        {
            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度
            float scale = (float) y / height;
            float alpha = (1 * scale);
            mainActivity.setTitleStatus(alpha);


            if (y > height/2)
            {
                mainActivity.setTitleStatus(1);
            }
        } else
        {
            //滑动到banner下面设置普通颜色
            mainActivity.setTitleStatus(1);
        }
    }

    /**
     * shouldOverrideUrlLoading returns true, so links inside the page do not navigate the WebView.
     * onPageFinished turns network images back on through webSettings.
     */
    private class GoodsDetailWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            webSettings.setBlockNetworkImage(false);
        }
    }

    /**
     * getLocalVisibleRect overwrites rect with the visible part of view and returns true only if
     * some part is visible, so the screen-sized starting rect does not affect the answer.
     */
    public static Boolean checkIsVisible(Context context, View view){
        int screenWidth = getScreenMetrics(context).x;
        int screenHeight = getScreenMetrics(context).y;
        Rect rect = new Rect(0,0,screenWidth,screenHeight);
        int[] location = new int[2];
        // 获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到设备屏幕的宽高
     */
    public static Point getScreenMetrics(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new Point(w_screen,h_screen);
    }

    /**
     * 轮播图适配器
     */
    private class TestLoopAdapter extends LoopPagerAdapter {

        /**
         * Null until setImgs is called; getRealCount reports 0 then, so no pages are built.
         */
        List<GoodsDetialDataBean.GoodsDetailBean.BannerPicBean> bannerPics;


        /**
         * Replaces the list reference and tells the pager to rebuild its pages.
         */
        public void setImgs(List<GoodsDetialDataBean.GoodsDetailBean.BannerPicBean> bannerPics) {
            this.bannerPics = bannerPics;
            notifyDataSetChanged();
        }



        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Builds a new ImageView for each page, scaled to fit inside the page and loaded by
            // Glide, which keeps the source image in its disk cache.
            ImageView view = new ImageView(container.getContext());


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(getActivity().getApplicationContext())
                    .load(bannerPics.get(position).getBanner_path())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            if(bannerPics!=null&&bannerPics.size()>0){
                return bannerPics.size();
            }else {
                return 0;
            }
        }
    }

    /**
     * Sends a getGoodsDetail request for sku and routes the reply by its code. Code 1 fills the
     * screen. Code 2 logs the user out and opens login. Any other code shows the server message. A
     * failed request shows the failure message.
     */
    public void getdata(String sku){
        Map<String, String> params = new HashMap<String, String>();
        params.put("interfaceName", "getGoodsDetail");
        // userId and token are sent only when a user record exists and neither field holds the
        // value the code 2 branch writes on logout ("-1" for userId, "0" for token).
        if (Application.getInstance().personInfo != null) {

            if (Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.
                    getToken() != null && !Application.getInstance().personInfo.getToken().equals("0")
                    && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                params.put("userId", Application.getInstance().personInfo.getUserId());
                params.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        params.put("sku", sku);// 商品id
        RetrofitFactory.getInstence().API()
                .getGoodsDetial1(params)
                .compose(this.<BaseEntity<GoodsDetialDataBean>>setThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<GoodsDetialDataBean>(getActivity(), true, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<GoodsDetialDataBean> t)
                            throws Exception {
                        switch (t.getCode()) {
                            case 1:
                                GoodsDetialFragment1.this.handleResponse(t.getData());
                                break;
                            case 2:
                                T.showLong(GoodsDetialFragment1.this.getActivity(), "您的账号已在其他设备登录");
                                // Resets the stored user to the same values the check above skips,
                                // saves it through setPersion and starts login, so later requests
                                // go out without credentials.
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(GoodsDetialFragment1.this.getActivity().getApplicationContext());
                                break;

                            default:
                                T.showShort(GoodsDetialFragment1.this.getActivity(), t.getMsg());
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        T.showShort(GoodsDetialFragment1.this.getActivity(), message);
                    }
                });
    }

    /**
     * Ignores anything that is not a GoodsDetialDataBean. The bean is stored on the activity
     * first, and the views are then filled from that stored copy.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof GoodsDetialDataBean) {
            mainActivity.m_GoodsDetialDataBean = (GoodsDetialDataBean) response;
            mainActivity.setCollectStatus();

            // A single banner picture uses the static image, with a placeholder shown while
            // loading and on error. Two or more pictures go to the looping pager. A null or empty
            // list leaves both views as they were.
            if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic() != null && mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().size() > 0) {
                if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().size() == 1) {
                    loopViewPager.setVisibility(View.GONE);
                    ImageViewGood.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic().get(0).getBanner_path())
                            .asBitmap()
                            .placeholder(R.mipmap.goodmrd)
                            .error(R.mipmap.goodmrd)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始数据 ALL 缓存原始数据和转换变换后的数据
                            .into(ImageViewGood);
                    cartAnim(ImageViewGood);


                } else {
                    loopViewPager.setVisibility(View.VISIBLE);

                    ImageViewGood.setVisibility(View.GONE);
                    mLoopAdapter.setImgs(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getBanner_pic());
                    cartAnim(loopViewPager);
                }

            }


            TextViewPrice.setText("¥" + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getPrice());
            TextViewVipPrice.setText("¥" + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getDiscountPrice());
            TextViewName.setText(mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getName());

            // The recommended heading and its grid are shown together only for a non-empty list,
            // and hidden together otherwise.
            if (mainActivity.m_GoodsDetialDataBean.getRecommended() != null && mainActivity.m_GoodsDetialDataBean.getRecommended().size() > 0) {
                LinearLayoutTuijian.setVisibility(View.VISIBLE);
                MyRecycleViewData.setVisibility(View.VISIBLE);
                m_GoodsDetialTuijianListAdapter.setData(mainActivity.m_GoodsDetialDataBean.getRecommended(), true);
            } else {
                LinearLayoutTuijian.setVisibility(View.GONE);
                MyRecycleViewData.setVisibility(View.GONE);
            }


            //没有规格时显示库存
            if (mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat() == null || mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() == null ||
                    mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() == null ||
                    mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() <= 0) {
                // Reached when format, formatOne or formatOneList is missing, or the list is
                // empty. The spec row is then hidden and the stock count shown instead. In the
                // other branch the stock label is hidden, which also makes setStock a no-op.
                LinearLayoutGuige.setVisibility(View.GONE);
                TextViewSocket.setVisibility(View.VISIBLE);
                TextViewSocket.setText("库存  " + mainActivity.m_GoodsDetialDataBean.getGoodsDetail().getStock() + "件");
            } else {
                LinearLayoutGuige.setVisibility(View.VISIBLE);
                TextViewSocket.setVisibility(View.GONE);

            }


            // Points the embedded web fragment at the detail page, using the activity's m_sku
            // rather than data from the response.
            m_GoodsDetailWebFragment.setdata("http://www.shop.example/Home/goods/detail?sku="+ mainActivity.m_sku);

        }
    }

    /**
     * Scrolls the content to the top, closes the slide panel with animation, and asks the web
     * fragment to return to its top; toQuit runs the same three steps.
     */
    public void close(){
        nsvContent.smoothScrollTo(0, 0);
        svSwitch.smoothClose(true);
        m_GoodsDetailWebFragment.backtop();
    }

    /**
     * Animates target from 60% to full size. The update listener copies each animated value to
     * both scaleX and scaleY.
     */
    private void cartAnim(final View target) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(target,
                "ScaleXY", 0.6f, 1f);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float currentScale = (Float) animation.getAnimatedValue();
                target.setScaleX(currentScale);
                target.setScaleY(currentScale);
            }
        });
        scaleAnim.start();
    }

    @OnClick(R.id.fab)
    public void toQuit(View v){
        nsvContent.smoothScrollTo(0, 0);
        svSwitch.smoothClose(true);
        m_GoodsDetailWebFragment.backtop();
    }

    @OnClick(R.id.RelativeLayout_tuwen)
    public void toopen(View v){
        svSwitch.smoothOpen(true);
    }

    /**
     * Spec selection is handled by the activity; setGuige writes the chosen text into this label.
     */
    @OnClick(R.id.TextView_guige)
    public void toSelect(View v){
        mainActivity.selectGuige();
    }

    public void setGuige(String str){
        TextViewGuige.setText(str);
    }

    /**
     * Updates the stock text only while the label is visible, that is, only for products without a
     * spec list; otherwise the call has no effect.
     */
    public void setStock(String stock){
        if(TextViewSocket.getVisibility()==View.VISIBLE){
            TextViewSocket.setText("库存  "+stock+"件");
        }

    }



}
