/*
 * Shows the signed-in user's service orders as a paged, pull-to-refresh list filtered by a status
 * tab, and lets each row cancel, delete, pay, confirm, review or phone about its order. The status
 * code arrives in the TYPE extra, decides which tab is highlighted, and is sent with every list
 * request; tapping a tab swaps the code and reloads page 1. getdata posts the request.
 * handleResponse then either replaces the held ServiceOrderListBean (isfresh true) or appends to
 * it (isfresh false), updates the adapter rows and footer state, and records the received page in
 * m_pageindex. Scrolling to the last row fetches m_pageindex + 1, with isLoadingMore blocking
 * repeats, and every successful cancel, delete or confirm reloads page 1.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.selvotra.sharelife.Mine.adapter.ServiceOrderListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.ServiceOrderListBean;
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

/*
 * 服务订单列表
 * */
public class MineServiceOrderListActivity extends BaseActivity {

    /**
     * Callers must pass a non-null type, because onCreate stores it in m_catatype and initTitle
     * calls equals on it. The tabs handle the codes -1, 0, 1, 5 and 3. Any other value leaves
     * every tab in its layout colours but is still sent as the status filter.
     */
    public static void start(Context context,String type) {
        Intent starter = new Intent(context, MineServiceOrderListActivity.class);
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }

    /**
     * These fields are package-private so the generated ViewBinder in this package can assign
     * them. They are set by ButterKnife.bind in onCreate.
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
    @Bind(R.id.TextView_jxz)
    TextView TextViewJxz;
    @Bind(R.id.TextView_dpj)
    TextView TextViewDpj;
    @Bind(R.id.TextView_finish)
    TextView TextViewFinish;
    @Bind(R.id.RecyclerView_goods)
    RecyclerView RecyclerViewGoods;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * The adapter holds the rows on screen. m_ServiceOrderListBean keeps the merged order list and
     * the page info that the scroll and failure handlers use to decide whether more pages exist.
     */
    ServiceOrderListAdapter m_ServiceOrderListAdapter;
    ServiceOrderListBean m_ServiceOrderListBean;

    private LinearLayoutManager m_LinearLayoutManagerGoods;
    /**
     * Holds the adapter position of the last visible row. It is refreshed on every scroll so that
     * onScrollStateChanged can tell when the end of the list has been reached.
     */
    private int lastVisibleItem;
    /**
     * Holds the page number from the latest list response; a load-more request asks for this value
     * plus one.
     */
    private int m_pageindex; // 页码

    /**
     * Sent as the status parameter and used to pick the highlighted tab. onCreate overwrites this
     * default with the TYPE extra.
     */
    private String m_catatype = "1"; // 订单状态
    /**
     * When true, handleResponse replaces the held list; when false, it appends to it. Every caller
     * sets this flag just before calling getdata.
     */
    private boolean isfresh = true; // 下拉刷新
    /**
     * true while a load-more request is pending, so scrolling to the end again does not repeat it.
     */
    private boolean isLoadingMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the views are looked up in the
        // inflated layout. Both must come before initTitle and setRecyclerView, which use the
        // bound fields.
        setContentView(R.layout.activity_mine_service_order_list);
        ButterKnife.bind(this);

        // No data is fetched here. The first page is requested by onResume, which runs after
        // onCreate.
        m_catatype = getIntent().getStringExtra("TYPE");

