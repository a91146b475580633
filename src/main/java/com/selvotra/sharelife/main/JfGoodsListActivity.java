/*
 * Shows a paged two-column grid of goods redeemable for points, and a bottom popup for picking a
 * spec and a count before redeeming. onCreate binds the views, sets up the list and loads page 1;
 * pull-to-refresh reloads page 1, and a scroll that stops on the last item requests the next page,
 * guarded by isLoadingMore. getdata sends each request, and its callback passes the data to
 * handleResponse, which reads isfresh to replace or append the list and then sets the footer
 * status. Tapping a goods item opens the popup, whose spec lists, price, picture and m_sku are
 * filled from m_ListBean at that position; the redeem button sends m_sku and the count onward.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.JfgoodsListBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.JfGoodsListAdapter;
import com.selvotra.sharelife.main.adapter.JfGuigeListAdapter;
import com.selvotra.sharelife.main.adapter.JfGuigeTwoListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class JfGoodsListActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rlv)
    RecyclerView RecyclerViewList;
    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    /**
     * Holds every goods item loaded so far plus page info; the scroll listener, onFailure and the
     * popup all read it, and the popup indexes its list with the tapped adapter position.
     */
    JfgoodsListBean m_ListBean;
    /**
     * Set from nowPage of each successful response; the next load-more asks for this plus one,
     * e.g. after page 2 it asks for page 3.
     */
    private int m_pageindex;// 当前的请求页数
    /**
     * True for page-1 loads (the first load and pull-to-refresh), false for load-more;
     * handleResponse reads it to choose between replacing and appending.
     */
    private boolean isfresh = true;// 是否更新原始数据
    /**
     * Set when a load-more request starts and cleared when it ends in success or failure, or when
     * the activity resumes, so a second scroll stop at the bottom can't request the same page
     * twice.
     */
    private boolean isLoadingMore;
    /**
     * Index of the selected first-level spec in the open popup; bottomwindow resets it to 0 before
     * setButtonListeners reads it, and first-level taps update it.
     */
    private int m_onelistindex = 0;
    /*
        规格选择PopupWindow
    */
    PopupWindow popupWindow;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    JfGoodsListAdapter m_ListAdapter;
    private GridLayoutManager m_LayoutManager;
    /**
     * Position of the last visible grid item, refreshed on every scroll callback and compared with
     * the adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Redeem count shown in the popup; the minus button never takes it below 1.
     */
    private int goodsnum = 1;
    /**
     * SKU of the spec picked in the popup; set when the popup is filled and on each spec tap, and
     * the redeem button does nothing while it is null or empty.
     */
    private String m_sku;

    /**
     * Starts this screen from the given Context with no extras.
     */
    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, JfGoodsListActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_goods);
        // Binding has to come before initTitle and setRecyclerView, which use the bound fields,
        // and setRecyclerView has to come before getdata, because the response path uses
        // m_ListAdapter and m_ListBean.
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
        // The first load asks for page 1 with 10 items and shows the loading indicator; isfresh
        // starts true, so the result replaces the empty bean.
        getdata(true, "1", "10");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the load-more guard each time the screen comes back to the foreground, so the
        // next scroll stop at the bottom can request a page again.
        isLoadingMore = false;
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("积分兑换");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    /*
    设置RecyclerView
    */
    private void setRecyclerView() {
        // Starts with an empty bean, so m_ListBean is not null when onFailure or the scroll
        // listener read it before any response arrives.
        m_ListBean = new JfgoodsListBean();
        m_ListAdapter = new JfGoodsListAdapter(getApplicationContext());
        // Two goods cards per row.
        m_LayoutManager = new GridLayoutManager(this, 2);
        RecyclerViewList.setLayoutManager(m_LayoutManager);
        RecyclerViewList.setAdapter(m_ListAdapter);
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 3));
        // The refresh spinner travels from 0 to 24dp; applyDimension turns dp into pixels, e.g. 48
        // px on a screen with density 2.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // All four scheme colors are the same, so the spinner stays one orange instead of cycling
        // through colors.
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // A tap on a goods card opens the spec popup anchored at LinearLayoutData; the tapped
        // position then indexes m_ListBean's list.
        m_ListAdapter.setOnItemClickListener(new JfGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean data, int position) {
                bottomwindow(LinearLayoutData, position);/*显示底部*/
            }
        });
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh marks the next result as a replacement and reloads page 1
                // without the blocking loading indicator, since the swipe spinner is already
                // showing.
                isfresh = true;
                getdata(false, "1", "10");
            }
        });
        // Until the first page arrives, the footer is in the no-more state.
        m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped with the final adapter item visible; e.g.
                // with 10 items it fires when lastVisibleItem is 9. Any other scroll stop just
                // hides TextViewTotalData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_ListAdapter.getItemCount()) {
                    // Nothing is requested while no items are loaded, so an empty first page never
                    // starts a load-more.
                    if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                        // totalPage is first compared as text with "1"; otherwise both values go
                        // through Integer.parseInt, which throws NumberFormatException if either
                        // is not a decimal integer.
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                            m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页=======1没有加载更多
                            TextViewTotalData.setVisibility(View.GONE);
                        } else {
                            // Example: nowPage "2" and totalPage "5" request page m_pageindex + 1
                            // = 3, while nowPage "5" and totalPage "5" show the no-more footer.
                            if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                // A scroll stop while a page request is still pending is ignored.
                                if (isLoadingMore) {
                                    return;
                                }
                                m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.LOADING_MORE);
                                TextViewTotalData.setVisibility(View.GONE);
                                // isfresh false makes handleResponse append this page; getdata
                                // copies the flag before sending, so the callback knows which kind
                                // of request it was.
                                isfresh = false;
                                isLoadingMore = true;
                                getdata(false, String.valueOf(m_pageindex + 1), "10");
                            } else {
                                TextViewTotalData.setVisibility(View.GONE);
                                m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页>1没有加载更多
                            }
                        }
                    }
                } else {
                    TextViewTotalData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so onScrollStateChanged has the current value when
                // scrolling stops.
                lastVisibleItem = m_LayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Requests one page of redeemable goods, with page and pageSize sent as strings, e.g. "3" and
     * "10". showLoading goes to BaseObserver, and the activity's setThread and bindToLifecycle
     * transformers are applied before subscribing.
     */
    public void getdata(Boolean showLoading, String page, String pageSize) {

        // Snapshot of isfresh at request time: a pull-to-refresh can set isfresh to true while a
        // load-more is still pending, and the callback uses this copy to restore the right mode
        // and clear the right guard.
        final boolean fresh = isfresh;
        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "getIntegralGoodsList");
        // User id and token are sent only when a user is present and not in the logged-out state,
        // which this class marks as userId "-1" or token "0"; otherwise the list is requested
        // without them.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")
                && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", page);
        map.put("pageSize", pageSize);
        RetrofitFactory.getInstence().API()
                .getIntegralGoodsList(map)
                .compose(this.<BaseEntity<JfgoodsListBean>>setThread())
                .compose(this.<BaseEntity<JfgoodsListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<JfgoodsListBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<JfgoodsListBean> baseEntity) throws Exception {
                        // Stops the swipe spinner for every response, whether or not a swipe
                        // started the request.
                        risSwipeRefreshLayout.setRefreshing(false);
                        // isfresh has to be put back to this request's mode before handleResponse
                        // runs, since that method reads it to replace or append.
                        isfresh = fresh;
                        // Only a load-more request sets isLoadingMore, so only its completion
                        // clears it.
                        if (!fresh) {
                            isLoadingMore = false;
                        }
                        // Code 1 is success, code 2 means the account was signed in on another
                        // device, and any other code shows the server's message.
                        if (baseEntity.getCode() == 1) {
                            JfGoodsListActivity.this.handleResponse(baseEntity.getData());
                        } else if (baseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(JfGoodsListActivity.this, "您的账号已在其他设备登录");
                            // Writes the logged-out markers, saves them with setPersion and opens
                            // login, so later requests here go out without credentials.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(JfGoodsListActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(JfGoodsListActivity.this, baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (!fresh) {
                            isLoadingMore = false;
                        }
                        // Rebuilds the footer from the last good page info: when more pages remain
                        // it goes back to the pull-up state, so a later scroll can retry the page.
                        // With no items loaded the footer is left unchanged.
                        if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                            if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页=======1没有加载更多
                            } else {
                                if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                    m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.PULLUP_LOAD_MORE);
                                } else {
                                    m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页>1没有加载更多
                                }
                            }
                        }
                        // message comes from BaseObserver; isNetWorkError is not used here.
                        com.selvotra.sharelife.utils.T.showShort(JfGoodsListActivity.this, message);
                    }
                });
    }

    /**
     * Takes any type, but only a JfgoodsListBean is handled; anything else is ignored.
     */
    protected <T> void handleResponse(T t) {
        if (t instanceof JfgoodsListBean) {
            // A fresh load adopts the whole response bean, page info included.
            if (isfresh) {
                m_ListBean = (JfgoodsListBean) t;
            } else {
                // A load-more appends the new items to the held list, but only when that list
                // already has items.
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    m_ListBean.getList().addAll(((JfgoodsListBean) t).getList());
                }
            }
            // Only nowPage is copied into the held bean, so its totalPage stays as the last fresh
            // load set it. Example: after loading page 2 of 4, nowPage becomes "2" and m_pageindex
            // becomes 2.
            m_ListBean.getPageInfo().setNowPage(((JfgoodsListBean) t).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((JfgoodsListBean) t).getPageInfo().getNowPage());
            if (((JfgoodsListBean) t).getList() != null && ((JfgoodsListBean) t).getList().size() > 0) {
                // The adapter gets only the new items; isfresh tells it whether to replace or add
                // them.
                m_ListAdapter.addMoreItem(((JfgoodsListBean) t).getList(), isfresh);
                // Same footer rule as the scroll listener: one page in total, or nowPage equal to
                // totalPage, means no more; nowPage below totalPage allows pull-up loading.
                if (((JfgoodsListBean) t).getPageInfo().getTotalPage().equals("1")) {
                    m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页=======1没有加载更多
                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(((JfgoodsListBean) t).getPageInfo().getNowPage()) < Integer.parseInt(((JfgoodsListBean) t).getPageInfo().getTotalPage()))
                    {
                        m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.PULLUP_LOAD_MORE);
                        TextViewTotalData.setVisibility(View.GONE);
                    }
                    else
                    {
                        m_ListAdapter.changeMoreStatus(JfGoodsListAdapter.NO_MORE_DATA);// 如果最后一页>1没有加载更多
                        TextViewTotalData.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty or null item list calls addMoreItem with null in replace mode and shows
                // a no-data toast, on load-more pages as well as fresh loads.
                m_ListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
    }

    /*
    规格弹窗
    */
    public void bottomwindow(View parent, int position) {
        // Opens the spec popup for the list item at position. A tap while the popup is already
        // showing is ignored, but m_onelistindex is still reset first, and the count restarts at 1
        // as the popup shows it.
        m_onelistindex = 0;
        goodsnum = 1;
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the activity window to alpha 0.7 before showing; the dismiss listener below sets it
        // back to 1.
        setPingmu();
        // A new layout and PopupWindow are built on every open; of the earlier popup's state only
        // the fields carry over, and setButtonListeners overwrites m_sku in each of its three
        // cases.
        RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_shopping, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so the popup takes input and can be closed by a
        // touch outside it or by the back key.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Placed at the bottom-left of parent's window with a y offset of minus parent's on-screen
        // top, e.g. -180 when parent starts 180 px down.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        // Fills the popup for this goods position; this reads m_onelistindex, which was reset to 0
        // above.
        setButtonListeners(contentView, position);
    }

    /**
     * Fills the popup for the goods at datapostion and wires its controls. The visibility set on
     * the two spec rows chooses one of three cases, each filling the picture, points price, name
     * and m_sku: a first-level list alone, a first-level entry with a second-level list, or no
     * formats. Those rows must stay VISIBLE or INVISIBLE, never GONE, or no case matches.
     */
    private void setButtonListeners(RelativeLayout popuLayout, int datapostion) {
        final TextView TextView_price, TextView_vipprice, TextView_good_name, TextView_good_guige;
        ImageView ImageView_shut;
        ImageView ImageView_collect, ImageView_buycar;
        final ImageView CircleImageView_pic;
        LinearLayout LinearLayout_guige_one;
        TextView TextView_guige_one;
        RecyclerView RecyclerView_one;
        LinearLayout LinearLayout_guige_two;
        TextView TextView_guige_two;
        RecyclerView RecyclerView_two;
        ImageView ImageView_add, ImageView_del;
        TextView TextView_good_num;
        Button Button_buy;
        TextView TextView_buy_num;
        TextView TextView_jifen;

        TextView_price = (TextView) popuLayout.findViewById(R.id.TextView_price);
        TextView_vipprice = (TextView) popuLayout.findViewById(R.id.TextView_vipprice);
        TextView_good_name = (TextView) popuLayout.findViewById(R.id.TextView_good_name);
        TextView_good_guige = (TextView) popuLayout.findViewById(R.id.TextView_good_guige);
        ImageView_shut = (ImageView) popuLayout.findViewById(R.id.ImageView_shut);
        ImageView_collect = (ImageView) popuLayout.findViewById(R.id.ImageView_collect);
        ImageView_buycar = (ImageView) popuLayout.findViewById(R.id.ImageView_buycar);
        CircleImageView_pic = (ImageView) popuLayout.findViewById(R.id.CircleImageView_pic);
        LinearLayout_guige_one = (LinearLayout) popuLayout.findViewById(R.id.LinearLayout_guige_one);
        TextView_guige_one = (TextView) popuLayout.findViewById(R.id.TextView_guige_one);
        RecyclerView_one = (RecyclerView) popuLayout.findViewById(R.id.RecyclerView_one);
        LinearLayout_guige_two = (LinearLayout) popuLayout.findViewById(R.id.LinearLayout_guige_two);
        TextView_guige_two = (TextView) popuLayout.findViewById(R.id.TextView_guige_two);
        RecyclerView_two = (RecyclerView) popuLayout.findViewById(R.id.RecyclerView_two);
        ImageView_del = (ImageView) popuLayout.findViewById(R.id.ImageView_del);
        ImageView_add = (ImageView) popuLayout.findViewById(R.id.ImageView_add);
        TextView_good_num = (TextView) popuLayout.findViewById(R.id.TextView_good_num);
        Button_buy = (Button) popuLayout.findViewById(R.id.Button_buy);
        TextView_buy_num = (TextView) popuLayout.findViewById(R.id.TextView_buy_num);
        TextView_jifen = (TextView) popuLayout.findViewById(R.id.TextView_jifen);

        // The shopping layout is relabeled for redemption: collect, cart and cash prices are
        // hidden, and the points price is shown.
        TextView_buy_num.setText("兑换数量");
        Button_buy.setText("立即兑换");
        ImageView_collect.setVisibility(View.GONE);
        ImageView_buycar.setVisibility(View.GONE);
        TextView_price.setVisibility(View.GONE);
        TextView_vipprice.setVisibility(View.GONE);
        TextView_jifen.setVisibility(View.VISIBLE);
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged-out markers send the user to login instead of redeeming.
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(JfGoodsListActivity.this);
                } else {
                    // Redeeming opens the confirm-order screen with the chosen SKU and the count
                    // text shown in TextView_good_num; with no SKU the tap does nothing.
                    if (m_sku != null && !m_sku.isEmpty()) {
                        JifenGoodsSureOrderActivity.start(JfGoodsListActivity.this, "", m_sku, TextView_good_num.getText().toString());
                    }
                }
            }
        });
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus button has no upper limit.
                goodsnum += 1;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the count at 1 or more; e.g. pressing minus at 1 leaves 1.
                if (goodsnum > 1) {
                    goodsnum -= 1;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which undims the window.
                popupWindow.dismiss();
            }
        });
        // Both spec lists lay out their chips with a flow layout and 10 dp spacing, and each
        // starts in the no-more footer state.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(flowLayoutManager);
        JfGuigeListAdapter m_GuigeListAdapter = new JfGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(JfGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager flowLayoutManagerTwo = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(flowLayoutManagerTwo);
        JfGuigeTwoListAdapter m_GuigeListAdapterTwo = new JfGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(JfGuigeTwoListAdapter.NO_MORE_DATA);
        // The first-level row shows only when the goods has a non-empty first-level format list;
        // the second-level row also needs a non-empty sub list on the entry at m_onelistindex,
        // which is 0 on a fresh open.
        if (m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            if (m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }

        // One-level case: the first entry is the default choice for picture, points price and SKU.
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            // Glide loads the picture as a bitmap, shows the same mipmap while loading and on
            // error, and caches the downloaded source on disk; every picture load in this method
            // uses these options.
            Glide.with(getApplicationContext()).load(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_jifen.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice() + "积分");
            TextView_good_name.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            m_sku = m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A first-level tap switches picture, price and SKU to the tapped chip and marks it
            // selected; after that, tapping the picture opens that chip's picture.
            m_GuigeListAdapter.setOnItemClickListener(new JfGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int position) {
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    TextView_jifen.setText(data.getPrice() + "积分");
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    m_sku = data.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            Glide.with(getApplicationContext()).load(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_jifen.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice() + "积分");
            TextView_good_name.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            m_GuigeListAdapter.setData(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A first-level tap on an entry with no sub list behaves like the one-level case and
            // hides the second row; otherwise it shows the second row, reloads it with the entry's
            // sub list, selects its first item and takes that item's SKU.
            m_GuigeListAdapter.setOnItemClickListener(new JfGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean root, int position) {
                    // Returning here skips the sub-list handling below; the second-row adapter
                    // keeps its old items, but the row is hidden.
                    if (root.getSubListOne() == null || root.getSubListOne().isEmpty()) {
                        Glide.with(getApplicationContext()).load(root.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                        TextView_jifen.setText(root.getPrice() + "积分");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsPicActivity.start(getApplicationContext(), root.getAttrPic());
                            }
                        });
                        LinearLayout_guige_two.setVisibility(View.INVISIBLE);
                        m_GuigeListAdapter.setTarget(position);
                        m_onelistindex = position;
                        m_sku = root.getSku();
                        return;
                    }
                    LinearLayout_guige_two.setVisibility(View.VISIBLE);
                    // The picture is reloaded only when the first sub item has a picture;
                    // otherwise the previous picture stays.
                    if (m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0 && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic() != null) {
                        Glide.with(getApplicationContext()).load(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    }
                    TextView_jifen.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice() + "积分");
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                        }
                    });
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    // Second-row data is replaced only when the tapped entry has sub items, and
                    // its first item is marked selected to match the SKU taken below.
                    if (m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null && m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        m_GuigeListAdapterTwo.setData(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    // The SKU of the tapped entry's first sub item becomes the choice, matching
                    // the highlighted second-row item.
                    m_sku = m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                }
            });
            // Sets the starting SKU and second-row contents before any tap; later first-level taps
            // replace both.
            m_sku = m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
            m_GuigeListAdapterTwo.setData(m_ListBean.getList().get(datapostion).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            // A second-level tap updates picture, points price and SKU, and leaves m_onelistindex
            // on the first-level choice.
            m_GuigeListAdapterTwo.setOnItemClickListener(new JfGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int position) {
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_jifen.setText(data.getPrice() + "积分");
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
            Glide.with(getApplicationContext()).load(m_ListBean.getList().get(datapostion).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_jifen.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getPrice() + "积分");
            TextView_good_name.setText(m_ListBean.getList().get(datapostion).getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList().get(datapostion).getGoodsDetail().getPic());
                }
            });
            m_sku = m_ListBean.getList().get(datapostion).getGoodsDetail().getSku();
        }
    }

    /*
           设置灰屏
            */
    public void setPingmu() {
        // Lowers the whole activity window's alpha to 0.7 so the screen behind the popup looks
        // dimmed; the popup's dismiss listener puts it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

}
