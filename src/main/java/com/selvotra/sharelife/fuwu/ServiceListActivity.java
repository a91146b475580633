/*
 * Shows the services of one category in a two-column grid, fetched from the server one page of ten
 * at a time. onCreate loads page 1, and pull-to-refresh loads page 1 again with isfresh true,
 * which replaces the list. An idle scroll onto the last item asks for m_pageindex + 1 with isfresh
 * false, which appends to the list. Each server reply goes to handleResponse, which merges it into
 * m_ListBean and sets the adapter's footer state. m_loadingMore stops a second request for the
 * same next page while one is pending.
 */
package com.selvotra.sharelife.fuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.selvotra.sharelife.bean.ServiceListBean;
import com.selvotra.sharelife.fuwu.adapter.ServiceListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class ServiceListActivity extends BaseActivity {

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
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * m_ListAdapter is created in initTitle, so initTitle has to run before setRecyclerView
     * attaches it to the list.
     */
    ServiceListAdapter m_ListAdapter;
    /**
     * Holds the merged list together with the page info of the newest reply. It starts as an empty
     * bean because onFailure reads it even before any page has arrived.
     */
    ServiceListBean m_ListBean;


    /**
     * Category id from the "ID" extra, sent with each request as categoryId.
     */
    private String m_serviceid;

    /**
     * Refreshed on every onScrolled call and compared with the adapter's item count to detect
     * scrolling to the bottom.
     */
    private int lastVisibleItem;
    private GridLayoutManager m_GridLayoutManager;

    /**
     * Page number taken from the last successful reply; the next load-more asks for this number
     * plus one.
     */
    private int m_pageindex;


    /**
     * Chosen when a request is sent and read when its reply arrives: true replaces the list, false
     * appends to it. It starts as true so that the first load from onCreate replaces the list.
     */
    private boolean isfresh = true;

    /**
     * True while a load-more request is pending, so scrolling does not request the same page again.
     */
    private boolean m_loadingMore;

    /**
     * The "NAME" extra becomes the title and the "ID" extra becomes the category id, both read
     * back in onCreate.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra("NAME", name);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        // Must run before initTitle and setRecyclerView, which both use the bound views.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("NAME");
        m_serviceid = getIntent().getStringExtra("ID");
        initTitle(title);
        setRecyclerView();
        // First page of ten, passing true as isbar, whereas a pull-to-refresh passes false.
        getdata(true, "1", "10");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A load-more started while resumed ends unanswered here (bindToLifecycle); scrolling must
        // not keep waiting for it.
        m_loadingMore = false;
    }

    private void initTitle(String title) {
        m_ListBean = new ServiceListBean();
        m_ListAdapter = new ServiceListAdapter(getApplicationContext());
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
        m_GridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_ListAdapter);
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6.0F), 3));
        // Sets where the refresh indicator ends: 24dp converted to pixels through the display
        // metrics.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                                .getDisplayMetrics()));
        // 设置下拉刷新的按钮的颜色
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        // 设置指示器背景的颜色
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        m_ListAdapter.setOnItemClickListener(new ServiceListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, ServiceListBean.ListBean bean, int position) {
                FwDetialActivity.start(getApplicationContext(), bean.getName(), bean.getH5Url(), bean.getServiceId(), bean.getPhone(),  bean.getH5UrlCommont());
            }

        });

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Page 1 with isfresh true, so the reply replaces everything that has been loaded.
                isfresh = true;
                getdata(false, "1", "10");
            }
        });

        // The footer shows no-more-data until the first reply sets its real state.
        m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 11 adapter items, only lastVisibleItem 10 at rest starts a load,
                // and only if no load-more is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_ListAdapter.getItemCount() && !m_loadingMore) {
                    if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                        // totalPage is compared as a string, so "1" means that a single page
                        // exists and nothing more can be requested.
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                            m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else {
                            // Example: nowPage "2" with totalPage "5" passes 2 < 5 and asks for
                            // page m_pageindex + 1 = 3. Both values come from the same reply in
                            // handleResponse.
                            if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                m_ListAdapter.changeMoreStatus(ServiceListAdapter.LOADING_MORE);
                                TextViewTotalData.setVisibility(View.GONE);
                                // isfresh false makes handleResponse append the page.
                                // m_loadingMore stays true until onSuccees, onFailure or onPause
                                // clears it.
                                isfresh = false;
                                m_loadingMore = true;
                                getdata(false, (m_pageindex + 1) + "", "10");
                            } else {
                                TextViewTotalData.setVisibility(View.GONE);
                                m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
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
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    public void getdata(Boolean isbar, String pageindex, String pagesize) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getServiceListByCategoryId");
        // userId and token are sent only for a signed-in user. "-1" and "0" are the signed-out
        // values that the code-2 branch below writes back.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", pageindex);
        map.put("pageSize", pagesize);
        map.put("categoryId", m_serviceid);
        // The reply comes back through BaseObserver as onSuccees or onFailure, and each of these
        // clears m_loadingMore and stops the refresh spinner.
        RetrofitFactory.getInstence().API().getServiceListByCategoryId(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<ServiceListBean>(this, isbar, RetrofitFactory.getInstence().getCompositeDisposable()) {
            @Override
            protected void onSuccees(BaseEntity<ServiceListBean> t) throws Exception {

                m_loadingMore = false;
                risSwipeRefreshLayout.setRefreshing(false);
                if (t.getCode() == 1) {
                    handleResponse(t.getData());
                } else if (t.getCode() == 2) {
                    com.selvotra.sharelife.utils.T.showLong(ServiceListActivity.this, "您的账号已在其他设备登录");
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(ServiceListActivity.this);
                } else {
                    com.selvotra.sharelife.utils.T.showShort(ServiceListActivity.this, t.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {

                m_loadingMore = false;
                risSwipeRefreshLayout.setRefreshing(false);
                // Works out the footer again from the last good page info, so a failed load-more
                // shows PULLUP_LOAD_MORE again when pages remain, and the user can retry by
                // scrolling. Nothing is done when no list has been loaded.
                if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                        m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
                    } else {
                        if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                            m_ListAdapter.changeMoreStatus(ServiceListAdapter.PULLUP_LOAD_MORE);
                        } else {
                            m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
                        }
                    }
                }
                com.selvotra.sharelife.utils.T.showShort(ServiceListActivity.this, msg);
            }
        });
    }


    /**
     * Does nothing for replies that are not a ServiceListBean.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof ServiceListBean) {
            if (isfresh) {
                m_ListBean = (ServiceListBean) response;
            } else {
                // Appends only onto a non-empty list; otherwise the new page is left out of
                // m_ListBean, although the adapter still receives it below.
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    m_ListBean.getList().addAll(((ServiceListBean) response).getList());
                }
            }

            // Only nowPage is copied when appending, so the scroll check compares the newest page
            // with the totalPage stored earlier.
            m_ListBean.getPageInfo().setNowPage(((ServiceListBean) response).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((ServiceListBean) response).getPageInfo().getNowPage());
            if (((ServiceListBean) response).getList() != null && ((ServiceListBean) response).getList().size() > 0) {
                // Passes only the new page, not the merged list, together with isfresh.
                m_ListAdapter.addMoreItem(((ServiceListBean) response).getList(), isfresh);
                if (((ServiceListBean) response).getPageInfo().getTotalPage().equals("1")) {
                    m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    // Example: nowPage "1" of totalPage "3" offers pull-up loading, while "3" of
                    // "3" shows no-more-data.
                    if (Integer.parseInt(((ServiceListBean) response).getPageInfo().getNowPage()) < Integer.parseInt(((ServiceListBean) response).getPageInfo().getTotalPage())) {
                        m_ListAdapter.changeMoreStatus(ServiceListAdapter.PULLUP_LOAD_MORE);
                        TextViewTotalData.setVisibility(View.GONE);
                    } else {
                        m_ListAdapter.changeMoreStatus(ServiceListAdapter.NO_MORE_DATA);
                        TextViewTotalData.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty page calls addMoreItem with null and true, then shows a short message
                // saying there is no data.
                m_ListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(ServiceListActivity.this, "没有相关数据");
            }
        }
    }


}
