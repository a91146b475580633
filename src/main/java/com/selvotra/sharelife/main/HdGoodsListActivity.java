/*
 * Shows a two-column, paged grid of goods for one promotion, selected by the intent's ID extra,
 * with pull-to-refresh, scroll-to-end paging and a bottom popup for picking a spec and quantity
 * and buying. onCreate binds the views and has getdata request page one; the response reaches
 * handleResponse, which replaces or appends to m_HdGoodsListBean and the adapter according to
 * isfresh and sets the adapter footer from the page info. The scroll listener combines
 * lastVisibleItem, kept by onScrolled, with the isLoadingMore guard to request the next page.
 * Tapping a cell calls bottomwindow, which dims the window, shows the popup and lets
 * setButtonListeners fill it from that goods entry. The spec index, SKU and count chosen there
 * live in activity fields that the buy button reads.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.HdGoodsListBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.HdGoodsListAdapter;
import com.selvotra.sharelife.main.adapter.HdGuigeListAdapter;
import com.selvotra.sharelife.main.adapter.HdGuigeTwoListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses setThread, bindToLifecycle, dp2px and dip2px, which are inherited rather than defined here;
 * the view fields stay package-private so the binder in this package can assign them.
 */
public class HdGoodsListActivity extends BaseActivity {


    @Bind(R.id.rlv)
    RecyclerView RecyclerViewList;

    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;

    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;

    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * True when the next response should replace the list (first load or pull-to-refresh), false
     * when it should be appended as a further page; getdata snapshots it for each request.
     */
    private boolean isfresh = true;
    /**
     * Set just before a load-more request and cleared by any response or failure, so reaching the
     * end again while a page is pending does not send a second request.
     */
    private boolean isLoadingMore = false;
    private GridLayoutManager m_GridLayoutManager;
    /**
     * Adapter position of the last visible cell, refreshed on every scroll by onScrolled and read
     * when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Page number of the latest response; the next load-more asks for this plus one.
     */
    private int m_pageindex;
    HdGoodsListAdapter m_HdGoodsListAdapter;
    /**
     * Holds every loaded goods entry in adapter order; the popup indexes its list with the adapter
     * click position, so both have to gain the same items in the same order.
     */
    HdGoodsListBean m_HdGoodsListBean;
    String m_activityid;
    PopupWindow popupWindow;
    private int m_onelistindex = 0;//规格1的选择下标
    /**
     * SKU of the spec now chosen in the popup; when it is null or empty the buy button does
     * nothing.
     */
    private String m_sku;
    /**
     * Quantity shown in the popup, kept between 1 and the goods' purchase limit.
     */
    private int goodsnum = 1;

