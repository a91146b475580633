/*
 * Shows the user's goods orders in a paged, pull-to-refresh list filtered by one of five status
 * tabs. The tab code in m_catatype comes from the launch intent, changes with each tab click and
 * is sent as "status" by getdata. onResume, pull-to-refresh and tab clicks reload page 1;
 * scrolling to the end requests page m_pageindex+1. Every reply goes to handleResponse, which
 * replaces or extends m_GoodsOrderListBean depending on isfresh and sets the adapter footer.
 * Cancel, delete and confirm-receipt actions from list rows send their own requests, and each
 * success goes through handleResponse, which triggers a page-1 reload.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.GoodsOrderListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.GoodsOrderListBean;
import com.selvotra.sharelife.bean.ShouhuoStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Depends on BaseActivity for setThread and bindToLifecycle, which each request below composes
 * before subscribing.
 */
public class MineOrderActivity extends BaseActivity {


    /**
     * These view fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreate; they are null before that, and every method below assumes they are set.
     */
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_all)
    TextView TextViewAll;
    @Bind(R.id.TextView_dfk)
    TextView TextViewDfk;
    @Bind(R.id.TextView_dfh)
    TextView TextViewDfh;
    @Bind(R.id.TextView_dsh)
    TextView TextViewDsh;
    @Bind(R.id.TextView_finish)
    TextView TextViewFinish;
    @Bind(R.id.RecyclerView_goods)
    RecyclerView RecyclerViewGoods;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    /**
     * Status code of the selected tab: "-1", "0", "1", "2" or "3", as set by the tab handlers.
     * onCreate overwrites it with the "TYPE" extra, so this initial value only holds until then.
     */
    private String m_catatype = "1";
    GoodsOrderListAdapter m_GoodsOrderListAdapter;
    /**
     * Kept as a field so onScrolled can ask it for the last visible position.
     */
    private LinearLayoutManager m_LinearLayoutManagerGoods;
    /**
     * Accumulated order data: a refresh replaces it and a load-more extends it. Its page info
     * decides whether reaching the end asks for another page. It starts as an empty bean from
     * setRecyclerView, which is why the scroll check tests its order list for null.
     */
    GoodsOrderListBean m_GoodsOrderListBean;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Page number of the latest list reply, parsed from its nowPage; load-more requests this value
     * plus one.
     */
    private int m_pageindex;
    /**
     * When true, the next list reply replaces the data and scrolls to the top. It is false only
     * between starting a load-more and the next reset.
     */
    private boolean isfresh = true;
    /**
     * true while a load-more request is pending, so scrolling to the end again does not repeat it.
     */
    private boolean isLoadingMore = false;
    /**
     * Puts the tab code in the "TYPE" extra. onCreate reads it into m_catatype, and initTitle uses
     * it to highlight a tab; a code outside the five values highlights none.
     */
    public static void start(Context context, String tpye) {
        Intent intent = new Intent(context, MineOrderActivity.class);
        intent.putExtra("TYPE", tpye);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        // Must follow setContentView, because binding looks views up in the inflated layout and
        // throws if a required id is missing.
        ButterKnife.bind(this);
        // No request is sent here; the first page loads in onResume, which runs after onCreate.
        m_catatype = getIntent().getStringExtra("TYPE");
        initTitle();
        setRecyclerView();
    }

    /**
     * Paints the tab strip for the current code: the matching tab gets red text on white and the
     * others get textcolorb on graya, as in the tab click handlers. It then shows a back button
     * that finishes the activity, sets the title and hides the right-hand text.
     */
    private void initTitle() {
        if (m_catatype.equals("-1")) {
            TextViewAll.setTextColor(getResources().getColor(R.color.red));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        }
        if (m_catatype.equals("0")) {
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.red));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        }
        if (m_catatype.equals("1")) {
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfh.setTextColor(getResources().getColor(R.color.red));
            TextViewDfh.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        }

        if (m_catatype.equals("2")) {
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDsh.setTextColor(getResources().getColor(R.color.red));
            TextViewDsh.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        }
        if (m_catatype.equals("3")) {
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.red));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.white));

        }
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("我的订单");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    /**
     * Wires the list: layout manager, adapter, spinner look, and listeners for pull-to-refresh,
     * row actions and scroll-to-end paging.
     */
    private void setRecyclerView() {
        m_GoodsOrderListBean = new GoodsOrderListBean();
        m_LinearLayoutManagerGoods = new LinearLayoutManager(this);
        m_GoodsOrderListAdapter = new GoodsOrderListAdapter(getApplicationContext());
        RecyclerViewGoods.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewGoods.setAdapter(m_GoodsOrderListAdapter);
        // The spinner's end offset is 24dp converted to pixels for the screen density, truncated
        // to int; for example, at density 3.0 this gives 72 px. The start offset stays 0 and there
        // is no scaling.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1, with 10 per page, for the current tab. isfresh makes
                // handleResponse replace the data rather than append to it.
                isfresh = true;
                getdata(true, "1", "10",m_catatype);
            }
        });
        // The footer shows no-more until the first reply lets handleResponse set it from the page
        // info.
        m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
        m_GoodsOrderListAdapter.setOnItemClickListener(new GoodsOrderListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, GoodsOrderListBean.OrderListBean data, int position) {
                //进入详情页
                GoodsOrderDetialActivity.start(getApplicationContext(), data.getOutTradeNo());

            }

            @Override
            public void onCancleOrder(View view, GoodsOrderListBean.OrderListBean data, int position) {
                // The cancel request is sent only when the user presses OK in the dialog.
                new PromptDialog(MineOrderActivity.this).setTitle("提示").setContent("确定取消订单?").setOkText("确定",false).setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(true, data.getOutTradeNo());
                    }
                }).show();
            }

            @Override
            public void onPayOrder(View view, GoodsOrderListBean.OrderListBean data, int position) {
                //进入支付页面
                PayActivity.start(MineOrderActivity.this,data.getTotalPrice(),data.getDiscountPrice(),data.getPayId(),data.getCancelPay(),data.getOutTradeNo(),"0","","1");
            }

            @Override
            public void onDelOrder(View view, GoodsOrderListBean.OrderListBean data, int position) {
                //删除订单
                delOrder(true,data.getOutTradeNo());
            }

            @Override
            public void onSureOrder(View view, GoodsOrderListBean.OrderListBean data, int position) {
                // A code-1 reply to this request reaches handleResponse as a ShouhuoStatus and
                // reloads page 1.
                shouhuo(true,data.getOutTradeNo());

            }
        });

        RecyclerViewGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when four things hold: scrolling has stopped, the last adapter
                // item is visible, no load is pending, and the current data holds at least one
                // order. For example, if getItemCount returns 11, the last visible position must
                // be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == m_GoodsOrderListAdapter
                        .getItemCount() && !isLoadingMore &&

                        null != m_GoodsOrderListBean && null != m_GoodsOrderListBean.getOrderList() && m_GoodsOrderListBean.getOrderList().size() > 0) {
                    // The page info is held as strings; a totalPage of "1" ends paging at once,
                    // and otherwise both values are parsed as ints for comparison.
                    if (m_GoodsOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                        m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                    } else {
                        // For example, with nowPage "1" and totalPage "3", 1 < 3, so the footer
                        // shows LOADING_MORE and page m_pageindex+1 = 2 is requested. At nowPage
                        // "3" the footer becomes NO_MORE_DATA and nothing is sent.
                        if (Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getTotalPage())) {

                            m_GoodsOrderListAdapter
                                    .changeMoreStatus(GoodsOrderListAdapter.LOADING_MORE);
                            // isfresh false makes handleResponse append this page. isLoadingMore
                            // blocks further requests until one of getdata's callbacks clears it.
                            isfresh = false;
                            isLoadingMore = true;
                            getdata(true, String.valueOf(m_pageindex+1), "10",m_catatype);
                        } else {
                            m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so that onScrollStateChanged has the latest position
                // when scrolling stops.
                lastVisibleItem = m_LinearLayoutManagerGoods
                        .findLastVisibleItemPosition();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a load-more left pending when the screen was left, so paging is not blocked. It
        // then reloads page 1 of the current tab, both on first show and on each return, for
        // example from the pay or detail screens.
        isLoadingMore = false;
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }

    /**
     * Sends the confirm-receipt request for one trade number. On code 1 the reply data goes to
     * handleResponse, which reloads the list. On code 2 the app shows a signed-in-elsewhere
     * message, stores userId "-1" and token "0", and opens login. Any other code shows the server
     * message, and a transport failure shows the error text.
     */
    public void shouhuo(Boolean showLoading, String outtradeno) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "sureOrder");

        // userId and token are added only when personInfo exists, its userId is non-null and not
        // "-1", and its token is not "0". Those are exactly the values the code-2 branch writes,
        // so later requests go out without credentials.
        if (Application.getInstance().personInfo != null && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo",outtradeno);
        RetrofitFactory.getInstence().API()
                .sureOrder(map)
                .compose(this.<BaseEntity<ShouhuoStatus>>setThread())
                .compose(this.<BaseEntity<ShouhuoStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<ShouhuoStatus>(MineOrderActivity.this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<ShouhuoStatus> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(MineOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineOrderActivity.this);
                        } else {
                            T.showShort(MineOrderActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String errorMessage, boolean isNetWork) throws Exception {
                        T.showShort(MineOrderActivity.this, errorMessage);
                    }
                });

    }

    /**
     * Requests one page of orders for the given status code; catype becomes the "status"
     * parameter.
     */
    public void getdata(Boolean showLoading, String page, String pagesize,String catype) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myGoodsOrder");
        if (Application.getInstance().personInfo != null && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("page", page);
        map.put("pageSize", pagesize);
        map.put("status",catype);
        RetrofitFactory.getInstence().API()
                .myGoodsOrder(map)
                .compose(this.<BaseEntity<GoodsOrderListBean>>setThread())
                .compose(this.<BaseEntity<GoodsOrderListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<GoodsOrderListBean>(MineOrderActivity.this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<GoodsOrderListBean> t) throws Exception {
                        // Both callbacks stop the spinner and clear isLoadingMore before anything
                        // else, so paging can resume whether the call succeeds or fails.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;

                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(MineOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineOrderActivity.this);
                        } else {
                            T.showShort(MineOrderActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String errorMessage, boolean isNetWork) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;

                        // On failure the loaded data is kept and only the footer is recomputed
                        // from the stored page info. When pages remain it becomes
                        // PULLUP_LOAD_MORE, so scrolling to the end again retries the failed page;
                        // otherwise it becomes NO_MORE_DATA. With no orders loaded, the footer is
                        // left unchanged.
                        if (null != m_GoodsOrderListBean.getOrderList() && m_GoodsOrderListBean.getOrderList().size() > 0) {
                            if (m_GoodsOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                            } else {
                                if (Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getTotalPage())) {

                                    m_GoodsOrderListAdapter
                                            .changeMoreStatus(GoodsOrderListAdapter.PULLUP_LOAD_MORE);
                                } else {
                                    m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                                }
                            }

                        }


                        T.showShort(MineOrderActivity.this, errorMessage);
                    }
                });

    }

    /**
     * Sends interfaceName "deleteOrder" with the trade number through the same cancelOrder API
     * method that cancelOrder below uses; only the interfaceName value differs between the two
     * requests.
     */
    public void delOrder(Boolean showLoading,String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(MineOrderActivity.this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(MineOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineOrderActivity.this);
                        } else {
                            T.showShort(MineOrderActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String errorMessage, boolean isNetWork) throws Exception {
                        T.showShort(MineOrderActivity.this, errorMessage);
                    }
                });

    }
    /**
     * Sends interfaceName "cancelOrder" for one trade number. A code-1 reply hands its Status to
     * handleResponse, which reloads page 1 of the current tab.
     */
    public void cancelOrder(Boolean showLoading,String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null && null != Application.getInstance().personInfo.getUserId() && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(MineOrderActivity.this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(MineOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineOrderActivity.this);
                        } else {
                            T.showShort(MineOrderActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String errorMessage, boolean isNetWork) throws Exception {
                        T.showShort(MineOrderActivity.this, errorMessage);
                    }
                });

    }
    /**
     * Dispatches on the reply's runtime type. An order page updates the data and the adapter; a
     * Status or ShouhuoStatus, from the row actions, triggers a page-1 reload. Any other type, and
     * null, changes nothing.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof GoodsOrderListBean) {
            // A refresh swaps in the whole reply. A load-more appends the new orders to the stored
            // list, but only if that list already holds orders.
            if (isfresh) {
                m_GoodsOrderListBean = (GoodsOrderListBean) response;
            } else {
                if (null != m_GoodsOrderListBean && null != m_GoodsOrderListBean.getOrderList() && m_GoodsOrderListBean.getOrderList().size() > 0) {
                    m_GoodsOrderListBean.getOrderList().addAll(((GoodsOrderListBean) response).getOrderList());

                }
            }
            // The stored nowPage follows the latest reply so that the scroll check compares the
            // right page. m_pageindex keeps the same number as an int for building the next
            // request.
            m_GoodsOrderListBean.getPageInfo().setNowPage(((GoodsOrderListBean) response).getPageInfo().getNowPage());
            m_pageindex=Integer.parseInt(((GoodsOrderListBean) response).getPageInfo().getNowPage());
            if (null != ((GoodsOrderListBean) response).getOrderList() && ((GoodsOrderListBean) response).getOrderList().size() > 0) {
                GoodsOrderListBean m_data = (GoodsOrderListBean) response;
                // Passes the new page and the isfresh flag to the adapter, which holds the rows on
                // screen.
                m_GoodsOrderListAdapter.addMoreItem(m_data.getOrderList(), isfresh);

                // The footer becomes NO_MORE_DATA when totalPage is "1" or nowPage has reached
                // totalPage, and PULLUP_LOAD_MORE otherwise. For example, nowPage "2" of "5"
                // leaves paging open.
                if (m_data.getPageInfo().getTotalPage().equals("1")) {
                    m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                } else {
                    if (Integer.parseInt(m_data.getPageInfo().getNowPage()) < Integer.parseInt(m_data.getPageInfo().getTotalPage())) {

                        m_GoodsOrderListAdapter
                                .changeMoreStatus(GoodsOrderListAdapter.PULLUP_LOAD_MORE);
                    } else {
                        m_GoodsOrderListAdapter.changeMoreStatus(GoodsOrderListAdapter.NO_MORE_DATA);
                    }
                }

                // Only a refresh jumps back to the first row; appended pages keep the current
                // scroll position.
                if (isfresh) {
                    RecyclerViewGoods.scrollToPosition(0);
                }


            } else {
                // An empty or missing order list, whether from a refresh or a load-more, calls
                // addMoreItem with null and true, and a no-data toast appears.
                m_GoodsOrderListAdapter.addMoreItem(null, true);
                // the type parameter T hides the toast utility class here
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }

        }

        // Status replies come from both cancelOrder and delOrder; reloading page 1 shows the list
        // as the server now returns it.
        if (response instanceof Status) {
            isfresh = true;
            getdata(true,"1","10",m_catatype);

        }
        if (response instanceof ShouhuoStatus) {
            isfresh = true;
            getdata(true,"1","10",m_catatype);

        }

    }

    /**
     * Each tab handler sets its code ("-1" here, then "0" to "3" for the next four), repaints all
     * five tabs as initTitle does, and reloads page 1 for that code.
     */
    @OnClick(R.id.TextView_all)
    public void toAllOrder(View v){
        m_catatype ="-1";
        TextViewAll.setTextColor(getResources().getColor(R.color.red));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        // isfresh true makes the new tab's first page replace the previous tab's list instead of
        // being appended to it.
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }
    /**
     * Selects code "0" and follows the same steps as toAllOrder.
     */
    @OnClick(R.id.TextView_dfk)
    public void toDfkOrder(View v){
        m_catatype ="0";
        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.red));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }
    /**
     * Selects code "1" and follows the same steps as toAllOrder.
     */
    @OnClick(R.id.TextView_dfh)
    public void toDfhOrder(View v){
        m_catatype ="1";
        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfh.setTextColor(getResources().getColor(R.color.red));
        TextViewDfh.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }
    /**
     * Selects code "2" and follows the same steps as toAllOrder.
     */
    @OnClick(R.id.TextView_dsh)
    public void toDshOrder(View v){
        m_catatype ="2";
        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDsh.setTextColor(getResources().getColor(R.color.red));
        TextViewDsh.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }
    /**
     * Selects code "3" and follows the same steps as toAllOrder.
     */
    @OnClick(R.id.TextView_finish)
    public void toDoneOrder(View v){
        m_catatype ="3";
        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDsh.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDsh.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.red));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.white));
        isfresh = true;
        getdata(true, "1", "10",m_catatype);
    }
}
