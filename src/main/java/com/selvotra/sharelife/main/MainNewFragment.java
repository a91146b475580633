/*
 * Builds the home screen from one server payload and spreads it over a fixed set of bound views:
 * three auto-playing carousels, an ad image, two four-slot store sections and two five-slot
 * recommendation sections. onCreateView binds the views, init wires the carousels and
 * pull-to-refresh, and getdata posts the request and hands a good result to handleResponse.
 * handleResponse stores the payload in m_MainData and in the Application singleton, which
 * getdata's failure path reads back as a fallback. The tap handlers read their targets from
 * m_MainData when tapped, so they act on whatever payload was stored last. A share button opens a
 * bottom popup that sends a registration link through the WX SDK and dims the window while it is
 * open.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.util.Util;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.DealMemActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;
import com.selvotra.sharelife.bean.NewMainData;
import com.selvotra.sharelife.catagory.CaGoodsListActivity;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.fuwu.FwDetialActivity;
import com.selvotra.sharelife.fuwu.ServiceListActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.CodeDialog;
import com.selvotra.sharelife.widget.MyAdvertisementView;
import com.selvotra.sharelife.widget.MyRecycleView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseFragment, which supplies the setThread and bindToLifecycle transformers that getdata
 * composes onto the request chain.
 */
public class MainNewFragment extends BaseFragment {


    /**
     * Three carousels. loopViewPager shows one banner per page, loopViewPager1 shows burst items
     * two per page, and loopViewPager2 shows service items two per page; init gives each one its
     * adapter.
     */
    @Bind(R.id.loop_view_pager)
    RollPagerView loopViewPager;
    @Bind(R.id.loop_view_pager1)
    RollPagerView loopViewPager1;
    @Bind(R.id.loop_view_pager2)
    RollPagerView loopViewPager2;


    /**
     * Each adapter is created once in init and refilled through its setImgs by handleResponse.
     * They stay null until init has run.
     */
    TestLoopAdapter mLoopAdapter;
    ServiceLoopAdapter mserviceLoopAdapter;
    BurstLoopAdapter mburstLoopAdapter;

    @Bind(R.id.TextView_change)
    TextView TextViewChange;
    /**
     * New-message dot. handleResponse sets it from the payload's isHaveNewMessage flag, and
     * onResume resets it from Application.isHasNewMsg.
     */
    @Bind(R.id.ImageView_red)
    ImageView ImageViewRed;

    @Bind(R.id.MyRecycleView_data)
    MyRecycleView MyRecycleViewData;

    /**
     * The burst section's three title lines. They are set together with the burst carousel, and
     * only when the burst list is non-empty.
     */
    @Bind(R.id.TextView_title_bust1)
    TextView TextViewTitleBust1;
    @Bind(R.id.TextView_title_bust2)
    TextView TextViewTitleBust2;
    @Bind(R.id.TextView_title_bust3)
    TextView TextViewTitleBust3;


    /**
     * The service section's three title lines. They follow the same rule as the burst titles,
     * using the service list.
     */
    @Bind(R.id.TextView_title_service1)
    TextView TextViewTitleService1;
    @Bind(R.id.TextView_title_service2)
    TextView TextViewTitleService2;
    @Bind(R.id.TextView_title_service3)
    TextView TextViewTitleService3;

    /**
     * Root layout that toShare passes to bottomwindow as the anchor for the share popup.
     */
    @Bind(R.id.LinearLayout_main)
    LinearLayout LinearLayoutMain;
    /**
     * Although declared as a TextView, this acts as the search entry: init makes a tap open
     * SearchActivity.
     */
    @Bind(R.id.EditText_title_tv)
    TextView EditTextTitleTv;
    @Bind(R.id.RelativeLayout_msg)
    RelativeLayout RelativeLayoutMsg;
    @Bind(R.id.TextView_jifen)
    TextView TextViewJifen;
    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;
    /**
     * Pull-to-refresh container. A pull calls getdata(false). Both the success callback and the
     * failure callback stop its spinner.
     */
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;

    @Bind(R.id.LinearLayout_title)
    LinearLayout LinearLayoutTitle;


    /**
     * The share popup that is showing, or was shown last. bottomwindow refuses to open a second
     * one while it shows, and each popup button acts only while it is still showing.
     */
    PopupWindow popupWindow;


    /**
     * Last home data rendered; empty until the first successful response or fallback. All tap
     * handlers read their targets from it.
     */
    private NewMainData m_MainData = new NewMainData();


    /**
     * Share icon, handled by toShare. The logo image below it is only bound here.
     */
    @Bind(R.id.ImageView_share)
    ImageView ImageViewShare;
    @Bind(R.id.ImageView_logo)
    ImageView ImageViewLogo;

    /**
     * Advertising image, loaded in handleResponse. toAd1 routes a tap on it by the advertising
     * data's type.
     */
    @Bind(R.id.ImageView_ad)
    ImageView ImageViewAd;
    /**
     * ImageViewAd1 and ImageViewAd2 are the header images of the JinSheng and DongDa sections. A
     * tap on either opens the same store page as that section's "more" link.
     */
    @Bind(R.id.ImageView_ad1)
    ImageView ImageViewAd1;
    @Bind(R.id.ImageView_ad2)
    ImageView ImageViewAd2;
    /**
     * Shortcut links, bound to toERwima, toMrsx, toShfw and toDelmem. The QR code link and the
     * member link first require a logged-in user.
     */
    @Bind(R.id.TextView_erweima)
    TextView TextViewErweima;
    @Bind(R.id.TextView_new)
    TextView TextViewNew;
    @Bind(R.id.TextView_shfw)
    TextView TextViewShfw;
    @Bind(R.id.TextView_memcz)
    TextView TextViewMemcz;
    /**
     * The DongDa section has four slots, named with both jiank and jinak spellings. Slot n shows
     * item n-1's picture and name, and tojk1 to tojk4 open that item's SKU.
     */
    @Bind(R.id.LinearLayout_jiank2)
    LinearLayout LinearLayoutJiank2;
    @Bind(R.id.ImageView_jiank_title)
    ImageView ImageViewJiankTitle;
    @Bind(R.id.TextView_jiank2)
    TextView TextViewJiank2;
    @Bind(R.id.TextView_jiank22)
    TextView TextViewJiank22;
    @Bind(R.id.ImageView_jiank2)
    ImageView ImageViewJiank2;
    @Bind(R.id.LinearLayout_jiank1)
    LinearLayout LinearLayoutJiank1;
    @Bind(R.id.ImageView_jiank1)
    ImageView ImageViewJiank1;
    @Bind(R.id.TextView_jinak1)
    TextView TextViewJinak1;
    @Bind(R.id.TextView_jinak11)
    TextView TextViewJinak11;
    @Bind(R.id.LinearLayout_jiank3)
    LinearLayout LinearLayoutJiank3;
    @Bind(R.id.ImageView_jiank3)
    ImageView ImageViewJiank3;
    @Bind(R.id.TextView_jinak3)
    TextView TextViewJinak3;
    @Bind(R.id.TextView_jinak33)
    TextView TextViewJinak33;
    @Bind(R.id.LinearLayout_jiank4)
    LinearLayout LinearLayoutJiank4;
    @Bind(R.id.ImageView_jinak4)
    ImageView ImageViewJinak4;
    @Bind(R.id.TextView_jiank4)
    TextView TextViewJiank4;
    @Bind(R.id.TextView_jiank44)
    TextView TextViewJiank44;
    /**
     * Opens the category list through toMrtj; no login is needed.
     */
    @Bind(R.id.TextView_tejia)
    TextView TextViewTejia;
    /**
     * "More" link of the DongDa section, sharing togjk with ImageViewAd2.
     */
    @Bind(R.id.TextView_more_jiank)
    TextView TextViewMoreJiank;
//    旅游



