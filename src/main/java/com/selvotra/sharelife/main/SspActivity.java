/*
 * Shows a two-column grid of products loaded page by page from the getGoodsFashion call.
 * Pull-to-refresh reloads page 1, and stopping a scroll on the last item fetches the next page.
 * onCreate binds the views, builds the list in setRecyclerView and requests page 1; getdata sends
 * the request, and its observer hands successful data to handleResponse, which replaces or extends
 * m_ListBean and sets the adapter's footer status from the page info. The shared flags isfresh and
 * isloadmore decide whether a result replaces or appends, and block a second page request while
 * one is pending.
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

public class SspActivity extends BaseActivity {
    /**
     * Opens this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SspActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView; //侧面text
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rv_poi)
    RecyclerView RecyclerViewList;
    /**
     * Kept in a field so onScrolled can read the last visible position.
     */
    GridLayoutManager m_GridLayoutManager;
    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData; //条目
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout; //下拉刷新
    /**
     * Holds the items loaded so far plus the latest page info; set to a new bean in
     * setRecyclerView so the callbacks can test it before any load.
     */
    MrsxDataBean m_ListBean;
    /**
     * Adapter position of the last visible grid cell, refreshed on every scroll and compared with
     * getItemCount to detect the bottom.
     */
    private int lastVisibleItem;
    MrsxListAdapter m_HdGoodsListAdapter; //适配
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * nowPage of the latest response as an int; the next page request asks for this plus 1.
     */
    private int m_pageindex; //第几页
    /**
     * True when the next result replaces the list (first load or pull-to-refresh), false when it
     * is appended.
     */
    private boolean isfresh = true; //是否是刷新状态
    /**
     * True while a next-page request is pending, so repeated idle events at the bottom start no
     * more; cleared by both callbacks and by onResume.
     */
    private boolean isloadmore = false; //是否正在加载下一页



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrsx);
        // Binding must come before initTitle and setRecyclerView, which use the bound views.
        ButterKnife.bind(SspActivity.this);
        initTitle("上尚品");
        setRecyclerView();
        // First load: page 1 with 10 items; isfresh is still true, so the result replaces the
        // list.
        getdata(false, "1", "10");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here lets a bottom scroll after returning to the screen start a page request
        // even if an earlier one never reported back.
        isloadmore = false;
    }

    private void initTitle(String string) {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(string);
        // The right-hand title text is not used on this screen.
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setRecyclerView() {
        m_ListBean = new MrsxDataBean();
        m_HdGoodsListAdapter = new MrsxListAdapter(getApplicationContext());
        // Two columns; the item decoration gets the same count of 2 so its spacing matches the
        // grid.
        m_GridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdGoodsListAdapter);
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 2));//设置间距
        // The spinner's end offset is 24dp turned into pixels for the screen density, e.g. 72 px
        // at density 3.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())); //设置刷新的样式
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent); //刷新的颜色
        // A tap opens the detail screen with the tapped item's sku.
        m_HdGoodsListAdapter.setOnItemClickListener(new MrsxListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MrsxDataBean.ListBean data, int position) {
                /***
                 * 进入商品详细界面
                 */
                GoodsDetialDataActivity1.start(SspActivity.this, data.getGoodsDetail().getSku());
            }
        }); //适配点击
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the coming result as a replacement before asking for page 1 again.
                isfresh = true;
                getdata(false, "1", "10");
            }
        }); //刷新组件的样式和方法
        // The footer starts at no-more-data until a response says more pages exist.
        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() { //判断滑到底部
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops with the last adapter position visible and no
                // page request pending; e.g. lastVisibleItem 9 with getItemCount 10 counts as the
                // bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_HdGoodsListAdapter.getItemCount() && !isloadmore) {//滑动到底部
                    // Nothing happens before a load has produced items.
                    if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) { //不是第一次加载
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                            m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多 屏蔽没数据显示
                            TextViewTotalData.setVisibility(View.GONE);
                        } else {
                            // Page numbers arrive as strings and are parsed; with nowPage 2 of
                            // totalPage 3 the request asks for m_pageindex + 1 = 3.
                            if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) { //还有下一页
                                m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.LOADING_MORE); //正在加载
                                TextViewTotalData.setVisibility(View.GONE);
                                // false makes handleResponse append; isloadmore blocks further
                                // requests until a callback clears it.
                                isfresh = false;
                                isloadmore = true;
                                getdata(false, String.valueOf(m_pageindex + 1), "10");
                            } else {
                                TextViewTotalData.setVisibility(View.GONE);
                                m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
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
                // Recorded on every scroll so onScrollStateChanged can compare it once scrolling
                // stops.
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition(); //判断是否滑动到底部
            }
        });

    }
    /**
     * Builds the request map and subscribes through setThread and bindToLifecycle from the base
     * class; isload goes straight to BaseObserver.
     */
    public  void getdata(Boolean isload, String page, String pagenum) {
        // Captures isfresh at request time so onSuccees can restore it before handleResponse, even
        // if another request changed the flag meanwhile.
        final boolean fresh = isfresh;
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "getGoodsFashion");//方法名
        // userId and token are sent only for a logged-in user; "-1" and "0" are the logged-out
        // values also written on code 2 below.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("page", page);//页码
        params.put("pageSize", pagenum);//每页条数
        RetrofitFactory.getInstence().API().getNewProduct(params).compose(setThread()).compose(bindToLifecycle())
                .subscribe(new  BaseObserver<MrsxDataBean>(this, isload, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<MrsxDataBean> baseEntity) throws Exception {
                        // Stops the spinner and clears the pending flag on every response, before
                        // the code is checked.
                        risSwipeRefreshLayout.setRefreshing(false);
                        isloadmore = false;
                        isfresh = fresh;
                        // Code 1 carries data, code 2 means the account was signed in on another
                        // device, and any other code shows the server message.
                        if (baseEntity.getCode() == 1) {
                            handleResponse(baseEntity.getData());
                        } else if (baseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(SspActivity.this, "您的账号已在其他设备登录");
                            // Writes the logged-out values checked in getdata, stores the user,
                            // then opens login.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SspActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SspActivity.this, baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isloadmore = false;
                        // On failure the list is kept and only the footer is reset: pull-up again
                        // while pages remain, none otherwise; with nothing loaded the footer stays
                        // as it is.
                        if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                            if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
                            } else {
                                if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                    m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.PULLUP_LOAD_MORE); //可加载更多
                                } else {
                                    m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
                                }
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(SspActivity.this, msg);
                    }
                });
    }


    /**
     * Replaces or appends according to isfresh, copies nowPage into m_ListBean and m_pageindex,
     * then gives the new page's items to the adapter with the same flag and sets the footer.
     */
    protected <T> void handleResponse(T data) {
        if (data instanceof MrsxDataBean) {
            if (isfresh) {
                m_ListBean = (MrsxDataBean) data;
            } else {
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                    m_ListBean.getList().addAll(((MrsxDataBean) data).getList());
                }
            }
            // On replace this copies nowPage onto itself; on append it moves the kept page info
            // forward, e.g. from 1 to 2, while totalPage stays from the earlier response.
            m_ListBean.getPageInfo().setNowPage((((MrsxDataBean) data).getPageInfo()).getNowPage());
            m_pageindex = Integer.parseInt((((MrsxDataBean) data).getPageInfo()).getNowPage());
            if (((MrsxDataBean) data).getList() != null && ((MrsxDataBean) data).getList().size() > 0) {
                m_HdGoodsListAdapter.addMoreItem(((MrsxDataBean) data).getList(), isfresh);
                // totalPage "1" means one page; otherwise more pages remain only while nowPage is
                // below totalPage, e.g. 2 of 3 leaves pull-up on and 3 of 3 turns it off.
                if (((MrsxDataBean) data).getPageInfo().getTotalPage().equals("1")) {
                    m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt((((MrsxDataBean) data).getPageInfo()).getNowPage()) < Integer.parseInt((((MrsxDataBean) data).getPageInfo()).getTotalPage())) {
                        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.PULLUP_LOAD_MORE); //可加载更多
                        TextViewTotalData.setVisibility(View.GONE);
                    } else {
                        m_HdGoodsListAdapter.changeMoreStatus(MrsxListAdapter.NO_MORE_DATA); //不加载更多
                        TextViewTotalData.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty or missing page passes null with the refresh flag to the adapter and
                // shows a no-data notice.
                m_HdGoodsListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
    }



}
