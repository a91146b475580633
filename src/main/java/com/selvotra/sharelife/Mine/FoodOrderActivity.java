/*
 * Shows the signed-in user's food orders as a paged list with pull-to-refresh and load-more on
 * scroll. Row callbacks let the user open details, cancel, pay, delete, dial the seller or write a
 * review. getdata posts a page request, and handleResponse merges the reply into
 * m_FoodOrderListBean and the adapter: it replaces them when isfresh is true and appends when it
 * is false. It then sets the adapter footer from the page info. Cancel, delete and confirm-receipt
 * replies also go through handleResponse, which reloads page 1. onResume reloads page 1 every time
 * the screen returns to the front, so coming back from pay or review shows fresh state.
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

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.FoodOrderListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FoodOrderListBean;
import com.selvotra.sharelife.bean.ShouhuoStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class FoodOrderActivity extends BaseActivity {
    /**
     * Cached accumulated list plus the latest page info. The scroll listener and the getdata
     * failure path read it to decide whether more pages exist.
     */
    FoodOrderListBean m_FoodOrderListBean;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.RecyclerView_goods)
    RecyclerView RecyclerViewGoods;
    private LinearLayoutManager m_LinearLayoutManagerGoods;
    FoodOrderListAdapter m_FoodOrderListAdapter;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    /**
     * Adapter position of the last visible row, refreshed in onScrolled and compared with the
     * adapter's item count once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * true means the next list reply replaces the cache and the adapter rows, and scrolls to the
     * top. false means it appends. Only the scroll listener sets it to false.
     */
    private boolean isfresh = true;
    /**
     * Page number of the last list reply received. Load-more requests page m_pageindex + 1.
     */
    private int m_pageindex;
    /**
     * true while a load-more request is pending, so scrolling to the end again does not repeat it.
     */
    private boolean isLoadingMore = false;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FoodOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind has to run after setContentView and before initTitle/setRecyclerView, since
     * both use the bound fields, which are null until then. No data is requested here; onResume,
     * which follows onCreate, issues the first page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_order);
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
    }

    /**
     * Shows the back arrow (it finishes the activity), sets the title to "my food orders" and
     * hides the right-hand text view.
     */
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("我的美食订单");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    /**
     * Creates an empty bean so later null checks on the cache see no rows rather than a null
     * object. It then wires the list, the refresh spinner, the row callbacks and the load-more
     * scroll listener.
     */
    private void setRecyclerView() {
        m_FoodOrderListBean = new FoodOrderListBean();
        m_LinearLayoutManagerGoods = new LinearLayoutManager(this);
        m_FoodOrderListAdapter = new FoodOrderListAdapter(getApplicationContext());
        RecyclerViewGoods.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewGoods.setAdapter(m_FoodOrderListAdapter);

        // The spinner's end offset is 24dp converted to pixels for this screen. At density 3.0
        // that is 72px.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // A pull-down always reloads page 1 with page size 10 in replace mode.
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresh = true;
                getdata(true, "1", "10");
            }
        });
        // The footer shows "no more" until the first reply sets the real state.
        m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
        // Each row callback receives the order's bean. Actions that hit the server pass its
        // outTradeNo, and their replies lead back to a page 1 reload via handleResponse.
        m_FoodOrderListAdapter.setOnItemClickListener(new FoodOrderListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FoodOrderListBean.OrderListBean data, int position) {
                FoodOrderDetialActivity.start(getApplicationContext(), data.getOutTradeNo());
            }

            @Override
            public void onCancleOrder(View view, final FoodOrderListBean.OrderListBean data, final int position) {
                PromptDialog m_promptDialog = new PromptDialog(FoodOrderActivity.this);
                m_promptDialog.setTitle("提示").setContent("确定取消订单?")
                        .setOkText("确定", false).setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(true, data.getOutTradeNo());
                    }
                }).show();
            }

            @Override
            public void onPayOrder(View view, FoodOrderListBean.OrderListBean data, int position) {
                PayActivity.start(FoodOrderActivity.this,data.getTotalPrice(),data.getDiscountPrice(),
                        data.getPayId(),"",data.getOutTradeNo(),"2","","0");
            }

            @Override
            public void onDelOrder(View view, FoodOrderListBean.OrderListBean data, int position) {
                delOrder(true, data.getOutTradeNo());
            }

            @Override
            public void onConnect(View view, FoodOrderListBean.OrderListBean data, int position) {
                callPhone(data.getMobile());
            }

            @Override
            public void onPingjia(View view, FoodOrderListBean.OrderListBean data, int position) {
                FoodPingJiaActivity.start(FoodOrderActivity.this,data.getOutTradeNo());
            }
        });
        // Load-more is decided when scrolling stops, not on every scroll event. onScrolled only
        // records the last visible position.
        RecyclerViewGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the list is idle, its final position is visible and no load-more
                // is pending. Example: 10 items with lastVisibleItem 9 gives 9 + 1 == 10, so it
                // proceeds.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == m_FoodOrderListAdapter.getItemCount()
                        && !isLoadingMore) {
                    // With no cached rows nothing is requested and the footer is left unchanged.
                    if (m_FoodOrderListBean != null && m_FoodOrderListBean.getOrderList() != null
                            && m_FoodOrderListBean.getOrderList().size() > 0) {
                        // A total of "1" ends paging without parsing. Otherwise nowPage and
                        // totalPage are parsed as ints; a non-numeric value throws
                        // NumberFormatException. Example: nowPage 2 and totalPage 5 sets
                        // LOADING_MORE and requests page 3, because m_pageindex is 2. nowPage 5
                        // and totalPage 5 shows "no more".
                        if (m_FoodOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                            //全部加载完毕或没有更多
                            m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                        } else if (Integer.parseInt(m_FoodOrderListBean.getPageInfo().getNowPage()) <
                                Integer.parseInt(m_FoodOrderListBean.getPageInfo().getTotalPage())) {
                            //刚开始进行加载 | 有更多
                            m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.LOADING_MORE);
                            // Append mode plus the pending flag. Both stay set until getdata's
                            // success or failure clears isLoadingMore.
                            isfresh = false;
                            isLoadingMore = true;
                            getdata(true, String.valueOf(m_pageindex + 1), "10");
                        } else {
                            //全部加载完毕或没有更多
                            m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on every scroll so the idle check above compares against the latest
                // position.
                lastVisibleItem = m_LinearLayoutManagerGoods.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a load-more flag that a reply never cleared, for example one cut off by lifecycle
        // binding, so scrolling can page again. It then reloads page 1 in replace mode.
        isLoadingMore = false;
        isfresh = true;
        getdata(true, "1", "10");
    }


    /**
     * Confirms receipt of an order via the sureOrder interface. A code 1 reply carries a
     * ShouhuoStatus, which handleResponse turns into a page 1 reload.
     */
    public void shouhuo(Boolean showLoading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "sureOrder");
        // userId and token are sent only when a user is signed in, meaning the id is non-null, the
        // id is not "-1" and the token is not "0". Otherwise the request goes out without them.
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1") &&
                !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .sureOrder(map)
                .compose(this.<BaseEntity<ShouhuoStatus>>setThread())
                .compose(this.<BaseEntity<ShouhuoStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<ShouhuoStatus>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ShouhuoStatus> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Requests one page of the user's food orders. page and pageSize are passed as strings. Every
     * caller in this class uses size "10".
     */
    public void getdata(Boolean showLoading, String page, String pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myFoodOrder");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1") &&
                !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }

        map.put("page", page);
        map.put("pageSize", pageSize);
        RetrofitFactory.getInstence().API()
                .myFoodOrder(map)
                .compose(this.<BaseEntity<FoodOrderListBean>>setThread())
                .compose(this.<BaseEntity<FoodOrderListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<FoodOrderListBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<FoodOrderListBean> t) throws Exception {
                        // Both outcomes stop the refresh spinner and clear isLoadingMore, so a
                        // later scroll to the end can request again.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        // On failure the footer is rebuilt from the cached page info. If pages
                        // remain it shows PULLUP_LOAD_MORE instead of the stuck LOADING_MORE, so
                        // scrolling to the end retries the same page. With no cached rows the
                        // footer is left as is and only the message is shown.
                        if (m_FoodOrderListBean.getOrderList() != null && m_FoodOrderListBean.getOrderList().size() > 0) {
                            if (m_FoodOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                                //全部加载完毕或没有更多
                                m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                            } else if (Integer.parseInt(m_FoodOrderListBean.getPageInfo().getNowPage()) <
                                    Integer.parseInt(m_FoodOrderListBean.getPageInfo().getTotalPage())) {
                                //有更多
                                m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.PULLUP_LOAD_MORE);
                            } else {
                                //全部加载完毕或没有更多
                                m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Sends the deleteOrder interface name with the order's trade number. A code 1 Status reply
     * makes handleResponse reload page 1.
     */
    public void delOrder(Boolean showLoading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteOrder");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1") &&
                !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, msg);
                    }
                });
    }


    /**
     * Cancels the order after the dialog's OK is pressed. As with delete, a code 1 Status reply
     * triggers a page 1 reload.
     */
    public void cancelOrder(Boolean showLoading, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "cancelOrder");
        if (Application.getInstance().personInfo != null &&
                Application.getInstance().personInfo.getUserId() != null &&
                !Application.getInstance().personInfo.getUserId().equals("-1") &&
                !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("outTradeNo", outTradeNo);
        RetrofitFactory.getInstence().API()
                .cancelOrder(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodOrderActivity.this, msg);
                    }
                });
    }


    /**
     * Dispatches on the reply's runtime type. A list page is merged into the cache and the
     * adapter; a Status or ShouhuoStatus from an order action starts a fresh page 1 load.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof FoodOrderListBean) {
            // Replace mode adopts the reply object as the cache. Append mode adds the reply's rows
            // to the cached list only when that list already holds rows.
            if (isfresh) {
                m_FoodOrderListBean = (FoodOrderListBean) response;
            } else {
                if (m_FoodOrderListBean != null && m_FoodOrderListBean.getOrderList() != null && m_FoodOrderListBean.getOrderList().size() > 0) {
                    m_FoodOrderListBean.getOrderList().addAll(((FoodOrderListBean) response).getOrderList());
                }
            }
            // Advances the cached page number so the scroll listener compares the page just loaded
            // with totalPage. m_pageindex takes the same parsed value, which is the base for the
            // next request.
            m_FoodOrderListBean.getPageInfo().setNowPage(((FoodOrderListBean) response).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((FoodOrderListBean) response).getPageInfo().getNowPage());
            if (((FoodOrderListBean) response).getOrderList() != null && ((FoodOrderListBean) response).getOrderList().size() > 0) {
                // The rows go to the adapter with the same isfresh flag. The footer is then set by
                // the same rule as the scroll listener: "1" or nowPage >= totalPage shows "no
                // more", and nowPage < totalPage shows "pull up for more".
                m_FoodOrderListAdapter.addMoreItem(((FoodOrderListBean) response).getOrderList(), isfresh);  //添加数据
                if (((FoodOrderListBean) response).getPageInfo().getTotalPage().equals("1")) {
                    //全部加载完毕或没有更多
                    m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                } else if (Integer.parseInt(((FoodOrderListBean) response).getPageInfo().getNowPage()) <
                        Integer.parseInt(((FoodOrderListBean) response).getPageInfo().getTotalPage())) {
                    //有更多
                    m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.PULLUP_LOAD_MORE);
                } else {
                    //全部加载完毕或没有更多
                    m_FoodOrderListAdapter.changeMoreStatus(FoodOrderListAdapter.NO_MORE_DATA);
                }
                // After a replace, the list jumps to the top so the first order of the new page 1
                // is visible.
                if (isfresh) {
                    RecyclerViewGoods.scrollToPosition(0);
                }
            } else {
                // An empty or null page hands the adapter a null list in replace mode and shows a
                // "no related data" toast. Page info was still recorded above.
                m_FoodOrderListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }

        // Cancel and delete both return Status. The list is reloaded from page 1 in replace mode
        // to reflect the changed order.
        if (response instanceof Status) {
            isfresh = true;
            getdata(true, "1", "10");
        }
        if (response instanceof ShouhuoStatus) {
            isfresh = true;
            getdata(true, "1", "10");
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. ACTION_DIAL needs
     * no call permission. For example, "123" becomes the URI "tel:123".
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