    @Bind(R.id.ImageView_lvyou_title)
    ImageView ImageViewLvyouTitle;

    /**
     * The four JinSheng slots. Slot n shows item n-1, and tojs1 to tojs4 open its SKU.
     */
    @Bind(R.id.ImageView_lvyou1)
    ImageView ImageViewLvyou1;
    @Bind(R.id.TextView_lvyou1)
    TextView TextViewLvyou1;
    @Bind(R.id.LinearLayout_lvyou1)
    LinearLayout LinearLayoutLvyou1;

    @Bind(R.id.ImageView_lvyou2)
    ImageView ImageViewLvyou2;
    @Bind(R.id.TextView_lvyou2)
    TextView TextViewLvyou2;
    @Bind(R.id.LinearLayout_lvyou2)
    LinearLayout LinearLayoutLvyou2;

    @Bind(R.id.ImageView_lvyou3)
    ImageView ImageViewLvyou3;
    @Bind(R.id.TextView_lvyou3)
    TextView TextViewLvyou3;
    @Bind(R.id.LinearLayout_lvyou3)
    LinearLayout LinearLayoutLvyou3;

    @Bind(R.id.ImageView_lvyou4)
    ImageView ImageViewLvyou4;
    @Bind(R.id.TextView_lvyou4)
    TextView TextViewLvyou4;
    @Bind(R.id.LinearLayout_lvyou4)
    LinearLayout LinearLayoutLvyou4;

    /**
     * "More" link of the JinSheng section, sharing tojishneg with ImageViewAd1.
     */
    @Bind(R.id.TextView_more_lvyou)
    TextView TextViewMoreLvyou;

    //商品

    @Bind(R.id.ImageView_tuijian_ad1)
    ImageView ImageViewTuijianAd1;
    /**
     * Header images of the two recommend sections: Ad1 belongs to ProductsGoods and Ad2 to
     * SnackGoods. Each opens a category list using the section's own id and name.
     */
    @Bind(R.id.ImageView_tuijian_ad2)
    ImageView ImageViewTuijianAd2;

    /**
     * The five tuijian_goods slots show SnackGoods items, not ProductsGoods; the tuijian_lvyou
     * slots below show ProductsGoods. Keep this crossing in mind when editing handleResponse or
     * the tap handlers.
     */
    @Bind(R.id.ImageView_tuijian_goods1)
    ImageView ImageViewTuijianGoods1;
    @Bind(R.id.TextView_tuijian_goods1)
    TextView TextViewTuijianGoods1;
    @Bind(R.id.LinearLayout_tuijian_goods1)
    LinearLayout LinearLayoutTuijianGoods1;

    @Bind(R.id.ImageView_tuijian_goods2)
    ImageView ImageViewTuijianGoods2;
    @Bind(R.id.TextView_tuijian_goods2)
    TextView TextViewTuijianGoods2;
    @Bind(R.id.LinearLayout_tuijian_goods2)
    LinearLayout LinearLayoutTuijianGoods2;

    @Bind(R.id.ImageView_tuijian_goods3)
    ImageView ImageViewTuijianGoods3;
    @Bind(R.id.TextView_tuijian_goods3)
    TextView TextViewTuijianGoods3;
    @Bind(R.id.LinearLayout_tuijian_goods3)
    LinearLayout LinearLayoutTuijianGoods3;

    @Bind(R.id.ImageView_tuijian_goods4)
    ImageView ImageViewTuijianGoods4;
    @Bind(R.id.TextView_tuijian_goods4)
    TextView TextViewTuijianGoods4;
    @Bind(R.id.LinearLayout_tuijian_goods4)
    LinearLayout LinearLayoutTuijianGoods4;

    @Bind(R.id.ImageView_tuijian_goods5)
    ImageView ImageViewTuijianGoods5;
    @Bind(R.id.TextView_tuijian_goods5)
    TextView TextViewTuijianGoods5;
    @Bind(R.id.LinearLayout_tuijian_goods5)
    LinearLayout LinearLayoutTuijianGoods5;

    /**
     * The five tuijian_lvyou slots, filled from getRecommend().getProductsGoods() in
     * handleResponse.
     */
    @Bind(R.id.ImageView_tuijian_lvyou1)
    ImageView ImageViewTuijianLvyou1;
    @Bind(R.id.TextView_tuijian_lvyou1)
    TextView TextViewTuijianLvyou1;
    @Bind(R.id.LinearLayout_tuijian_lvyou1)
    LinearLayout LinearLayoutTuijianLvyou1;

    @Bind(R.id.ImageView_tuijian_lvyou2)
    ImageView ImageViewTuijianLvyou2;
    @Bind(R.id.TextView_tuijian_lvyou2)
    TextView TextViewTuijianLvyou2;
    @Bind(R.id.LinearLayout_tuijian_lvyou2)
    LinearLayout LinearLayoutTuijianLvyou2;

    @Bind(R.id.ImageView_tuijian_lvyou3)
    ImageView ImageViewTuijianLvyou3;
    @Bind(R.id.TextView_tuijian_lvyou3)
    TextView TextViewTuijianLvyou3;
    @Bind(R.id.LinearLayout_tuijian_lvyou3)
    LinearLayout LinearLayoutTuijianLvyou3;

    @Bind(R.id.ImageView_tuijian_lvyou4)
    ImageView ImageViewTuijianLvyou4;
    @Bind(R.id.TextView_tuijian_lvyou4)
    TextView TextViewTuijianLvyou4;
    @Bind(R.id.LinearLayout_tuijian_lvyou4)
    LinearLayout LinearLayoutTuijianLvyou4;

    @Bind(R.id.ImageView_tuijian_lvyou5)
    ImageView ImageViewTuijianLvyou5;
    @Bind(R.id.TextView_tuijian_lvyou5)
    TextView TextViewTuijianLvyou5;
    @Bind(R.id.LinearLayout_tuijian_lvyou5)
    LinearLayout LinearLayoutTuijianLvyou5;

    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes. getWXThumb compares this with a bitmap's ARGB_8888 size
     * when choosing a compression quality.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6 * 1024 * 1024;

