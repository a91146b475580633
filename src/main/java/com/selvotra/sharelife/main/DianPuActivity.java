/*
 * Shows a paged two-column grid of goods for one merchant type, which arrives as the "TYPE" extra
 * and also becomes the title. onCreate binds views, builds the list and asks for page 1 of 10;
 * pull-to-refresh repeats that request with isfresh set, while a settled scroll on the last item
 * asks for the next page with isfresh cleared. getdata posts a getMerchants request whose
 * callbacks act only on the latest reply, and handleResponse either replaces m_ListBean or appends
 * to it, then sets the adapter's footer status from the page numbers. isfresh, m_pageindex,
 * m_requestid and isloading are shared between the scroll listener, the refresh listener and these
 * callbacks.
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
import com.selvotra.sharelife.bean.DianpuGoodsBean;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.DinapuListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class DianPuActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rv_poi)
    RecyclerView RecyclerViewList;
    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    /**
     * Merchant type from the "TYPE" extra; getdata compares it with three fixed titles to choose
     * the merchants parameter.
     */
    private String m_type;
    /**
     * Page number the server last returned, parsed in handleResponse; load-more requests
     * m_pageindex + 1.
     */
    private int m_pageindex;
    /**
     * Adapter position of the last visible grid cell, updated on every scroll and compared with
     * getItemCount() - 1 once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Chooses replace (true) or append (false) in handleResponse; it starts true so the first load
     * in onCreate replaces.
     */
    private boolean isfresh = true;
    /**
     * Id of the latest request; responses to older requests are ignored.
     */
    private int m_requestid;
    /**
     * True while the latest request is in flight; load-more waits for it.
     */
    private boolean isloading;
    /**
     * Latest page info plus every item loaded since the last refresh; the scroll listener and
     * onFailure read its page info to choose the footer status.
     */
    DianpuGoodsBean m_ListBean;
    DinapuListAdapter m_HdGoodsListAdapter;
    GridLayoutManager m_GridLayoutManager;
    /**
     * type should be non-null, because getdata calls equals on it directly.
     */
    public static void start(Context context , String type){
        Intent starter=new Intent(context,DianPuActivity.class);
        starter.putExtra("TYPE",type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks the bound ids up in this layout.
        setContentView(R.layout.activity_mrsx);
        ButterKnife.bind(this);
        m_type = getIntent().getStringExtra("TYPE");
        initTitle(m_type);
        setRecyclerView();
        // First page of ten; isfresh is still true, so the reply replaces the empty m_ListBean.
        getdata(false,"1", "10");
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A request started while resumed ends unanswered here (bindToLifecycle); load-more must
        // not keep waiting for it.
        isloading = false;
    }
    private void initTitle(String name) {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText(name);
        TextViewRightTextView.setVisibility(View.GONE);
    }
    //初始化列表
    private void setRecyclerView() {
        // Empty placeholder so onFailure and the scroll listener can read m_ListBean before any
        // reply; both check getList() for null or empty before touching page info.
        m_ListBean = new DianpuGoodsBean();
        m_HdGoodsListAdapter = new DinapuListAdapter(getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(DianPuActivity.this, 2);
        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdGoodsListAdapter);
        RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 2));
        // The spinner starts at the top edge and travels down to 24dp, converted to pixels for the
        // current density.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // Opens the goods detail for the tapped item's SKU.
        m_HdGoodsListAdapter.setOnItemClickListener(new DinapuListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DianpuGoodsBean.ListBean data, int position) {
                GoodsDetialDataActivity1.start(DianPuActivity.this,data.getGoodsDetail().getSku());
            }
        });
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh replaces rather than appends: the page-1 reply overwrites m_ListBean and
                // the adapter contents.
                isfresh = true;
                getdata(false,"1", "10");

            }
        });
        // Footer starts as no-more; handleResponse sets the real status once the first page
        // arrives.
        m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
        RecyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped on the final adapter position
                // (getItemCount() - 1) and no request is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_HdGoodsListAdapter.getItemCount() && !isloading) {
                    if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                        // totalPage is a string; "1" means a single page, so the footer is set to
                        // no-more without a request.
                        if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                            m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else {
                            // Example: nowPage "2" and totalPage "5" give 2 < 5, so page
                            // m_pageindex + 1 = 3 is requested; nowPage "5" takes the no-more
                            // branch.
                            if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.LOADING_MORE);
                                TextViewTotalData.setVisibility(View.GONE);
                                // Must be cleared before getdata so that handleResponse appends
                                // instead of replacing.
                                isfresh = false;
                                getdata(false,String.valueOf(m_pageindex + 1), "10");
                            } else {
                                TextViewTotalData.setVisibility(View.GONE);
                                m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                            }
                        }
                    }
                } else
                    TextViewTotalData.setVisibility(View.GONE);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the position current for the idle check in onScrollStateChanged.
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
    /**
     * isshow is passed through to BaseObserver; nowpage and pagesize are sent as strings.
     */
    public void getdata(Boolean isshow , String nowpage, String pagesize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "getMerchants");
        // Adds credentials only for a logged-in user: a userId other than "-1" and a token other
        // than "0", the markers written on forced logout below.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", nowpage);
        map.put("pageSize", pagesize);
        // Only these three titles set merchants; any other type sends the request without that
        // parameter.
        if (m_type.equals("东大熙康")) {
            map.put("merchants", "dongda");
        }
        if (m_type.equals("金生旅行")) {
            map.put("merchants", "lvxing");
        }
        if (m_type.equals("生活服务")) {
            map.put("merchants", "fuwu");
        }
        // Because each call takes a new id, when a refresh overlaps a slower load-more, the
        // earlier callback sees a larger m_requestid and returns before touching any state.
        final int requestid = ++m_requestid;
        isloading = true;
        RetrofitFactory.getInstence().API()
                .getMerchants(map)
                .compose(this.<BaseEntity<DianpuGoodsBean>>setThread())
                .compose(this.<BaseEntity<DianpuGoodsBean>>bindToLifecycle())
                .subscribe(new BaseObserver<DianpuGoodsBean>(DianPuActivity.this, isshow,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<DianpuGoodsBean> t) throws Exception {
                        // A stale reply returns before clearing isloading, because the newer
                        // request still owns that flag.
                        if (requestid != m_requestid) return;
                        isloading = false;
                        risSwipeRefreshLayout.setRefreshing(false);
                        // Code 1 is success, code 2 is a forced logout reported by a toast, and
                        // any other code shows the server's message.
                        if (t.getCode()==1) {
                            handleResponse(t.getData());
                        } else if (t.getCode()==2) {
                            com.selvotra.sharelife.utils.T.showLong(DianPuActivity.this, "您的账号已在其他设备登录");
                            // Writes the logged-out markers "-1" and "0" that the credential check
                            // in getdata tests, persists them, and opens login.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(DianPuActivity.this);
                        } else
                            com.selvotra.sharelife.utils.T.showShort(DianPuActivity.this, t.getMsg());
                    }
                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        if (requestid != m_requestid) return;
                        isloading = false;
                        risSwipeRefreshLayout.setRefreshing(false);
                        // On error the footer is recomputed from the data already held, so a
                        // failed load-more turns LOADING_MORE back into PULLUP_LOAD_MORE while
                        // pages remain; with nothing loaded the footer is left as it was.
                        if (m_ListBean.getList() != null && m_ListBean.getList().size() > 0) {
                            if (m_ListBean.getPageInfo().getTotalPage().equals("1")) {
                                m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                            } else {
                                if (Integer.parseInt(m_ListBean.getPageInfo().getNowPage()) < Integer.parseInt(m_ListBean.getPageInfo().getTotalPage())) {
                                    m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.PULLUP_LOAD_MORE);
                                } else {
                                    m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                                }
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(DianPuActivity.this, message);
                    }
                });
    }
    /**
     * Generic signature, but only a DianpuGoodsBean is handled; any other type is ignored.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof DianpuGoodsBean) {
            // On refresh the reply becomes m_ListBean outright, including its page info.
            if (isfresh)
                m_ListBean = (DianpuGoodsBean) response;
            else {
                // When appending, items reach m_ListBean only if it already holds some; the
                // adapter below receives them either way.
                if (m_ListBean != null && m_ListBean.getList() != null && m_ListBean.getList().size() > 0)
                    m_ListBean.getList().addAll(((DianpuGoodsBean) response).getList());
            }
            // Copies the new page number into m_ListBean so the scroll listener's nowPage <
            // totalPage test sees it; totalPage stays as set by the last refresh.
            m_ListBean.getPageInfo().setNowPage(((DianpuGoodsBean) response).getPageInfo().getNowPage());
            // Example: a reply with nowPage "3" sets m_pageindex to 3, so the next load-more asks
            // for "4".
            m_pageindex = Integer.parseInt(((DianpuGoodsBean) response).getPageInfo().getNowPage());
            if (((DianpuGoodsBean) response).getList() != null && ((DianpuGoodsBean) response).getList().size() > 0) {
                // isfresh tells the adapter whether to replace or append.
                m_HdGoodsListAdapter.addMoreItem(((DianpuGoodsBean) response).getList(), isfresh);
                if (((DianpuGoodsBean) response).getPageInfo().getTotalPage().equals("1")) {
                    m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(((DianpuGoodsBean) response).getPageInfo().getNowPage()) < Integer.parseInt(((DianpuGoodsBean) response).getPageInfo().getTotalPage())) {
                        m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.PULLUP_LOAD_MORE);
                        TextViewTotalData.setVisibility(View.GONE);
                    } else {
                        m_HdGoodsListAdapter.changeMoreStatus(DinapuListAdapter.NO_MORE_DATA);
                        TextViewTotalData.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty or null page clears the adapter, since true is passed here even during
                // a load-more, and shows a no-data toast.
                m_HdGoodsListAdapter.addMoreItem(null, true);
                com.selvotra.sharelife.utils.T.showShort(DianPuActivity.this,"没有相关数据");
            }
        }
    }
}
