/*
 * Drives the shop home screen: it loads one index payload from the server, fills a banner
 * carousel, three service tiles, an ad image and two six-slot goods sections from it, and routes
 * taps to detail, list, login and share screens. Every request builds a string map keyed by
 * interfaceName, adds userId (and token where needed) only when the shared Application person info
 * is not in its logged-out state of userId "-1" or token "0", and sends successful data to
 * handleResponse, which acts on the runtime type of the result. The latest payload is kept in
 * m_MainData, and most click handlers check it for null and size before reading it. Two bottom
 * popups share the popupWindow field and dim the activity window while open. One lets the user
 * pick a spec, quantity and favourite state, then buy or add to cart, tracking the chosen sku in
 * m_sku; the other sends an invite webpage through the WeChat SDK.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.util.Util;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.DealMemActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.MainData;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.food.FoodListActivity;
import com.selvotra.sharelife.fuwu.FwDetialActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.GuigeListAdapter;
import com.selvotra.sharelife.main.adapter.GuigeTwoListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.CodeDialog;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.MyAdvertisementView;
import com.selvotra.sharelife.widget.SpaceItemDecoration;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {

    /**
     * Selects the list the goods popup reads when a collect-status reply opens it: handleResponse
     * passes it to bottomwindow, and setButtonListeners compares it with TYPE_ONE to TYPE_FOR. It
     * is static, so every instance of the fragment shares one value.
     */
    public static int TYPE_NOW;

    /**
     * 轮播图商品
     **/
    public final static int TYPE_ONE = 1;
    /**
     * 爆款商品
     **/
    public final static int TYPE_TWO = 2;
    /**
     * 广告商品
     **/
    public final static int TYPE_THREE = 3;
    /**
     * 新品商品
     **/
    public final static int TYPE_FOR = 4;

    /**
     * Byte budget for a source bitmap in getWXThumb, 6 * 1024 * 1024 = 6,291,456 bytes; larger
     * bitmaps get a lower quality figure there, scaled by how far they exceed it.
     */
    public final static int IMAGE_LENGTH_LIMIT = 1024 * 1024 * 6;
    /**
     * Root view kept across view re-creations: onCreateView inflates it only while this field is
     * null, so a fragment whose view is rebuilt gets its old view tree back rather than a fresh
     * one.
     */
    private View view;
    /**
     * Goods id of the last collect-status request. getcollectGoodsStatus stores it before the
     * request goes out, and the favourite button in the goods popup later sends this id, not the
     * chosen sku, to getcollectGoods. Static, so shared by every instance.
     */
    private static String m_goods_id;
    /**
     * Quantity shown in the goods popup. The minus button never takes it below 1. Each goods popup
     * starts it again at 1.
     */
    private int goodsnum = 1;
    /**
     * Views below are bound by ButterKnife in onCreateView and released in onDestroyView; touching
     * them outside that window reaches released fields.
     */
    @Bind(R.id.LinearLayout_title)
    LinearLayout LinearLayoutTitle;
    @Bind(R.id.LinearLayout_main)
    LinearLayout LinearLayoutMain;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;

    @Bind(R.id.RelativeLayout_msg)
    RelativeLayout RelativeLayoutMsg;

    @Bind(R.id.loop_view_pager)
    RollPagerView loopViewPager;

    @Bind(R.id.ImageView_red)
    ImageView ImageViewRed;


    /**
     * Title and the first six-slot goods section, filled from getBurst() in handleResponse: index
     * 0 goes to the big tile, 1 and 2 to the two small tiles, 3 to 5 to the three "yellow" tiles.
     */
    @Bind(R.id.TextVie_good_area_title_noe)
    TextView TextVieGoodAreaTitleNoe;

    @Bind(R.id.LinearLayout_good_one_small)
    LinearLayout LinearLayoutGoodOneSmall;
    @Bind(R.id.ImageView_good_one_small)
    ImageView ImageViewGoodOneSmall;
    @Bind(R.id.TextView_price_good_yellow_one_one)
    TextView TextViewPriceGoodYellowOneOne;
    @Bind(R.id.TextView_vipprice_good_yellow_one_one)
    TextView TextViewVippriceGoodYellowOneOne;
    @Bind(R.id.TextView_three_small_one)
    TextView TextViewThreeSmallOne;
    @Bind(R.id.TextView_good_small_three_one_price)
    TextView TextViewGoodSmallThreeOnePrice;
    @Bind(R.id.TextView_good_small_three_one_vipprice)
    TextView TextViewGoodSmallThreeOneVipprice;

    @Bind(R.id.LinearLayout_good_two_small)
    LinearLayout LinearLayoutGoodTwoSmall;
    @Bind(R.id.ImageView_good_two_small)
    ImageView ImageViewGoodTwoSmall;
    @Bind(R.id.TextView_price_good_yellow_one_two)
    TextView TextViewPriceGoodYellowOneTwo;
    @Bind(R.id.TextView_vipprice_good_yellow_one_two)
    TextView TextViewVippriceGoodYellowOneTwo;
    @Bind(R.id.TextView_three_small_two)
    TextView TextViewThreeSmallTwo;
    @Bind(R.id.TextView_good_small_three_two_price)
    TextView TextViewGoodSmallThreeTwoPrice;
    @Bind(R.id.TextView_good_small_three_two_vipprice)
    TextView TextViewGoodSmallThreeTwoVipprice;
    @Bind(R.id.ImageView_sp_ad)
    ImageView ImageViewSpAd;
    @Bind(R.id.LinearLayout_good_yellow_one_one)
    LinearLayout LinearLayoutGoodYellowOneOne;
    @Bind(R.id.ImageView_good_yellow_one_one)
    ImageView ImageViewGoodYellowOneOne;
    @Bind(R.id.TextView_name_good_yellow_one_one)
    TextView TextViewNameGoodYellowOneOne;

    @Bind(R.id.LinearLayout_good_yellow_one_two)
    LinearLayout LinearLayoutGoodYellowOneTwo;
    @Bind(R.id.ImageView_good_yellow_one_two)
    ImageView ImageViewGoodYellowOneTwo;
    @Bind(R.id.TextView_price_good_yellow_one_one_two)
    TextView TextViewPriceGoodYellowOneOneTwo;
    @Bind(R.id.TextView_vipprice_good_yellow_one_one_two)
    TextView TextViewVippriceGoodYellowOneOneTwo;
    @Bind(R.id.TextView_name_good_yellow_one_one_two)
    TextView TextViewNameGoodYellowOneOneTwo;


    @Bind(R.id.LinearLayout_good_yellow_one_three)
    LinearLayout LinearLayoutGoodYellowOneThree;
    @Bind(R.id.ImageView_good_yellow_one_three)
    ImageView ImageViewGoodYellowOneThree;

    @Bind(R.id.TextView_name_good_yellow_one_two)
    TextView TextViewNameGoodYellowOneTwo;
    @Bind(R.id.TextView_price_good_yellow_one_two_two)
    TextView TextViewPriceGoodYellowOneTwoTwo;
    @Bind(R.id.TextView_vipprice_good_yellow_one_two_two)
    TextView TextViewVippriceGoodYellowOneTwoTwo;

    @Bind(R.id.TextView_name_good_yellow_one_three)
    TextView TextViewNameGoodYellowOneThree;
    @Bind(R.id.TextView_price_good_yellow_one_three)
    TextView TextViewPriceGoodYellowOneThree;
    @Bind(R.id.TextView_vipprice_good_yellow_one_three)
    TextView TextViewVippriceGoodYellowOneThree;


    /**
     * Big tile of the first section, filled from getBurst().get(0) and opened by toGuige0.
     */
    @Bind(R.id.TextView_good_name_big_one)
    TextView TextViewGoodNameBigOne;
    @Bind(R.id.TextView_price_good_big_one)
    TextView TextViewPriceGoodBigOne;
    @Bind(R.id.TextView_vipprice_good_big_one)
    TextView TextViewVippriceGoodBigOne;

    @Bind(R.id.ImageView_logo)
    ImageView ImageViewLogo;
    @Bind(R.id.ImageView_share)
    ImageView ImageViewShare;
    @Bind(R.id.ImageView_good_big_one)
    ImageView ImageViewGoodBigOne;

    @Bind(R.id.RelativeLayout_good_big_one)
    LinearLayout RelativeLayoutGoodBigOne;

    @Bind(R.id.EditText_title_tv)
    TextView EditTextTitleTv;

    /**
     * Three service tiles, filled from getService() entries 0 to 2 and opened by toFwOne, toFwTwo
     * and toFwThree.
     */
    @Bind(R.id.ImageView_fuwuone)
    ImageView ImageViewFuwuone;

    @Bind(R.id.RelativeLayout_fuwuone)
    LinearLayout RelativeLayoutFuwuone;

    @Bind(R.id.TextView_fuwuone)
    TextView TextViewFuwuone;

    @Bind(R.id.ImageView_fuwutwo)
    ImageView ImageViewFuwutwo;

    @Bind(R.id.RelativeLayout_fuwutwo)
    LinearLayout RelativeLayoutFuwutwo;

    @Bind(R.id.TextView_fuwutwo)
    TextView TextViewFuwutwo;

    @Bind(R.id.ImageView_fuwuthree)
    ImageView ImageViewFuwuthree;

    @Bind(R.id.RelativeLayout_fuwuthree)
    LinearLayout RelativeLayoutFuwuthree;

    @Bind(R.id.TextView_fuwuthree)
    TextView TextViewFuwuthree;

    /**
     * Big tile of the second section, filled from getNewGoods().get(0) and opened by toGuige6; the
     * fields after it hold the other five new-goods slots.
     */
    @Bind(R.id.ImageView_good_big_two)
    ImageView ImageViewGoodBigTwo;
    @Bind(R.id.TextView_good_name_big_two)
    TextView TextViewGoodNameBigTwo;
    @Bind(R.id.TextView_price_good_big_two)
    TextView TextViewPriceGoodBigTwo;
    @Bind(R.id.TextView_vipprice_good_big_two)
    TextView TextViewVippriceGoodBigTwo;
    @Bind(R.id.RelativeLayout_good_big_two)
    LinearLayout RelativeLayoutGoodBigTwo;
    @Bind(R.id.TextVie_good_area_title_two)
    TextView TextVieGoodAreaTitleTwo;

    @Bind(R.id.TextView_fuwutitle)
    TextView TextViewFuwutitle;
    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;

    @Bind(R.id.LinearLayout_good_one_small_two)
    LinearLayout LinearLayoutGoodOneSmallTwo;
    @Bind(R.id.ImageView_good_one_small_two)
    ImageView ImageViewGoodOneSmallTwo;
    @Bind(R.id.TextView_three_small_one_two)
    TextView TextViewThreeSmallOneTwo;
    @Bind(R.id.TextView_good_small_three_one_price_two)
    TextView TextViewGoodSmallThreeOnePriceTwo;
    @Bind(R.id.TextView_good_small_three_one_vipprice_two)
    TextView TextViewGoodSmallThreeOneVippriceTwo;

    @Bind(R.id.LinearLayout_good_two_small_two)
    LinearLayout LinearLayoutGoodTwoSmallTwo;
    @Bind(R.id.ImageView_good_two_small_two)
    ImageView ImageViewGoodTwoSmallTwo;
    @Bind(R.id.TextView_three_small_two_two)
    TextView TextViewThreeSmallTwoTwo;
    @Bind(R.id.TextView_good_small_three_two_price_two)
    TextView TextViewGoodSmallThreeTwoPriceTwo;
    @Bind(R.id.TextView_good_small_three_two_vipprice_two)
    TextView TextViewGoodSmallThreeTwoVippriceTwo;

    @Bind(R.id.LinearLayout_good_yellow_one_one_two)
    LinearLayout LinearLayoutGoodYellowOneOneTwo;
    @Bind(R.id.ImageView_good_yellow_one_one_two)
    ImageView ImageViewGoodYellowOneOneTwo;


    @Bind(R.id.LinearLayout_good_yellow_one_two_two)
    LinearLayout LinearLayoutGoodYellowOneTwoTwo;
    @Bind(R.id.ImageView_good_yellow_one_two_two)
    ImageView ImageViewGoodYellowOneTwoTwo;
    @Bind(R.id.TextView_name_good_yellow_one_two_two)
    TextView TextViewNameGoodYellowOneTwoTwo;


    @Bind(R.id.LinearLayout_good_yellow_one_three_two)
    LinearLayout LinearLayoutGoodYellowOneThreeTwo;
    @Bind(R.id.ImageView_good_yellow_one_three_two)
    ImageView ImageViewGoodYellowOneThreeTwo;
    @Bind(R.id.TextView_name_good_yellow_one_three_two)
    TextView TextViewNameGoodYellowOneThreeTwo;
    @Bind(R.id.TextView_price_good_yellow_one_three_two)
    TextView TextViewPriceGoodYellowOneThreeTwo;
    @Bind(R.id.TextView_vipprice_good_yellow_one_three_two)
    TextView TextViewVippriceGoodYellowOneThreeTwo;


    /**
     * Two image tiles loaded from getDong_pic() and getJin_pic(); toDdxk1 and toJslx1 only react
     * to taps once the matching picture URL is present in m_MainData.
     */
    @Bind(R.id.ImageView_add_one)
    ImageView ImageViewAddOne;
    @Bind(R.id.ImageView_add_two)
    ImageView ImageViewAddTwo;

    @Bind(R.id.TextView_ddxk)
    TextView TextViewDdxk;

    @Bind(R.id.TextView_jslv)
    TextView TextViewJslv;

    @Bind(R.id.TextView_sspin)
    TextView TextViewSspin;

    @Bind(R.id.TextView_new)
    TextView TextViewNew;

    @Bind(R.id.TextView_change)
    TextView TextViewChange;

    @Bind(R.id.TextView_erweima)
    TextView TextViewErweima;
    @Bind(R.id.TextView_shfw)
    TextView TextViewShfw;

    @Bind(R.id.TextView_eat)
    TextView TextViewEat;

    @Bind(R.id.TextView_jifen)
    TextView TextViewJifen;

    @Bind(R.id.TextView_activity)
    TextView TextViewActivity;

    @Bind(R.id.TextView_memcz)
    TextView TextViewMemcz;
    /**
     * Last index payload stored by handleResponse. Both goods popups and all the section click
     * handlers read from it; it is kept on refresh failure and re-rendered from getdata's failure
     * branch.
     */
    private MainData m_MainData;

    /**
     * Unused by the shown methods; the share popup is held in popupWindow instead.
     */
    PopupWindow m_popupWindow_share;
    /**
     * Favourite icon of the goods popup that is currently or was last open. setButtonListeners
     * sets it, and handleResponse updates it when a CollectStatus reply arrives; it stays null
     * until the first goods popup opens.
     */
    ImageView ImageView_collect;

    /**
     * Shared by the goods popup and the share popup, so the isShowing guard in each bottomwindow
     * overload keeps at most one of them open at a time.
     */
    PopupWindow popupWindow;
    /**
     * Index of the chosen first-level spec entry. bottomwindow resets it to 0, and
     * setButtonListeners reads it to decide whether a second level is shown and which sub list
     * fills it; first-level taps update it.
     */
    private int m_onelistindex = 0;
    /**
     * Sku that buy and add-to-cart send. Each popup branch seeds it with a default entry and every
     * spec tap replaces it, so it always follows the latest selection in the open popup.
     */
    private String m_sku;
    /**
     * Position in the TYPE_NOW list that handleResponse passes to bottomwindow when a
     * collect-status reply opens the goods popup. Static, so shared across instances.
     */
    private static int m_data_index;



    /**
     * Factory with no arguments; the fragment holds no constructor state, so all setup happens in
     * onCreateView.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reuses the cached root view when present, re-binds ButterKnife fields (onDestroyView unbinds
     * them), wires listeners through init and starts a first load with the loading flag set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main, container, false);
        }
        // Binding must come before init, which touches bound views such as the search box, the
        // refresh layout and the carousel.
        ButterKnife.bind(this, view);
        // init runs before getdata so that mLoopAdapter exists by the time handleResponse calls
        // setImgs on it.
        init();
        // Passes true as the loading flag, while a pull to refresh passes false; BaseObserver
        // receives the flag.
        getdata(true);
        return view;
    }

    /**
     * Created lazily by hideInput on its first call and reused afterwards.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Hides the soft keyboard for whichever view has focus in the activity; with no focused view
     * it does nothing. HIDE_NOT_ALWAYS means a keyboard the user opened explicitly may stay up.
     * onResume calls it.
     */
    public void hideInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Wires the header search box, the pull-to-refresh control and the banner carousel; it needs
     * bound views, so it only runs from onCreateView after ButterKnife.bind.
     */
    public void init() {
        EditTextTitleTv.setOnClickListener(new View.OnClickListener() {
            // The search field is used as a button: a tap opens SearchActivity instead of editing
            // text here.
            @Override
            public void onClick(View view) {
                SearchActivity.start(getActivity());
            }
        });

        // Moves the refresh spinner's resting position 24 dp down from the top, converted to
        // pixels; at a density of 3.0 that is 72 px after the int cast.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The same colour is given for all four progress stages, so the spinner stays one colour.
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        // A pull reloads the index with the loading flag off; getdata's callbacks stop the spinner
        // on success and on failure.
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(false);
            }
        });


        // Each banner stays 7000 ms before the carousel moves on.
        loopViewPager.setPlayDelay(7000);

        // The adapter starts with no images; getRealCount returns 0 until handleResponse hands it
        // a non-empty banner list.
        loopViewPager.setAdapter(mLoopAdapter = new TestLoopAdapter(loopViewPager));
        loopViewPager.setHintView(new IconHintView(getActivity().getApplicationContext(), R.drawable.lunbobig, R.drawable.lunbo, dip2px(20)));
        // A banner tap opens either a goods detail or an activity list, chosen by the banner's
        // type string. The guard checks that a payload with at least one banner is loaded;
        // position indexes the same list the adapter shows.
        loopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (m_MainData != null && m_MainData.getBanner() != null && m_MainData.getBanner().size() > 0) {
                    // Type "1" opens the goods detail for the banner's sku; any other type value
                    // opens HdGoodsListActivity for its activity id with an empty second argument.
                    if (m_MainData.getBanner().get(position).getType().equals("1")) {
                        GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBanner().get(position).getGoodsDetail().getSku());

                    } else {
                        HdGoodsListActivity.start(getActivity(), m_MainData.getBanner().get(position).getActivityId(), "");
                    }

                }
            }
        });



    }


    /**
     * Carousel adapter created in init; handleResponse replaces its banner list on each payload
     * that has banners.
     */
    TestLoopAdapter mLoopAdapter;

    /**
     * Dims the whole activity window to 70% opacity while a popup is open; each popup's dismiss
     * listener sets the alpha back to 1.
     */
    public void setPingmu() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Opens the goods spec popup. type picks the list in m_MainData (TYPE_ONE banners, TYPE_TWO
     * burst, TYPE_THREE the single ad, TYPE_FOR new goods), data_index is the position in that
     * list (unused for TYPE_THREE), and collect_status "0" shows the not-collected icon.
     */
    public void bottomwindow(View v, final int type, final int data_index, final String collect_status) {
        // Reset comes first so every popup starts with the first first-level spec entry;
        // setButtonListeners reads this index to decide whether the second spec row is visible.
        m_onelistindex = 0;
        // Returns without doing anything while either popup is showing, because both share
        // popupWindow; a second tap cannot stack a new popup on the first.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        setPingmu();
        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor:
        // full width, height wrapped to the content.
        final RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_shopping, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupwindow弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        // A non-null background lets the popup close on outside touches and the back key on older
        // Android releases, which in turn runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);//设置弹出窗体动画效果
        int[] location = new int[2];
        // The anchor supplies the window token; the y offset passed below is its on-screen top,
        // negated.
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        // Every way of closing the popup, including outside touches and the close icon, passes
        // through this listener, which undoes the dimming from setPingmu.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // The freshly inflated layout and the same type, position and collect status go to
        // setButtonListeners, which fills and wires every control in it.
        setButtonListeners(view, type, data_index, collect_status);
    }


    /**
     * Fills the goods popup from the chosen item and wires its controls. It picks one of three
     * layouts: one spec level, two spec levels, or none, depending on the item's format data. Each
     * layout sets the picture, prices, name, label and a default m_sku, and installs spec-tap
     * listeners that keep m_sku, m_onelistindex and the preview in step with the selection. Buy,
     * favourite and cart then read that shared state.
     */
    private void setButtonListeners(final RelativeLayout view, final int type, final int dataposition, final String collect_status) {
        final TextView TextView_price = (TextView) view.findViewById(R.id.TextView_price);
        final TextView TextView_vipprice = (TextView) view.findViewById(R.id.TextView_vipprice);
        TextView TextView_good_name = (TextView) view.findViewById(R.id.TextView_good_name);
        TextView TextView_good_guige = (TextView) view.findViewById(R.id.TextView_good_guige);
        ImageView ImageView_shut = (ImageView) view.findViewById(R.id.ImageView_shut);
        // Stored in a field, not a local, so that handleResponse can swap the icon when the
        // collect request answers.
        ImageView_collect = (ImageView) view.findViewById(R.id.ImageView_collect);
        ImageView ImageView_buycar = (ImageView) view.findViewById(R.id.ImageView_buycar);
        final ImageView CircleImageView_pic = (ImageView) view.findViewById(R.id.CircleImageView_pic);


        LinearLayout LinearLayout_guige_one = (LinearLayout) view.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = (TextView) view.findViewById(R.id.TextView_guige_one);
        RecyclerView RecyclerView_one = (RecyclerView) view.findViewById(R.id.RecyclerView_one);

        LinearLayout LinearLayout_guige_two = (LinearLayout) view.findViewById(R.id.LinearLayout_guige_two);
        TextView TextView_guige_two = (TextView) view.findViewById(R.id.TextView_guige_two);
        RecyclerView RecyclerView_two = (RecyclerView) view.findViewById(R.id.RecyclerView_two);


        ImageView ImageView_del = (ImageView) view.findViewById(R.id.ImageView_del);
        ImageView ImageView_add = (ImageView) view.findViewById(R.id.ImageView_add);
        final TextView TextView_good_num = (TextView) view.findViewById(R.id.TextView_good_num);
        goodsnum = 1;
        TextView_good_num.setText(String.valueOf(goodsnum));
        Button Button_buy = (Button) view.findViewById(R.id.Button_buy);
        // Buy needs a logged-in user; a logged-out state (userId "-1" or token "0") opens the
        // login screen instead of the order screen.
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")){
                    LoginActivity.start(getActivity());
                }else {
                    // With no sku chosen yet, the tap does nothing.
                    if (m_sku != null && !m_sku.isEmpty()) {

                        // Builds a one-entry JSON object mapping the sku to the quantity as text;
                        // sku "A1" with a quantity of 3 gives {"A1":"3"}.
                        String temp_data = "{" + "\"" + m_sku + "\"" + ":" + "\"" + TextView_good_num.getText().toString() + "\"" + "}";
                        // The sku is passed again on its own next to the JSON text.
                        GoodsSureOrderActivity.start(getActivity(), temp_data, m_sku);
                    }
                }

            }
        });
        // Only "0" means not yet collected; any other status string, including an empty one, shows
        // the collected icon.
        if (collect_status.equals("0")) {
            ImageView_collect.setImageResource(R.mipmap.collect);
        } else {
            ImageView_collect.setImageResource(R.mipmap.collected);

        }

        // Toggling the favourite sends the goods id stored by getcollectGoodsStatus; the reply's
        // CollectStatus then sets the icon in handleResponse, so the icon only changes after the
        // server answers.
        ImageView_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(getContext());
                } else {
                    getcollectGoods(true, m_goods_id);
                }
            }
        });

        // Adding to the cart also needs a logged-in user, and sends the current m_sku with the
        // quantity text shown in the popup.
        ImageView_buycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(getContext());
                } else {
                    // An empty sku skips the request.
                    if (!m_sku.isEmpty()) {
                        addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                    }
                }
            }
        });





        // The quantity has no upper bound in this popup; each tap adds one and rewrites the
        // counter.
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsnum++;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        // Decrements only while above 1, so the counter stops at 1; the text is rewritten either
        // way.
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });


        // Closing runs the dismiss listener set in bottomwindow, which restores the window alpha.
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Both spec rows use a flow layout with 10 dp spacing between chips; at a density of 2.0
        // that is 20 px.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(layoutManager);


        // New adapters are made for every popup, so no selection carries over from an earlier
        // popup except through m_onelistindex and m_sku, which the branches below overwrite.
        final GuigeListAdapter m_GuigeListAdapter = new GuigeListAdapter(getContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(GuigeListAdapter.NO_MORE_DATA);


        FlowLayoutManager layoutManagerTwo = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(layoutManagerTwo);

        // The second-level adapter stays empty unless the two-level branch below fills it.
        final GuigeTwoListAdapter m_GuigeListAdapterTwo = new GuigeTwoListAdapter(getContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(GuigeTwoListAdapter.NO_MORE_DATA);

        // Banner item: all data comes from getBanner().get(dataposition).getGoodsDetail();
        // dataposition is the banner index.
        if (type == TYPE_ONE) {
            // The first spec row shows only when the format, its first level and a non-empty
            // first-level list all exist; otherwise both rows are hidden.
            if (null != m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat() && null != m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    && null != m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                    && m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                LinearLayout_guige_one.setVisibility(View.VISIBLE);
                // The second row depends on the sub list of the entry at m_onelistindex, which is
                // 0 at this point because bottomwindow just reset it.
                if(null!=m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()&&m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                    LinearLayout_guige_two.setVisibility(View.VISIBLE);
                }else {
                    LinearLayout_guige_two.setVisibility(View.INVISIBLE);
                }

                }else {
                // INVISIBLE, not GONE, so the rows keep their space in the popup layout; the
                // checks below compare against INVISIBLE for the same reason.
                LinearLayout_guige_one.setVisibility(View.INVISIBLE);
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }

            // One-level layout: first row shown, second hidden. The first entry supplies the
            // preview, prices and the default sku.
            if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                // Tapping the preview opens the full picture of the first entry until a chip tap
                // installs a new listener for the chosen entry.
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                    }
                });
                Glide.with(this).load(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                TextView_price.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
                TextView_good_name.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getName());
                // The header label prefixes the first-level name with a fixed word and a space.
                TextView_good_guige.setText("选择 " + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_one.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                // Default sku from entry 0, so buy and cart work before any chip is tapped.
                m_sku = m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_GuigeListAdapter.setData( m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                // A chip tap swaps the preview and its full-picture target, shows that entry's
                // prices, moves the highlight with setTarget, and records the index and sku that
                // buy and cart use.
                m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                    @Override
                    public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int index) {
                        Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), data.getAttrPic());
                            }
                        });
                        TextView_price.setText("¥" + data.getPrice());
                        TextView_vipprice.setText("¥" + data.getDiscountPrice());
                        m_GuigeListAdapter.setTarget(index);
                        m_onelistindex = index;
                        m_sku = data.getSku();
                    }
                });

            } else {
                // Two-level layout: both rows shown. The preview, prices and default sku come from
                // the first sub entry of the first-level entry at m_onelistindex (0 here).
                if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                    TextView_good_name.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getName());
                    // The header joins the first-level name with the second-level name taken from
                    // the first first-level entry, separated by a space.
                    TextView_good_guige.setText("选择 " + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                        }
                    });

                    TextView_guige_one.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                    // The second row's title also comes from entry 0 of the first-level list,
                    // whichever first-level entry is later chosen.
                    TextView_guige_two.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    m_GuigeListAdapter.setData(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                    // A first-level tap in two-level mode refills the second row with that entry's
                    // sub list and selects its first sub entry.
                    m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean bean, final int position) {
                            // Entries without a sub list are ignored: the highlight, preview,
                            // prices, m_onelistindex and m_sku all stay as they were.
                            if (bean.getSubListOne() == null || bean.getSubListOne().size() == 0) { return; }
                            // The preview and prices come from sub entry 0 of the tapped entry,
                            // read again through m_MainData by position rather than from bean.
                            Glide.with(MainFragment.this).load(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                            TextView_vipprice.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                                }
                            });
                            // Highlight and index move only after the guard above, so
                            // m_onelistindex always points at an entry that has a sub list.
                            m_GuigeListAdapter.setTarget(position);
                            m_onelistindex=position;
                            // Replaces the second row's data and resets its highlight to the first
                            // chip, matching the sku set on the next step.
                            if(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()!=null&&m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                                m_GuigeListAdapterTwo.setData(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);
                                m_GuigeListAdapterTwo.setTarget(0);
                            }
                            // The sku falls back to the first sub entry of the new first-level
                            // choice; a later second-level tap overrides it.
                            m_sku = m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                        }
                    });
                    // Default sku before any tap: first sub entry of the current first-level
                    // entry.
                    m_sku = m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    // Fills the second row with the same sub list whose first entry supplied the
                    // preview and default sku.
                    m_GuigeListAdapterTwo.setData(m_MainData.getBanner().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);

                    // A second-level tap updates the preview and its full-picture target, the
                    // prices, the highlight and m_sku; m_onelistindex stays as it was.
                    m_GuigeListAdapterTwo.setOnItemClickListener(new GuigeTwoListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int index) {
                            Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + data.getPrice());
                            TextView_vipprice.setText("¥" + data.getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), data.getAttrPic());
                                }
                            });
                            m_GuigeListAdapterTwo.setTarget(index);
                            m_sku = data.getSku();
                        }
                    });

                } else {
                    // No-spec layout: both rows hidden. Picture, prices, name and sku come from
                    // the goods detail itself.
                    if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                        Glide.with(this).load(m_MainData.getBanner().get(dataposition).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        TextView_price.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getPrice());
                        TextView_vipprice.setText("¥" + m_MainData.getBanner().get(dataposition).getGoodsDetail().getDiscountPrice());
                        TextView_good_name.setText(m_MainData.getBanner().get(dataposition).getGoodsDetail().getName());
                        // With no spec levels, the header label is cleared.
                        TextView_good_guige.setText("");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), m_MainData.getBanner().get(dataposition).getGoodsDetail().getPic());
                            }
                        });

                        // The goods-level sku is what buy and cart send for items without specs.
                        m_sku = m_MainData.getBanner().get(dataposition).getGoodsDetail().getSku();

                    }
                }
            }
        }


        // Burst item: the same three layouts as for banners, reading from
        // getBurst().get(dataposition).getGoodsDetail(); dataposition indexes the burst list.
        if (type == TYPE_TWO) {
            // The first row needs a non-null format, first level and non-empty list; otherwise
            // both rows are hidden and the no-spec layout below applies.
            if (null != m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat() && null != m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    && null != m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                    && m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                LinearLayout_guige_one.setVisibility(View.VISIBLE);
                // Decides the second row from the sub list at m_onelistindex, 0 after the reset in
                // bottomwindow.
                if(null!=m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()&&m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                    LinearLayout_guige_two.setVisibility(View.VISIBLE);
                }else {
                    LinearLayout_guige_two.setVisibility(View.INVISIBLE);
                }

            }else {
                LinearLayout_guige_one.setVisibility(View.INVISIBLE);
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }

            // One level only: entry 0 supplies preview, prices and the starting sku.
            if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsPicActivity.start(getContext(), m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                    }
                });
                Glide.with(this).load(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                TextView_price.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
                TextView_good_name.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getName());
                TextView_good_guige.setText("选择 " + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_one.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                // Starting sku for the burst item's one-level layout, replaced by each chip tap
                // below.
                m_sku = m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_GuigeListAdapter.setData(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                // Chip taps move the highlight and store index and sku; the preview's click target
                // follows the tapped entry.
                m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                    @Override
                    public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int index) {
                        Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), data.getAttrPic());
                            }
                        });
                        TextView_price.setText("¥" + data.getPrice());
                        TextView_vipprice.setText("¥" + data.getDiscountPrice());
                        m_GuigeListAdapter.setTarget(index);
                        m_onelistindex = index;
                        m_sku = data.getSku();
                    }
                });
            } else {
                // Both levels: starts from sub entry 0 of first-level entry m_onelistindex and
                // wires both rows.
                if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                    TextView_good_name.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getName());
                    TextView_good_guige.setText("选择 " + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                        }
                    });

                    TextView_guige_one.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                    TextView_guige_two.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    m_GuigeListAdapter.setData(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                    // First-level taps on burst items skip entries without sub lists, then refill
                    // the second row and reset it to its first chip.
                    m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean bean, final int position) {
                            if (bean.getSubListOne() == null || bean.getSubListOne().size() == 0) { return; }
                            Glide.with(MainFragment.this).load(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                            TextView_vipprice.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                                }
                            });
                            m_GuigeListAdapter.setTarget(position);
                            m_onelistindex=position;
                            // The second row only gets new data when the tapped entry has sub
                            // entries, which the early return above already guarantees.
                            if(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()!=null&&m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                                m_GuigeListAdapterTwo.setData(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);
                                m_GuigeListAdapterTwo.setTarget(0);
                            }
                            m_sku = m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                        }
                    });
                    // Default sku for the burst item's two-level layout, the first sub entry of
                    // the current first-level choice.
                    m_sku = m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_GuigeListAdapterTwo.setData(m_MainData.getBurst().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);

                    // Second-level taps change the sku and preview without touching the
                    // first-level index.
                    m_GuigeListAdapterTwo.setOnItemClickListener(new GuigeTwoListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int index) {
                            Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + data.getPrice());
                            TextView_vipprice.setText("¥" + data.getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), data.getAttrPic());
                                }
                            });
                            m_GuigeListAdapterTwo.setTarget(index);
                            m_sku = data.getSku();
                        }
                    });

                } else {
                    // No specs: goods-level picture, prices, name and sku of the burst item; the
                    // label is cleared.
                    if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                        Glide.with(this).load(m_MainData.getBurst().get(dataposition).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        TextView_price.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getPrice());
                        TextView_vipprice.setText("¥" + m_MainData.getBurst().get(dataposition).getGoodsDetail().getDiscountPrice());
                        TextView_good_name.setText(m_MainData.getBurst().get(dataposition).getGoodsDetail().getName());
                        TextView_good_guige.setText("");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), m_MainData.getBurst().get(dataposition).getGoodsDetail().getPic());
                            }
                        });

                        // Buy and cart send this goods-level sku for a burst item without specs.
                        m_sku = m_MainData.getBurst().get(dataposition).getGoodsDetail().getSku();

                    }
                }
            }
        }



        // Ad item: m_MainData.getAd() is a single object, so dataposition is not read anywhere in
        // this branch.
        if (type == TYPE_THREE) {
            // Same visibility rule as the other types: a non-empty first-level list shows the
            // first row, otherwise both rows hide.
            if (null != m_MainData.getAd().getGoodsDetail().getFormat() && null != m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne() && null != m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList() && m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                LinearLayout_guige_one.setVisibility(View.VISIBLE);
                // The ad's second row depends on the sub list of first-level entry m_onelistindex,
                // which starts at 0.
                if(null!=m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()&&m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                    LinearLayout_guige_two.setVisibility(View.VISIBLE);
                }else {
                    LinearLayout_guige_two.setVisibility(View.INVISIBLE);
                }

            }else {
                LinearLayout_guige_one.setVisibility(View.INVISIBLE);
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }

            // One level for the ad: first entry gives preview, prices and starting sku.
            if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsPicActivity.start(getContext(), m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                    }
                });
                Glide.with(this).load(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                TextView_price.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
                TextView_good_name.setText(m_MainData.getAd().getGoodsDetail().getName());
                TextView_good_guige.setText("选择 " + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_one.setText(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                // Starting sku for the ad's one-level layout.
                m_sku = m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_GuigeListAdapter.setData(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                // Each chip tap stores the chosen index and sku and updates the highlight, preview
                // and prices.
                m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                    @Override
                    public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int index) {
                        Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), data.getAttrPic());
                            }
                        });
                        TextView_price.setText("¥" + data.getPrice());
                        TextView_vipprice.setText("¥" + data.getDiscountPrice());
                        m_GuigeListAdapter.setTarget(index);
                        m_onelistindex = index;
                        m_sku = data.getSku();
                    }
                });
            } else {
                // Two levels for the ad: both rows filled from the current first-level entry and
                // its sub list.
                if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                    TextView_good_name.setText(m_MainData.getAd().getGoodsDetail().getName());
                    TextView_good_guige.setText("选择 " + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                        }
                    });

                    TextView_guige_one.setText(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                    TextView_guige_two.setText(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    m_GuigeListAdapter.setData(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                    // First-level taps on the ad ignore entries without sub entries and otherwise
                    // reset the second row to its first chip.
                    m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean bean, final int position) {
                            if (bean.getSubListOne() == null || bean.getSubListOne().size() == 0) { return; }
                            Glide.with(MainFragment.this).load(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                            TextView_vipprice.setText("¥" + m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                                }
                            });
                            m_GuigeListAdapter.setTarget(position);
                            m_onelistindex=position;
                            if(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()!=null&&m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                                m_GuigeListAdapterTwo.setData(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);
                                m_GuigeListAdapterTwo.setTarget(0);
                            }
                            m_sku = m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                        }
                    });
                    // Default sku for the ad's two-level layout, before any tap.
                    m_sku = m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_GuigeListAdapterTwo.setData(m_MainData.getAd().getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);

                    // Second-level taps on the ad update only the preview, prices, highlight and
                    // sku.
                    m_GuigeListAdapterTwo.setOnItemClickListener(new GuigeTwoListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int index) {
                            Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + data.getPrice());
                            TextView_vipprice.setText("¥" + data.getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), data.getAttrPic());
                                }
                            });
                            m_GuigeListAdapterTwo.setTarget(index);
                            m_sku = data.getSku();
                        }
                    });

                } else {
                    // No specs on the ad: goods-level picture, prices, name and sku are used and
                    // the label is cleared.
                    if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {

                        Glide.with(this).load(m_MainData.getAd().getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        TextView_price.setText("¥" + m_MainData.getAd().getGoodsDetail().getPrice());
                        TextView_vipprice.setText("¥" + m_MainData.getAd().getGoodsDetail().getDiscountPrice());
                        TextView_good_name.setText(m_MainData.getAd().getGoodsDetail().getName());
                        TextView_good_guige.setText("");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), m_MainData.getAd().getGoodsDetail().getPic());
                            }
                        });

                        // Goods-level sku of the ad, sent by buy and cart when it has no specs.
                        m_sku = m_MainData.getAd().getGoodsDetail().getSku();

                    }
                }
            }
        }


        // New-goods item: the same three layouts again, reading from
        // getNewGoods().get(dataposition).getGoodsDetail().
        if (type == TYPE_FOR) {
            // A non-empty first-level list shows the first row; otherwise both rows hide and the
            // no-spec layout is used.
            if (null != m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat() && null != m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    && null != m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                    && m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                LinearLayout_guige_one.setVisibility(View.VISIBLE);
                // The second row is decided from the sub list at m_onelistindex, which is 0 when
                // the popup opens.
                if(null!=m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()&&m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                    LinearLayout_guige_two.setVisibility(View.VISIBLE);
                }else {
                    LinearLayout_guige_two.setVisibility(View.INVISIBLE);
                }

            }else {
                LinearLayout_guige_one.setVisibility(View.INVISIBLE);
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }

            // One level for a new-goods item: entry 0 supplies the preview, prices and starting
            // sku.
            if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsPicActivity.start(getContext(), m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                    }
                });
                Glide.with(this).load(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                TextView_price.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
                TextView_good_name.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getName());
                TextView_good_guige.setText("选择 " + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_one.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                // Starting sku for the new-goods one-level layout.
                m_sku = m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_GuigeListAdapter.setData(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                // Chip taps record the chosen entry's index and sku and move the highlight.
                m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener(){
                    @Override
                    public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int index) {
                        Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), data.getAttrPic());
                            }
                        });
                        TextView_price.setText("¥" + data.getPrice());
                        TextView_vipprice.setText("¥" + data.getDiscountPrice());
                        m_GuigeListAdapter.setTarget(index);
                        m_onelistindex = index;
                        m_sku = data.getSku();
                    }
                });

            } else {
                // Two levels for a new-goods item: preview and prices from sub entry 0 of the
                // current first-level entry.
                if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                    TextView_good_name.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getName());
                    TextView_good_guige.setText("选择 " + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                        }
                    });

                    TextView_guige_one.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                    TextView_guige_two.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                    m_GuigeListAdapter.setData(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(),true);
                    // First-level taps on new goods skip entries with no sub entries, then reload
                    // the second row and pick its first chip.
                    m_GuigeListAdapter.setOnItemClickListener(new GuigeListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean bean, final int position) {
                            if (bean.getSubListOne() == null || bean.getSubListOne().size() == 0) { return; }
                            Glide.with(MainFragment.this).load(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                            TextView_vipprice.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                                }
                            });
                            m_GuigeListAdapter.setTarget(position);
                            m_onelistindex=position;
                            if(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()!=null&&m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0){
                                m_GuigeListAdapterTwo.setData(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);
                                m_GuigeListAdapterTwo.setTarget(0);
                            }
                            m_sku = m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                        }
                    });
                    // Default sku for the new-goods two-level layout.
                    m_sku = m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_GuigeListAdapterTwo.setData(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(),true);

                    // Second-level taps on new goods replace the sku and preview only.
                    m_GuigeListAdapterTwo.setOnItemClickListener(new GuigeTwoListAdapter.OnRecyclerViewItemClickListener(){
                        @Override
                        public void onItemClick(View view, final MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int index) {
                            Glide.with(MainFragment.this).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                            TextView_price.setText("¥" + data.getPrice());
                            TextView_vipprice.setText("¥" + data.getDiscountPrice());
                            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoodsPicActivity.start(getContext(), data.getAttrPic());
                                }
                            });
                            m_GuigeListAdapterTwo.setTarget(index);
                            m_sku = data.getSku();
                        }
                    });

                } else {
                    // No specs on a new-goods item: goods-level data and sku, with an empty label.
                    if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                        Glide.with(this).load(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        TextView_price.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getPrice());
                        TextView_vipprice.setText("¥" + m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getDiscountPrice());
                        TextView_good_name.setText(m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getName());
                        TextView_good_guige.setText("");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getPic());
                            }
                        });

                        // Goods-level sku used by buy and cart for a new-goods item without specs.
                        m_sku = m_MainData.getNewGoods().get(dataposition).getGoodsDetail().getSku();

                    }
                }
            }
        }



    }

    /**
     * Requests the index payload and renders it through handleResponse. The user id is sent only
     * when a user is logged in, so logged-out users get the payload without it. hasloading goes to
     * BaseObserver; the initial load passes true and a pull to refresh passes false.
     */
    public void getdata(Boolean hasloading) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getIndexData");
        // Checks person info and its user id for null before comparing with "-1", so a missing
        // profile sends the request without userId instead of throwing.
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
        }

        // Results are delivered through setThread and bound to the fragment lifecycle, and the
        // observer is registered with the factory's composite disposable.
        RetrofitFactory.getInstence().API().postGetMainData1(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<MainData>(getActivity(), hasloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<MainData> mainDataBaseEntity) throws Exception {
                // The refresh spinner is stopped before the code check, so it stops whatever the
                // server answers.
                risSwipeRefreshLayout.setRefreshing(false);
                // Code 1 renders the new payload; code 2 is passed over silently here, while the
                // collect and cart handlers treat it as a forced logout; any other code passes the
                // server message to T.showShort.
                if (mainDataBaseEntity.getCode() == 1) {
                    handleResponse(mainDataBaseEntity.getData());
                } else if (mainDataBaseEntity.getCode() != 2) {
                    T.showShort(getActivity(), mainDataBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // The spinner is also stopped on failure, or it would keep turning after a failed
                // pull.
                risSwipeRefreshLayout.setRefreshing(false);
                // 请求失败时用已有数据重新显示
                if(null!=m_MainData&&null!=m_MainData.getBanner()&&m_MainData.getBanner().size()>0){
                    // A failed request re-renders the last good payload when it has banners, and
                    // any exception from that is caught and printed so the failure message below
                    // still appears.
                    try {
                        handleResponse(m_MainData);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                T.showShort(getActivity(), msg);
            }
        });
    }


    /**
     * Asks whether the goods is already collected; a code-1 reply carries a Status that
     * handleResponse uses to open the goods popup for TYPE_NOW and m_data_index with that status.
     * userId and token are added only for a logged-in user.
     */
    public void getcollectGoodsStatus(Boolean hasloading, final String goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "collectGoodsStatus");
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && null != Application.getInstance().personInfo.getToken() && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId", goods_id);
        // Stored before the request so the popup's favourite button, wired later, toggles the same
        // goods.
        m_goods_id = goods_id;
        RetrofitFactory.getInstence().API().postCollectGoodsStatus(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<Status>(getActivity(), hasloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<Status> mainDataBaseEntity) throws Exception {
                // Code 2 is passed over silently here; any other non-1 code passes the server
                // message on.
                if (mainDataBaseEntity.getCode() == 1) {

                    handleResponse(mainDataBaseEntity.getData());

                } else if (mainDataBaseEntity.getCode() != 2) {
                    T.showShort(getActivity(), mainDataBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                T.showShort(getActivity(), msg);
            }
        });
    }


    /**
     * Toggles the favourite for a goods id. A code-1 reply carries a CollectStatus whose status
     * "1" shows the collected icon; code 2 logs the user out and opens the login screen.
     */
    public void getcollectGoods(Boolean hasloading, String goods_or_sku) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "collectGoods");
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && null != Application.getInstance().personInfo.getToken() && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId", goods_or_sku);

        RetrofitFactory.getInstence().API().postCollectGoods(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<CollectStatus>(getActivity(), hasloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<CollectStatus> mainDataBaseEntity) throws Exception {
                if (mainDataBaseEntity.getCode() == 1) {

                    handleResponse(mainDataBaseEntity.getData());

                } else if (mainDataBaseEntity.getCode() == 2) {
                    T.showLong(getActivity(), "您的账号已在其他设备登录");
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(getActivity());
                } else {
                    T.showShort(getActivity(), mainDataBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                T.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * Adds a quantity of one sku to the cart. A code-1 reply carries a Stock, for which
     * handleResponse shows a fixed confirmation; code 2 is handled like the collect request, as a
     * logout.
     */
    public void addGoodsCart(Boolean hasloading, String goodsId, String goods_num) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addGoodsCart");
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && null != Application.getInstance().personInfo.getToken() && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        // The key is "sku" although the parameter is named goodsId; the popup passes m_sku here.
        map.put("sku", goodsId);
        // The quantity travels as text, taken directly from the popup counter.
        map.put("num", goods_num);

        RetrofitFactory.getInstence().API().addGoodsCart(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<Stock>(getActivity(), hasloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<Stock> mainDataBaseEntity) throws Exception {
                if (mainDataBaseEntity.getCode() == 1) {

                    handleResponse(mainDataBaseEntity.getData());

                } else if (mainDataBaseEntity.getCode() == 2) {
                    T.showLong(getActivity(), "您的账号已在其他设备登录");
                    // Same logout steps as the collect handler: sentinel values, setPersion, then
                    // the login screen.
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(getActivity());
                } else {
                    T.showShort(getActivity(), mainDataBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                T.showShort(getActivity(), msg);
            }
        });
    }


    /**
     * Single sink for every successful reply; each instanceof check runs independently, so the
     * reply's runtime type alone picks the branch: Stock confirms a cart add, CollectStatus sets
     * the favourite icon, Status opens the goods popup, MainData renders the page.
     */
    protected <T> void handleResponse(T data) {
        // 类型参数 T 遮蔽了工具类 T，这里用全名
        if (data instanceof Stock) {
            com.selvotra.sharelife.utils.T.showShort(getActivity(), "已加入购物车");
        }

        if (data instanceof CollectStatus) {
            // Status "1" means the goods is now collected; any other value is shown as removed,
            // with the outline icon.
            if (((CollectStatus) data).getStatus().equals("1")) {
                com.selvotra.sharelife.utils.T.showShort(getActivity(), "收藏成功");
                // The icon field is null until a goods popup has been opened, so the message still
                // shows without touching the icon.
                if (null != ImageView_collect) {
                    ImageView_collect.setImageResource(R.mipmap.collected);
                }
            } else {
                com.selvotra.sharelife.utils.T.showShort(getActivity(), "取消收藏");
                if (null != ImageView_collect) {
                    ImageView_collect.setImageResource(R.mipmap.collect);
                }
            }

        }
        if (data instanceof Status) {
            // The collect status from the reply decides which favourite icon the new popup starts
            // with.
            bottomwindow(LinearLayoutMain, TYPE_NOW, m_data_index, ((Status) data).getStatus());
        }
        if (data instanceof MainData) {
            // Stored first, since every section below and later click handlers read from
            // m_MainData.
            m_MainData = (MainData) data;

            // Only the string "1" turns on the new-message dot; null or any other value clears it.
            // The flag is also written to Application so onResume and toMsg see the same state.
            if(null!=m_MainData.getIsHaveNewMessage()&&m_MainData.getIsHaveNewMessage().equals("1")){
                Application.getInstance().isHasNewMsg=true;
                Application.getInstance().setIsHasNewMsg(true);
                ImageViewRed.setVisibility(View.VISIBLE);
            }else {
                Application.getInstance().isHasNewMsg=false;
                Application.getInstance().setIsHasNewMsg(false);
                ImageViewRed.setVisibility(View.INVISIBLE);
            }

            // An empty or missing banner list leaves the carousel with its previous images instead
            // of clearing it.
            if (null != m_MainData.getBanner() && m_MainData.getBanner().size() > 0) {
                mLoopAdapter.setImgs(m_MainData.getBanner());
            }

            if (null != m_MainData.getServiceHead()) {
                TextViewFuwutitle.setText(m_MainData.getServiceHead());
            }

            // The three tiles are filled only when the list has more than 2 entries; a tile whose
            // picture or name is null keeps its previous contents.
            if (null != m_MainData.getService() && m_MainData.getService().size() > 2) {
                if (null != m_MainData.getService().get(0).getPic() && null != m_MainData.getService().get(0).getName()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getService().get(0).getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewFuwuone);
                    TextViewFuwuone.setText(m_MainData.getService().get(0).getName());
                }
                if (null != m_MainData.getService().get(1).getPic() && null != m_MainData.getService().get(1).getName()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getService().get(1).getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewFuwutwo);
                    TextViewFuwutwo.setText(m_MainData.getService().get(1).getName());
                }
                if (null != m_MainData.getService().get(2).getPic() && null != m_MainData.getService().get(2).getName()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getService().get(2).getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewFuwuthree);
                    TextViewFuwuthree.setText(m_MainData.getService().get(2).getName());
                }

            }

            if (null != m_MainData.getBurstHead()) {
                TextVieGoodAreaTitleNoe.setText(m_MainData.getBurstHead());
            }

            // The six burst slots are filled only when the list has more than 5 entries, matching
            // toGuige0 to toGuige5. A slot whose detail, picture, name, price or discount price is
            // null keeps its earlier contents.
            if (null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
                // Index 0 goes to the big tile; both prices get a currency sign prefix.
                if (null != m_MainData.getBurst().get(0).getGoodsDetail() && null != m_MainData.getBurst().get(0).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(0).getGoodsDetail().getName() && null != m_MainData.getBurst().get(0).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(0).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(0).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodBigOne);
                    TextViewGoodNameBigOne.setText(m_MainData.getBurst().get(0).getGoodsDetail().getName());
                    TextViewPriceGoodBigOne.setText("¥" + m_MainData.getBurst().get(0).getGoodsDetail().getPrice());
                    TextViewVippriceGoodBigOne.setText("¥" + m_MainData.getBurst().get(0).getGoodsDetail().getDiscountPrice());
                }
                // Index 1 goes to the first small tile.
                if (null != m_MainData.getBurst().get(1).getGoodsDetail() && null != m_MainData.getBurst().get(1).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(1).getGoodsDetail().getName() && null != m_MainData.getBurst().get(1).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(1).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(1).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodOneSmall);

                    TextViewThreeSmallOne.setText(m_MainData.getBurst().get(1).getGoodsDetail().getName());
                    TextViewGoodSmallThreeOnePrice.setText("¥" + m_MainData.getBurst().get(1).getGoodsDetail().getPrice());
                    TextViewGoodSmallThreeOneVipprice.setText("¥" + m_MainData.getBurst().get(1).getGoodsDetail().getDiscountPrice());

                }
                // Index 2 goes to the second small tile.
                if (null != m_MainData.getBurst().get(2).getGoodsDetail() && null != m_MainData.getBurst().get(2).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(2).getGoodsDetail().getName() && null != m_MainData.getBurst().get(2).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(2).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(2).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodTwoSmall);
                    TextViewThreeSmallTwo.setText(m_MainData.getBurst().get(2).getGoodsDetail().getName());
                    TextViewGoodSmallThreeTwoPrice.setText("¥" + m_MainData.getBurst().get(2).getGoodsDetail().getPrice());
                    TextViewGoodSmallThreeTwoVipprice.setText("¥" + m_MainData.getBurst().get(2).getGoodsDetail().getDiscountPrice());

                }
                // Index 3 goes to the first of the three yellow tiles.
                if (null != m_MainData.getBurst().get(3).getGoodsDetail() && null != m_MainData.getBurst().get(3).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(3).getGoodsDetail().getName() && null != m_MainData.getBurst().get(3).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(3).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(3).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneOne);
                    TextViewNameGoodYellowOneOne.setText(m_MainData.getBurst().get(3).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneOne.setText("¥" + m_MainData.getBurst().get(3).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneOne.setText("¥" + m_MainData.getBurst().get(3).getGoodsDetail().getDiscountPrice());

                }
                // Index 4 goes to the second yellow tile.
                if (null != m_MainData.getBurst().get(4).getGoodsDetail() && null != m_MainData.getBurst().get(4).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(4).getGoodsDetail().getName() && null != m_MainData.getBurst().get(4).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(4).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(4).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneTwo);
                    TextViewNameGoodYellowOneTwo.setText(m_MainData.getBurst().get(4).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneTwo.setText("¥" + m_MainData.getBurst().get(4).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneTwo.setText("¥" + m_MainData.getBurst().get(4).getGoodsDetail().getDiscountPrice());

                }
                if (null != m_MainData.getBurst().get(4).getGoodsDetail() && null != m_MainData.getBurst().get(4).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(4).getGoodsDetail().getName() && null != m_MainData.getBurst().get(4).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(4).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(4).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneTwo);
                    TextViewNameGoodYellowOneTwo.setText(m_MainData.getBurst().get(4).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneTwo.setText("¥" + m_MainData.getBurst().get(4).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneTwo.setText("¥" + m_MainData.getBurst().get(4).getGoodsDetail().getDiscountPrice());

                }
                // Index 5 goes to the third yellow tile.
                if (null != m_MainData.getBurst().get(5).getGoodsDetail() && null != m_MainData.getBurst().get(5).getGoodsDetail().getPic() && null != m_MainData.getBurst().get(5).getGoodsDetail().getName() && null != m_MainData.getBurst().get(5).getGoodsDetail().getPrice() && null != m_MainData.getBurst().get(5).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getBurst().get(5).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneThree);
                    TextViewNameGoodYellowOneThree.setText(m_MainData.getBurst().get(5).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneThree.setText("¥" + m_MainData.getBurst().get(5).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneThree.setText("¥" + m_MainData.getBurst().get(5).getGoodsDetail().getDiscountPrice());

                }
            }


            // The ad image loads only for a non-empty URL; its tap target is chosen by the ad's
            // type in toGuigead.
            if (null != m_MainData.getAd() && null != m_MainData.getAd().getAdPic() && !m_MainData.getAd().getAdPic().isEmpty()) {
                Glide.with(getActivity().getApplicationContext()).load(m_MainData.getAd().getAdPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewSpAd);
            }


            if (null != m_MainData.getNewGoodsHead()) {
                TextVieGoodAreaTitleTwo.setText(m_MainData.getNewGoodsHead());
            }

            // The new-goods slots follow the same rule as the burst slots: more than 5 entries,
            // and each slot filled only when all five fields are present.
            if (null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
                // New-goods index 0 goes to the second big tile.
                if (null != m_MainData.getNewGoods().get(0).getGoodsDetail() && null != m_MainData.getNewGoods().get(0).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(0).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(0).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(0).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(0).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodBigTwo);
                    TextViewGoodNameBigTwo.setText(m_MainData.getNewGoods().get(0).getGoodsDetail().getName());
                    TextViewPriceGoodBigTwo.setText("¥" + m_MainData.getNewGoods().get(0).getGoodsDetail().getPrice());
                    TextViewVippriceGoodBigTwo.setText("¥" + m_MainData.getNewGoods().get(0).getGoodsDetail().getDiscountPrice());
                }
                // Index 1 goes to the first small tile of the second section.
                if (null != m_MainData.getNewGoods().get(1).getGoodsDetail() && null != m_MainData.getNewGoods().get(1).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(1).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(1).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(1).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(1).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodOneSmallTwo);

                    TextViewThreeSmallOneTwo.setText(m_MainData.getNewGoods().get(1).getGoodsDetail().getName());
                    TextViewGoodSmallThreeOnePriceTwo.setText("¥" + m_MainData.getNewGoods().get(1).getGoodsDetail().getPrice());
                    TextViewGoodSmallThreeOneVippriceTwo.setText("¥" + m_MainData.getNewGoods().get(1).getGoodsDetail().getDiscountPrice());

                }
                // Index 2 goes to the second small tile of the second section.
                if (null != m_MainData.getNewGoods().get(2).getGoodsDetail() && null != m_MainData.getNewGoods().get(2).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(2).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(2).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(2).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(2).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodTwoSmallTwo);

                    TextViewThreeSmallTwoTwo.setText(m_MainData.getNewGoods().get(2).getGoodsDetail().getName());
                    TextViewGoodSmallThreeTwoPriceTwo.setText("¥" + m_MainData.getNewGoods().get(2).getGoodsDetail().getPrice());
                    TextViewGoodSmallThreeTwoVippriceTwo.setText("¥" + m_MainData.getNewGoods().get(2).getGoodsDetail().getDiscountPrice());

                }
                // Index 3 goes to the first yellow tile of the second section.
                if (null != m_MainData.getNewGoods().get(3).getGoodsDetail() && null != m_MainData.getNewGoods().get(3).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(3).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(3).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(3).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(3).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneOneTwo);
                    TextViewNameGoodYellowOneOneTwo.setText(m_MainData.getNewGoods().get(3).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneOneTwo.setText("¥" + m_MainData.getNewGoods().get(3).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneOneTwo.setText("¥" + m_MainData.getNewGoods().get(3).getGoodsDetail().getDiscountPrice());

                }
                // Index 4 goes to the second yellow tile of the second section.
                if (null != m_MainData.getNewGoods().get(4).getGoodsDetail() && null != m_MainData.getNewGoods().get(4).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(4).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(4).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(4).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(4).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneTwoTwo);
                    TextViewNameGoodYellowOneTwoTwo.setText(m_MainData.getNewGoods().get(4).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneTwoTwo.setText("¥" + m_MainData.getNewGoods().get(4).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneTwoTwo.setText("¥" + m_MainData.getNewGoods().get(4).getGoodsDetail().getDiscountPrice());

                }
                // Index 5 goes to the third yellow tile of the second section.
                if (null != m_MainData.getNewGoods().get(5).getGoodsDetail() && null != m_MainData.getNewGoods().get(5).getGoodsDetail().getPic() && null != m_MainData.getNewGoods().get(5).getGoodsDetail().getName() && null != m_MainData.getNewGoods().get(5).getGoodsDetail().getPrice() && null != m_MainData.getNewGoods().get(5).getGoodsDetail().getDiscountPrice()) {
                    Glide.with(getActivity().getApplicationContext()).load(m_MainData.getNewGoods().get(5).getGoodsDetail().getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.fuwumr).into(ImageViewGoodYellowOneThreeTwo);
                    TextViewNameGoodYellowOneThreeTwo.setText(m_MainData.getNewGoods().get(5).getGoodsDetail().getName());
                    TextViewPriceGoodYellowOneThreeTwo.setText("¥" + m_MainData.getNewGoods().get(5).getGoodsDetail().getPrice());
                    TextViewVippriceGoodYellowOneThreeTwo.setText("¥" + m_MainData.getNewGoods().get(5).getGoodsDetail().getDiscountPrice());

                }
            }

            // A non-empty URL goes to showad, which shows the dialog only when the URL differs
            // from the one stored in Application.
            if(null!=m_MainData.getIndex_banner_pic()&&!m_MainData.getIndex_banner_pic().isEmpty()){
                showad(m_MainData.getIndex_banner_pic());
            }
            // These two pictures only load when present; toDdxk1 and toJslx1 check the same fields
            // before reacting to taps.
            if(null!=m_MainData.getDong_pic()&&!m_MainData.getDong_pic().isEmpty()){
                Glide.with(this).load(m_MainData.getDong_pic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewAddOne);
            }
            if(null!=m_MainData.getJin_pic()&&!m_MainData.getJin_pic().isEmpty()){
                Glide.with(this).load(m_MainData.getJin_pic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewAddTwo);
            }

        }

    }


    /**
     * Unbinding clears the ButterKnife fields; the cached root view in view survives and is bound
     * again in the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Carousel adapter backed by the banner list from the latest payload; it reports no pages
     * until setImgs supplies a non-empty list.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        /**
         * Replaces the list reference and notifies the pager, so the carousel redraws from the new
         * banners.
         */
        public void setImgs(List<MainData.BannerBean> list) {
            piCplays = list;
            notifyDataSetChanged();
        }

        List<MainData.BannerBean> piCplays;

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }


        /**
         * Builds a fresh full-width ImageView per page, stretched with FIT_XY, and loads the
         * banner picture at that position, with the same default image as placeholder and on
         * error.
         */
        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(getActivity().getApplicationContext()).load(piCplays.get(position).getBannerPic()).placeholder(R.mipmap.mlunbomr).error(R.mipmap.mlunbomr).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.mlunbomr).into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            if (null != piCplays && piCplays.size() > 0) {

                return piCplays.size();
            } else {

                return 0;
            }
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating; at a
     * density of 1.5, 10 dp gives 15.5, which becomes 15, and 20 dp at 2.0 gives 40.
     */
    public int dip2px(float dpValue) {
        final float scale = getActivity().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Burst slot taps open the goods detail for that slot's sku. Each handler requires more than 5
     * burst entries, the same condition handleResponse uses to fill the slots.
     */
    @OnClick(R.id.RelativeLayout_good_big_one)
    public void toGuige0(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(0).getGoodsDetail().getSku());
        }
    }

    /**
     * Small tile one maps to burst index 1.
     */
    @OnClick(R.id.LinearLayout_good_one_small)
    public void toGuige1(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(1).getGoodsDetail().getSku());
        }
    }

    /**
     * Small tile two maps to burst index 2.
     */
    @OnClick(R.id.LinearLayout_good_two_small)
    public void toGuige2(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(2).getGoodsDetail().getSku());

        }
    }

    /**
     * First yellow tile maps to burst index 3.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_one)
    public void toGuige3(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(3).getGoodsDetail().getSku());

        }
    }

    /**
     * Second yellow tile maps to burst index 4.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_two)
    public void toGuige4(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(4).getGoodsDetail().getSku());

        }
    }

    /**
     * Third yellow tile maps to burst index 5.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_three)
    public void toGuige5(View view) {
        if (null != m_MainData && null != m_MainData.getBurst() && m_MainData.getBurst().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getBurst().get(5).getGoodsDetail().getSku());
        }
    }

    /**
     * Ad type "1" opens the goods detail for the ad's sku; any other non-null type opens the
     * activity list for its activity id; a null ad or type does nothing.
     */
    @OnClick(R.id.ImageView_sp_ad)
    public void toGuigead(View view) {
        if (null != m_MainData && null != m_MainData.getAd() && null != m_MainData.getAd().getType() && m_MainData.getAd().getType().equals("1")) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getAd().getGoodsDetail().getSku());
        } else if (null != m_MainData && null != m_MainData.getAd() && null != m_MainData.getAd().getType()) {
            HdGoodsListActivity.start(getActivity(), m_MainData.getAd().getActivityId(), "");
        }
    }

    /**
     * New-goods slot taps mirror the burst handlers: more than 5 entries are required, and the big
     * tile maps to index 0.
     */
    @OnClick(R.id.RelativeLayout_good_big_two)
    public void toGuige6(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(0).getGoodsDetail().getSku());
        }
    }

    /**
     * Maps to new-goods index 1.
     */
    @OnClick(R.id.LinearLayout_good_one_small_two)
    public void toGuige7(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(1).getGoodsDetail().getSku());
        }
    }

    /**
     * Maps to new-goods index 2.
     */
    @OnClick(R.id.LinearLayout_good_two_small_two)
    public void toGuige8(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(2).getGoodsDetail().getSku());
        }
    }

    /**
     * Maps to new-goods index 3.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_one_two)
    public void toGuige9(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(3).getGoodsDetail().getSku());
        }
    }

    /**
     * Maps to new-goods index 4.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_two_two)
    public void toGuige10(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(4).getGoodsDetail().getSku());
        }
    }

    /**
     * Maps to new-goods index 5.
     */
    @OnClick(R.id.LinearLayout_good_yellow_one_three_two)
    public void toGuige11(View view) {
        if (null != m_MainData && null != m_MainData.getNewGoods() && m_MainData.getNewGoods().size() > 5) {
            GoodsDetialDataActivity1.start(getActivity(), m_MainData.getNewGoods().get(5).getGoodsDetail().getSku());
        }
    }


    /**
     * Opens HdongActivity with no login check.
     */
    @OnClick(R.id.TextView_activity)
    public void toActivity(View view) {
        HdongActivity.start(getContext());
    }

    /**
     * Logged-in users open DealMemActivity; a null profile, user id "-1" or token "0" sends them
     * to login.
     */
    @OnClick(R.id.TextView_memcz)
    public void toDelmem(View view) {
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            DealMemActivity.start(getContext());
        }else {
            LoginActivity.start(getContext());
        }
    }


    /**
     * Returns "" for null, empty input or any exception, otherwise the form-encoded UTF-8 text; "a
     * b&c" becomes "a+b%26c".
     */
    public static String toURLEncoded(String paramString) {

        if (paramString == null || paramString.equals("")) {

            return "";

        }
        try {

            // The bytes come from the platform default charset and are read back as UTF-8; on
            // Android, whose default charset is UTF-8, the text comes through unchanged.
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");

            return str;

        } catch (Exception localException) {
        }

        return "";
    }


    /**
     * Opens JfGoodsListActivity with no login check.
     */
    @OnClick(2131362084)
    public void toJifen(View view) {
        JfGoodsListActivity.start(getContext());
    }

    @OnClick(2131362139)
    public void toSign(View view){
        T.showShort(getActivity(),"尚未开通");
    }


    /**
     * Each service tile opens FwDetialActivity with its entry's name, two page URLs, service id
     * and phone; the size checks (>0, >1, >2) only require the tapped index to exist.
     */
    @OnClick(R.id.RelativeLayout_fuwuone)
    public void toFwOne(View view) {
        if (null != m_MainData && null != m_MainData.getService() && m_MainData.getService().size() > 0) {
            FwDetialActivity.start(getContext(), m_MainData.getService().get(0).getName(), m_MainData.getService().get(0).getH5Url(), m_MainData.getService().get(0).getServiceId(), m_MainData.getService().get(0).getPhone(), m_MainData.getService().get(0).getH5UrlCommont());
        }
    }

    @OnClick(R.id.RelativeLayout_fuwutwo)
    public void toFwTwo(View view) {
        if (null != m_MainData && null != m_MainData.getService() && m_MainData.getService().size() > 1) {
            FwDetialActivity.start(getContext(), m_MainData.getService().get(1).getName(), m_MainData.getService().get(1).getH5Url(), m_MainData.getService().get(1).getServiceId(), m_MainData.getService().get(1).getPhone(), m_MainData.getService().get(1).getH5UrlCommont());
        }
    }

    @OnClick(R.id.RelativeLayout_fuwuthree)
    public void toFwThree(View view) {
        if (null != m_MainData && null != m_MainData.getService() && m_MainData.getService().size()>2) {
            FwDetialActivity.start(getContext(), m_MainData.getService().get(2).getName(), m_MainData.getService().get(2).getH5Url(), m_MainData.getService().get(2).getServiceId(), m_MainData.getService().get(2).getPhone(), m_MainData.getService().get(2).getH5UrlCommont());
        }
    }


    @OnClick(R.id.TextView_eat)
    public void toFood(View view) {
        FoodListActivity.start(getContext());
    }



    /**
     * For a logged-in user the new-message flag is cleared before the list opens, so onResume
     * hides the red dot on return; others go to login.
     */
    @OnClick(R.id.RelativeLayout_msg)
    public void toMsg(View view) {
        if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            Application.getInstance().isHasNewMsg=false;
            Application.getInstance().setIsHasNewMsg(false);
            MsgListActivity.start(getContext());
        }else {
            LoginActivity.start(getContext());
        }
    }

    /**
     * Re-syncs the red dot from the Application flag each time the fragment resumes, since another
     * screen may have changed it, then hides the keyboard.
     */
    @Override
    public void onResume() {

        super.onResume();
        if(!Application.getInstance().isHasNewMsg){
            ImageViewRed.setVisibility(View.INVISIBLE);

        }else {
            ImageViewRed.setVisibility(View.VISIBLE);
        }
        hideInput();
    }


 /**
  * Sharing needs a logged-in user because the shared link ends with the user id; logged-out users
  * are sent to login instead.
  */
 @OnClick(R.id.ImageView_share)
 public void toShare(View view) {



     if (null != Application.getInstance().personInfo && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
         bottomwindow(LinearLayoutMain);
     }else {
         LoginActivity.start(getContext());
     }
 }

    /**
     * Opens MrsxActivity with no login check.
     */
    @OnClick(R.id.TextView_new)
    public void toMrsx(View view) {
        MrsxActivity.start(getActivity());

    }




    @OnClick(R.id.TextView_sspin)
    public void toSsp(View view) {
        SspActivity.start(getActivity());
    }




    /**
     * Shows the logged-in user's QR code from person info in a CodeDialog; logged-out users go to
     * login.
     */
    @OnClick(R.id.TextView_erweima)
    public void toERwima(View view) {
        if (null!=Application.getInstance().personInfo&&null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            new CodeDialog(getActivity(), Application.getInstance().personInfo.getMyQrcode()).show();
        }else {
            LoginActivity.start(getContext());
        }
    }


    /**
     * These three text entries open DianPuActivity with a fixed label string each, started from
     * the application context.
     */
    @OnClick(R.id.TextView_ddxk)
    public void toDdxk(View view) {
        DianPuActivity.start(getActivity().getApplicationContext(), "东大熙康");
    }
    @OnClick(R.id.TextView_shfw)
    public void toShfw(View view) {
        DianPuActivity.start(getActivity().getApplicationContext(), "生活服务");
    }

    @OnClick(R.id.TextView_jslv)
    public void toJslx(View view) {
        DianPuActivity.start(getActivity().getApplicationContext(), "金生旅行");
    }

    /**
     * Image tiles open the same DianPuActivity screens as the text entries, but only after their
     * picture URLs have arrived in m_MainData.
     */
    @OnClick(R.id.ImageView_add_one)
    public void toDdxk1(View view) {
        if(null != m_MainData && null!= m_MainData.getDong_pic() && !m_MainData.getDong_pic().isEmpty()){
            DianPuActivity.start(getActivity().getApplicationContext(), "东大熙康");
        }

    }

    @OnClick(R.id.ImageView_add_two)
    public void toJslx1(View view) {
        if(null != m_MainData && null!= m_MainData.getJin_pic() && !m_MainData.getJin_pic().isEmpty()){
            DianPuActivity.start(getActivity().getApplicationContext(), "金生旅行");
        }

    }




    /**
     * Opens the share popup, with the same single-popup guard, dimming, placement and alpha
     * restore as the goods popup; the inflated layout is a LinearLayout, which picks the share
     * overload of setButtonListeners.
     */
    public void bottomwindow(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        setPingmu();
        final LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.window_popup_share, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupwindow弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);//设置弹出窗体动画效果
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        setButtonListeners(view);
    }


    /**
     * Wires the share popup: one button sends to a chat session, one to the timeline, and cancel
     * just closes the popup.
     */
    private void setButtonListeners(LinearLayout view) {

        TextView TextView_share = (TextView) view.findViewById(R.id.TextView_share);
        TextView TextView_sharequan = (TextView) view.findViewById(R.id.TextView_sharequan);
        Button cancel = (Button) view.findViewById(R.id.cancel);


        TextView_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means a button acts only while the popup is up, and
                // dismissing first restores the window alpha before the share request goes out.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The webpage URL ends with the current user id from person info.
                    webpage.webpageUrl = "http://www.shop.example/Home/login/promotionRegister/pid/"+Application.getInstance().personInfo.getUserId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "加入我们";
                    msg.description = "优品商城";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The thumbnail comes from the app logo resource, scaled and encoded by
                    // getWXThumb.
                    msg.thumbData = getWXThumb(thumb).toByteArray();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // A millisecond timestamp serves as the transaction tag of the request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Session scene sends the message to a single chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // The request goes through the SDK api object held by Application.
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
                    webpage.webpageUrl = "http://www.shop.example/Home/login/promotionRegister/pid/"+Application.getInstance().personInfo.getUserId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "加入我们";
                    msg.description = "优品商城";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    msg.thumbData = getWXThumb(thumb).toByteArray();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Timeline scene posts the same message to the timeline instead of a chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    Application.getInstance().api.sendReq(req);
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
    }
    /**
     * Returns a stream holding only a 100x100 PNG of the input bitmap; the size and quality steps
     * only affect the full-size write that is discarded.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bitmap) {
        // 缩放出 100x100 的缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Size as width times height times 4 bytes for ARGB_8888; a 2000x1000 bitmap gives
        // 8,000,000 bytes.
        int size = Util.getBitmapByteSize(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 原图超过 IMAGE_LENGTH_LIMIT 时按比例降低质量，最低 75
        int quality = 90;
        // Quality scales down by the budget ratio: 6,291,456 / 8,000,000 * 100 = 78.6, truncated
        // to 78.
        if (size > IMAGE_LENGTH_LIMIT) {
            quality = (int) (IMAGE_LENGTH_LIMIT / (float) size * 100);
        }
        // Floor of 75: a 3000x3000 bitmap (36,000,000 bytes) would compute 17, which becomes 75.
        quality = (quality < 75) ? 75 : quality;

        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        // 丢弃原图数据，只保留缩略图
        baos.reset();
        // The 100x100 copy is written with a fixed quality of 85, whatever the source size.
        thumb.compress(Bitmap.CompressFormat.PNG, 85, baos);
        return baos;

    }

    /**
     * Shows the advertisement dialog only when addurl differs from the URL stored in Application,
     * and stores the new URL before showing it, so the same URL is not shown again on later loads.
     */
    public void showad(String addurl){
        if(!addurl.equals(Application.getInstance().m_addurl)){
            Application.getInstance().setAddurl(addurl);
            final MyAdvertisementView dialog = new MyAdvertisementView(getActivity(), addurl);
            // Both the ok and the cancel buttons just dismiss the dialog.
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

}