    /**
     * The name becomes the initial title, and the id is sent as activityId with every page
     * request.
     */
    public static void start(Context context, String id, String moderenname) {
        Intent intent = new Intent(context, HdGoodsListActivity.class);
        intent.putExtra("NAME", moderenname);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_goods_list);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("NAME");
        m_activityid = getIntent().getStringExtra("ID");
        // initTitle also creates the adapter and the placeholder bean, so it has to run before
        // setRecyclerView, which attaches that adapter and registers listeners on it.
        initTitle(title);
        setRecyclerView();
        // First page of ten, with the loading indicator; isfresh starts true, so the result
        // replaces rather than appends.
        getdata(true, "1", "10");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the load-more guard on return, so a request that never reported back cannot keep
        // paging blocked.
        isLoadingMore = false;
    }

    private void initTitle(String title) {
        // Placeholder until the first refresh response replaces it in handleResponse.
        m_HdGoodsListBean = new HdGoodsListBean();
        m_HdGoodsListAdapter = new HdGoodsListAdapter(getApplicationContext());
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(title);
        TextViewRightTextView.setVisibility(View.GONE);

    }

    private void setRecyclerView() {
        // Two cells per row.
        m_GridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdGoodsListAdapter);
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 3));

        // Places the refresh spinner 24dp below the top, converted to pixels for the screen
        // density.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        m_HdGoodsListAdapter.setOnItemClickListener(new HdGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, HdGoodsListBean.ListBean.GoodsDetailBean data, int position) {
                // The popup is anchored to the data layout and gets the adapter position, which
                // setButtonListeners uses to index m_HdGoodsListBean.
                bottomwindow(LinearLayoutData, position);
            }
        });

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from page one and replaces the list; no loading dialog is
                // requested because the spinner already shows progress.
                isfresh = true;
                getdata(false, "1", "10");
            }
        });
        m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops with the final adapter position on screen and no
                // page pending; e.g. with 10 items, lastVisibleItem 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_HdGoodsListAdapter.getItemCount() && !isLoadingMore) {
                    if (m_HdGoodsListBean != null && m_HdGoodsListBean.getList() != null && m_HdGoodsListBean.getList().size() > 0) {
                        // The single-page case is a string comparison; the next branch parses both
                        // page fields, so a non-numeric value would throw there.
                        if (m_HdGoodsListBean.getPageInfo().getTotalPage().equals("1")) {
                            //判断如果只有一页，从新设置底部
                            m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else if (Integer.parseInt(m_HdGoodsListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_HdGoodsListBean.getPageInfo().getTotalPage())) {
                            //上拉加载
                            m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.LOADING_MORE);
                            // The footer switches to its loading state before the request goes
                            // out.
                            TextViewTotalData.setVisibility(View.GONE);
                            isfresh = false;
                            isLoadingMore = true;
                            // Asks for the page after the last one received; e.g. with m_pageindex
                            // 2 and totalPage 5, page "3" is requested and appended because
                            // isfresh was just set false.
                            getdata(false, String.valueOf(m_pageindex + 1), "10");
                        } else {
                            //已经最后一页
                            TextViewTotalData.setVisibility(View.GONE);
                            m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                        }
                    }
                } else {
                    // Any other scroll state, or stopping short of the end, only hides the total
                    // label.
                    TextViewTotalData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrollStateChanged depends on this value, so it is refreshed on every scroll
                // event.
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public void bottomwindow(View view, final int dataposition) {
        // The first-level spec selection restarts at 0 and the count at 1 (as the popup shows) for
        // every popup. setButtonListeners relies on this when choosing its layout.
        m_onelistindex = 0;
        goodsnum = 1;
        // A tap while the popup is open is ignored, so a second popup and dim layer are not
        // stacked over the first.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The 0.7 alpha stays until the dismiss listener below sets it back to 1.
        setPingmu();

        final RelativeLayout popupview = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.activity_hd_shopping, null);
        popupWindow = new PopupWindow(popupview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // To get the coordinates of the View , so that you can set the animation to move from below
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Shown at the bottom-left of the screen with a y offset of minus the anchor's top; e.g.
        // an anchor whose top is at 300px gives y = -300.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup is dismissed.
                WindowManager. LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
        // Fills the popup after it is shown; the popup view is inflated fresh each time, so no
        // listener from an earlier popup carries over.
        setButtonListeners(popupview, dataposition);
    }

    private void setButtonListeners(RelativeLayout popupview, final int dataposition) {
        TextView TextView_price = (TextView) popupview.findViewById(R.id.TextView_price);
        TextView TextView_vipprice = (TextView) popupview.findViewById(R.id.TextView_vipprice);
        TextView TextView_good_name = (TextView) popupview.findViewById(R.id.TextView_good_name);
        TextView TextView_good_guige = (TextView) popupview.findViewById(R.id.TextView_good_guige);
        ImageView ImageView_shut = (ImageView) popupview.findViewById(R.id.ImageView_shut);
        ImageView ImageView_collect = (ImageView) popupview.findViewById(R.id.ImageView_collect);
        ImageView ImageView_buycar = (ImageView) popupview.findViewById(R.id.ImageView_buycar);
        ImageView CircleImageView_pic = (ImageView) popupview.findViewById(R.id.CircleImageView_pic);
        LinearLayout LinearLayout_guige_one = (LinearLayout) popupview.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = (TextView) popupview.findViewById(R.id.TextView_guige_one);
        RecyclerView RecyclerView_one = (RecyclerView) popupview.findViewById(R.id.RecyclerView_one);
        LinearLayout LinearLayout_guige_two = (LinearLayout) popupview.findViewById(R.id.LinearLayout_guige_two);
        TextView TextView_guige_two = (TextView) popupview.findViewById(R.id.TextView_guige_two);
        RecyclerView RecyclerView_two = (RecyclerView) popupview.findViewById(R.id.RecyclerView_two);
        ImageView ImageView_del = (ImageView) popupview.findViewById(R.id.ImageView_del);
        ImageView ImageView_add = (ImageView) popupview.findViewById(R.id.ImageView_add);
        final TextView TextView_good_num = (TextView) popupview.findViewById(R.id.TextView_good_num);
        Button Button_buy = (Button) popupview.findViewById(R.id.Button_buy);
        TextView TextView_buy_num = (TextView) popupview.findViewById(R.id.TextView_buy_num);
        // Builds the quantity heading with the purchase limit. The fixed prefix before the limit
        // value is 7 characters, so the value starts at index 7; e.g. limit "5" gives a
        // 9-character string.
        SpannableString builder = new SpannableString("购买数量" + " 限购" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getLimited() + "个");
        // Colours from index 7 up to but not including the final character, so only the limit
        // value is tinted; with limit "5" that is [7, 8).
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Shrinks from index 5 to the end, covering the limit wording, the value and the final
        // character; with limit "5" that is [5, 9).
        builder.setSpan(new RelativeSizeSpan(0.8f), 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView_buy_num.setText(builder);
        ImageView_collect.setVisibility(View.GONE);
        ImageView_buycar.setVisibility(View.GONE);


        //直接购买
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values "-1" and "0" mark a logged-out user (getdata's code-2 path writes
                // them), so such a user is sent to login first.
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(HdGoodsListActivity.this);
                    return;
                }
                // Every layout branch below sets m_sku, so this stops a buy only when the chosen
                // entry's SKU is null or empty.
                if (m_sku == null || m_sku.isEmpty()) {
                    return;
                }
                // Builds a one-entry JSON object mapping the SKU to the shown quantity; e.g. SKU
                // "A1" and count 3 give {"A1":"3"}.
                String json = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                HdGoodsSureOrderActivity.start(HdGoodsListActivity.this, json,m_sku,m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getLimited());
            }
        });

        //添加
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty limit returns early because parseInt would throw on it, so the count
                // cannot grow.
                if (m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getLimited().isEmpty()) {
                    return;
                }
                // Increments only while the count is below the limit; e.g. with limit 3 the count
                // goes 1, 2, 3, and the next tap shows the limit toast.
                if (Integer.parseInt(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getLimited()) > goodsnum) {
                    goodsnum = goodsnum + 1;
                    TextView_good_num.setText(String.valueOf(goodsnum));
                } else {
                    com.selvotra.sharelife.utils.T.showShort(HdGoodsListActivity.this, "此商品限购" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getLimited() + "个");
                }
            }
        });
        //删除
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; the text is rewritten either way.
                if (goodsnum > 1) {
                    goodsnum = goodsnum - 1;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Both spec lists use a flow layout with 10dp spacing and start with the NO_MORE_DATA
        // footer; only the branch that needs them fills them below.
        FlowLayoutManager OneLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(OneLayoutManager);
        HdGuigeListAdapter m_GuigeListAdapter = new HdGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(HdGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager TwoLayoutManager = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(TwoLayoutManager);
        HdGuigeTwoListAdapter m_GuigeListAdapterTwo = new HdGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(HdGuigeTwoListAdapter.NO_MORE_DATA);

        // Picks one of three layouts. Both spec rows show when first-level entry 0 has a sub-list,
        // only the first row when it has none, and neither row when there is no first-level list.
        if (m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat() != null
                && m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne() != null
                && m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                && m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            // m_onelistindex was reset to 0 by bottomwindow, so only the first entry's sub-list
            // decides whether the second row appears.
            if (m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null
                    && m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // The visibilities just set act as the branch key; the three combinations set above match
        // the three cases below, so exactly one of them runs.
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            Glide.with(getApplicationContext())
                    .load(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            // Defaults come from first-level entry 0: the discount price is shown as the main
            // price and the regular price is struck through.
            String sprice = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice();
            TextView_price.setText(sprice);
            String sprice2 = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice();
            TextView_vipprice.setText(sprice2);
            // OR-ing the flag keeps the other paint flags, so repeating it on every selection
            // changes nothing.
            TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView_good_name.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getName());
            String sguige = "选择 " + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName();
            TextView_good_guige.setText(sguige);
            TextView_guige_one.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            // Pre-selects entry 0's SKU so buying works without a tap.
            m_sku = m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A tap moves the picture, prices, highlight and SKU to the tapped entry and records
            // its index in m_onelistindex.
            m_GuigeListAdapter.setOnItemClickListener(new HdGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int position) {
                    Glide.with(getApplicationContext())
                            .load(data.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + data.getDiscountPrice());
                    TextView_vipprice.setText("¥" + data.getPrice());
                    TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    m_sku = data.getSku();

                }
            });

        } else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            // Defaults come from the first sub-item of the selected first-level entry, index 0 at
            // this point.
            Glide.with(getApplicationContext())
                    .load(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            String sprice = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice();
            TextView_price.setText(sprice);
            String sprice2 = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice();
            TextView_vipprice.setText(sprice2);
            TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView_good_name.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getName());
            // The heading and the second-row label use the second-level name stored on first-level
            // entry 0.
            String sguige = "选择 " + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " "
                    + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName();
            TextView_good_guige.setText(sguige);
            // Reads m_onelistindex at tap time rather than at registration; a first-level tap
            // later replaces this listener anyway.
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            m_GuigeListAdapter.setData(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new HdGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int position) {
                    // A first-level entry without sub-items is ignored entirely, so the picture,
                    // prices, highlight, index and SKU stay on the earlier choice.
                    if (m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne() == null
                            || m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().isEmpty()) {
                        return;
                    }
                    Glide.with(getApplicationContext())
                            .load(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                    TextView_vipprice.setText("¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                    TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                        }
                    });
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    if (m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null
                            && m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        // Reloads the second row with the new entry's sub-items and highlights the
                        // first of them, which matches the SKU set just after.
                        m_GuigeListAdapterTwo.setData(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    m_sku = m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();

                }
            });

            // The initial SKU is the first sub-item of the selected entry, so buying works before
            // any tap.
            m_sku = m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
            m_GuigeListAdapterTwo.setData(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            // A second-level tap changes the picture, prices, highlight and SKU but leaves
            // m_onelistindex, so the first-level choice stays.
            m_GuigeListAdapterTwo.setOnItemClickListener(new HdGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int position) {
                    Glide.with(getApplicationContext())
                            .load(data.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    TextView_price.setText("¥" + data.getDiscountPrice());
                    TextView_vipprice.setText("¥" + data.getPrice());
                    TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    m_GuigeListAdapterTwo.setTarget(position);
                    m_sku = data.getSku();
                }
            });

        } else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            // Without specs, the goods' own picture, prices and SKU are used and the spec heading
            // is blank.
            Glide.with(getApplicationContext())
                    .load(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);

            String sprice = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getDiscountPrice();
            TextView_price.setText(sprice);
            String sprice2 = "¥" + m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getPrice();
            TextView_vipprice.setText(sprice2);
            TextView_vipprice.getPaint().setFlags(TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView_good_name.setText(m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getName());
            String sguige = "";
            TextView_good_guige.setText(sguige);
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getPic());
                }
            });
            m_sku = m_HdGoodsListBean.getList().get(dataposition).getGoodsDetail().getSku();
        }


    }

    /**
     * Dims the activity window to 70% opacity behind the popup; bottomwindow's dismiss listener
     * sets it back to 1.
     */
    public void setPingmu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Requests one page of this promotion's goods. showLoading is passed to the observer unchanged, and
     * pageindex and pagesize are sent as strings.
     */
    public void getdata(Boolean showLoading, String pageindex, String pagesize) {
        // Snapshot of the mode at request time. The success handler restores it before
        // handleResponse, so each response is applied as a refresh or an append according to how
        // it was requested, even if isfresh changed meanwhile.
        final boolean fresh = isfresh;
        Map<String, String> m_map = new HashMap<>();
        m_map.put("interfaceName", "activityGoods");//哪个接口
        // Credentials are sent only for a logged-in user, meaning a present user ID that is not
        // "-1" and a token that is not "0"; otherwise the request goes without them.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null
                && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            m_map.put("userId", Application.getInstance().personInfo.getUserId());
            m_map.put("token", Application.getInstance().personInfo.getToken());
        }
        m_map.put("page", pageindex);
        m_map.put("pageSize", pagesize);
        // activityId comes from the intent and selects the promotion; page and pageSize are sent
        // exactly as passed.
        m_map.put("activityId", m_activityid);

        RetrofitFactory.getInstence().API().getactivityGoods(m_map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<HdGoodsListBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<HdGoodsListBean> t) throws Exception {
                        // Both outcome handlers stop the spinner and clear the load-more guard
                        // first, so paging can resume whatever the result.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        isfresh = fresh;
                        if (t.getCode() == 1) {//请求成功
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {//账号在别处登录了
                            // The account is marked logged out, the change is saved and login
                            // opens, so later requests and buy taps treat the user as signed out.
                            com.selvotra.sharelife.utils.T.showLong(HdGoodsListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(HdGoodsListActivity.this);
                        } else {//返回异常
                            com.selvotra.sharelife.utils.T.showShort(HdGoodsListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWork) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        // The bean still holds the page reached before the failed request. When
                        // pages remain, the footer returns to its pull-up state and the next
                        // scroll retries; e.g. a failed load of page 3 of 5 leaves m_pageindex 2,
                        // so page 3 is requested again.
                        if (m_HdGoodsListBean.getList() != null && m_HdGoodsListBean.getList().size() > 0) {
                            if (m_HdGoodsListBean.getPageInfo().getTotalPage().equals("1")) {
                                //判断如果只有一页，从新设置底部
                                m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                            } else if (Integer.parseInt(m_HdGoodsListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_HdGoodsListBean.getPageInfo().getTotalPage())) {
                                //上拉加载
                                m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.PULLUP_LOAD_MORE);//上拉加载更多
                            } else {
                                //已经最后一页
                                m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(HdGoodsListActivity.this, msg);
                    }
                });
    }

    /**
     * Acts only on a HdGoodsListBean and ignores anything else; it relies on the caller having
     * restored isfresh for this response.
     */
    protected <T> void handleResponse(T paramObject) {
        if (paramObject instanceof HdGoodsListBean) {
            //刷新的数据做处理
            if (isfresh) {
                // A refresh replaces the whole bean, and the server's activity name overrides the
                // title taken from the intent.
                m_HdGoodsListBean = (HdGoodsListBean) paramObject;
                titleTv.setText(m_HdGoodsListBean.getActivityName());
            } else {
                //上拉加载，追加分页数据
                if (m_HdGoodsListBean != null && m_HdGoodsListBean.getList() != null && m_HdGoodsListBean.getList().size() > 0) {
                    // Appends only when the kept list already has entries.
                    m_HdGoodsListBean.getList().addAll(((HdGoodsListBean) paramObject).getList());
                }
            }
            //分页数据做处理
            HdGoodsListBean.PageInfoBean pageInfo = m_HdGoodsListBean.getPageInfo();
            // The kept bean's page info, whose total comes from the last refresh, takes the new
            // current page, so the scroll listener compares the latest page against that total.
            pageInfo.setNowPage(((HdGoodsListBean) paramObject).getPageInfo().getNowPage());

            // The next load-more requests this value plus one.
            m_pageindex = Integer.parseInt(((HdGoodsListBean) paramObject).getPageInfo().getNowPage());

            if (((HdGoodsListBean) paramObject).getList() != null && ((HdGoodsListBean) paramObject).getList().size() > 0) {
                // The adapter gets only the new page plus isfresh, apart from the bean, so the two
                // stay in step only through the parallel replace-or-append above.
                m_HdGoodsListAdapter.addMoreItem(((HdGoodsListBean) paramObject).getList(), isfresh);
                // A single page or the last page gives NO_MORE_DATA, otherwise PULLUP_LOAD_MORE;
                // e.g. page 1 of 3 allows more and page 3 of 3 does not.
                if (((HdGoodsListBean) paramObject).getPageInfo().getTotalPage().equals("1")) {
                    //判断如果只有一页，从新设置底部
                    m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                } else if (Integer.parseInt(((HdGoodsListBean) paramObject).getPageInfo().getNowPage()) < Integer.parseInt(((HdGoodsListBean) paramObject).getPageInfo().getTotalPage())) {
                    //上拉加载
                    m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.PULLUP_LOAD_MORE);//上拉加载更多
                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    //已经最后一页
                    m_HdGoodsListAdapter.changeMoreStatus(HdGoodsListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                }
            } else {
                // An empty page passes null with true to the adapter and shows a no-data toast;
                // the page counters above are still updated.
                m_HdGoodsListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(HdGoodsListActivity.this, "没有相关数据");
            }
        }
    }
}