    /**
     * Takes no arguments and sets no arguments bundle, so the fragment carries no saved input.
     */
    public static MainNewFragment newInstance() {
        MainNewFragment fragment = new MainNewFragment();
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public MainNewFragment() {
    }

    /**
     * Root view, inflated once and reused whenever onCreateView runs again.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls reuse the same tree, but binding, init and
        // the data request still run each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_new, container, false);
        }
        // Binding must come before init and before any response arrives, because both touch the
        // bound fields. onDestroyView releases the bindings.
        ButterKnife.bind(this, view);
        init();
        // Passes true as the show flag, while pull-to-refresh passes false. The flag goes straight
        // to BaseObserver.
        getdata(true);
        return view;

    }

    /**
     * Wires listeners, the refresh look and the three carousel adapters, but fills no data. It
     * assumes the views are already bound.
     */
    public void init() {
        //标题
        EditTextTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity());
            }
        });

        // Sets the spinner's start offset to 0 and its end offset to 24dp in pixels; on a density
        // of 3.0 that is 72 px.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The same color is given four times, so the spinner never changes color while it turns.
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // A pull reloads without the show flag; the result goes through the same handleResponse
        // path as the first load.
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(false);
            }
        });


        //顶部banner
        loopViewPager.setPlayDelay(7000);
        // The banner adapter holds no list until handleResponse calls setImgs. Until then
        // getRealCount returns 0 and no pages are built.
        mLoopAdapter = new TestLoopAdapter(loopViewPager);
        loopViewPager.setAdapter(mLoopAdapter);
        // Hint icons lunbo1 and lunbo2 with a margin of dip2px(0). That margin is 0, because 0 *
        // scale + 0.5 truncates to 0.
        loopViewPager.setHintView(new IconHintView(getActivity().getApplicationContext(), R.mipmap.lunbo1, R.mipmap.lunbo2, dip2px(0)));
        // The hint view stays attached but is drawn fully transparent.
        loopViewPager.setHintAlpha(0);
        // Routes a banner tap by the entry's type and classify. goods with id opens the goods
        // detail by SKU. goods with list opens the category list by id and name. service opens the
        // service list, and activity opens HdGoodsListActivity. Any other type, or goods with
        // another classify, does nothing.
        loopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position indexes m_MainData's banner list, which is the same list
                // handleResponse gave to mLoopAdapter. The size check skips taps before any
                // banners exist.
                if (m_MainData != null && m_MainData.getBanner() != null && m_MainData.getBanner().size() > 0) {
                    if (m_MainData.getBanner().get(position).getType().equals("goods")) {
                        if (m_MainData.getBanner().get(position).getClassify().equals("id")) {
                            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBanner().get(position).getData().getSku());
                        } else if (m_MainData.getBanner().get(position).getClassify().equals("list")) {
                            CaGoodsListActivity.start(getContext(), m_MainData.getBanner().get(position).getData().getId(), m_MainData.getBanner().get(position).getData().getName());

                        }

                    } else if (m_MainData.getBanner().get(position).getType().equals("service")) {
                        ServiceListActivity.start(getContext(), m_MainData.getBanner().get(position).getData().getId(), m_MainData.getBanner().get(position).getData().getName());
                    } else {
                        // Reaches this branch only for types other than goods and service. It
                        // checks the entry again before matching activity.
                        if (m_MainData.getBanner() != null && m_MainData.getBanner().get(position) != null && m_MainData.getBanner().get(position).getType().equals("activity")) {
                            HdGoodsListActivity.start(getActivity(), m_MainData.getBanner().get(position).getData().getId(), m_MainData.getBanner().get(position).getData().getName());
                        }
                    }
                }
            }
        });


        // The burst and service carousels rotate every 7000 ms like the banner. Their hint views
        // use the same icon for both states.
        loopViewPager1.setPlayDelay(7000);
        mburstLoopAdapter = new BurstLoopAdapter(loopViewPager1);
        loopViewPager1.setAdapter(mburstLoopAdapter);
        loopViewPager1.setHintView(new IconHintView(getActivity().getApplicationContext(), R.mipmap.aaa, R.mipmap.aaa, dip2px(0)));


        loopViewPager2.setPlayDelay(7000);
        mserviceLoopAdapter = new ServiceLoopAdapter(loopViewPager2);
        loopViewPager2.setAdapter(mserviceLoopAdapter);
        loopViewPager2.setHintView(new IconHintView(getActivity().getApplicationContext(), R.mipmap.aaa, R.mipmap.aaa, dip2px(0)));


    }

    /**
     * Posts the getNewIndexData request and sends the result to handleResponse, or on failure
     * falls back to the payload cached in Application. The show argument is passed on to
     * BaseObserver.
     */
    public void getdata(Boolean show) {


        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getNewIndexData");
        // "-1" marks a user who is not logged in here and in every login check in this class. Such
        // a request carries no userId key at all.
        String userId = "-1";
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null) {
            userId = Application.getInstance().personInfo.getUserId();
            if (!userId.equals("-1")) {
                map.put("userId", userId);
            }
        }
        // The request chain composes the threading transformer and then the lifecycle binding
        // before subscribing. BaseObserver receives the activity, the show flag and the factory's
        // CompositeDisposable.
        RetrofitFactory.getInstence().API()
                .postGetMainData(map)
                .compose(setThread())
                .compose(this.<BaseEntity<NewMainData>>bindToLifecycle())
                .subscribe(new BaseObserver<NewMainData>(getActivity(), show, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<NewMainData> t) throws Exception {
                        // Stops the spinner before looking at the code, so it stops whatever the
                        // response says.
                        risSwipeRefreshLayout.setRefreshing(false);
                        // Code 1 renders the payload. Code 2 does nothing and shows no message.
                        // Any other code passes the server message to T.showShort. In the last two
                        // cases the screen keeps its earlier content.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());

                        } else if (t.getCode() == 2) {
                        } else {
                            T.showShort(getActivity(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean netWork) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        // m_MainData is replaced by the cached payload even when that payload has
                        // no banners. From here on, the tap handlers act on the cached data.
                        m_MainData = Application.getInstance().m_MainData;
                        // Renders the cache only if it holds at least one banner. Any exception
                        // thrown while rendering is printed, so the failure message below is still
                        // passed on.
                        if (m_MainData.getBanner() != null && m_MainData.getBanner().size() > 0) {
                            try {
                                handleResponse(m_MainData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        T.showShort(getActivity(), msg);

                    }

                });


    }

    /**
     * Acts only when response is a NewMainData; any other type is ignored. It stores the payload,
     * caches it in Application, updates the message dot, and then renders each section only if
     * that section's list is non-empty. Sections whose data are missing keep what they showed
     * before.
     */
    protected <T> void handleResponse(T response) {


        if (response instanceof NewMainData) {
            m_MainData = (NewMainData) response;
            // Caches the payload through setMaindata. getdata's failure path reads Application's
            // m_MainData as its fallback.
            Application.getInstance().setMaindata(m_MainData);
            //0 无新消息 1有新消息
            if (m_MainData.getIsHaveNewMessage() != null && m_MainData.getIsHaveNewMessage().equals("1")) {
                // Sets the flag both directly and through the setter. onResume reads the field to
                // decide the dot's visibility.
                Application.getInstance().isHasNewMsg = true;
                Application.getInstance().setIsHasNewMsg(true);
                ImageViewRed.setVisibility(View.VISIBLE);
            } else {
                Application.getInstance().isHasNewMsg = false;
                Application.getInstance().setIsHasNewMsg(false);
                // INVISIBLE hides the dot but keeps its space, so the title bar layout does not
                // shift.
                ImageViewRed.setVisibility(View.INVISIBLE);
            }
            //banner
            if (m_MainData.getBanner() != null && m_MainData.getBanner().size() > 0) {
                // Gives the adapter the banner list itself. The carousel's page count then follows
                // that list's size.
                mLoopAdapter.setImgs(m_MainData.getBanner());

            }
            // The three titles and the carousel list are set together, only when the burst data
            // list is non-empty.
            if (m_MainData.getTodayRecommend() != null && m_MainData.getTodayRecommend().getBurst() != null && m_MainData.getTodayRecommend().getBurst().getData() != null && m_MainData.getTodayRecommend().getBurst().getData().size() > 0) {
                TextViewTitleBust1.setText(m_MainData.getTodayRecommend().getBurst().getTitleFirst());
                TextViewTitleBust2.setText(m_MainData.getTodayRecommend().getBurst().getTitleSecond());
                TextViewTitleBust3.setText(m_MainData.getTodayRecommend().getBurst().getTitleThird());
                // The burst adapter shows size / 2 pages. For example, five items give two pages,
                // and the fifth item appears on none.
                mburstLoopAdapter.setImgs(m_MainData.getTodayRecommend().getBurst().getData());
            }
            if (m_MainData.getTodayRecommend() != null && m_MainData.getTodayRecommend().getService() != null && m_MainData.getTodayRecommend().getService().getData() != null && m_MainData.getTodayRecommend().getService().getData().size() > 0) {
                TextViewTitleService1.setText(m_MainData.getTodayRecommend().getService().getTitleFirst());
                TextViewTitleService2.setText(m_MainData.getTodayRecommend().getService().getTitleSecond());
                TextViewTitleService3.setText(m_MainData.getTodayRecommend().getService().getTitleThird());
                mserviceLoopAdapter.setImgs(m_MainData.getTodayRecommend().getService().getData());

            }
            //广告
            if (m_MainData.getAdvertising() != null) {

                // Needs only the advertising object, not its data. The mlunbomr image shows while
                // loading and if the load fails.
                Glide.with(getActivity().getApplicationContext()).load(m_MainData.getAdvertising().getPic()).placeholder(R.mipmap.mlunbomr).error(R.mipmap.mlunbomr).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.mlunbomr).into(ImageViewAd);
            }
            // Loads the section header into ImageViewAd2, then fills up to four slots. Slot n is
            // filled only when the list has more than n-1 entries; with two items, slots 1 and 2
            // are filled and slots 3 and 4 keep their earlier content.
            if (m_MainData.getDongDa() != null && m_MainData.getDongDa().getData() != null && m_MainData.getDongDa().getData().size() > 0) {
                Glide.with(getActivity().getApplicationContext()).load(m_MainData.getDongDa().getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewAd2);

                // Each slot sets its name before or after loading its picture. The name comes from
                // the entry's nested data, and the picture from the entry itself.
                if (m_MainData.getDongDa().getData().get(0) != null) {
                    TextViewJinak1.setText(m_MainData.getDongDa().getData().get(0).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getDongDa().getData().get(0).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewJiank1);

                }

                if (m_MainData.getDongDa().getData().size() > 1 && m_MainData.getDongDa().getData().get(1) != null) {
                    TextViewJiank2.setText(m_MainData.getDongDa().getData().get(1).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getDongDa().getData().get(1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewJiank2);

                }
                if (m_MainData.getDongDa().getData().size() > 2 && m_MainData.getDongDa().getData().get(2) != null) {
                    TextViewJinak3.setText(m_MainData.getDongDa().getData().get(2).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getDongDa().getData().get(2).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewJiank3);

                }
                if (m_MainData.getDongDa().getData().size() > 3 && m_MainData.getDongDa().getData().get(3) != null) {
                    TextViewJiank4.setText(m_MainData.getDongDa().getData().get(3).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getDongDa().getData().get(3).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewJinak4);

                }
            }
            // The same pattern as DongDa: the header goes into ImageViewAd1 and up to four
            // JinSheng items go into the lvyou slots.
            if (m_MainData.getJinSheng() != null && m_MainData.getJinSheng().getData() != null && m_MainData.getJinSheng().getData().size() > 0) {
                Glide.with(getActivity().getApplicationContext()).load(m_MainData.getJinSheng().getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewAd1);

                if (m_MainData.getJinSheng().getData().get(0) != null) {
                    TextViewLvyou1.setText(m_MainData.getJinSheng().getData().get(0).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getJinSheng().getData().get(0).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewLvyou1);

                }

                if (m_MainData.getJinSheng().getData().size() > 1 && m_MainData.getJinSheng().getData().get(1) != null) {
                    TextViewLvyou2.setText(m_MainData.getJinSheng().getData().get(1).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getJinSheng().getData().get(1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewLvyou2);

                }
                if (m_MainData.getJinSheng().getData().size() > 2 && m_MainData.getJinSheng().getData().get(2) != null) {
                    TextViewLvyou3.setText(m_MainData.getJinSheng().getData().get(2).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getJinSheng().getData().get(2).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewLvyou3);

                }
                if (m_MainData.getJinSheng().getData().size() > 3 && m_MainData.getJinSheng().getData().get(3) != null) {
                    TextViewLvyou4.setText(m_MainData.getJinSheng().getData().get(3).getData().getName());
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getJinSheng().getData().get(3).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewLvyou4);

                }

            }
                // ProductsGoods go into the header ImageViewTuijianAd1 and up to five
                // tuijian_lvyou slots. The header uses the goodmrad placeholder, while the slots
                // use goodmrd.
                if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 0) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getPic()).placeholder(R.mipmap.goodmrad).error(R.mipmap.goodmrad).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianAd1);

                    if (m_MainData.getRecommend().getProductsGoods().getData().get(0) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getData().get(0).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianLvyou1);
                        TextViewTuijianLvyou1.setText(m_MainData.getRecommend().getProductsGoods().getData().get(0).getData().getName());
                    }
                    if (m_MainData.getRecommend().getProductsGoods().getData().size() > 1 && m_MainData.getRecommend().getProductsGoods().getData().get(1) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getData().get(1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianLvyou2);
                        TextViewTuijianLvyou2.setText(m_MainData.getRecommend().getProductsGoods().getData().get(1).getData().getName());

                    }
                    if (m_MainData.getRecommend().getProductsGoods().getData().size() > 2 && m_MainData.getRecommend().getProductsGoods().getData().get(2) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getData().get(2).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianLvyou3);
                        TextViewTuijianLvyou3.setText(m_MainData.getRecommend().getProductsGoods().getData().get(2).getData().getName());

                    }
                    if (m_MainData.getRecommend().getProductsGoods().getData().size() > 3 && m_MainData.getRecommend().getProductsGoods().getData().get(3) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getData().get(3).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianLvyou4);
                        TextViewTuijianLvyou4.setText(m_MainData.getRecommend().getProductsGoods().getData().get(3).getData().getName());

                    }
                    if (m_MainData.getRecommend().getProductsGoods().getData().size() > 4 && m_MainData.getRecommend().getProductsGoods().getData().get(4) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getProductsGoods().getData().get(4).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianLvyou5);
                        TextViewTuijianLvyou5.setText(m_MainData.getRecommend().getProductsGoods().getData().get(4).getData().getName());

                    }
                }
                // SnackGoods go into the header ImageViewTuijianAd2 and up to five tuijian_goods
                // slots, using the same checks as ProductsGoods.
                if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 0) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getPic()).placeholder(R.mipmap.goodmrad).error(R.mipmap.goodmrad).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianAd2);
                    if (m_MainData.getRecommend().getSnackGoods().getData().get(0) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getData().get(0).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianGoods1);
                        TextViewTuijianGoods1.setText(m_MainData.getRecommend().getSnackGoods().getData().get(0).getData().getName());
                    }
                    if (m_MainData.getRecommend().getSnackGoods().getData().size() > 1 && m_MainData.getRecommend().getSnackGoods().getData().get(1) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getData().get(1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianGoods2);
                        TextViewTuijianGoods2.setText(m_MainData.getRecommend().getSnackGoods().getData().get(1).getData().getName());

                    }
                    if (m_MainData.getRecommend().getSnackGoods().getData().size() > 2 && m_MainData.getRecommend().getSnackGoods().getData().get(2) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getData().get(2).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianGoods3);
                        TextViewTuijianGoods3.setText(m_MainData.getRecommend().getSnackGoods().getData().get(2).getData().getName());

                    }
                    if (m_MainData.getRecommend().getSnackGoods().getData().size() > 3 && m_MainData.getRecommend().getSnackGoods().getData().get(3) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getData().get(3).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianGoods4);
                        TextViewTuijianGoods4.setText(m_MainData.getRecommend().getSnackGoods().getData().get(3).getData().getName());

                    }
                    if (m_MainData.getRecommend().getSnackGoods().getData().size() > 4 && m_MainData.getRecommend().getSnackGoods().getData().get(4) != null) {
                        Glide.with(getActivity().getApplicationContext()).load(m_MainData.getRecommend().getSnackGoods().getData().get(4).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewTuijianGoods5);
                        TextViewTuijianGoods5.setText(m_MainData.getRecommend().getSnackGoods().getData().get(4).getData().getName());

                    }
                }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's bindings, while the cached root view stays. onCreateView binds
        // again before the fields are used.
        ButterKnife.unbind(this);

    }


    /**
     * Converts dp to pixels as dp × density + 0.5, truncated, which rounds non-negative values.
     * For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getActivity().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Banner carousel with one full-width image per banner entry.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {


        /**
         * Keeps the passed list itself and notifies the pager, so the pager rebuilds its pages for
         * the new size.
         */
        public void setImgs(List<NewMainData.BannerBean> piCplays) {
            this.piCplays = piCplays;
            notifyDataSetChanged();
        }


        List<NewMainData.BannerBean> piCplays;

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Builds a new ImageView for each page and uses position directly as an index into
         * piCplays. FIT_XY stretches the picture to fill the view's bounds.
         */
        @Override
        public View getView(ViewGroup container, int position) {

            ImageView view;
            view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position).getPic()).placeholder(R.mipmap.mlunbomr).error(R.mipmap.mlunbomr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);

            return view;
        }


        /**
         * Returns 0 while the list is null or empty, so no page is requested before the first
         * setImgs.
         */
        @Override
        public int getRealCount() {
            if (piCplays != null && piCplays.size() > 0) {
                return piCplays.size();
            } else {
                return 0;
            }
        }
    }


    /**
     * Returns "" for null or empty input and for any encoding exception. Otherwise it returns the
     * UTF-8 form encoding, where a space becomes "+"; for example, "a b&c" becomes "a+b%26c".
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            // Turns the text into bytes with the platform default charset and decodes them back as
            // UTF-8. The result equals the input when the default charset is UTF-8.
            String str = new String(text.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "utf-8");
            return str;
        } catch (Exception e) {
        }

        return "";
    }


    /**
     * Opens the message list for a logged-in user and sends others to LoginActivity. A user counts
     * as logged out when personInfo is null, the user id is null or "-1", or the token is "0".
     */
    @OnClick(R.id.RelativeLayout_msg)
    public void toMsg(View v) {
        if ((Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0"))) {
            LoginActivity.start(getContext());
        } else {
            // Clears the new-message flag before leaving, so onResume hides the dot when the user
            // comes back.
            Application.getInstance().isHasNewMsg = false;
            Application.getInstance().setIsHasNewMsg(false);
            MsgListActivity.start(getContext());

        }
    }

    /**
     * Updates the dot from Application's flag on every resume, which picks up the flag that toMsg
     * cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Application.getInstance().isHasNewMsg) {
            ImageViewRed.setVisibility(View.INVISIBLE);

        } else {
            ImageViewRed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shares only for a logged-in user, using the same test as toMsg. The popup is anchored on the
     * root layout.
     */
    @OnClick(R.id.ImageView_share)
    public void toShare(View v) {
        if ((Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0"))) {
            LoginActivity.start(getContext());
        } else {
            bottomwindow(LinearLayoutMain);
        }
    }


    /**
     * Does nothing if a popup is already showing. Otherwise it dims the window, builds the popup
     * from window_popup_share, shows it at the bottom, and attaches a dismiss listener that
     * restores full opacity.
     */
    public void bottomwindow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The window is dimmed before the popup exists. The dismiss listener below is what undoes
        // the dimming.
        setPingmu();
        final LinearLayout layout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.window_popup_share, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Making the popup focusable and giving it a background drawable lets an outside touch or
        // the back key dismiss it.
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow); // 设置动画
        int[] location = new int[2];
        // Reads the anchor's position on screen; only the y value, location[1], is used.
        view.getLocationOnScreen(location);

        // Placed at the bottom-left of the window. The y offset is the anchor's screen top,
        // negated; an anchor whose top is at 0 gives an offset of 0.
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -(location[1]));
        // The only place the window returns to full opacity. It runs however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Wires the buttons on the same layout instance that is now showing.
        setButtonListeners(layout);
    }

    /**
     * 为弹出窗口实现监听类
     */
    private void setButtonListeners(LinearLayout layout) {
        // Three controls from window_popup_share: share to a chat session, share to the timeline,
        // and cancel.
        TextView TextView_share = (TextView) layout.findViewById(R.id.TextView_share);
        TextView TextView_sharequan = (TextView) layout.findViewById(R.id.TextView_sharequan);
        Button cancel = (Button) layout.findViewById(R.id.cancel);

        // Dismisses the popup first, then sends a webpage message whose link, title, description
        // and logo thumbnail are fixed, except that the user id is appended to the link.
        TextView_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                    WXWebpageObject webpage = new WXWebpageObject();
                    // The link ends with the logged-in user's id.
                    webpage.webpageUrl = "http://www.shop.example/Home/login/promotionRegister/pid/" + Application.getInstance().personInfo.getUserId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "加入我们";
                    msg.description = "示例商城";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The thumbnail bytes are the 100x100 PNG that getWXThumb produces from the
                    // app logo.
                    msg.thumbData = getWXThumb(thumb).toByteArray();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is the current time in milliseconds, so two taps in the
                    // same millisecond would get the same id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneSession sends the message to a chat session. The timeline button
                    // differs only in its scene.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    Application.getInstance().api.sendReq(req);

                }

            }
        });

        TextView_sharequan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();


                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.shop.example/Home/login/promotionRegister/pid/" + Application.getInstance().personInfo.getUserId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "加入我们";
                    msg.description = "示例商城";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    msg.thumbData = getWXThumb(thumb).toByteArray();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneTimeline posts to the timeline instead of a session; everything else
                    // matches the session button.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    Application.getInstance().api.sendReq(req);

                }
            }
        });

        // Cancel only dismisses the popup. The dismiss listener restores the window's opacity.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    public void setPingmu() {
        // 设置Darkeness 值１最黑０最透明
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind the popup until the dismiss
        // listener sets it back to 1.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Returns a stream holding only a 100x100 PNG of bmp at quality 85. The quality computed from
     * the full bitmap is used in one compression whose bytes are then discarded.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bmp) {
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);

        int quality = 90;

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // ARGB_8888 uses 4 bytes per pixel, so a 1000x1000 bitmap is 4,000,000 bytes. That is
        // under the limit, so the quality stays 90.
        int imageSize = Util.getBitmapByteSize(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (imageSize > IMAGE_LENGTH_LIMIT) {
            // For a 2000x2000 bitmap, 16,000,000 bytes exceeds 6,291,456, so quality becomes
            // 6,291,456 / 16,000,000 × 100 ≈ 39.3, which truncates to 39.
            quality = (int) ((float) IMAGE_LENGTH_LIMIT / imageSize * 100f);
        }
        // Sets a floor of 75, so the 39 from the example above becomes 75.
        if (quality < 75) {
            quality = 75;
        }
        bmp.compress(Bitmap.CompressFormat.PNG, quality, output);
        // reset empties the stream, so the full-size PNG written just before does not reach the
        // caller.
        output.reset();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 85, output);
        return output;
    }


    /**
     * Shows the advertisement dialog only for a URL different from the one Application stored
     * last. The URL is stored before showing, so calling again with the same URL does nothing.
     */
    public void showad(String url) {
        if (!url.equals(Application.getInstance().m_addurl)) {
            Application.getInstance().setAddurl(url);
            // Both of the dialog's buttons only dismiss it.
            final MyAdvertisementView dialog = new MyAdvertisementView(getActivity(), url);
            dialog.setOkOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }).setCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * Opens the category list with a fixed id and title, for any user.
     */
    @OnClick(R.id.TextView_tejia)
    public void toMrtj(View view1) {
        CaGoodsListActivity.start(getContext(), "20000", "每日特价");
    }

    /**
     * Opens MrsxActivity, with no login check.
     */
    @OnClick(R.id.TextView_new)
    public void toMrsx(View view1) {
        MrsxActivity.start(getActivity());
    }

    /**
     * Opens DealMemActivity only for a logged-in user, using the same test as toMsg; other users
     * go to LoginActivity.
     */
    @OnClick(R.id.TextView_memcz)
    public void toDelmem(View view1) {
        if ((Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0"))) {
            LoginActivity.start(getContext());
        } else {
            DealMemActivity.start(getContext());
        }

    }


    /**
     * Opens DianPuActivity with a fixed store name, passing the application context.
     */
    @OnClick(R.id.TextView_shfw)
    public void toShfw(View view1) {
        DianPuActivity.start(getActivity().getApplicationContext(), "生活服务");
    }

    /**
     * Shows the user's QR code from personInfo.getMyQrcode in a CodeDialog after the usual login
     * test.
     */
    @OnClick(R.id.TextView_erweima)
    public void toERwima(View view1) {
        if ((Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0"))) {
            LoginActivity.start(getContext());
        } else {

            new CodeDialog(getActivity(), Application.getInstance().personInfo.getMyQrcode()).show();
        }
    }

    /**
     * Routes the advertising tap the same way as a banner tap, but through
     * getAdvertising().getData(). Types or classify values other than those handled do nothing.
     */
    @OnClick(R.id.ImageView_ad)
    public void toAd1(View view1) {
        if (m_MainData.getAdvertising() != null && m_MainData.getAdvertising().getData() != null && m_MainData.getAdvertising().getData().getType().equals("goods")) {
            if (m_MainData.getAdvertising().getData().getClassify().equals("id")) {
                GoodsDetialDataActivity1.start(getActivity(), m_MainData.getAdvertising().getData().getData().getSku());
            } else if (m_MainData.getAdvertising().getData().getClassify().equals("list")) {
                CaGoodsListActivity.start(getContext(), m_MainData.getAdvertising().getData().getData().getId(), m_MainData.getAdvertising().getData().getData().getName());

            }

        } else if (m_MainData.getAdvertising() != null && m_MainData.getAdvertising().getData() != null && m_MainData.getAdvertising().getData().getType().equals("service")) {
            ServiceListActivity.start(getContext(), m_MainData.getAdvertising().getData().getData().getId(), m_MainData.getAdvertising().getData().getData().getName());
        } else if (m_MainData.getAdvertising() != null && m_MainData.getAdvertising().getData() != null && m_MainData.getAdvertising().getData().getType().equals("activity")) {
            HdGoodsListActivity.start(getActivity(), m_MainData.getAdvertising().getData().getData().getId(), m_MainData.getAdvertising().getData().getData().getName());

        }
    }

    /**
     * The DongDa "more" link and its header image both open the same store page.
     */
    @OnClick({R.id.TextView_more_jiank, R.id.ImageView_ad2})
    public void togjk(View view1) {
        DianPuActivity.start(getActivity().getApplicationContext(), "东大熙康");
    }

    /**
     * Each slot handler checks the list size before indexing, so it matches the rendering rule.
     * For example, tojk3 needs at least three items, and on an empty slot a tap does nothing.
     */
    @OnClick(R.id.LinearLayout_jiank1)
    public void tojk1(View view1) {
        if (m_MainData.getDongDa() != null && m_MainData.getDongDa().getData() != null && m_MainData.getDongDa().getData().size() > 0 && m_MainData.getDongDa().getData().get(0) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getDongDa().getData().get(0).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_jiank2)
    public void tojk2(View view1) {
        if (m_MainData.getDongDa() != null && m_MainData.getDongDa().getData() != null && m_MainData.getDongDa().getData().size() > 1 && m_MainData.getDongDa().getData().get(1) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getDongDa().getData().get(1).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_jiank3)
    public void tojk3(View view1) {
        if (m_MainData.getDongDa() != null && m_MainData.getDongDa().getData() != null && m_MainData.getDongDa().getData().size() > 2 && m_MainData.getDongDa().getData().get(2) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getDongDa().getData().get(2).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_jiank4)
    public void tojk4(View view1) {
        if (m_MainData.getDongDa() != null && m_MainData.getDongDa().getData() != null && m_MainData.getDongDa().getData().size() > 3 && m_MainData.getDongDa().getData().get(3) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getDongDa().getData().get(3).getData().getSku());
        }
    }

    /**
     * The JinSheng "more" link and its header image both open the same store page.
     */
    @OnClick({R.id.TextView_more_lvyou, R.id.ImageView_ad1})
    public void tojishneg(View view1) {
        DianPuActivity.start(getActivity().getApplicationContext(), "金生旅行");
    }

    /**
     * Taps on the JinSheng slots follow the DongDa rule: slot n needs more than n-1 items and
     * opens that item's SKU.
     */
    @OnClick(R.id.LinearLayout_lvyou1)
    public void tojs1(View view1) {
        if (m_MainData.getJinSheng() != null && m_MainData.getJinSheng().getData() != null && m_MainData.getJinSheng().getData().size() > 0 && m_MainData.getJinSheng().getData().get(0) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getJinSheng().getData().get(0).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_lvyou2)
    public void tojs2(View view1) {
        if (m_MainData.getJinSheng() != null && m_MainData.getJinSheng().getData() != null && m_MainData.getJinSheng().getData().size() > 1 && m_MainData.getJinSheng().getData().get(1) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getJinSheng().getData().get(1).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_lvyou3)
    public void tojs3(View view1) {
        if (m_MainData.getJinSheng() != null && m_MainData.getJinSheng().getData() != null && m_MainData.getJinSheng().getData().size() > 2 && m_MainData.getJinSheng().getData().get(2) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getJinSheng().getData().get(2).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_lvyou4)
    public void tojs4(View view1) {
        if (m_MainData.getJinSheng() != null && m_MainData.getJinSheng().getData() != null && m_MainData.getJinSheng().getData().size() > 3 && m_MainData.getJinSheng().getData().get(3) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getJinSheng().getData().get(3).getData().getSku());
        }
    }


    /**
     * Opens the section's own category by id and name. It requires a non-empty item list, the same
     * condition under which handleResponse loads this header.
     */
    @OnClick(R.id.ImageView_tuijian_ad1)
    public void totuijianone(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 0) {
            CaGoodsListActivity.start(getContext(), m_MainData.getRecommend().getProductsGoods().getId(), m_MainData.getRecommend().getProductsGoods().getName());
        }
    }

    /**
     * The ProductsGoods slots, which are the tuijian_lvyou views. Slot n needs more than n-1
     * items.
     */
    @OnClick(R.id.LinearLayout_tuijian_lvyou1)
    public void totuijiangoods1(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 0 && m_MainData.getRecommend().getProductsGoods().getData().get(0) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getProductsGoods().getData().get(0).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_lvyou2)
    public void totuijiangoods2(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 1 && m_MainData.getRecommend().getProductsGoods().getData().get(1) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getProductsGoods().getData().get(1).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_lvyou3)
    public void totuijiangoods3(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 2 && m_MainData.getRecommend().getProductsGoods().getData().get(2) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getProductsGoods().getData().get(2).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_lvyou4)
    public void totuijiangoods4(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 3 && m_MainData.getRecommend().getProductsGoods().getData().get(3) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getProductsGoods().getData().get(3).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_lvyou5)
    public void totuijiangoods5(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getProductsGoods() != null && m_MainData.getRecommend().getProductsGoods().getData() != null && m_MainData.getRecommend().getProductsGoods().getData().size() > 4 && m_MainData.getRecommend().getProductsGoods().getData().get(4) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getProductsGoods().getData().get(4).getData().getSku());
        }
    }

    /**
     * SnackGoods header tap. It uses the same non-empty rule as totuijianone.
     */
    @OnClick(R.id.ImageView_tuijian_ad2)
    public void totuijiantwo(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 0) {
            CaGoodsListActivity.start(getContext(), m_MainData.getRecommend().getSnackGoods().getId(), m_MainData.getRecommend().getSnackGoods().getName());
        }
    }

    /**
     * The SnackGoods slots, which are the tuijian_goods views. Slot n needs more than n-1 items
     * and opens that item's SKU.
     */
    @OnClick(R.id.LinearLayout_tuijian_goods1)
    public void totuijiangoods21(View view1) {

        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 0 && m_MainData.getRecommend().getSnackGoods().getData().get(0) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getSnackGoods().getData().get(0).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_goods2)
    public void totuijiangoods22(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 1 && m_MainData.getRecommend().getSnackGoods().getData().get(1) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getSnackGoods().getData().get(1).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_goods3)
    public void totuijiangoods23(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 2 && m_MainData.getRecommend().getSnackGoods().getData().get(2) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getSnackGoods().getData().get(2).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_goods4)
    public void totuijiangoods24(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 3 && m_MainData.getRecommend().getSnackGoods().getData().get(3) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getSnackGoods().getData().get(3).getData().getSku());
        }
    }

    @OnClick(R.id.LinearLayout_tuijian_goods5)
    public void totuijiangoods25(View view1) {
        if (m_MainData.getRecommend() != null && m_MainData.getRecommend().getSnackGoods() != null && m_MainData.getRecommend().getSnackGoods().getData() != null && m_MainData.getRecommend().getSnackGoods().getData().size() > 4 && m_MainData.getRecommend().getSnackGoods().getData().get(4) != null) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getRecommend().getSnackGoods().getData().get(4).getData().getSku());
        }
    }


    /**
     * Loads the URL as a bitmap and shows it through a circular RoundedBitmapDrawable. The
     * placeholder and error images are shown as they are, not rounded.
     */
    public void loadCirclePic(final Context context, String inUrl, final ImageView picImg) {
        Glide.with(context).load(inUrl).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(picImg) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular crops the drawable to a circle; for a non-square bitmap, the
                // circle's diameter follows the shorter side.
                circularBitmapDrawable.setCircular(true);
                picImg.setImageDrawable(circularBitmapDrawable);
            }
        });


    }


    /**
     * Burst carousel with two items per page, built from burst_data_pic. A tap on either half
     * opens that item's goods detail by SKU.
     */
    private class BurstLoopAdapter extends LoopPagerAdapter {


        /**
         * Keeps the passed list and notifies the pager, so the page count is recomputed from the
         * new size.
         */
        public void setImgs(List<NewMainData.TodayRecommendBean.BurstBean.DataBeanX> piCplays) {
            this.piCplays = piCplays;
            notifyDataSetChanged();
        }


        List<NewMainData.TodayRecommendBean.BurstBean.DataBeanX> piCplays;

        public BurstLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Page p shows items 2p and 2p+1: with four items, page 0 shows 0 and 1 and page 1 shows 2
         * and 3.
         */
        @Override
        public View getView(ViewGroup container, int page) {
            // position is final so that the click listeners below can capture it.
            final int position = page * 2;

            // Inflates a new page each time, with no parent, so the layout's root width and height
            // attributes are not applied.
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.burst_data_pic, null);
            ImageView TextView_pic1 = (ImageView) linearLayout.findViewById(R.id.TextView_pic1);
            TextView TextView_name1 = (TextView) linearLayout.findViewById(R.id.TextView_name1);
            TextView TextView_name2 = (TextView) linearLayout.findViewById(R.id.TextView_name2);
            ImageView TextView_pic2 = (ImageView) linearLayout.findViewById(R.id.TextView_pic2);
            LinearLayout LinearLayout_pic1 = (LinearLayout) linearLayout.findViewById(R.id.LinearLayout_pic1);
            LinearLayout LinearLayout_pic2 = (LinearLayout) linearLayout.findViewById(R.id.LinearLayout_pic2);
            // CENTER_INSIDE shrinks a large picture to fit without cropping, and never enlarges a
            // small one.
            TextView_pic1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            TextView_pic2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The listeners read piCplays when tapped, not when the page is built, so after
            // setImgs a tap uses the new list at the same index.
            LinearLayout_pic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (piCplays.get(position) != null) {
                        GoodsDetialDataActivity1.start(getActivity(), piCplays.get(position).getData().getSku());
                    }
                }
            });
            LinearLayout_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (piCplays.get(position + 1) != null) {
                        GoodsDetialDataActivity1.start(getActivity(), piCplays.get(position + 1).getData().getSku());
                    }
                }
            });

            // The left half gets item 2p and the right half gets item 2p+1. Each half is filled
            // only when its entry is not null.
            if (piCplays.get(position) != null) {
                Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.goodmrd).into(TextView_pic1);
                TextView_name1.setText(piCplays.get(position).getData().getName());
            }
            if (piCplays.get(position + 1) != null) {
                Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position + 1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.goodmrd).into(TextView_pic2);
                TextView_name2.setText(piCplays.get(position + 1).getData().getName());
            }

            return linearLayout;
        }


        /**
         * Half the list size, rounded down: five items give 2 pages and one item gives 0. This
         * keeps 2p + 1 below the list size on every page.
         */
        @Override
        public int getRealCount() {
            if (piCplays != null && piCplays.size() > 0) {
                return piCplays.size() / 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Service carousel with two items per page. getRealCount is half the list size, rounded up,
     * so every item is on a page.
     */
    private class ServiceLoopAdapter extends LoopPagerAdapter {


        /**
         * Keeps the passed list and notifies the pager. getRealCount then gives (size + 1) / 2
         * pages.
         */
        public void setImgs(List<NewMainData.TodayRecommendBean.ServiceBean.DataBeanXXX> piCplays) {
            this.piCplays = piCplays;
            notifyDataSetChanged();
        }


        List<NewMainData.TodayRecommendBean.ServiceBean.DataBeanXXX> piCplays;

        public ServiceLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Page p shows item 2p on the left and item 2p+1 on the right; when 2p is the last item the
         * right side wraps to item 0. With three items, page 0 shows 0 and 1 and page 1 shows 2
         * and 0.
         */
        @Override
        public View getView(ViewGroup container, int page) {
            // position is final so that the click listeners can capture it.
            final int position = page * 2;

            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.burst_data_pic, null);
            ImageView TextView_pic1 = (ImageView) linearLayout.findViewById(R.id.TextView_pic1);
            TextView TextView_name1 = (TextView) linearLayout.findViewById(R.id.TextView_name1);
            // setTextSize with no unit argument uses sp, so both service names are drawn at 12sp.
            TextView_name1.setTextSize(12);
            TextView TextView_name2 = (TextView) linearLayout.findViewById(R.id.TextView_name2);
            TextView_name2.setTextSize(12);


            ImageView TextView_pic2 = (ImageView) linearLayout.findViewById(R.id.TextView_pic2);

            LinearLayout LinearLayout_pic1 = (LinearLayout) linearLayout.findViewById(R.id.LinearLayout_pic1);
            LinearLayout LinearLayout_pic2 = (LinearLayout) linearLayout.findViewById(R.id.LinearLayout_pic2);


            // The left half opens FwDetialActivity with the item's name, H5 URL, id, phone and
            // comment URL. It checks the list and the item's data before starting.
            LinearLayout_pic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (piCplays != null && piCplays.size() > 0 && piCplays.get(position) != null && piCplays.get(position).getData() != null) {

                        FwDetialActivity.start(getContext(), piCplays.get(position).getData().getName(), piCplays.get(position).getH5Url(), piCplays.get(position).getData().getId(), piCplays.get(position).getPhone(),piCplays.get(position).getH5UrlCommont());

                    }
                }
            });

            if (piCplays.get(position) != null) {
                Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TextView_pic1);
                // Colors the name in two halves split at length / 2. A 5-character name gets
                // characters 0–1 in e36a5d and characters 2–4 in dc0062.
                SpannableString spannableString = new SpannableString(piCplays.get(position).getData().getName());
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e36a5d)), 0, spannableString.length() / 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dc0062)), spannableString.length() / 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView_name1.setText(spannableString);

            }
            // position < size - 1 means a next item exists for the right half. With four items,
            // page 1 starts at position 2, and 2 < 3, so the right half shows item 3.
            if (position < piCplays.size() - 1) {
                if (piCplays.get(position + 1) != null) {
                    Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position + 1).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TextView_pic2);

                    SpannableString spannableString = new SpannableString(piCplays.get(position + 1).getData().getName());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e36a5d)), 0, spannableString.length() / 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dc0062)), spannableString.length() / 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView_name2.setText(spannableString);


                    // The right-hand listener is attached only when the right half is filled. If
                    // that item is null, the right half stays untappable.
                    LinearLayout_pic2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (piCplays != null && piCplays.size() > 0 && piCplays.get(position + 1) != null && piCplays.get(position + 1).getData() != null) {

                                FwDetialActivity.start(getContext(), piCplays.get(position + 1).getData().getName(), piCplays.get(position + 1).getH5Url(), piCplays.get(position + 1).getData().getId(), piCplays.get(position + 1).getPhone(),piCplays.get(position +1).getH5UrlCommont());
                            }
                        }
                    });
                }
            } else {
                // The wrap branch: the right half shows item 0, styled and tapped the same way as
                // any other item.
                if (piCplays.get(0) != null) {
                    Glide.with(getActivity().getApplicationContext()).load(piCplays.get(0).getPic()).placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(TextView_pic2);

                    SpannableString spannableString = new SpannableString(piCplays.get(0).getData().getName());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e36a5d)), 0, spannableString.length() / 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dc0062)), spannableString.length() / 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView_name2.setText(spannableString);


                    LinearLayout_pic2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (piCplays != null && piCplays.size() > 0 && piCplays.get(0) != null && piCplays.get(0).getData() != null) {

                                FwDetialActivity.start(getContext(), piCplays.get(0).getData().getName(), piCplays.get(0).getH5Url(), piCplays.get(0).getData().getId(), piCplays.get(0).getPhone(),piCplays.get(0).getH5UrlCommont());
                            }
                        }
                    });
                }
            }
            return linearLayout;
        }


        @Override
        public int getRealCount() {
            if (piCplays != null && piCplays.size() > 0) {
                // Rounds half the size up: 3 items give 2 pages, 4 give 2, and 1 gives 1. A single
                // item appears on both halves of page 0 through the wrap branch.
                return (piCplays.size() + 1) / 2;
            } else {
                return 0;
            }
        }
    }

}