        initTitle();
        setRecyclerView();
    }

    /**
     * Runs once from onCreate with the TYPE code. Later tab switches are recoloured by the click
     * methods themselves, which apply the same colour sets.
     */
    private void initTitle() {
        // At most one of these blocks matches. It turns its tab red on white and the other four
        // textcolorb on graya.
        if(m_catatype.equals("-1")){
            TextViewAll.setTextColor(getResources().getColor(R.color.red));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        }
        if(m_catatype.equals("0")){
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.red));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        }
        if(m_catatype.equals("1")){
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewJxz.setTextColor(getResources().getColor(R.color.red));
            TextViewJxz.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        }
        if(m_catatype.equals("5")){
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDpj.setTextColor(getResources().getColor(R.color.red));
            TextViewDpj.setBackgroundColor(getResources().getColor(R.color.white));
            TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));
        }
        if(m_catatype.equals("3")){
            TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
            TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
            TextViewFinish.setTextColor(getResources().getColor(R.color.red));
            TextViewFinish.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // The back arrow is made visible and simply finishes this activity.
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText("我的服务订单");
        TextViewRightTextView.setVisibility(View.GONE);
    }


    private void setRecyclerView() {
        // Starts empty so the null and size checks in the scroll and failure handlers have an
        // object to test before the first response arrives.
        m_ServiceOrderListBean = new ServiceOrderListBean();//订单数据实体
        m_ServiceOrderListAdapter = new ServiceOrderListAdapter(MineServiceOrderListActivity.this);
        m_LinearLayoutManagerGoods = new LinearLayoutManager(MineServiceOrderListActivity.this);
        // This second adapter, built on the application context, replaces the one created two
        // lines above. It is the one set on the RecyclerView and given the listeners below.
        m_ServiceOrderListAdapter = new ServiceOrderListAdapter(getApplicationContext());

        RecyclerViewGoods.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewGoods.setAdapter(m_ServiceOrderListAdapter);

        //下拉刷新
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        // The offset call above converts 24dp to pixels for the screen density, for example 72 px
        // at density 3.0. All four spinner colours here are the same orange.
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always reloads page 1 of the current status with isfresh true, so
                // the response replaces the list rather than appending to it.
                isfresh = true;
                getdata(true, "1", "10", m_catatype);
            }
        });

        //默认底部文字
        m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);

        //接口回调
        m_ServiceOrderListAdapter.setOnItemClickListener(new ServiceOrderListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                // A row tap opens the detail screen keyed by the order's outTradeNo.
                ServiceOrderDetialActivity.start(MineServiceOrderListActivity.this, data.getOutTradeNo());
            }

            @Override
            public void onCancleClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                // Cancelling goes through a confirmation dialog, and only its OK button calls
                // cancelOrder. A successful cancel returns a Status, which handleResponse turns
                // into a page-1 reload.
                new PromptDialog(MineServiceOrderListActivity.this).setTitle("提示").setContent("确定取消订单?").setOkText("确定", false).setOkOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View okView) {
                        cancelOrder(true, data.getOutTradeNo());
                    }
                }).show();
            }

            @Override
            public void onDelClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                // Delete runs straight away with no dialog, and its Status result also reloads
                // page 1.
                delOrder(true, data.getOutTradeNo());
            }

            // Passes the order's total and discount prices, pay id and outTradeNo to PayActivity,
            // along with the fixed string arguments as they stand.
            @Override
            public void onPayClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                //支付
                PayActivity.start(MineServiceOrderListActivity.this, data.getTotalPrice(), data.getDiscountPrice(), data.getPayId(), "", data.getOutTradeNo(), "1", "", "1");
            }

            @Override
            public void onFinishClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                // Confirmation calls shouhuo with no dialog; its ShouhuoStatus result reloads the
                // list.
                shouhuo(true, data.getOutTradeNo());
            }

            // Opens ServicePingJiaActivity for this order. The list is fetched again from page 1
            // when this activity resumes afterwards.
            @Override
            public void onPingjiaClick(View view, ServiceOrderListBean.OrderListBean data, int position) {
                //评价
                ServicePingJiaActivity.start(MineServiceOrderListActivity.this, data.getOutTradeNo());
            }

            @Override
            public void onConnectClick(View view, ServiceOrderListBean.OrderListBean data, int position) {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+  data.getMobile()));
                startActivity(intent);
            }
        });

        // This listener drives load-more paging. onScrolled tracks the last visible row, and
        // onScrollStateChanged acts once scrolling stops.
        RecyclerViewGoods.setOnScrollListener(new RecyclerView.OnScrollListener() { // 滑动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load more only when scrolling has stopped, the last adapter position is visible
                // and no load-more request is in flight. isLoadingMore is cleared in both getdata
                // callbacks and in onResume.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == m_ServiceOrderListAdapter.getItemCount()
                        && !isLoadingMore) {
                    // Nothing is requested while the held list is empty, because there are no rows
                    // to page beyond.
                    if (m_ServiceOrderListBean != null && m_ServiceOrderListBean.getOrderList() != null && m_ServiceOrderListBean.getOrderList().size() > 0) {
                        //上拉更多
                        if (m_ServiceOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                            // totalPage is compared as text, so only the exact string "1" takes
                            // this branch; other values are parsed as integers below.
                            m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);
                        } else {
                            //有相关数据 判断是否上拉更多
                            if (Integer.parseInt(m_ServiceOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ServiceOrderListBean.getPageInfo().getTotalPage())) {
                                //有更多数据可以上拉
                                m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.LOADING_MORE); //显示下面  正在加载更多

                                //加载更多
                                isfresh = false;
                                // For example, with nowPage "2" and totalPage "3", 2 < 3, so the
                                // footer shows loading and page m_pageindex + 1 = 3 is requested.
                                // isfresh false makes handleResponse append that page, and this
                                // flag blocks a second request until a callback clears it.
                                isLoadingMore = true;
                                getdata(true, String.valueOf(m_pageindex + 1), "10", m_catatype);
                            } else {
                                //数据已经全部加载
                                m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);//显示下面  没有更多数据了...
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll because onScrollStateChanged reads it only when
                // scrolling stops.
                lastVisibleItem = m_LinearLayoutManagerGoods.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 with isfresh true, including the first one after onCreate
        // and any return from the detail, pay or review screens. isLoadingMore is reset here, and
        // isfresh is set for that reload.
        isLoadingMore = false;
        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

    /*
    * 订单列表
    * */
    public void getdata(Boolean isShowLoading, String page, String pageSize, String status) {
        // page and pageSize are sent as strings, and status is the m_catatype code. userId and
        // token are added only when personInfo exists, has a user id, and holds neither id "-1"
        // nor token "0", which are the values written on a forced sign-out.
        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "myServiceOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("status", status);
        // The call is composed with BaseActivity's setThread and bindToLifecycle. It is then
        // subscribed with a BaseObserver that receives isShowLoading and the factory's
        // CompositeDisposable.
        RetrofitFactory.getInstence().API()
                .myServiceOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ServiceOrderListBean>(this, isShowLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ServiceOrderListBean> msg) throws Exception {
                        // The spinner and the load-more flag are cleared before the code is
                        // checked. That way a reply with any code still ends the refresh and lets
                        // another page request start.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        // Code 1 carries list data, code 2 means the account was signed in on
                        // another device, and any other code shows the server's message.
                        if (msg.getCode() == 1) {
                            handleResponse(msg.getData());
                        } else if (msg.getCode() == 2) {
                            //其他地方登录
                            T.showLong(MineServiceOrderListActivity.this, "您的账号已在其他设备登录");
                            // Writing userId "-1" and token "0" and saving them through setPersion
                            // makes later requests omit credentials until the user signs in again.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineServiceOrderListActivity.this);
                        } else {
                            T.showShort(MineServiceOrderListActivity.this, msg.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean netWork) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        //底部
                        if (m_ServiceOrderListBean.getOrderList() != null && m_ServiceOrderListBean.getOrderList().size() > 0) {
                            if (m_ServiceOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);
                            } else {
                                //有相关数据 判断是否上拉更多
                                if (Integer.parseInt(m_ServiceOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ServiceOrderListBean.getPageInfo().getTotalPage())) {
                                    //有更多数据可以上拉
                                    m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.PULLUP_LOAD_MORE);
                                } else {
                                    //数据已经全部加载
                                    m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);//显示下面  没有更多数据了...
                                }
                            }
                        }

                        T.showShort(MineServiceOrderListActivity.this, msg);
                    }
                });
    }

    /*
     * 确认收货
     * */
    public void shouhuo(Boolean isShowLoading, String outTradeNo) {
        // Sends sureOrder for one outTradeNo, using the same credential rule and code handling as
        // getdata. On code 1, the ShouhuoStatus payload makes handleResponse reload page 1.
        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "sureOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .sureOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ShouhuoStatus>(this, isShowLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ShouhuoStatus> msg) throws Exception {
                        if (msg.getCode() == 1) {
                            handleResponse(msg.getData());
                        } else if (msg.getCode() == 2) {
                            //其他地方登录
                            T.showLong(MineServiceOrderListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineServiceOrderListActivity.this);
                        } else {
                            T.showShort(MineServiceOrderListActivity.this, msg.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean netWork) throws Exception {
                        // A failure only shows the message and leaves the list as it is.
                        T.showShort(MineServiceOrderListActivity.this, msg);
                    }
                });
    }

    /*
     * 删除订单
     * */
    public void delOrder(Boolean isShowLoading, String outTradeNo) {
        Map<String, String> map = new HashMap<String, String>();
        // The action is chosen by interfaceName deleteOrder. The map is posted through the API's
        // cancelOrder method and answered with a Status, which handleResponse turns into a page-1
        // reload.
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, isShowLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> msg) throws Exception {
                        if (msg.getCode() == 1) {
                            handleResponse(msg.getData());
                        } else if (msg.getCode() == 2) {
                            //其他地方登录
                            T.showLong(MineServiceOrderListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineServiceOrderListActivity.this);
                        } else {
                            T.showShort(MineServiceOrderListActivity.this, msg.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean netWork) throws Exception {
                        T.showShort(MineServiceOrderListActivity.this, msg);
                    }
                });
    }

    /*
    * 取消订单
    * */
    public void cancelOrder(Boolean isShowLoading, String outTradeNo) {
        Map<String, String> map = new HashMap<String, String>();
        // Shares the Status result type with delOrder, so both end in the same page-1 reload of
        // the current tab.
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, isShowLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> msg) throws Exception {
                        if (msg.getCode() == 1) {
                            handleResponse(msg.getData());
                        } else if (msg.getCode() == 2) {
                            //其他地方登录
                            T.showLong(MineServiceOrderListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MineServiceOrderListActivity.this);
                        } else {
                            T.showShort(MineServiceOrderListActivity.this, msg.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean netWork) throws Exception {
                        T.showShort(MineServiceOrderListActivity.this, msg);
                    }
                });
    }

    /**
     * Dispatches on the payload's runtime type. A list bean updates the rows and paging, while
     * Status and ShouhuoStatus start a fresh page-1 load. A null payload matches none of the
     * instanceof checks and is ignored.
     */
    protected <T> void handleResponse(T data) {

        if (data instanceof ServiceOrderListBean) {
            //下拉刷新不用判断
            if (isfresh) {
                // On refresh, the response replaces the held bean, including its page info.
                m_ServiceOrderListBean = ((ServiceOrderListBean) data);
            } else {
                // When appending, the new rows are added to the held list only if it already has
                // rows. Either way, the adapter receives them below.
                if (m_ServiceOrderListBean != null && m_ServiceOrderListBean.getOrderList() != null && m_ServiceOrderListBean.getOrderList().size() > 0) {
                    m_ServiceOrderListBean.getOrderList().addAll(((ServiceOrderListBean) data).getOrderList());
                }
            }
            //别忘记把当前页码也带上
            m_ServiceOrderListBean.getPageInfo().setNowPage(((ServiceOrderListBean) data).getPageInfo().getNowPage());

            // The page number is copied onto the held bean above and into m_pageindex here, so the
            // next load-more asks for the page after this one. nowPage must parse as an integer.
            m_pageindex = Integer.parseInt(((ServiceOrderListBean) data).getPageInfo().getNowPage());

            if (((ServiceOrderListBean) data).getOrderList() != null && ((ServiceOrderListBean) data).getOrderList().size() > 0) {

                // isfresh tells the adapter whether these rows start a new list or extend the
                // current one. The footer is then set from this response's own page info.
                m_ServiceOrderListAdapter.addMoreItem(((ServiceOrderListBean) data).getOrderList(), isfresh);

                //底部
                if (((ServiceOrderListBean) data).getPageInfo().getTotalPage().equals("1")) {
                    m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);
                } else {
                    //有相关数据 判断是否上拉更多
                    if (Integer.parseInt(((ServiceOrderListBean) data).getPageInfo().getNowPage()) < Integer.parseInt(((ServiceOrderListBean) data).getPageInfo().getTotalPage())) {
                        //有更多数据可以上拉
                        m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.PULLUP_LOAD_MORE);
                    } else {
                        //数据已经全部加载
                        m_ServiceOrderListAdapter.changeMoreStatus(ServiceOrderListAdapter.NO_MORE_DATA);//显示下面  没有更多数据了...
                    }
                }

                // Only a refresh jumps back to the top, so appended pages keep the current scroll
                // position.
                if (isfresh)//刷新时滚动到头
                    RecyclerViewGoods.scrollToPosition(0);

            } else {
                // An empty or missing row list calls addMoreItem with null and true, the same flag
                // a refresh uses, and shows a no-data toast. This happens whether the request was
                // a refresh or a load-more.
                m_ServiceOrderListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(MineServiceOrderListActivity.this, "没有相关数据");
            }
        }

        // Status comes from cancel or delete and ShouhuoStatus from confirm. Both restart the
        // current tab at page 1 so the list reflects the changed order.
        if (data instanceof Status) {//取消或删除订单后重新加载
            isfresh = true;
            getdata(true, "1", "10", m_catatype);
        }

        if(data instanceof ShouhuoStatus){  //确认收货
            isfresh = true;
            getdata(true, "1", "10", m_catatype);
        }
    }

    

    /*
    * 点击全部
    * */
    @OnClick(R.id.TextView_all)
    public void toAllOrder(View view) {
        // Each tab handler follows one pattern: set the status code, recolour the five tabs so
        // only its own is red on white, then reload page 1. This one uses code -1.
        m_catatype = "-1";

        TextViewAll.setTextColor(getResources().getColor(R.color.red));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        // isfresh must be set before getdata so the response replaces the previous tab's rows
        // instead of being appended to them.
        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_dfk)
    public void toDfkOrder(View view) {
        // Code 0 matches the TextViewDfk block in initTitle.
        m_catatype = "0";

        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.red));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_jxz)
    public void toDfhOrder(View view) {
        // Code 1 is reached from TextViewJxz through the method named toDfhOrder, matching the
        // TextViewJxz block in initTitle.
        m_catatype = "1";

        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewJxz.setTextColor(getResources().getColor(R.color.red));
        TextViewJxz.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_dpj)
    public void toDshOrder(View view) {
        // Code 5 matches the TextViewDpj block in initTitle.
        m_catatype = "5";

        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDpj.setTextColor(getResources().getColor(R.color.red));
        TextViewDpj.setBackgroundColor(getResources().getColor(R.color.white));
        TextViewFinish.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.graya));

        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

    @OnClick(R.id.TextView_finish)
    public void toDoneOrder(View view) {
        // Code 3 matches the TextViewFinish block in initTitle.
        m_catatype = "3";

        TextViewAll.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewAll.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDfk.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDfk.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewJxz.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewJxz.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewDpj.setTextColor(getResources().getColor(R.color.textcolorb));
        TextViewDpj.setBackgroundColor(getResources().getColor(R.color.graya));
        TextViewFinish.setTextColor(getResources().getColor(R.color.red));
        TextViewFinish.setBackgroundColor(getResources().getColor(R.color.white));

        // A tab switch does not reset isLoadingMore. A load-more still pending from the previous
        // tab keeps paging blocked until that request's callback clears the flag.
        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }
}
