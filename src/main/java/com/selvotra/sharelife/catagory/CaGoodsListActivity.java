/*
 * Shows one category's goods in a two-column grid, loaded from the server ten at a time in a
 * chosen sort order, plus a bottom sheet for choosing a spec, quantity, favourite or cart action.
 * onCreate reads the category name and id that start put in the intent, builds the list and asks
 * for page 1. Pull-to-refresh and the three sort tabs reload page 1 with isfresh true, while
 * scrolling to the end asks for the next page with isfresh false. Every server reply passes
 * through handleResponse, which branches on the payload's runtime type. The sheet's listeners
 * share m_sku, m_onelistindex and goodsnum, which the buy and cart actions read.
 */
package com.selvotra.sharelife.catagory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CaGoodsListBean;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.catagory.adapter.CaGoodsListAdapter;
import com.selvotra.sharelife.catagory.adapter.CaGuigeListAdapter;
import com.selvotra.sharelife.catagory.adapter.CaGuigeTwoListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the loaded list and paging state in fields that are shared by the scroll listener, the
 * request callbacks and the bottom sheet.
 */
public class CaGoodsListActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    GridLayoutManager m_GridLayoutManager;
    /**
     * The grid adapter; it also shows the load status passed to changeMoreStatus.
     */
    CaGoodsListAdapter m_HdGoodsListAdapter;
    /**
     * The list built up so far. A refresh replaces it, and each later page is added to the end of
     * its list.
     */
    CaGoodsListBean m_ListBean;
    @Bind(R.id.TextView_xinpin)//新品
    TextView TextViewXinpin;//新品
    @Bind(R.id.View_line1)
    View ViewLine1;
    @Bind(R.id.TextView_remai)//热卖
    TextView TextViewRemai;//热卖
    @Bind(R.id.View_line2)
    View ViewLine2;
    @Bind(R.id.TextView_tuijian)//推荐
    TextView TextViewTuijian;//推荐
    @Bind(R.id.View_line3)
    View ViewLine3;
    @Bind(R.id.rv_poi)
    RecyclerView RecyclerViewList;
    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;//总共
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * Set in onScrolled and read in onScrollStateChanged to tell whether the last item is on
     * screen.
     */
    private int lastVisibleItem;
    /**
     * Kept so bottomwindow can refuse to open a second sheet while one is still showing.
     */
    PopupWindow popupWindow;
    /**
     * The favourite icon of the most recent sheet; handleResponse updates it when a favourite
     * reply arrives. It stays null until the first sheet is built.
     */
    ImageView ImageView_collect;
    /**
     * When true, the next list reply replaces m_ListBean; when false, the reply's items are
     * appended to it.
     */
    private boolean isfresh = true;
    /**
     * The nowPage of the last list reply; the scroll listener asks for this value plus one.
     */
    private int m_pageindex;
    /**
     * Set when a next-page request goes out and cleared by its reply or failure, so scroll events
     * that arrive in between do not send duplicate requests.
     */
    private boolean m_loadingmore = false;
    private String m_cataid;
    /**
     * Sent as the request's order value, and changed only by the three tab handlers.
     */
    private String m_catatype = "1";//1新品2热卖3推荐
    /**
     * SKU of the spec currently picked in the sheet; the buy and cart buttons send it.
     */
    private String m_sku;
    /**
     * Position of the chosen first-level spec; bottomwindow sets it back to 0 each time it runs.
     */
    private int m_onelistindex = 0;
    /**
     * Purchase quantity shown in the sheet. The minus button never takes it below 1, and the plus
     * button has no upper limit.
     */
    private int goodsnum = 1;
    /**
     * Position in m_ListBean of the goods whose favourite status was last requested. It is static,
     * so it is shared by every instance of this activity.
     */
    private static int m_data_index;

    /**
     * The extras are written under "NAME" and "ID", the same keys onCreate reads back.
     */
    public static void start(Context context, String m_id, String m_name) {
        Intent mIntent = new Intent(context, CaGoodsListActivity.class);
        mIntent.putExtra("NAME", m_name);
        mIntent.putExtra("ID", m_id);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_goods_list);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        String mName = getIntent().getStringExtra("NAME");
        m_cataid = getIntent().getStringExtra("ID");
        initTitle(mName);
        // The adapter and the empty m_ListBean have to exist before getdata, because the reply and
        // failure callbacks use both.
        setRecyclerView();
        // The first load shows a progress dialog and asks for page 1 of 10 items in the current
        // order.
        getdata(true, m_cataid, "1", "10", m_catatype);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a load-more flag that may still be set from before the activity left the
        // foreground, so scrolling can request pages again.
        m_loadingmore = false;
    }

    private void initTitle(String m_title) {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(m_title);
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setRecyclerView() {
        // Starts as an empty bean rather than null, so the scroll check and onFailure can call
        // getList before any reply arrives.
        m_ListBean = new CaGoodsListBean();
        m_HdGoodsListAdapter = new CaGoodsListAdapter(getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdGoodsListAdapter);
        // The spacing decoration gets 6 dp converted to pixels and the span count 2, matching the
        // grid's two columns.
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 2));
        // applyDimension turns 24 dp into pixels for the spinner's resting position; for example,
        // on a screen with density 2.0 that is 48 px.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        m_HdGoodsListAdapter.setOnItemClickListener(new CaGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CaGoodsListBean.ListBean data, int position) {
                // Tapping a tile opens the detail screen for that goods' SKU.
                GoodsDetialDataActivity1.start(CaGoodsListActivity.this, data.getGoodsDetail().getSku());
            }
        });
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and replaces the list. No dialog is shown because the
                // swipe spinner already shows progress.
                isfresh = true;
                getdata(false, m_cataid, "1", "10", m_catatype);
            }
        });
        // The footer starts in the no-more state until the first reply sets the real status.
        m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_HdGoodsListAdapter.getItemCount()) {
                    if (!m_loadingmore && m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                        // The page counts are strings. A single page is checked by comparing with
                        // "1" before the numeric parse.
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {//只有一页
                            m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {//继续加载
                            m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.LOADING_MORE);
                            TextViewTotalData.setVisibility(View.GONE);
                            // Both flags are set before getdata, so the reply is appended and no
                            // second request starts while this one is in flight.
                            isfresh = false;
                            m_loadingmore = true;
                            getdata(false, m_cataid, String.valueOf(m_pageindex + 1), "10", m_catatype);
                        } else {//没有更多数据
                            TextViewTotalData.setVisibility(View.GONE);
                            m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                        }
                    }
                } else {
                    // Any scroll event that does not reach the last item at rest hides the
                    // total-count text.
                    TextViewTotalData.setVisibility(View.GONE);
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns NO_POSITION (-1) when no item is laid out.
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Requests one page of a category and sends the reply to handleResponse. The isShowDialog flag
     * is passed on to BaseObserver, and page, pageSize and order are sent as strings.
     */
    public void getdata(Boolean isShowDialog, String categoryId, String page, String pageSize, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "getGoodsListByCategoryId");
        // The user id and token are added only for a logged-in user: userId "-1" or token "0" mark
        // a logged-out user.
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && !Application.getInstance().personInfo.getUserId().equals("-1")
                && !Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("page", page);//页数
        params.put("pageSize", pageSize);//每页条数
        params.put("categoryId", categoryId);
        params.put("order", order);//1-最新；2-热卖；3-推荐
        // The reply passes through setThread and bindToLifecycle and then reaches BaseObserver,
        // which calls onSuccees or onFailure below.
        RetrofitFactory.getInstence().API().getCatagoryGoods(params)
                .compose(setThread())
                .compose(this.<BaseEntity<CaGoodsListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<CaGoodsListBean>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CaGoodsListBean> t) throws Exception {
                        // Both callbacks stop the spinner and clear m_loadingmore, so paging can
                        // continue whichever way the request ends.
                        risSwipeRefreshLayout.setRefreshing(false);
                        m_loadingmore = false;
                        if (t.getCode() == 1) {//成功
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(CaGoodsListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(CaGoodsListActivity.this);
                        } else {
                            T.showShort(CaGoodsListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        m_loadingmore = false;
                        // On failure the loaded list is kept, and the footer status is worked out
                        // again from the last page info. For example, nowPage 2 of 5 gives
                        // PULLUP_LOAD_MORE, so scrolling to the end can try again.
                        if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                            if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {//只有一页
                                m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                            } else if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.PULLUP_LOAD_MORE);
                            } else {//没有更多数据
                                m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                            }
                        }
                        T.showShort(CaGoodsListActivity.this, msg);
                    }
                });
    }

    /**
     * Looks up where goodsId sits in the current list, then asks the server whether it is a
     * favourite. A Status reply opens the bottom sheet for that position.
     */
    public void getcollectGoodsStatus(Boolean isShowDialog, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "collectGoodsStatus");
        if (m_ListBean != null && m_ListBean.getList() != null) {
            // Stops at the first matching goods. If nothing matches, m_data_index keeps whatever
            // value it had before.
            for (int i = 0; i < m_ListBean.getList().size(); i++) {
                if (goodsId != null && goodsId.equals(m_ListBean.getList().get(i).getGoodsDetail().getGoodsId())) {
                    m_data_index = i;
                    break;
                }
            }
        }
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        // goodsId is sent as given, even when it is null.
        params.put("goodsId", goodsId);
        RetrofitFactory.getInstence().API().postCollectGoodsStatus(params)
                .compose(setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {//成功
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(CaGoodsListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(CaGoodsListActivity.this);
                        } else {
                            T.showShort(CaGoodsListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(CaGoodsListActivity.this, msg);
                    }
                });
    }

    /**
     * Asks the server to toggle the favourite state of goodsId. The CollectStatus reply tells
     * handleResponse which icon to show.
     */
    public void getcollectGoods(Boolean isShowDialog, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "collectGoods");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("goodsId", goodsId);
        RetrofitFactory.getInstence().API().postCollectGoods(params)
                .compose(setThread())
                .compose(this.<BaseEntity<CollectStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> t) throws Exception {
                        if (t.getCode() == 1) {//成功
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(CaGoodsListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(CaGoodsListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(CaGoodsListActivity.this, msg);
                    }
                });
    }

    //加入购物车
    public void addGoodsCart(Boolean isShowDialog, String sku, String num) {
        // Adds sku to the cart with quantity num, passed as the quantity text. A Stock reply only
        // triggers a confirmation toast in handleResponse.
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "addGoodsCart");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("sku", sku);
        params.put("num", num);
        RetrofitFactory.getInstence().API().addGoodsCart(params)
                .compose(setThread())
                .compose(this.<BaseEntity<Stock>>bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Stock> t) throws Exception {
                        if (t.getCode() == 1) {//成功
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(CaGoodsListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(getApplicationContext(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(getApplicationContext(), msg);
                    }
                });
    }

    /**
     * Routes every reply type through one method. Each instanceof test is a separate if, so the
     * payload's runtime type alone decides which UI update runs.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof Stock) {
            com.selvotra.sharelife.utils.T.showShort(this, "已加入购物车");
        }
        if (response instanceof CollectStatus) {
            // Status "1" means the goods is now a favourite; any other value is treated as
            // removed.
            if (((CollectStatus) response).getStatus().equals("1")) {
                com.selvotra.sharelife.utils.T.showShort(this, "收藏成功");
                if (ImageView_collect != null) {
                    ImageView_collect.setImageResource(R.mipmap.collected);
                }
            } else {
                com.selvotra.sharelife.utils.T.showShort(this, "取消收藏");
                if (ImageView_collect != null) {
                    ImageView_collect.setImageResource(R.mipmap.collect);
                }
            }
        }

        if (response instanceof Status) {
            // Anchors the sheet on the data layout, using the position that getcollectGoodsStatus
            // stored.
            bottomwindow(LinearLayoutData, m_data_index, ((Status) response).getStatus());
        }
        if (response instanceof CaGoodsListBean) {
            // A refresh takes the whole new bean, page info included. A next page adds its items
            // only when the held list is non-empty; otherwise they are not added to m_ListBean.
            if (isfresh) {
                m_ListBean = (CaGoodsListBean) response;
            } else {
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    m_ListBean.getList().addAll(((CaGoodsListBean) response).getList());
                }
            }
            // Only nowPage is copied into the held page info, so totalPage stays as it came in the
            // last replacing reply.
            m_ListBean.getPageInfo().setNowPage(((CaGoodsListBean) response).getPageInfo().getNowPage());
            // Paging continues from this page number, so the next scroll request asks for nowPage
            // + 1.
            m_pageindex = Integer.parseInt(((CaGoodsListBean) response).getPageInfo().getNowPage());
            if (((CaGoodsListBean) response).getList() != null && ((CaGoodsListBean) response).getList().size() > 0) {
                m_HdGoodsListAdapter.addMoreItem(((CaGoodsListBean) response).getList(), isfresh);
                // The footer status follows the same three cases as the scroll listener: one page,
                // more pages left, or the last page reached.
                if (((CaGoodsListBean) response).getPageInfo().getTotalPage().equals("1")) {//只有一页
                    m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                } else if (Integer.parseInt(((CaGoodsListBean) response).getPageInfo().getNowPage())
                        < Integer.parseInt(((CaGoodsListBean) response).getPageInfo().getTotalPage())) {//还有
                    m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.PULLUP_LOAD_MORE);
                    TextViewTotalData.setVisibility(View.GONE);
                } else {//没有更多数据
                    m_HdGoodsListAdapter.changeMoreStatus(CaGoodsListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                }
            } else {
                // An empty reply, even for a later page, is passed to the adapter as null with the
                // replace flag, and a toast reports that there is nothing to show.
                m_HdGoodsListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
    }

    /**
     * Switches to the order-1 tab. Its text gets the highlight colour and its underline is shown,
     * the other two tabs are dimmed, and page 1 reloads with a dialog.
     */
    @OnClick(R.id.TextView_xinpin)
    public void toGetOne(View view) {
        m_catatype = "1";
        isfresh = true;
        TextViewXinpin.setTextColor(getResources().getColor(R.color.textcolorg));
        ViewLine1.setVisibility(View.VISIBLE);
        TextViewRemai.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine2.setVisibility(View.INVISIBLE);
        TextViewTuijian.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine3.setVisibility(View.INVISIBLE);
        getdata(true, m_cataid, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_remai)
    public void toGetTwo(View view) {
        m_catatype = "2";
        isfresh = true;
        TextViewXinpin.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine1.setVisibility(View.INVISIBLE);
        TextViewRemai.setTextColor(getResources().getColor(R.color.textcolorg));
        ViewLine2.setVisibility(View.VISIBLE);
        TextViewTuijian.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine3.setVisibility(View.INVISIBLE);
        getdata(true, m_cataid, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_tuijian)
    public void toGetThree(View view) {
        m_catatype = "3";
        isfresh = true;
        TextViewXinpin.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine1.setVisibility(View.INVISIBLE);
        TextViewRemai.setTextColor(getResources().getColor(R.color.textcolorh));
        ViewLine2.setVisibility(View.INVISIBLE);
        TextViewTuijian.setTextColor(getResources().getColor(R.color.textcolorg));
        ViewLine3.setVisibility(View.VISIBLE);
        getdata(true, m_cataid, "1", "10", m_catatype);
    }

    /**
     * Opens the purchase sheet for the goods at data_index, with the favourite icon set from
     * collectstatus.
     */
    public void bottomwindow(View v, int data_index, String collectstatus) {//底部弹窗
        // The first-level spec choice is reset before the showing check, so it is reset even when
        // the method returns early.
        m_onelistindex = 0;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }
        // Dims the activity window; the dismiss listener sets alpha back to 1.0.
        setPingmu();
        LayoutInflater inflater = getLayoutInflater();
        final RelativeLayout windowLayout = (RelativeLayout) inflater.inflate(
                R.layout.activity_to_shopping, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and is as
        // tall as its content.
        popupWindow = new PopupWindow(windowLayout, -1, -2);
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches and the back key dismiss the focusable popup
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        // location[1] is the anchor's top edge in screen coordinates and is used as the vertical
        // offset below.
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面恢复
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // The sheet's contents are filled in after it is shown, from m_ListBean at data_index.
        setButtonListeners(windowLayout, data_index, collectstatus);
    }

    /**
     * Fills the sheet from the goods at dataposition and wires its buttons. One of three layouts
     * is picked: first-level specs only, two spec levels, or no specs. Every spec choice updates
     * m_sku, which the buy and cart buttons read.
     */
    private void setButtonListeners(RelativeLayout layout, final int dataposition, String collectstatus) {
        final TextView TextView_good_name;
        TextView TextView_vipprice;
        TextView TextView_price;
        ImageView ImageView_buycar;
        Button Button_buy;
        TextView TextView_good_num;
        TextView TextView_good_guige;
        LinearLayout LinearLayout_guige_one;//规格一级
        TextView TextView_guige_one;
        RecyclerView RecyclerView_one;
        LinearLayout LinearLayout_guige_two;//规格二级
        TextView TextView_guige_two;
        RecyclerView RecyclerView_two;
        final ImageView CircleImageView_pic;
        ImageView ImageView_del;
        ImageView ImageView_add;
        FlowLayoutManager m_FlowLayoutManager;
        FlowLayoutManager m_FlowLayoutManagerTwo;
        ImageView shutView;

        CircleImageView_pic = (ImageView) layout.findViewById(R.id.CircleImageView_pic);
        TextView_price = (TextView) layout.findViewById(R.id.TextView_price);
        TextView_vipprice = (TextView) layout.findViewById(R.id.TextView_vipprice);
        TextView_good_name = (TextView) layout.findViewById(R.id.TextView_good_name);
        TextView_good_guige = (TextView) layout.findViewById(R.id.TextView_good_guige);
        shutView = (ImageView) layout.findViewById(R.id.ImageView_shut);
        // Stored in the field rather than a local, so handleResponse can change the icon when the
        // favourite reply arrives.
        ImageView_collect = (ImageView) layout.findViewById(R.id.ImageView_collect);
        ImageView_buycar = (ImageView) layout.findViewById(R.id.ImageView_buycar);
        LinearLayout_guige_one = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_one);
        TextView_guige_one = (TextView) layout.findViewById(R.id.TextView_guige_one);
        RecyclerView_one = (RecyclerView) layout.findViewById(R.id.RecyclerView_one);
        LinearLayout_guige_two = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_two);
        TextView_guige_two = (TextView) layout.findViewById(R.id.TextView_guige_two);
        RecyclerView_two = (RecyclerView) layout.findViewById(R.id.RecyclerView_two);
        ImageView_del = (ImageView) layout.findViewById(R.id.ImageView_del);
        ImageView_add = (ImageView) layout.findViewById(R.id.ImageView_add);
        TextView_good_num = (TextView) layout.findViewById(R.id.TextView_good_num);
        Button_buy = (Button) layout.findViewById(R.id.Button_buy);
        TextView TextView_buy_num = (TextView) layout.findViewById(R.id.TextView_buy_num);
        TextView_buy_num.setVisibility(View.VISIBLE);
        this.ImageView_collect.setVisibility(View.VISIBLE);
        ImageView_buycar.setVisibility(View.VISIBLE);
        // Only "0" shows the empty icon; any other value shows the favourite icon.
        if (collectstatus.equals("0")) {//未收藏
            this.ImageView_collect.setImageResource(R.mipmap.collect);
        } else {
            this.ImageView_collect.setImageResource(R.mipmap.collected);
        }
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//立即购买
                if (Application.getInstance().personInfo.getUserId().equals("-1")
                        || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(CaGoodsListActivity.this);
                } else {
                    // With no SKU chosen, buying does nothing.
                    if (m_sku != null && !m_sku.isEmpty()) {
                        // Builds a one-entry object from SKU to quantity text; for example, SKU A1
                        // with quantity 2 gives {"A1":"2"}.
                        String goods = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                        GoodsSureOrderActivity.start(CaGoodsListActivity.this, goods, m_sku);
                    }
                }
            }
        });
        this.ImageView_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//收藏
                if (Application.getInstance().personInfo.getUserId().equals("-1")
                        || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(getApplicationContext());
                } else {
                    // The goods id is read again from m_ListBean by position, so it follows
                    // whatever list is loaded when the icon is tapped.
                    getcollectGoods(true, m_ListBean.getList().get(dataposition).getGoodsDetail().getGoodsId());
                }
            }
        });
        ImageView_buycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//加入购物车
                if (Application.getInstance().personInfo.getUserId().equals("-1")
                        || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(getApplicationContext());
                } else {
                    if (!m_sku.isEmpty()) {
                        addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                    }
                }
            }
        });
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsnum++;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1, minus leaves the value at 1 and only rewrites the text.
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        shutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//收起
                popupWindow.dismiss();
            }
        });

        // Each spec level gets its own flow layout with 10 dp spacing, and both adapters start in
        // the no-more state.
        m_FlowLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(m_FlowLayoutManager);
        final CaGuigeListAdapter m_GuigeListAdapter = new CaGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(CaGuigeListAdapter.NO_MORE_DATA);

        m_FlowLayoutManagerTwo = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(m_FlowLayoutManagerTwo);
        final CaGuigeTwoListAdapter m_GuigeListAdapterTwo = new CaGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(CaGuigeTwoListAdapter.NO_MORE_DATA);
        //判断二级数据
        if (m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat() != null
                && m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne() != null
                && m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                && m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {//一级规格
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            if (m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                    m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {//没有规格
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }

        // The branches below read back the visibility just set, so each sheet follows exactly one
        // of the three cases.
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE &&
                LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {//只有一级规格
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With first-level specs only, the picture, prices and starting SKU come from
                    // entry 0 of the list.
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList()
                            .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                            .getFormatOneList().get(0).getAttrPic());
                }
            });
            Glide.with(getApplicationContext()).load(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            TextView_price.setText("¥" + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(0).getPrice());//价钱
            TextView_vipprice.setText("¥" + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(0).getDiscountPrice());
            TextView_good_name.setText(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            m_sku = m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new CaGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int postion) {

                    // Choosing a first-level option replaces the picture, both prices and the
                    // picture tap target. It then marks the option and records its position and
                    // SKU.
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + data.getPrice());
                    TextView_vipprice.setText("¥" + data.getDiscountPrice());
                    m_GuigeListAdapter.setTarget(postion);
                    m_onelistindex = postion;
                    m_sku = data.getSku();
                }

            });
        } else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE &&
                LinearLayout_guige_two.getVisibility() == View.VISIBLE) {//有两级规格
            // With two levels, the starting picture and prices come from the first sub-option of
            // the chosen first-level entry.
            Glide.with(getApplicationContext()).load(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            TextView_price.setText("¥" + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());//价钱
            TextView_vipprice.setText("¥" + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                    .getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
            TextView_good_name.setText(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getName());
            // The label joins the first level's name with the second-level name of entry 0.
            TextView_good_guige.setText("选择 " + m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " +
                    m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList()
                            .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                            .getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            m_GuigeListAdapter.setData(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new CaGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int postion) {
                    // In two-level mode a first-level option without sub-options is ignored, so
                    // the previous selection and SKU stay.
                    if (data.getSubListOne() == null || data.getSubListOne().isEmpty()) {
                        return;
                    }

                    Glide.with(getApplicationContext()).load(m_ListBean.getList()
                            .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                            .get(postion).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                            .getFormatOneList().get(postion).getSubListOne().get(0).getPrice());//价钱
                    TextView_vipprice.setText("¥" + m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                            .getFormatOneList().get(postion).getSubListOne().get(0).getDiscountPrice());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList()
                                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                                    .getFormatOneList().get(postion).getSubListOne().get(0).getAttrPic());
                        }
                    });
                    m_GuigeListAdapter.setTarget(postion);
                    m_onelistindex = postion;
                    // Refills the second level with the new entry's sub-options and marks the
                    // first one, which matches the SKU set just after.
                    if (m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                            .getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                            m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                                    .getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        m_GuigeListAdapterTwo.setData(m_ListBean.getList().get(dataposition).getGoodsDetail().getFormat().getFormatOne()
                                .getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    m_sku = m_ListBean.getList()
                            .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                            .get(m_onelistindex).getSubListOne().get(0).getSku();
                }
            });
            // The starting SKU is the first sub-option of the chosen first-level entry.
            m_sku = m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                    .get(m_onelistindex).getSubListOne().get(0).getSku();
            //二级规格选项
            m_GuigeListAdapterTwo.setData(m_ListBean.getList()
                    .get(dataposition).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()
                    .get(m_onelistindex).getSubListOne(), true);
            m_GuigeListAdapterTwo.setOnItemClickListener(new CaGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int postion) {

                    // Choosing a second-level option updates the picture, prices and SKU.
                    // m_onelistindex is left as it was.
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    TextView_price.setText("¥" + data.getPrice());
                    TextView_vipprice.setText("¥" + data.getDiscountPrice());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    m_GuigeListAdapterTwo.setTarget(postion);
                    m_sku = data.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE &&
                LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {//都没有规格
            // Without specs, the goods' own picture, prices and SKU are used, and the spec label
            // is blank.
            Glide.with(getApplicationContext()).load(m_ListBean.getList().get(dataposition).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_price.setText("¥" + m_ListBean.getList().get(dataposition).getGoodsDetail().getPrice());//价钱
            TextView_vipprice.setText("¥" + m_ListBean.getList().get(dataposition).getGoodsDetail().getDiscountPrice());
            TextView_good_name.setText(m_ListBean.getList().get(dataposition).getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_ListBean.getList().get(dataposition).getGoodsDetail().getPic());
                }
            });
            m_sku = m_ListBean.getList().get(dataposition).getGoodsDetail().getSku();
        }
    }

    /**
     * Lowers the window alpha to 0.7 while the sheet is open; the sheet's dismiss listener
     * restores it.
     */
    public void setPingmu() {
        //背景变灰
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }
}
