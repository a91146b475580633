/*
 * Shows the signed-in user's messages in a paged list with pull-to-refresh and a button that
 * clears all messages. onCreate binds views and sets up the title bar and list, and onResume loads
 * page 1 each time the screen is shown. getdata requests a page and passes the result to
 * handleResponse, which replaces or appends rows according to isfresh and sets the adapter's
 * footer status. The clear button calls deldata, and its Status result makes handleResponse reload
 * page 1. The fields isfresh, isLoadingMore, m_pageindex and lastVisibleItem are shared between
 * the scroll listener and the network callbacks.
 */
package com.selvotra.sharelife.main;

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

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.MsgListBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.MsgListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.PromptDialog;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息
 */
public class MsgListActivity extends BaseActivity {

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
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * RecyclerView 相关
     **/
    private LinearLayoutManager m_LinearLayoutManagerGoods;
    /**
     * Receives rows through addMoreItem and footer states through changeMoreStatus.
     */
    MsgListAdapter m_GoodsOrderListAdapter;
    /**
     * Holds the accumulated rows and the page info that the scroll listener and onFailure read to
     * decide whether more pages exist.
     */
    MsgListBean m_GoodsOrderListBean;
    /**
     * Set in onScrolled and compared against the adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * When true, the next list response replaces the rows and scrolls to the top; when false, it
     * appends them.
     */
    private boolean isfresh = true;//刷新控制
    /**
     * Number of the last page received; the next-page request asks for m_pageindex + 1.
     */
    private int m_pageindex;
    /**
     * Blocks a second next-page request while one is in flight; both callbacks and onResume reset
     * it.
     */
    private boolean isLoadingMore;

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("我的消息");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setTextSize(12);
        TextViewRightTextView.setText("清空");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation appears only when at least one row is loaded; with an empty
                // list the click does nothing.
                if (m_GoodsOrderListBean != null && m_GoodsOrderListBean.getList() != null && m_GoodsOrderListBean.getList().size() > 0) {
                    new PromptDialog(MsgListActivity.this).setTitle("提示")
                            .setContent("确定清空列表?").setOkText("确定", false)
                            .setOkOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The delete request carries only the interface name and
                                    // credentials, no message ids.
                                    deldata(true);
                                }
                            }).show();
                }
            }
        });
    }

    private void setRecyclerView() {
        // Starts with an empty bean so the null and list checks have an object to inspect before
        // the first response arrives.
        m_GoodsOrderListBean = new MsgListBean();
        m_LinearLayoutManagerGoods = new LinearLayoutManager(this);
        m_GoodsOrderListAdapter = new MsgListAdapter(getApplicationContext());
        RecyclerViewGoods.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewGoods.setAdapter(m_GoodsOrderListAdapter);
        RecyclerViewGoods.addItemDecoration(new SpaceItemDecoration(dip2px(4)));
        // The spinner travels from 0 to 24dp. For example, on a density-2 screen the end offset is
        // 48 px.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always replaces the list with page 1 of size 10.
                isfresh = true;
                getdata(true, "1", "10");
            }
        });
        // The footer says no more data until a response reports further pages.
        m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
        RecyclerViewGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在newState为滑到底部时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires when the last adapter position is on screen. For example, with 11
                    // items and lastVisibleItem 10, 10 + 1 == 11.
                    if (!isLoadingMore && lastVisibleItem + 1 == m_GoodsOrderListAdapter.getItemCount()) {
                        // With nothing loaded, findLastVisibleItemPosition gives -1 and the count
                        // is 0, so the check above passes; this list check stops the request.
                        if (m_GoodsOrderListBean != null && m_GoodsOrderListBean.getList() != null && m_GoodsOrderListBean.getList().size() > 0) {
                            if (m_GoodsOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                            } else {
                                // Page numbers arrive as strings, so parseInt throws on
                                // non-numeric values. For example, nowPage "2" and totalPage "5"
                                // lead to a request for page m_pageindex + 1 = 3.
                                if (Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getTotalPage())) {
                                    m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.LOADING_MORE);
                                    // isfresh false makes the response append, and isLoadingMore
                                    // keeps further scroll stops from repeating the request until
                                    // a callback clears it.
                                    isfresh = false;
                                    isLoadingMore = true;
                                    getdata(true, String.valueOf(m_pageindex + 1), "10");
                                } else {
                                    m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = m_LinearLayoutManagerGoods.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 replaces the list, also after a next-page load.
        isfresh = true;
        // Clears the guard so a later scroll to the end can request another page.
        isLoadingMore = false;
        getdata(true, "1", "10");
    }

    public void getdata(Boolean showLoading, String pageNum, String pageSize) {
        // Captures isfresh at call time, and the success callback restores it before
        // handleResponse. For example, page 1 is requested with isfresh true, then a scroll sets
        // it false for page 2; when page 1 returns it still replaces the list.
        final boolean fresh = isfresh;
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "myMessageList");
        // Credentials are sent only when the user id is present and differs from "-1" and the
        // token differs from "0". These are the values written when the server answers code 2, so
        // after that the request goes out without userId and token.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", pageNum);
        map.put("pageSize", pageSize);
        RetrofitFactory.getInstence().API()
                .myMessageList(map)
                .compose(this.<BaseEntity<MsgListBean>>setThread())
                .compose(this.<BaseEntity<MsgListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<MsgListBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<MsgListBean> t) throws Exception {
                        // The spinner and the loading guard are cleared before the code is
                        // checked, so they reset on every reply.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        isfresh = fresh;
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(MsgListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MsgListActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(MsgListActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // Leaves the rows untouched and recomputes the footer from the stored page
                        // info, so a loading footer does not stay on screen. isfresh is not
                        // restored on this path.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                        if (m_GoodsOrderListBean.getList() != null && m_GoodsOrderListBean.getList().size() > 0) {
                            if (m_GoodsOrderListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                            } else {
                                if (Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_GoodsOrderListBean.getPageInfo().getTotalPage())) {
                                    m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.PULLUP_LOAD_MORE);
                                } else {
                                    m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                                }
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(MsgListActivity.this, message);
                    }
                });
    }

    /**
     * Asks the server to delete the messages, sending no page parameters. On code 1 its Status
     * result goes through handleResponse, which reloads page 1.
     */
    public void deldata(Boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteMessage");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        RetrofitFactory.getInstence().API()
                .deleteMessage(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(MsgListActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(MsgListActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(MsgListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // On failure the list is left as it was and only the message is shown.
                        com.selvotra.sharelife.utils.T.showShort(MsgListActivity.this, message);
                    }
                });
    }

    /**
     * Branches on the runtime type of the result: a MsgListBean updates the list, and a Status
     * triggers a reload.
     */
    protected <T> void handleResponse(T bean) {
        if (bean instanceof MsgListBean) {
            if (isfresh) {
                m_GoodsOrderListBean = (MsgListBean) bean;
            } else {
                // Appends only when the stored list already holds rows.
                if (m_GoodsOrderListBean != null && m_GoodsOrderListBean.getList() != null && m_GoodsOrderListBean.getList().size() > 0) {
                    m_GoodsOrderListBean.getList().addAll(((MsgListBean) bean).getList());
                }
            }
            // Copies the newest nowPage into the stored page info so the scroll listener compares
            // it with totalPage. When replacing, the stored bean is the response itself. For
            // example, nowPage "3" sets m_pageindex to 3, so the next request asks for "4".
            m_GoodsOrderListBean.getPageInfo().setNowPage(((MsgListBean) bean).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((MsgListBean) bean).getPageInfo().getNowPage());
            if (((MsgListBean) bean).getList() != null && ((MsgListBean) bean).getList().size() > 0) {
                // Passes isfresh with the rows, so a replacement and an append reach the adapter
                // differently.
                m_GoodsOrderListAdapter.addMoreItem(((MsgListBean) bean).getList(), isfresh);
                // Example footer states: totalPage "1" gives NO_MORE_DATA, page 2 of 3 gives
                // PULLUP_LOAD_MORE, and page 3 of 3 gives NO_MORE_DATA.
                if (((MsgListBean) bean).getPageInfo().getTotalPage().equals("1")) {
                    m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                } else {
                    if (Integer.parseInt(((MsgListBean) bean).getPageInfo().getNowPage()) < Integer.parseInt(((MsgListBean) bean).getPageInfo().getTotalPage())) {
                        m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.PULLUP_LOAD_MORE);
                    } else {
                        m_GoodsOrderListAdapter.changeMoreStatus(MsgListAdapter.NO_MORE_DATA);
                    }

                }
                if (isfresh) {
                    // Only a replacement jumps back to the first row; appended pages keep the
                    // scroll position.
                    RecyclerViewGoods.scrollToPosition(0);
                }

            } else {
                // An empty page, even a later one, calls addMoreItem with null and true and shows
                // a "no data" notice.
                m_GoodsOrderListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }

        if (bean instanceof Status) {
            // After a delete, page 1 is reloaded as a replacement so the list reflects the
            // server's state.
            isfresh = true;
            getdata(true, "1", "10");
        }
    }
}
