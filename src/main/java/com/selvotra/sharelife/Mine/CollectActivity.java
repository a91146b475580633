/*
 * Shows the user's saved goods and saved services as two tabbed lists with pull-to-refresh, paging
 * and a multi-select delete mode. The current tab lives in m_catatype, with "1" for goods and
 * anything else for services. getdata requests one page of that tab, and every reply goes through
 * handleResponse. handleResponse replaces the held bean when isfresh is true and appends to it
 * otherwise, then sets the adapter's footer state. The label on the right-hand text view doubles
 * as the delete-mode flag; selected collect ids gather in m_deldatalist and are sent comma-joined
 * to delcollect. bottomwindow opens a spec, quantity and buy or add-to-cart panel for one row of
 * m_CollectGoodsBean.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.selvotra.sharelife.Mine.adapter.CollGuigeListAdapter;
import com.selvotra.sharelife.Mine.adapter.CollGuigeTwoListAdapter;
import com.selvotra.sharelife.Mine.adapter.CollectGoodsListAdapter;
import com.selvotra.sharelife.Mine.adapter.CollectServiceListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CollectFwBean;
import com.selvotra.sharelife.bean.CollectGoodsBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.fuwu.FwDetialActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_goods)
    TextView TextViewGoods;
    @Bind(R.id.TextView_fw)
    TextView TextViewFw;
    @Bind(R.id.RecyclerView_goods)
    RecyclerView RecyclerViewGoods;
    @Bind(R.id.RecyclerView_service)
    RecyclerView RecyclerViewService;
    @Bind(R.id.sure_btn)
    Button sureBtn;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;

    CollectGoodsListAdapter m_CollectGoodsListAdapter;
    CollectServiceListAdapter m_CollectServiceListAdapter;
    /**
     * Tab selector read by getdata, delcollect, the manage toggle and handleResponse; "1" picks
     * the goods interfaces and adapter, and any other value picks services. toGetOne and toGetTwo
     * are the only places that change it.
     */
    private String m_catatype = "1";
    /**
     * Position of the last visible row, written by onScrolled of whichever list scrolled last;
     * both lists share this one field. It is compared with the adapter's item count to detect that
     * the end of the list has been reached.
     */
    private int lastVisibleItem;
    private LinearLayoutManager m_LinearLayoutManagerGoods;
    private LinearLayoutManager m_LinearLayoutManagerService;
    CollectGoodsBean m_CollectGoodsBean;
    CollectFwBean m_CollectFwBean;
    /**
     * Collect ids picked in delete mode. onAdddataClick appends without checking for an existing
     * id, and onDeldataClick removes only the first match. The list is cleared after a successful
     * delete and on every fresh list reply.
     */
    private List<String> m_deldatalist;
    /**
     * Page number of the most recent list reply, parsed from its nowPage; the scroll listeners
     * request m_pageindex + 1 next. It is shared by both tabs and is overwritten on each reply.
     */
    private int m_pageindex;
    private static int m_data_index = 0;
    /**
     * Index into the shown goods' FormatOneList of the chosen first-level spec. It is reset to 0
     * each time bottomwindow is called and changed by taps in the first spec list.
     */
    private int m_onelistindex = 0; // 规格集合索引
    /**
     * Sku of the spec currently shown in the panel; the buy and add-to-cart buttons send it. Each
     * spec case in setButtonListeners sets a default, and taps on spec items replace it.
     */
    private String m_sku;
    /**
     * Reset to 1, the layout's shown quantity, each time the panel opens.
     */
    private int goodsnum = 1; // 选择的商品数量
    /**
     * The most recent panel; bottomwindow will not open another while this one is showing, and the
     * close button dismisses it.
     */
    PopupWindow popupWindow;
    /**
     * Assigned and hidden each time the panel is built; nothing else in this class reads it.
     */
    ImageView  ImageView_collect; // 收藏按钮
    @Bind(R.id.View_one)
    View ViewOne;
    @Bind(R.id.View_two)
    View ViewTwo;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    /**
     * Chooses how the next list reply is applied: true replaces the held bean and scrolls to the
     * top, false appends the page. Only the two scroll listeners set it false, and only just
     * before they request the next page; refresh, tab switches and onResume set it back to true.
     */
    private boolean isfresh = true;
    /**
     * True while a next-page request is waiting for its reply.
     */
    private boolean isloadingmore = false;

    /**
     * Starts this screen with no extras; the data is loaded in onResume, not from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind must follow setContentView and come before initTitle, since initTitle and
     * setRecyclerView use the bound views straight away. No request is sent here; the first load
     * comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
    }

    /**
     * Creates empty beans before any reply arrives, so the toggle and scroll checks can call
     * getList() without a null bean. It also hides the confirm button and shows the goods list by
     * default.
     */
    private void initTitle() {
        m_deldatalist = new ArrayList<>();
        m_CollectGoodsBean = new CollectGoodsBean();
        m_CollectFwBean = new CollectFwBean();
        sureBtn.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("我的收藏");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("管理");
        RecyclerViewGoods.setVisibility(View.VISIBLE);
        RecyclerViewService.setVisibility(View.GONE);
        // Toggles delete mode only when the current tab's held list is non-empty; with nothing
        // loaded, taps do nothing. The label text itself is the mode flag that the item-click
        // listeners and handleResponse read later, so it and the adapter's del status are switched
        // together.
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_catatype.equals("1")) {
                    if (m_CollectGoodsBean.getList() != null && m_CollectGoodsBean.getList().size() > 0) {
                        if (TextViewRightTextView.getText().toString().equals("管理")) {
                            TextViewRightTextView.setText("完成");
                            sureBtn.setVisibility(View.VISIBLE);
                            m_CollectGoodsListAdapter.setDelStatus(true);
                        } else {
                            TextViewRightTextView.setText("管理");
                            sureBtn.setVisibility(View.GONE);
                            m_CollectGoodsListAdapter.setDelStatus(false);
                        }
                    }
                } else {
                    if (m_CollectFwBean.getList() != null && m_CollectFwBean.getList().size() > 0) {
                        if (TextViewRightTextView.getText().toString().equals("管理")) {
                            TextViewRightTextView.setText("完成");
                            sureBtn.setVisibility(View.VISIBLE);
                            m_CollectServiceListAdapter.setDelStatus(true);
                        } else {
                            TextViewRightTextView.setText("管理");
                            sureBtn.setVisibility(View.GONE);
                            m_CollectServiceListAdapter.setDelStatus(false);
                        }
                    }
                }
            }
        });
        // Joins the picked ids with commas and no trailing comma, for example ["7", "9"] becomes
        // "7,9", and sends them for the current tab. With nothing picked, only a toast is shown
        // and no request is sent.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_deldatalist.size() > 0) {
                    String ids = "";
                    for (int i = 0; i < m_deldatalist.size(); i++) {
                        if (i < m_deldatalist.size() - 1) {
                            ids = ids + m_deldatalist.get(i) + ",";
                        } else {
                            ids = ids + m_deldatalist.get(i);
                        }
                    }
                    delcollect(true, ids, m_catatype);
                } else {
                    com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, "请选择要删除的收藏");
                }
            }
        });
    }

    /**
     * Builds one layout manager and one adapter per tab, which both stay attached for the life of
     * the activity, and wires refresh, item-click and paging listeners. Both adapters use the
     * application context rather than the activity.
     */
    private void setRecyclerView() {
        m_LinearLayoutManagerGoods = new LinearLayoutManager(this);
        m_LinearLayoutManagerService = new LinearLayoutManager(this);
        m_CollectGoodsListAdapter = new CollectGoodsListAdapter(getApplicationContext());
        m_CollectServiceListAdapter = new CollectServiceListAdapter(getApplicationContext());
        RecyclerViewGoods.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewService.setLayoutManager(m_LinearLayoutManagerService);
        RecyclerViewGoods.setAdapter(m_CollectGoodsListAdapter);
        RecyclerViewService.setAdapter(m_CollectServiceListAdapter);
        RecyclerViewGoods.addItemDecoration(new SpaceItemDecoration(dip2px(3)));
        RecyclerViewService.addItemDecoration(new SpaceItemDecoration(dip2px(3)));
        // The spinner starts at offset 0 and settles 24dp down; applyDimension converts the dp
        // value to pixels for the current screen density.
        risSwipeRefreshLayout.setProgressViewOffset(false,0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // Pull-to-refresh reloads page 1 of the current tab in replace mode; the spinner stops in
        // either callback of getdata.
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresh = true;
                getdata(true, "1", "10", m_catatype);
            }
        });
        // Both footers start in the no-more state and only switch to load-more after a reply shows
        // more pages.
        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
        m_CollectGoodsListAdapter.setOnItemClickListener(new CollectGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CollectGoodsBean.ListBean data, int postion) {
                // Opens the goods detail only when the label reads 管理, that is outside delete
                // mode; in delete mode a tap is left to the adapter's add and remove callbacks.
                if (TextViewRightTextView.getText().equals("管理")) {
                    GoodsDetialDataActivity1.start(CollectActivity.this, data.getGoodsDetail().getSku());
                }
            }

            @Override
            public void onAdddataClick(View view, CollectGoodsBean.ListBean data, int postion) {
                // Records a row the adapter reports as newly checked; its collectId is what
                // delcollect later sends.
                m_deldatalist.add(data.getCollectId());
            }

            @Override
            public void onDeldataClick(View view, CollectGoodsBean.ListBean data, int postion) {
                // Scans for the first id equal to this row's collectId, removes it and returns at
                // once. An empty list, or no match, leaves the list unchanged.
                if (m_deldatalist.size() > 0) {
                    for (int i = 0; i < m_deldatalist.size(); i++) {
                        if (m_deldatalist.get(i).equals(data.getCollectId())) {
                            m_deldatalist.remove(i);
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        });
        // Mirrors the goods listener for service rows, writing to the same m_deldatalist. Outside
        // delete mode a tap opens the service detail with the row's name, page URLs, id and phone.
        m_CollectServiceListAdapter.setOnItemClickListener(new CollectServiceListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CollectFwBean.ListBean data, int postion) {
                if (TextViewRightTextView.getText().equals("管理")) {
                    FwDetialActivity.start(CollectActivity.this,data.getName(),data.getH5Url(),data.getServiceId(),data.getPhone(),data.getH5UrlCommont());
                }
            }

            @Override
            public void onAdddataClick(View view, CollectFwBean.ListBean data, int postion) {
                m_deldatalist.add(data.getCollectId());
            }

            @Override
            public void onDeldataClick(View view, CollectFwBean.ListBean data, int postion) {
                if (m_deldatalist.size() > 0) {
                    for (int i = 0; i < m_deldatalist.size(); i++) {
                        if (m_deldatalist.get(i).equals(data.getCollectId())) {
                            m_deldatalist.remove(i);
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        });
        // Requests the next goods page when scrolling stops with the last row visible, the held
        // list is non-empty and no page request is pending. Example: totalPage "3" and nowPage "1"
        // give LOADING_MORE and a request for page m_pageindex + 1 = 2, while totalPage "1" or
        // nowPage equal to totalPage only sets NO_MORE_DATA. Integer.parseInt throws if either
        // page string is not numeric.
        RecyclerViewGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == m_CollectGoodsListAdapter
                        .getItemCount()) && (m_CollectGoodsBean != null) && (m_CollectGoodsBean.getList() != null) && (m_CollectGoodsBean.getList().size() > 0) && !isloadingmore) {
                    if (m_CollectGoodsBean.getPageInfo().getTotalPage().equals("1")) {
                        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                    } else {
                        if (Integer.parseInt(m_CollectGoodsBean.getPageInfo().getNowPage()) < Integer.parseInt(m_CollectGoodsBean.getPageInfo().getTotalPage())) {
                            m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.LOADING_MORE);
                            // Append mode for the reply, and the pending flag blocks further
                            // triggers until a getdata callback clears it again.
                            isfresh = false;
                            isloadingmore = true;
                            getdata(true, String.valueOf(m_pageindex + 1), "10", m_catatype);
                        } else {
                            m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll step so the idle check above sees the final position.
                lastVisibleItem = m_LinearLayoutManagerGoods.findLastVisibleItemPosition();
            }
        });
        // Same paging rule for the service list, using m_CollectFwBean's page info; it shares
        // lastVisibleItem and m_pageindex with the goods listener.
        RecyclerViewService.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == m_CollectServiceListAdapter
                        .getItemCount()) && (m_CollectFwBean != null) && (m_CollectFwBean.getList() != null) && (m_CollectFwBean.getList().size() > 0) && !isloadingmore) {
                    if (m_CollectFwBean.getPageInfo().getTotalPage().equals("1")) {
                        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                    } else {
                        if (Integer.parseInt(m_CollectFwBean.getPageInfo().getNowPage()) < Integer.parseInt(m_CollectFwBean.getPageInfo().getTotalPage())) {
                            m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.LOADING_MORE);
                            isfresh = false;
                            isloadingmore = true;
                            getdata(true, String.valueOf(m_pageindex + 1), "10", m_catatype);
                        } else {
                            m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = m_LinearLayoutManagerService.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Sends one list request: interfaceName picks goods or services, and page and pagesize go as
     * strings. Code 1 passes the data to handleResponse. Code 2 means the account signed in
     * elsewhere, so the stored session is reset to userId "-1" and token "0", saved with
     * setPersion, and login is opened. Any other code toasts the server message. showLoading is
     * handed to BaseObserver.
     */
    public void getdata(Boolean showLoading, String page, String pagesize, final String catatype) {
        Map<String, String> map = new HashMap<String, String>();
        if (catatype.equals("1")) {
            map.put("interfaceName", "getCollectGoodsList");
        } else {
            map.put("interfaceName", "getCollectServiceList");
        }
        // userId and token are sent only for a signed-in session, where userId is set and not "-1"
        // and the token is not "0"; otherwise the request goes without them.
        if ((Application.getInstance().personInfo != null) && (Application.getInstance().personInfo.getUserId() != null)
                && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("page", page);
        map.put("pageSize", pagesize);
        if (catatype.equals("1")) {
            RetrofitFactory.getInstence().API().getCollectGoodsList(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<CollectGoodsBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<CollectGoodsBean> baseEntity) throws Exception {
                            // Both callbacks stop the refresh spinner and clear the pending flag
                            // first, so another page can be requested whatever the outcome.
                            risSwipeRefreshLayout.setRefreshing(false);
                            isloadingmore = false;
                            if (baseEntity.getCode() == 1) {
                                CollectActivity.this.handleResponse(baseEntity.getData());
                            } else if (baseEntity.getCode() == 2) {
                                com.selvotra.sharelife.utils.T.showLong(CollectActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(CollectActivity.this);
                            } else {
                                com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, baseEntity.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                            // On failure the footer is rebuilt from the held bean, whose nowPage
                            // is still that of the last successful reply. If more pages remain it
                            // becomes PULLUP_LOAD_MORE, so scrolling to the end again retries the
                            // request. With no held rows the footer is left as it was.
                            risSwipeRefreshLayout.setRefreshing(false);
                            isloadingmore = false;
                            if (m_CollectGoodsBean.getList() != null && m_CollectGoodsBean.getList().size() > 0) {
                                if (m_CollectGoodsBean.getPageInfo().getTotalPage().equals("1")) {
                                    m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                                } else {
                                    if (Integer.parseInt(m_CollectGoodsBean.getPageInfo().getNowPage()) < Integer.parseInt(m_CollectGoodsBean.getPageInfo().getTotalPage())) {
                                        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.PULLUP_LOAD_MORE);
                                    } else {
                                        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                                    }
                                }
                            }
                            com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, message);
                        }
                    });
        } else {
            // Service branch, identical in flow to the goods branch but using CollectFwBean, the
            // service adapter and m_CollectFwBean.
            RetrofitFactory.getInstence().API().getCollectServiceList(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<CollectFwBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<CollectFwBean> baseEntity) throws Exception {
                            risSwipeRefreshLayout.setRefreshing(false);
                            isloadingmore = false;
                            if (baseEntity.getCode() == 1) {
                                CollectActivity.this.handleResponse(baseEntity.getData());
                            } else if (baseEntity.getCode() == 2) {
                                com.selvotra.sharelife.utils.T.showLong(CollectActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(CollectActivity.this);
                            } else {
                                com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, baseEntity.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                            risSwipeRefreshLayout.setRefreshing(false);
                            isloadingmore = false;
                            if (m_CollectFwBean.getList() != null && m_CollectFwBean.getList().size() > 0) {
                                if (m_CollectFwBean.getPageInfo().getTotalPage().equals("1")) {
                                    m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                                } else {
                                    if (Integer.parseInt(m_CollectFwBean.getPageInfo().getNowPage()) < Integer.parseInt(m_CollectFwBean.getPageInfo().getTotalPage())) {
                                        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.PULLUP_LOAD_MORE);
                                    } else {
                                        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                                    }
                                }
                            }
                            com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, message);
                        }
                    });
        }
    }

    /**
     * Sends the comma-joined ids from the confirm button for the given tab. A code 1 reply passes
     * its Status to handleResponse, which removes the deleted rows locally instead of reloading
     * the list. Failures only show a toast, and m_deldatalist is kept.
     */
    public void delcollect(Boolean b, String collectids, String catatype) {
        Map<String, String> map = new HashMap<String, String>();
        if (catatype.equals("1")) {
            map.put("interfaceName", "deleteCollectGoods");
        } else {
            map.put("interfaceName", "deleteCollectService");
        }
        if ((Application.getInstance().personInfo != null) && (Application.getInstance().personInfo.getUserId() != null)
                && (!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("collectId", collectids);
        RetrofitFactory.getInstence().API().delCollect(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, b, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> baseEntity) throws Exception {
                        if (baseEntity.getCode() == 1) {
                            CollectActivity.this.handleResponse(baseEntity.getData());
                        } else if (baseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(CollectActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(CollectActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(CollectActivity.this, message);
                    }
                });
    }

    /**
     * Picks a branch by the runtime type of result: Stock after add-to-cart, Status after delete,
     * or a goods or service list page. A null result matches no instanceof test and does nothing.
     */
    protected <T> void handleResponse(T result) {
        if (result instanceof Stock) {
            com.selvotra.sharelife.utils.T.showShort(this, "已加入购物车");
        }
        if (result instanceof Status) {
            com.selvotra.sharelife.utils.T.showShort(this, "删除成功");
            // Runs only when the goods tab is active and its held list is non-empty. Each picked
            // id is compared with the collectId of every held row, and matches are removed from
            // the held list. The adapter is then given the trimmed list, and selections are
            // cleared.
            if (m_catatype.equals("1") && m_CollectGoodsBean.getList().size() > 0) {
                for (int i = 0; i < m_deldatalist.size(); i++) {
                    for (int j = 0; j < m_CollectGoodsBean.getList().size(); j++) {
                        if ((m_deldatalist.get(i)).equals(m_CollectGoodsBean.getList().get(j).getCollectId())) {
                            m_CollectGoodsBean.getList().remove(j);
                        }
                    }
                }
                m_deldatalist.clear();
                m_CollectGoodsListAdapter.setData(m_CollectGoodsBean.getList(),true);
                m_CollectGoodsListAdapter.setDelTag(false);
                // When the last row is deleted, delete mode ends and the adapter is given null;
                // when rows remain, the label stays 完成 and delete mode continues.
                if (m_CollectGoodsBean.getList().size() == 0) {
                    TextViewRightTextView.setText("管理");
                    sureBtn.setVisibility(View.GONE);
                    m_CollectGoodsListAdapter.addMoreItem(null,true);
                }
            }
            // Same removal for the service tab; this branch tests for "2" explicitly, while the
            // other methods treat any non-"1" value as services.
            if (m_catatype.equals("2") && m_CollectFwBean.getList().size() > 0) {
                for (int i = 0; i < m_deldatalist.size(); i++) {
                    for (int j = 0; j < m_CollectFwBean.getList().size(); j++) {
                        if ((m_deldatalist.get(i)).equals(m_CollectFwBean.getList().get(j).getCollectId())) {
                            m_CollectFwBean.getList().remove(j);
                        }
                    }
                }
                m_deldatalist.clear();
                m_CollectServiceListAdapter.setData(m_CollectFwBean.getList(),true);
                m_CollectServiceListAdapter.setDelTag(false);
                if (m_CollectFwBean.getList().size() == 0) {
                    TextViewRightTextView.setText("管理");
                    sureBtn.setVisibility(View.GONE);
                    m_CollectServiceListAdapter.addMoreItem(null,true);
                }
            }
        }
        // Fresh replies replace the held bean and drop any picked ids. Appended pages are added to
        // the held list only when it already has rows. Example: page 2 of 3 arriving with isfresh
        // false grows the list, sets nowPage and m_pageindex to 2 and leaves PULLUP_LOAD_MORE;
        // page 3 then gives NO_MORE_DATA.
        if (result instanceof CollectGoodsBean) {
            if (isfresh) {
                m_deldatalist.clear();
                m_CollectGoodsBean = (CollectGoodsBean) result;
            } else {
                if ((m_CollectGoodsBean != null) && (m_CollectGoodsBean.getList() != null) && (m_CollectGoodsBean.getList().size() > 0)) {
                    m_CollectGoodsBean.getList().addAll(((CollectGoodsBean) result).getList());
                }
            }
            // This copy matters only when appending, where the held bean keeps its page-1
            // totalPage but must carry the newest nowPage for the scroll and failure checks.
            m_CollectGoodsBean.getPageInfo().setNowPage(((CollectGoodsBean) result).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((CollectGoodsBean) result).getPageInfo().getNowPage());
            // An empty page resets delete mode, hides the confirm button, gives the adapter null
            // with the refresh flag and toasts. This happens even when the empty page was an
            // appended one.
            if (((CollectGoodsBean) result).getList() != null && ((CollectGoodsBean) result).getList().size() > 0) {
                m_CollectGoodsListAdapter.addMoreItem(((CollectGoodsBean) result).getList(), isfresh);
                if (((CollectGoodsBean) result).getPageInfo().getTotalPage().equals("1")) {
                    m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                } else {
                    if (Integer.parseInt(((CollectGoodsBean) result).getPageInfo().getNowPage()) < Integer.parseInt(((CollectGoodsBean) result).getPageInfo().getTotalPage())) {
                        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.PULLUP_LOAD_MORE);
                    } else {
                        m_CollectGoodsListAdapter.changeMoreStatus(CollectGoodsListAdapter.NO_MORE_DATA);
                    }
                }
                // After a fresh load the list returns to the top, and the adapter's delete mode
                // follows the label: 管理 turns it off, while 完成 keeps it on but calls
                // setDelTag(false), since the picked ids were just cleared.
                if (isfresh) {
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                        RecyclerViewGoods.scrollToPosition(0);
                        m_CollectGoodsListAdapter.setDelStatus(false);
                    } else {
                        RecyclerViewGoods.scrollToPosition(0);
                        m_CollectGoodsListAdapter.setDelStatus(true);
                        m_CollectGoodsListAdapter.setDelTag(false);
                    }
                }
            } else {
                TextViewRightTextView.setText("管理");
                sureBtn.setVisibility(View.GONE);
                m_CollectGoodsListAdapter.addMoreItem(null,true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
        // Same flow for service pages, using m_CollectFwBean and the service adapter.
        if (result instanceof CollectFwBean) {
            if (isfresh) {
                m_deldatalist.clear();
                m_CollectFwBean = (CollectFwBean) result;
            } else {
                if ((m_CollectFwBean != null) && (m_CollectFwBean.getList() != null) && (m_CollectFwBean.getList().size() > 0)) {
                    m_CollectFwBean.getList().addAll(((CollectFwBean) result).getList());
                }
            }
            m_CollectFwBean.getPageInfo().setNowPage(((CollectFwBean) result).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((CollectFwBean) result).getPageInfo().getNowPage());
            if (((CollectFwBean) result).getList() != null && ((CollectFwBean) result).getList().size() > 0) {
                m_CollectServiceListAdapter.addMoreItem(((CollectFwBean) result).getList(), isfresh);
                if (((CollectFwBean) result).getPageInfo().getTotalPage().equals("1")) {
                    m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                } else {
                    if (Integer.parseInt(((CollectFwBean) result).getPageInfo().getNowPage()) < Integer.parseInt(((CollectFwBean) result).getPageInfo().getTotalPage())) {
                        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.PULLUP_LOAD_MORE);
                    } else {
                        m_CollectServiceListAdapter.changeMoreStatus(CollectServiceListAdapter.NO_MORE_DATA);
                    }
                }
                if (isfresh) {
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                        RecyclerViewService.scrollToPosition(0);
                        m_CollectServiceListAdapter.setDelStatus(false);
                    } else {
                        RecyclerViewService.scrollToPosition(0);
                        m_CollectServiceListAdapter.setDelStatus(true);
                        m_CollectServiceListAdapter.setDelTag(false);
                    }
                }
            } else {
                TextViewRightTextView.setText("管理");
                sureBtn.setVisibility(View.GONE);
                m_CollectServiceListAdapter.addMoreItem(null,true);
                com.selvotra.sharelife.utils.T.showShort(this, "没有相关数据");
            }
        }
    }

    //加入购物车面板
    public void bottomwindow(View view, int datalistindex, String collectid) {
        // Reset before the showing check, so a second call while the panel is open still sets the
        // first-level selection back to 0.
        m_onelistindex = 0; // 规格集合索引
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the whole window to alpha 0.7; the dismiss listener below sets it back to 1.
        setPingmu(); // 屏幕变暗
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_shopping, null);
        popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focus plus a background drawable let the panel take key events and close on back or on
        // an outside touch.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        // Only the anchor's on-screen y is used, passed negated as the y offset for the
        // bottom-aligned panel.
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // datalistindex indexes m_CollectGoodsBean's list, so the panel reads goods rows only.
        setButtonListeners(layout, datalistindex, collectid);

    }

    /**
     * Fills the panel for one goods row and chooses one of three spec cases: no spec, first-level
     * specs only, or first- and second-level specs. Each case sets the picture, the prices and a
     * default m_sku, so buy and add-to-cart work without a tap. The two spec adapters are created
     * here and live only as long as this panel.
     */
    private void setButtonListeners(RelativeLayout layout, final int datalistindex, String collectid) {
        final TextView TextView_price = (TextView) layout.findViewById(R.id.TextView_price); //价格
        final TextView TextView_vipprice = (TextView) layout.findViewById(R.id.TextView_vipprice); //会员价
        final TextView TextView_good_name = (TextView) layout.findViewById(R.id.TextView_good_name); //商品名称
        final TextView TextView_good_guige = (TextView) layout.findViewById(R.id.TextView_good_guige); //选择商品信息
        ImageView ImageView_shut = (ImageView) layout.findViewById(R.id.ImageView_shut); //关闭
        ImageView_collect = (ImageView) layout.findViewById(R.id.ImageView_collect); //商品收藏
        final ImageView ImageView_buycar = (ImageView) layout.findViewById(R.id.ImageView_buycar); //购物车
        final ImageView CircleImageView_pic = (ImageView) layout.findViewById(R.id.CircleImageView_pic); //商品图片
        LinearLayout LinearLayout_guige_one = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_one); //规格option
        TextView TextView_guige_one = (TextView) layout.findViewById(R.id.TextView_guige_one); //规格option
        RecyclerView RecyclerView_one = (RecyclerView) layout.findViewById(R.id.RecyclerView_one); //规格1
        LinearLayout LinearLayout_guige_two = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_two); //规格option
        TextView TextView_guige_two = (TextView) layout.findViewById(R.id.TextView_guige_two); //规格option
        RecyclerView RecyclerView_two = (RecyclerView) layout.findViewById(R.id.RecyclerView_two); //规格2
        final ImageView ImageView_del = (ImageView) layout.findViewById(R.id.ImageView_del); //减
        final ImageView ImageView_add = (ImageView) layout.findViewById(R.id.ImageView_add); //加
        final TextView TextView_good_num = (TextView) layout.findViewById(R.id.TextView_good_num); //商品数量
        Button Button_buy = (Button) layout.findViewById(R.id.Button_buy); //购买
        TextView TextView_buy_num = (TextView) layout.findViewById(R.id.TextView_buy_num); //购买数量

        // The quantity restarts at 1 for each panel, and the collect button is hidden while the
        // cart button is shown.
        TextView_buy_num.setVisibility(View.VISIBLE);
        goodsnum = 1;
        ImageView_collect.setVisibility(View.GONE);
        ImageView_buycar.setVisibility(View.VISIBLE);

        /**
         * 点击购买
         */
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   // 未登录时先去登录
                // Buying needs a signed-in session and a chosen sku; an empty sku does nothing.
                // The order string maps the sku to the shown quantity, for example sku "A1" with
                // quantity 2 gives {"A1":"2"}, built by plain string joining.
                if ((!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
                    if ((m_sku != null) && (!m_sku.isEmpty()))  // 已选择的商品sku
                    {
                        String skujson = "{" + "\"" + m_sku + "\"" + ":" + "\"" + TextView_good_num.getText().toString() + "\"" + "}";
                        GoodsSureOrderActivity.start(CollectActivity.this, skujson, m_sku);
                    } else {
                        return;
                    }
                } else {
                    LoginActivity.start(CollectActivity.this);
                }
            }
        });

        // 点击加入购物车
        ImageView_buycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current m_sku with the quantity text as shown; signed-out users are
                // sent to login instead.
                if ((!Application.getInstance().personInfo.getUserId().equals("-1")) && (!Application.getInstance().personInfo.getToken().equals("0"))) {
                    if (!m_sku.isEmpty()) {
                        addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                    } else {
                        return;
                    }
                } else {
                    LoginActivity.start(getApplicationContext());
                }
            }
        });

        /**
         * 选择数量，+
         */
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; the new value is written back to the text, and the text
                // is what buy and add-to-cart send.
                goodsnum++;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        // 点击减商品数量
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1; at 1 the tap only rewrites the same text.
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        //点击关闭
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Both spec lists wrap their chips with a flow layout and 10dp spacing, and their footers
        // stay in the no-more state, since these lists do not page.
        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(flowLayoutManager1);
        final CollGuigeListAdapter m_GuigeListAdapter = new CollGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(CollGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(flowLayoutManager2);
        final CollGuigeTwoListAdapter m_GuigeListAdapterTwo = new CollGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(CollGuigeTwoListAdapter.NO_MORE_DATA);

        /**
         *  规格存在，规格1存在，规格1集合存在，规格1集合数量大于0
         */
        if ((m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat() != null) &&
                (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne() != null) &&
                (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null) &&
                (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0)) {

            // The first level shows when format, formatOne and a non-empty formatOneList all
            // exist. Whether the second level shows is decided only by the sublist of the entry at
            // m_onelistindex, which is 0 at this point.
            LinearLayout_guige_one.setVisibility(View.VISIBLE); //此情况下打开规格1

            /**
             * 判断当前规格1项是否有子规格集合
             */
            if ((m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null) &&
                    (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0)) // 此时要有子集合
            {
                LinearLayout_guige_two.setVisibility(View.VISIBLE); //打开规格2
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE, not GONE, is used for every hidden state, because the case checks below
            // compare against INVISIBLE.
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // 只有规格1
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            // First-level-only case: picture, prices, name and default sku all come from
            // formatOneList entry 0.
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });

            Glide.with(getApplicationContext())
                    .load(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            String price = "¥" + (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0)).getPrice();
            TextView_price.setText(price);
            String vipprice = "¥" + (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0)).getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());

            TextView_guige_one.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            // Default sku is entry 0, so buy and add-to-cart work before any tap.
            m_sku = m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();

            m_GuigeListAdapter.setData(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A tap swaps the picture, the prices and the picture's click target to the tapped
            // entry, then moves the highlight, index and sku to it; the name and the 选择 label stay
            // unchanged.
            m_GuigeListAdapter.setOnItemClickListener(new CollGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean  foldata, int postion) {
                    Glide.with(getApplicationContext())
                            .load(foldata.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                   CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), foldata.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + foldata.getPrice());
                    TextView_vipprice.setText("¥" + foldata.getDiscountPrice());
                    m_GuigeListAdapter.setTarget(postion);
                    m_onelistindex = postion;
                    m_sku = foldata.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            // Two-level case: the defaults come from sub entry 0 of the first-level entry at
            // m_onelistindex, which is still 0 here.
            Glide.with(getApplicationContext())
                    .load(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);

            String price = "¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice();
            TextView_price.setText(price);

            String vipprice = "¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getName());
            // The label joins formatOneName and the second-level name stored on first-level entry
            // 0, with a space between them.
            TextView_good_guige.setText("选择 " + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().
                    getFormat().getFormatOne().getFormatOneName() + " " + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().
                    getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());

                }
            });
            TextView_guige_one.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());

            m_GuigeListAdapter.setData(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new CollGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean foldata, int postion) {
                    // A tapped first-level entry with no sublist is ignored, so the highlight,
                    // index and sku keep their previous values.
                    if (foldata.getSubListOne() == null || foldata.getSubListOne().isEmpty()) {
                        return;
                    }
                   	 Glide.with(getApplicationContext())
                             .load(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(postion).getSubListOne().get(0).getAttrPic())
                             .asBitmap()
                             .placeholder(R.mipmap.guigemr)
                             .error(R.mipmap.guigemr)
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .into(CircleImageView_pic);
                    String price = "¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(postion).getSubListOne().get(0).getPrice();
                    TextView_price.setText(price);
                    String vipprice = "¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(postion).getSubListOne().get(0).getDiscountPrice();
                    TextView_vipprice.setText(vipprice);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(postion).getSubListOne().get(0).getAttrPic());
                    	}
                    });
                    m_GuigeListAdapter.setTarget(postion);
                    m_onelistindex = postion;
                    // The second list is refilled with the tapped entry's sublist and highlights
                    // sub entry 0, and m_sku takes that sub entry, matching the picture and prices
                    // shown above.
                    if (m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null && m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        m_GuigeListAdapterTwo.setData(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    m_sku = m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                }
            });
            // Initial second-level list and sku, both taken from the first-level entry at
            // m_onelistindex.
            m_sku = m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
            m_GuigeListAdapterTwo.setData(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            // A second-level tap changes only the sub entry; m_onelistindex stays on the current
            // first-level entry, and m_sku becomes the tapped sub entry's sku.
            m_GuigeListAdapterTwo.setOnItemClickListener(new CollGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean  foldatatwo, int postion) {
                    Glide.with(getApplicationContext())
                            .load(foldatatwo.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    String price = "¥" + foldatatwo.getPrice();
                    TextView_price.setText(price);
                    String vipprice = "¥" + foldatatwo.getDiscountPrice();
                    TextView_vipprice.setText(vipprice);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), foldatatwo.getAttrPic());
                    	}
                    });
                    m_GuigeListAdapterTwo.setTarget(postion);
                    m_sku = foldatatwo.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            // No-spec case: the picture, prices and sku come from the goods detail itself, and the
            // spec label is blank.
            Glide.with(getApplicationContext())
                    .load(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);

            TextView_price.setText("¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getPrice());
            TextView_vipprice.setText("¥" + m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getDiscountPrice());
            TextView_good_name.setText(m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getPic());
                }
            });

            m_sku = m_CollectGoodsBean.getList().get(datalistindex).getGoodsDetail().getSku();
        }
    }

    /**
     * 加入购物车
     */
    public void addGoodsCart(Boolean b, String sku, String num) {
        // Adds m_sku with the given quantity to the cart. A code 1 reply reaches handleResponse as
        // a Stock and shows a toast, and code 2 resets the session as getdata does. This login
        // check also requires a non-null token before sending userId and token.
        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "addGoodsCart");
        if ((Application.getInstance().personInfo != null) && (Application.getInstance().personInfo.getUserId() != null)
                && (Application.getInstance().personInfo.getToken() != null) && (!Application.getInstance().personInfo.getToken().equals("0"))
                && !(Application.getInstance().personInfo.getUserId().equals("-1"))) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("sku", sku);
        map.put("num", num);
        RetrofitFactory.getInstence().API().addGoodsCart(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(this, b, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Stock> baseEntity) throws Exception {
                        if (baseEntity.getCode() == 1) {
                            CollectActivity.this.handleResponse(baseEntity.getData());
                        } else if (baseEntity.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(CollectActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(getApplicationContext(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(getApplicationContext(), message);
                    }
                });
    }

    /**
     * Dims the whole activity window while the panel is open; only the panel's dismiss listener
     * restores alpha 1.
     */
    public void setPingmu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * 商品
     */
    @OnClick(R.id.TextView_goods)
    public void toGetOne(View view) {
        // Switches to the goods tab in replace mode: the goods list and indicator are shown, the
        // other tab is greyed out, and page 1 is loaded. The manage label is kept, so
        // handleResponse applies the current delete mode to the new tab, and picked ids are
        // cleared once the reply succeeds.
        m_catatype = "1";
        isfresh = true;
        RecyclerViewGoods.setVisibility(View.VISIBLE);
        RecyclerViewService.setVisibility(View.GONE);
        TextViewGoods.setTextColor(getResources().getColor(R.color.red));
        ViewOne.setVisibility(View.VISIBLE);
        TextViewFw.setTextColor(getResources().getColor(R.color.textcolorb));
        ViewTwo.setVisibility(View.GONE);
        getdata(true, "1", "10", m_catatype);

    }

    /**
     * 服务
     */
    @OnClick(R.id.TextView_fw)
    public void toGetTwo(View view) {
        // Same switch for the service tab; m_catatype "2" is also the value that handleResponse's
        // delete branch tests for.
        m_catatype = "2";
        isfresh = true;
        RecyclerViewGoods.setVisibility(View.GONE);
        RecyclerViewService.setVisibility(View.VISIBLE);
        TextViewGoods.setTextColor(getResources().getColor(R.color.textcolorb));
        ViewOne.setVisibility(View.GONE);
        TextViewFw.setTextColor(getResources().getColor(R.color.red));
        ViewTwo.setVisibility(View.VISIBLE);
        getdata(true, "1", "10", m_catatype);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the current tab whenever the activity returns, e.g. from detail or
        // login, in replace mode.
        isfresh = true;
        getdata(true, "1", "10", m_catatype);
    }

}
