/*
 * Shows newly added products in a two-column grid, fetched ten at a time from the server's
 * getNewProduct call. Pull-to-refresh requests page 1 and replaces the data, while stopping with
 * the last item visible requests the next page and appends it. Three fields coordinate this:
 * isfresh chooses replace or append, m_pageindex records the page last received, and isLoadingMore
 * blocks a second next-page request until a reply or failure clears it. handleResponse merges
 * results into m_ListBean and the adapter and sets the adapter's footer status from the page info.
 */
package com.selvotra.sharelife.main;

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
import com.selvotra.sharelife.bean.MrsxDataBean;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.catagory.adapter.MrsxListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class MrsxActivity extends BaseActivity  {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;

    /**
     * Holds the accumulated result; its list grows with each appended page, and its page info
     * tells the scroll listener whether more pages remain.
     */
    MrsxDataBean m_ListBean;
    /**
     * true means the next response replaces the list (page 1); false means it is appended.
     */
    private boolean isfresh = true;
    /**
     * Holds the number of the page last received, parsed from the response; the next-page request
     * asks for this plus one.
     */
    private int m_pageindex;
    @Bind(R.id.rv_poi)
    RecyclerView RecyclerViewList;
    GridLayoutManager m_GridLayoutManager;
    MrsxListAdapter m_HdGoodsListAdapter;
    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;
    /**
     * Holds the adapter position of the last visible item, updated on every scroll and compared
     * with the item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * True while a next-page request is pending, so another is not sent.
     */
    private boolean isLoadingMore = false;

    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;


    
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    public static void start(Context context) {
        Intent intent = new Intent(context, MrsxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrsx);
        ButterKnife.bind(this);
        initTitle("每日上新");
        setRecyclerView();
        // The first load asks for page 1 with 10 items and passes false for showLoading.
        getdata(false, "1", "10");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the guard on return to the screen, so a request that never reported back cannot
        // block paging for good.
        isLoadingMore = false;
    }

    private void initTitle(String title) {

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
        m_ListBean = new MrsxDataBean();
        m_HdGoodsListAdapter = new MrsxListAdapter(getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(this, 2);

        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdGoodsListAdapter);

        //添加Item分割线
        RecyclerItemDecoration decoration =  new RecyclerItemDecoration(dp2px(6) ,2);
        RecyclerViewList.addItemDecoration(decoration);


        // 设置下拉圆圈颜色变化
        risSwipeRefreshLayout.setProgressViewOffset(false,
                0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        m_HdGoodsListAdapter.setOnItemClickListener(new MrsxListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MrsxDataBean.ListBean data, int position) {

                GoodsDetialDataActivity1.start(MrsxActivity.this ,data.getGoodsDetail().getSku());
            }
        });

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to replace mode and page 1, however many pages were appended
                // before.
                isfresh = true;
                getdata(false, "1", "10");
            }
        });

        // The footer starts as NO_MORE_DATA and changes only once a response or a failure shows
        // that more pages exist.
        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);

        //设置滚动监听，判断有没有滚动到底
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last adapter item is visible and
                // no next-page request is pending. For example, with 20 items the last visible
                // position must be 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_HdGoodsListAdapter.getItemCount() && !isLoadingMore) {

                    if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {

                        // Page numbers arrive as strings, and a total of "1" means a single page.
                        // Otherwise nowPage and totalPage are compared as integers: at nowPage "2"
                        // of "5", with m_pageindex 2, this requests page "3", marks the footer
                        // LOADING_MORE and switches to append mode.
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                            m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else {
                            if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.LOADING_MORE);
                                TextViewTotalData.setVisibility(View.GONE);
                                isfresh = false;
                                // Set before the request, so further idle events at the bottom are
                                // ignored until onSuccees or onFailure resets it.
                                isLoadingMore = true;
                                getdata(false, String.valueOf(m_pageindex + 1), "10");
                            } else {
                                TextViewTotalData.setVisibility(View.GONE);
                                m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);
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

    public void getdata(Boolean showLoading, String page, String pageSize) {

        // Captures the mode in effect when this request is sent and restores it in onSuccees
        // before handleResponse runs. A reply is then merged by its own request's mode, even if a
        // later refresh or load-more changed isfresh in the meantime.
        final boolean fresh = isfresh;
        Map<String, String> params = new HashMap<String, String>();
        params.put("interfaceName", "getNewProduct");

        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("page", page);
        params.put("pageSize", pageSize);

        RetrofitFactory.getInstence().API()
                .getNewProduct(params)
                .compose(this.<BaseEntity<MrsxDataBean>>setThread())
                .compose(this.<BaseEntity<MrsxDataBean>>bindToLifecycle())
                .subscribe(new BaseObserver<MrsxDataBean>
                (this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

            @Override
            protected void onSuccees(BaseEntity<MrsxDataBean> t) throws Exception {
                // Clearing the guard first lets the next page be requested once this reply is
                // handled, whatever the reply code.
                isLoadingMore = false;
                isfresh = fresh;
                risSwipeRefreshLayout.setRefreshing(false);
                if (t.getCode() == 1) {
                    handleResponse(t.getData());

                } else if (t.getCode() == 2) {
                    com.selvotra.sharelife.utils.T.showLong(MrsxActivity.this, "您的账号已在其他设备登录");
                    // Marks the shared person as signed out with the "-1" and "0" values the
                    // credential check above looks for, saves it and opens the login screen.
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(MrsxActivity.this);
                } else {
                    com.selvotra.sharelife.utils.T.showShort(MrsxActivity.this, t.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                isLoadingMore = false;
                risSwipeRefreshLayout.setRefreshing(false);

                // A failed load-more left the footer at LOADING_MORE. This recomputes it from the
                // data already held: PULLUP_LOAD_MORE while pages remain, NO_MORE_DATA otherwise.
                // Nothing changes when no items are held.
                if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {

                    if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);

                    } else {
                        if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                            m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.PULLUP_LOAD_MORE);
                        } else {
                            m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);
                        }
                    }
                }
                com.selvotra.sharelife.utils.T.showShort(MrsxActivity.this, msg);
            }

        });
    }


    protected <T> void handleResponse(T response) {

        if (response instanceof MrsxDataBean) {


            // In append mode the new page is added to the held list only if that list is
            // non-empty; otherwise m_ListBean keeps its old contents.
            if (isfresh) {
                m_ListBean = (MrsxDataBean) response;
            } else {
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    m_ListBean.getList().addAll(((MrsxDataBean) response).getList());
                }
            }
            // Copies nowPage even when appending, so the held page info and m_pageindex both point
            // at the page just received; parseInt expects a numeric string here.
            m_ListBean.getPageInfo().setNowPage(((MrsxDataBean) response).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((MrsxDataBean) response).getPageInfo().getNowPage());

            if (((MrsxDataBean) response).getList() != null && ((MrsxDataBean) response).getList().size() > 0) {

                // Passes the adapter only the new page's items, with isfresh telling it to replace
                // or append.
                m_HdGoodsListAdapter.addMoreItem(((MrsxDataBean) response).getList(), isfresh);

                if (((MrsxDataBean) response).getPageInfo().getTotalPage().equals("1")) {
                    m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);

                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    // With nowPage below totalPage the footer offers PULLUP_LOAD_MORE; on the last
                    // page it shows NO_MORE_DATA.
                    if (Integer.parseInt(((MrsxDataBean) response).getPageInfo().getNowPage()) < Integer.parseInt(((MrsxDataBean) response).getPageInfo().getTotalPage())) {
                        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.PULLUP_LOAD_MORE);
                        TextViewTotalData.setVisibility(View.GONE);

                    } else {
                        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA);
                        TextViewTotalData.setVisibility(View.GONE);

                    }
                }
            } else {
                // An empty page passes a null list with replace set to true and shows a short
                // notice; this also happens when an appended page comes back empty.
                m_HdGoodsListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
    }
}
