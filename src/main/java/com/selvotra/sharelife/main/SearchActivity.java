/*
 * Shows a search screen that lists the user's past search keywords until a keyword is searched,
 * then shows results in a two-column grid with pull-to-refresh and paging when the list is
 * scrolled to the end. Each server call builds a string map with interfaceName, deviceId and, when
 * a login is stored, userId and token. On code 1 the reply's data goes to handleResponse, which
 * acts on the type of that data. On code 2 the stored login is reset and the login screen opens.
 * The result handlers share m_GoodsList, isfresh, m_pageindex and m_loadingmore. The variant popup
 * reads one row of m_GoodsList and keeps the chosen sku and quantity in m_sku and goodsnum for
 * buying, adding to the cart or collecting.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.GoodsKey;
import com.selvotra.sharelife.bean.GoodsList;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.bean.TmpStatus;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.SearchGuigeListAdapter;
import com.selvotra.sharelife.main.adapter.SearchGuigeTwoListAdapter;
import com.selvotra.sharelife.main.adapter.SearchListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.PromptDialog;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.EditText_search)
    EditText EditTextSearch;
    @Bind(R.id.Button_serach_goods)
    Button ButtonSerach;
    /**
     * Decides how handleResponse merges the next GoodsList. True replaces m_GoodsList and the
     * adapter contents; false appends the page to both.
     */
    private boolean isfresh = true;
    @Bind(R.id.ImageView_hisdel)
    ImageView ImageViewHisdel;
    /**
     * The flow adapter and handleResponse use the same list object. handleResponse refills it in
     * place and then calls setData again.
     */
    private FlowLayoutAdapter<GoodsKey.ListBean> flowLayoutAdapter;
    /**
     * toDelHis checks this list to decide whether a delete confirmation is shown.
     */
    List<GoodsKey.ListBean> list;  //数据集合
    /**
     * Index of the selected entry in the first-level format list inside the popup. bottomwindow
     * sets it back to 0 each time it opens.
     */
    private int m_onelistindex = 0;
    /**
     * Quantity shown in the popup. It starts at 1 for each popup and the minus button never takes
     * it below 1.
     */
    private int goodsnum = 1;
    /**
     * Sku of the variant currently chosen in the popup. Each branch of setButtonListeners sets it,
     * and buy and cart send it.
     */
    private String m_sku;
    /**
     * Only one popup is shown at a time, because bottomwindow returns early while this one is
     * showing.
     */
    PopupWindow popupWindow;
    /**
     * Collect icon of the most recent popup. handleResponse switches its image after a collect
     * reply and skips that while it is still null.
     */
    ImageView ImageView_collect;
    /**
     * Row of m_GoodsList found by getcollectGoodsStatus and later passed to bottomwindow as p. It
     * keeps its old value when no row matches.
     */
    private int m_data_index = 0;
    /**
     * Latest text from onTextChanged, read by afterTextChanged in the same edit.
     */
    private String temp;
    @Bind(R.id.rv_poi)
    RecyclerView rlv;
    @Bind(R.id.ImageView_del)
    ImageView ImageViewDel;
    SearchListAdapter m_SearchListAdapter;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;

    @Bind(R.id.TextView_total_data)
    TextView TextViewTotalData;
    GridLayoutManager m_GridLayoutManager;
    /**
     * Updated on every scroll and compared with the adapter's item count once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * All result pages loaded so far for the current keyword. The scroll listener, the popup and
     * the failure handler read it.
     */
    GoodsList m_GoodsList;
    @Bind(R.id.FrameLayout_history_list)
    LinearLayout FrameLayoutHistoryList;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.fl)
    FlowLayout fl;
    @Bind(R.id.TextView_his)
    TextView TextViewHis;   //无搜索记录
    /**
     * Page number of the last GoodsList handled. The next page request asks for this value plus
     * one.
     */
    private int m_pageindex;
    /**
     * True while a next-page request is outstanding.
     */
    private boolean m_loadingmore = false;
    /**
     * Sent as deviceId with history and search requests. initTitle picks it from several sources
     * before the first request.
     */
    private String szImei;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * Opens this screen from any Context with a plain Intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order matters. Views are bound before use. initTitle sets szImei before getHisdata sends
     * it. setHistoryView creates list and flowLayoutAdapter before the history reply can fill
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
        setHistoryView();
        getHisdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the paging flag so that a page request left unanswered before the pause does not
        // block scroll paging after returning.
        m_loadingmore = false;
    }

    private void initTitle() {

        // When the search box becomes blank, the screen goes back to the history list and reloads
        // it.
        EditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces count as empty. For example, "  " hides the
                // results and shows the history.
                if(temp.trim().isEmpty()){
                    risSwipeRefreshLayout.setVisibility(View.GONE);
                    FrameLayoutHistoryList.setVisibility(View.VISIBLE);
                    getHisdata();
                }
            }
        });
        // The screen starts on the history view with the results hidden.
        risSwipeRefreshLayout.setVisibility(View.GONE);
        FrameLayoutHistoryList.setVisibility(View.VISIBLE);
        // Starts with an empty GoodsList so that the scroll and failure handlers have an object to
        // read before any search returns.
        m_GoodsList = new GoodsList();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("搜索");
        TextViewRightTextView.setVisibility(View.GONE);
        // Clearing the box fires the text watcher above, which switches back to history.
        ImageViewDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                EditTextSearch.setText("");
            }
        });
        // With READ_PHONE_STATE granted, the telephony device id is used when it is non-empty.
        // Otherwise, on API 23 and above, the id for slot 0 is tried. Any exception is swallowed
        // and szImei stays as it was.
        try {
            TelephonyManager telephonyManager = null;
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // 无权限时不读取设备号，改用下面的备用标识
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if(null!=telephonyManager.getDeviceId()&&!telephonyManager.getDeviceId().equals("")) {
                    szImei = telephonyManager.getDeviceId();
                } else if (Build.VERSION.SDK_INT >= 23){
                    szImei = telephonyManager.getDeviceId(0);

                }
            }
        } catch (Exception e) {}
        // A null or empty id, or one containing twelve zeros in a row, is treated as missing. The
        // code then tries ANDROID_ID and, failing the same checks, Build.SERIAL.
        if(null==szImei ||szImei.isEmpty()||szImei.contains("000000000000")) {
            try {
                szImei = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                if(null==szImei ||szImei.isEmpty()||szImei.contains("000000000000"))
                {
                    szImei = Build.SERIAL;
                }
            } catch (Exception ex) {

            }
        }
        // Handles the keyboard's search key. Returning true consumes the action. Any other action
        // returns false and gets the default handling.
        EditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    // An empty box consumes the search key without sending a request.
                    if (TextUtils.isEmpty(EditTextSearch.getText().toString())) {
                        return true;
                    }
                    if(!EditTextSearch.getText().toString().isEmpty()) {
                        hideInput();
                        risSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        FrameLayoutHistoryList.setVisibility(View.GONE);
                        // Page "1" with 10 items and fresh set to true, so the reply replaces any
                        // earlier results.
                        getdata(EditTextSearch.getText().toString(),false,"1","10",true);
                    }else {
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,"请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets up the result grid: two columns, 5dp item spacing, pull-to-refresh and end-of-list
     * paging.
     */
    private void setRecyclerView(){
        m_SearchListAdapter = new SearchListAdapter(getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(this,2);//分为线性和网格。此例是rlv,GridLayoutManager布局管理器
        rlv.setLayoutManager(m_GridLayoutManager);//设置成rlv的布局管理器
        rlv.setAdapter(m_SearchListAdapter);//设置列表适配器
        rlv.addItemDecoration(new RecyclerItemDecoration(dip2px(5),2));
        // The refresh spinner starts at 0 and ends 24dp down, converted to pixels for the screen's
        // density.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        // 设置下拉进度条的颜色
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        // 设置下拉进度的背景颜色
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        // 给适配器设置点击事件回调监听
        m_SearchListAdapter.setOnItemClickListener(new SearchListAdapter.OnRecyclerViewItemClickListener(){
            @Override
            public void onItemClick(View view, GoodsList.ListBean data,int i) {
                // A tapped result opens the detail screen for that item's sku.
                GoodsDetialDataActivity1.start(SearchActivity.this, data.getGoodsDetail().getSku());
            }
        });
        // 给SwipeRefreshLayout设置监听器
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新操作
                if(!EditTextSearch.getText().toString().isEmpty()) {
                    isfresh = true;
                    getdata(EditTextSearch.getText().toString(),false,"1","10",true);
                }
            }
        });

        // The footer starts as NO_MORE_DATA because there are no results yet.
        m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
        rlv.setOnScrollListener(new RecyclerView.OnScrollListener() {//监听滚动状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only when scrolling has stopped and the last visible position is
                // the adapter's last item. For example, with 11 items, lastVisibleItem 10 gives
                // 10+1 == 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_SearchListAdapter.getItemCount()) {//如果是空闲状态 并且 最后可见项+1和item数量一样
                    // Needs results already loaded and no page request outstanding, so a second
                    // stop at the end sends nothing while one is in flight.
                    if(m_GoodsList!=null&&m_GoodsList.getList()!=null&&m_GoodsList.getList().size()>0&&!m_loadingmore) {
                        // Page info arrives as strings. A total of "1" means there is nothing to
                        // page.
                        if (m_GoodsList.getPageInfo().getTotalPage().equals("1")) {
                            m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                            TextViewTotalData.setVisibility(View.GONE);
                        } else if (Integer.parseInt(m_GoodsList.getPageInfo().getNowPage()) <
                                Integer.parseInt(m_GoodsList.getPageInfo().getTotalPage())) {
                            m_SearchListAdapter.changeMoreStatus(SearchListAdapter.LOADING_MORE);
                            TextViewTotalData.setVisibility(View.GONE);
                            isfresh = false;
                            // Set before the request. getdata's reply or failure clears it for
                            // requests where fresh is false.
                            m_loadingmore = true;
                            getdata(EditTextSearch.getText().toString(), false, String.valueOf(m_pageindex + 1), "10", false);
                        } else {      //完全加载
                            TextViewTotalData.setVisibility(View.GONE);
                            m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                        }
                    }
                }else {
                    TextViewTotalData.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible grid position so the idle check above can compare it
                // with the item count.
                lastVisibleItem = m_GridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    // 设置历史搜索
    public void setHistoryView(){
        // Creates the keyword list that the history reply fills later.
        list = new ArrayList<>();
        list.clear();
        // Each chip shows one keyword in R.id.tv using item_history_good.
        flowLayoutAdapter = new FlowLayoutAdapter<GoodsKey.ListBean>(getApplicationContext()) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, GoodsKey.ListBean item) {
                //通过ViewHolder设置关键字文字
                holder.setText(R.id.tv, item.getKeyword());
            }

            @Override
            public void onItemClick(int position, GoodsKey.ListBean item) {
                // A tapped keyword runs a search with that keyword as page 1.
                hideInput();
                risSwipeRefreshLayout.setVisibility(View.VISIBLE);
                FrameLayoutHistoryList.setVisibility(View.GONE);
                // Setting the text fires the watcher, but the keyword is not blank, so the results
                // view stays visible.
                EditTextSearch.setText(item.getKeyword());
                getdata(item.getKeyword(),true,"1","10",true);
            }

            @Override
            public int getItemLayoutID(int position, GoodsKey.ListBean item) {
                //确定ItemView
                return R.layout.item_history_good;
            }
        };

        // The adapter gets the same, still empty, list object that handleResponse later refills.
        fl.setAdapter(flowLayoutAdapter);
        //数据集合
        flowLayoutAdapter.setData(list);
    }

    //搜索
    @OnClick(R.id.Button_serach_goods)
    public void getGoods(View view){
        if(EditTextSearch.getText().toString().isEmpty()){
            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,"请输入关键字");
        }else{
            risSwipeRefreshLayout.setVisibility(View.VISIBLE);
            FrameLayoutHistoryList.setVisibility(View.GONE);
            getdata(EditTextSearch.getText().toString(),true,"1","10",true);
        }
    }


    /**
     dp转为px
     **/
    @Override
    public int dip2px(float dipValue) {
        // Rounds to the nearest pixel. For example, 5dp at density 2.75 gives 13.75 + 0.5 = 14.25,
        // which becomes 14.
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    // 获取历史搜索
    public void getHisdata(){
        // Asks for the keyword history of this device and, when a login is stored, of that user.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getSearchLog");
        // A login counts only when the userId is set and is not "-1" and the token is not "0".
        // These are the same values written on a code 2 reply.
        if(Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&
                !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("deviceId",szImei);
        RetrofitFactory.getInstence().API()
                .postGetSearchLog(map)
                .compose(this.<BaseEntity<GoodsKey>>setThread())
                .compose(this.<BaseEntity<GoodsKey>>bindToLifecycle())
                .subscribe(new BaseObserver<GoodsKey>(SearchActivity.this, false, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<GoodsKey> t) throws Exception {
                        // Code 1 sends the GoodsKey data to handleResponse, which refills the chip
                        // list.
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SearchActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this, t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // A failure only shows the message. The history view keeps whatever it
                        // showed before.
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,message);
                    }
                });
    }

    // 删除历史浏览
    public void delHisdata(){
        // Deletes the search history on the server. A TmpStatus reply makes handleResponse empty
        // the list and show the no-history text.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName","deleteSearchLog");
        if(Application.getInstance().personInfo!=null&& Application.getInstance().personInfo.getUserId()!=null&&
                !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("deviceId",szImei);
        RetrofitFactory.getInstence().API()
                .postDeleteSearchLog(map)
                .compose(this.<BaseEntity<TmpStatus>>setThread())
                .compose(this.<BaseEntity<TmpStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<TmpStatus>(SearchActivity.this, false, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<TmpStatus> t) throws Exception {
                        // Code handling matches getHisdata, but here the data is a TmpStatus.
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SearchActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this, t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,message);
                    }
                });
    }


    // 商品关键字搜索
    public void getdata(String keyword,Boolean isdialog,String page,String pageSize,Boolean fresh){
        // isfresh is set at request time and set again from this request's own flag when its
        // response arrives, so each response is merged as its own request asked.
        isfresh = fresh;
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName","searchGoods");
        if(Application.getInstance().personInfo!=null&& Application.getInstance().personInfo.getUserId()!=null&&
                !Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("keyword",keyword);
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("deviceId",szImei);
        RetrofitFactory.getInstence().API()
                .postGetGoodsKeyList(map)
                .compose(this.<BaseEntity<GoodsList>>setThread())
                .compose(this.<BaseEntity<GoodsList>>bindToLifecycle())
                .subscribe(new BaseObserver<GoodsList>(SearchActivity.this, isdialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<GoodsList> t) throws Exception {
                        isfresh = fresh;
                        // Only a page request (fresh false) clears the paging flag, which matches
                        // where the scroll listener sets it.
                        if(!fresh) {
                            m_loadingmore = false;
                        }
                        // When isdialog is false, as for pull-to-refresh, keyboard search and
                        // paging, a running refresh spinner is stopped.
                        if(!isdialog) {
                            if (risSwipeRefreshLayout.isRefreshing()) {
                                risSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SearchActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this, t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        if(!fresh) {
                            m_loadingmore = false;
                        }
                        if(!isdialog) {
                            if (risSwipeRefreshLayout.isRefreshing()) {
                                risSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // On failure the footer is worked out again from the last known page info.
                        // This replaces a LOADING_MORE footer with PULLUP_LOAD_MORE when pages
                        // remain, or with NO_MORE_DATA when none do.
                        if(m_GoodsList.getList()!=null&&m_GoodsList.getList().size()>0) {
                            if (m_GoodsList.getPageInfo().getTotalPage().equals("1")) {
                                m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                            } else if (Integer.parseInt(m_GoodsList.getPageInfo().getNowPage()) <
                                    Integer.parseInt(m_GoodsList.getPageInfo().getTotalPage())) {
                                m_SearchListAdapter.changeMoreStatus(SearchListAdapter.PULLUP_LOAD_MORE);
                            } else {//完全加载
                                m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                            }
                        }
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,message);
                    }
                });
    }
    /**
     * Asks whether an item is collected. A success goes through handleResponse as Status and opens
     * the variant popup for the result row that holds goodId.
     */
    public void getcollectGoodsStatus(Boolean showDialog,String goodId){
        Map<String,String> map = new HashMap<>();
        map.put("interfaceName","collectGoodsStatus");
        // Uses the first row whose goodsId equals goodId. A null goodId matches nothing and leaves
        // m_data_index as it was.
        if (m_GoodsList != null && m_GoodsList.getList() != null) {
            for (int i = 0; i < m_GoodsList.getList().size(); i++) {
                if (goodId != null && goodId.equals(m_GoodsList.getList().get(i).getGoodsDetail().getGoodsId())) {
                    m_data_index = i;
                    break;
                }
            }
        }
        // Unlike the search calls, this check also needs a non-null token before the login fields
        // are added.
        if(Application.getInstance().personInfo!=null&& Application.getInstance().personInfo.getUserId()!=null&& Application.getInstance().personInfo.getToken()!=null&&
                !Application.getInstance().personInfo.getToken().equals("0")&&!Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token",Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId",goodId);
        RetrofitFactory
                .getInstence()
                .API()
                .postCollectGoodsStatus(map)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(SearchActivity.this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        // Code 1 passes a Status to handleResponse, which opens the variant popup
                        // with that status as goodsType.
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SearchActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,message);
                    }
                });
    }

    //添加收藏
    public void getcollectGoods(Boolean showDialog,String goodId){
        Map<String,String> map = new HashMap<>();
        map.put("interfaceName","collectGoods");
        if(Application.getInstance().personInfo!=null&& Application.getInstance().personInfo.getUserId()!=null&& Application.getInstance().personInfo.getToken()!=null&&
                !Application.getInstance().personInfo.getToken().equals("0")&&!Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token",Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId",goodId);
        RetrofitFactory
                .getInstence()
                .API()
                .postCollectGoods(map)
                .compose(this.<BaseEntity<CollectStatus>>setThread())
                .compose(this.<BaseEntity<CollectStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(SearchActivity.this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> t) throws Exception {
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            // Here the login screen is started from the application context rather
                            // than the activity.
                            LoginActivity.start(getApplicationContext());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(SearchActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,message);
                    }
                });
    }

    //添加购物车
    public void addGoodsCart(Boolean showDialog , String sku ,String num){
        // num is the quantity text from the popup, so the count shown there is what gets sent.
        Map<String,String> map = new HashMap<>();
        map.put("interfaceName","addGoodsCart");
        if(Application.getInstance().personInfo!=null&& Application.getInstance().personInfo.getUserId()!=null&& Application.getInstance().personInfo.getToken()!=null&&
                !Application.getInstance().personInfo.getToken().equals("0")&&!Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token",Application.getInstance().personInfo.getToken());
        }
        map.put("sku",sku);
        map.put("num",num);
        RetrofitFactory
                .getInstence()
                .API()
                .addGoodsCart(map)
                .compose(this.<BaseEntity<Stock>>setThread())
                .compose(this.<BaseEntity<Stock>>bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(SearchActivity.this,showDialog,RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Stock> t) throws Exception {
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        } else if(t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(SearchActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            // Toasts here use the application context.
                            com.selvotra.sharelife.utils.T.showShort(getApplicationContext(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(getApplicationContext(),message);
                    }
                });
    }


    /**
     * Acts on the runtime type of the reply data. Each type check is a separate if, so every
     * branch is tested in turn.
     */
    protected <T> void  handleResponse(T t){
        if (t instanceof  Stock){
            com.selvotra.sharelife.utils.T.showShort(this,"已加入购物车");
        } if (t instanceof  CollectStatus){
            // Status "1" shows the collected toast and the filled icon. Any other value shows the
            // uncollected toast and the empty icon.
            if(((CollectStatus) t).getStatus().equals("1")){
                com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,"收藏成功");
                if(ImageView_collect!=null) {
                    ImageView_collect.setImageResource(R.mipmap.collected);
                }
            }else {
                com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,"取消收藏");
                if(ImageView_collect!=null) {
                    ImageView_collect.setImageResource(R.mipmap.collect);
                }
            }
        } if (t instanceof  Status){
            bottomwindow(LinearLayoutData , m_data_index , ((Status) t).getStatus());
        } if (t instanceof  GoodsList){
            // An appended page is added only when earlier results exist, so a page arriving on an
            // empty list is not merged.
            if(isfresh) {
                m_GoodsList=(GoodsList) t;
            }else{
                if(m_GoodsList!=null&&m_GoodsList.getList()!=null&&m_GoodsList.getList().size()>0) {
                    m_GoodsList.getList().addAll(((GoodsList)t).getList());
                }
            }
            // The new nowPage is copied onto m_GoodsList so that the scroll and failure handlers
            // compare against the latest page.
            m_GoodsList.getPageInfo().setNowPage(((GoodsList)t).getPageInfo().getNowPage());
            m_pageindex = Integer.parseInt(((GoodsList)t).getPageInfo().getNowPage());
            if(((GoodsList)t).getList()!=null&&((GoodsList)t).getList().size()>0) {
                // Only this reply's rows go to the adapter. isfresh tells the adapter whether to
                // replace its rows or append them.
                m_SearchListAdapter.addMoreItem(((GoodsList)t).getList(),isfresh);
                if(((GoodsList)t).getPageInfo().getTotalPage().equals("1")){
                    m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                }else if(Integer.parseInt(((GoodsList)t).getPageInfo().getNowPage())<Integer.parseInt(((GoodsList)t).getPageInfo().getTotalPage())) {
                    m_SearchListAdapter.changeMoreStatus(SearchListAdapter.PULLUP_LOAD_MORE);
                    TextViewTotalData.setVisibility(View.GONE);
                } else {//完全加载
                    m_SearchListAdapter.changeMoreStatus(SearchListAdapter.NO_MORE_DATA);
                    TextViewTotalData.setVisibility(View.GONE);
                }
            }else{
                // A reply with no rows passes null with replace set to true, then shows a toast
                // saying there is no matching data.
                m_SearchListAdapter.addMoreItem(null,true);
                com.selvotra.sharelife.utils.T.showShort(SearchActivity.this,"没有相关数据");
            }
        } if (t instanceof GoodsKey){
            // The keyword list is refilled in place. The chips are shown again when entries exist,
            // because a delete may have hidden them.
            list.clear();
            if(((GoodsKey) t).getList()!=null&&((GoodsKey) t).getList().size()>0){
                list.addAll(((GoodsKey) t).getList());
                TextViewHis.setVisibility(View.GONE);
                // 删除记录后曾隐藏过，有新记录时重新显示
                fl.setVisibility(View.VISIBLE);
            }else{
                TextViewHis.setVisibility(View.VISIBLE);
            }
            flowLayoutAdapter.setData(list);
        } if (t instanceof TmpStatus){
            // After a delete the local list is emptied, the chip area is hidden and the no-history
            // text is shown. flowLayoutAdapter is not given the list again here.
            list.clear();
            TextViewHis.setVisibility(View.VISIBLE);
            fl.setVisibility(View.GONE);
        }
    }

    // 删除全部历史搜索
    @OnClick(R.id.ImageView_hisdel)
    public void toDelHis(View view){
        // With no history loaded, a tap does nothing. Otherwise, confirming the dialog calls
        // delHisdata.
        if(list!=null&&list.size()>0){
            new PromptDialog(SearchActivity.this)
                    .setTitle("提示")
                    .setContent("确定删除搜索记录")
                    .setOkText("确定" , false)
                    .setOkOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delHisdata();
                        }
                    }).show();
        }
    }

    /**
     * p is the index of the row in m_GoodsList. goodsType is received but not read in this method.
     */
    public void bottomwindow(View view ,int p, String goodsType){
        m_onelistindex = 0;
        if (popupWindow!=null&&popupWindow.isShowing()) {
            return;
        }

        // Dims the activity window to 0.7 alpha before the popup appears. The dismiss listener
        // sets it back to 1.
        setPingmu();
        RelativeLayout toShoppingView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_shopping, null);
        popupWindow = new PopupWindow(toShoppingView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // On older Android versions a focusable PopupWindow needs a background so that outside
        // touches and the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup spans the full width at the bottom left. The y offset is the negated screen
        // top of the view passed in.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss(){
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
        setButtonListeners(toShoppingView , p);
    }

    /**
     * Fills the popup for row p in one of three ways: a first-level format list only, first- and
     * second-level lists, or no formats. Each way shows a default picture and price and sets
     * m_sku.
     */
    private void setButtonListeners(RelativeLayout layout, int p) {
        TextView TextView_price = (TextView) layout.findViewById(R.id.TextView_price);
        TextView TextView_vipprice = (TextView) layout.findViewById(R.id.TextView_vipprice);
        TextView TextView_good_name = (TextView) layout.findViewById(R.id.TextView_good_name);
        TextView TextView_good_guige = (TextView) layout.findViewById(R.id.TextView_good_guige);
        ImageView ImageView_shut = (ImageView) layout.findViewById(R.id.ImageView_shut);
        // Stored in a field, not a local, so handleResponse can change this popup's icon after a
        // collect reply.
        ImageView_collect = (ImageView) layout.findViewById(R.id.ImageView_collect);
        ImageView ImageViewbuycar = (ImageView) layout.findViewById(R.id.ImageView_buycar);
        ImageView CircleImageView_pic = (ImageView) layout.findViewById(R.id.CircleImageView_pic);
        LinearLayout LinearLayout_guige_one = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = (TextView) layout.findViewById(R.id.TextView_guige_one);
        RecyclerView RecyclerView_one = (RecyclerView) layout.findViewById(R.id.RecyclerView_one) ;
        LinearLayout LinearLayout_guige_two = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_two);
        TextView TextView_guige_two = (TextView) layout.findViewById(R.id.TextView_guige_two);
        RecyclerView RecyclerView_two = (RecyclerView) layout.findViewById(R.id.RecyclerView_two) ;
        ImageView ImageView_del = (ImageView)layout.findViewById(R.id.ImageView_del);
        ImageView ImageView_add = (ImageView) layout.findViewById(R.id.ImageView_add);
        TextView TextView_good_num = (TextView)layout.findViewById(R.id.TextView_good_num);
        Button Button_buy = (Button) layout.findViewById(R.id.Button_buy);
        TextView TextView_buy_num = (TextView)layout.findViewById(R.id.TextView_buy_num);
        TextView_buy_num.setVisibility(View.VISIBLE);
        goodsnum = 1;
        TextView_good_num.setText(String.valueOf(goodsnum));
        ImageView_collect.setVisibility(View.VISIBLE);
        ImageViewbuycar.setVisibility(View.VISIBLE);
        Button_buy.setOnClickListener(new View.OnClickListener() {  //购买
            @Override
            public void onClick(View v) {
                // Buying needs a stored login. The order is passed as a one-entry JSON object
                // built by hand, for example sku "A1" with count "2" gives {"A1":"2"}.
                if(!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")){
                    if(!m_sku.isEmpty()){
                        String buyjson = "{\""+m_sku+"\":\""+TextView_good_num.getText().toString()+"\"}";
                        GoodsSureOrderActivity.start(SearchActivity.this,buyjson,m_sku);
                    }
                }
                else {
                    LoginActivity.start(getApplicationContext());
                }
            }
        });

        ImageView_collect.setOnClickListener(new View.OnClickListener() {  //收藏
            @Override
            public void onClick(View v) {
                if(!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")){
                    // Collects the goods of row p, the same row the popup shows.
                    getcollectGoods(true,m_GoodsList.getList().get(p).getGoodsDetail().getGoodsId());
                }
                else {
                    LoginActivity.start(getApplicationContext());
                }
            }
        });

        ImageViewbuycar.setOnClickListener(new View.OnClickListener() {  //购物车
            @Override
            public void onClick(View v) {
                if(!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")){
                    // An empty m_sku sends nothing, and neither buy nor cart shows any message
                    // then.
                    if(!m_sku.isEmpty()) {
                        addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                    }
                }
                else {
                    LoginActivity.start(getApplicationContext());
                }
            }
        });

        ImageView_add.setOnClickListener(new View.OnClickListener() {  //加号键
            @Override
            public void onClick(View v) {
                // goodsnum is reset to 1 when the popup opens, so the count starts from there.
                goodsnum = goodsnum +1;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_del.setOnClickListener(new View.OnClickListener() {   //减号键
            @Override
            public void onClick(View v) {
                // The count never goes below 1. At 1 the text is set again unchanged.
                if(goodsnum>1) {
                    goodsnum = goodsnum - 1;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        ImageView_shut.setOnClickListener(new View.OnClickListener() {  //隐藏键
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each level of variants is shown in its own RecyclerView with a flow layout and 10dp
        // spacing. Both footers are set to NO_MORE_DATA.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(flowLayoutManager);
        SearchGuigeListAdapter m_GuigeListAdapter = new SearchGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(SearchGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(flowLayoutManager1);
        SearchGuigeTwoListAdapter m_GuigeListAdapterTwo = new SearchGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(SearchGuigeTwoListAdapter.NO_MORE_DATA);
        // The first level is shown when the row has a non-empty format-one list. The second level
        // is shown when entry m_onelistindex, which is 0 here, has a non-empty sub-list.
        if(m_GoodsList.getList().get(p).getGoodsDetail().getFormat()!=null&&
                m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne()!=null&&
                m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList()!=null&&
                m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size()>0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            if(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne()!=null&&
                    m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size()>0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            }else{
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        }else{
            // INVISIBLE is used as the marker, and the three branches below test for it.
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // First level only: entry 0 is the default for the picture, prices and sku.
        if(LinearLayout_guige_one.getVisibility()==View.VISIBLE&&LinearLayout_guige_two.getVisibility()==View.INVISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            Glide.with(getApplicationContext())
                    .load(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)//等待时的图片
                    .error(R.mipmap.guigemr)//加载失败是的图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            TextView_price.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
            TextView_vipprice.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
            TextView_good_name.setText(m_GoodsList.getList().get(p).getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() );
            TextView_guige_one.setText(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            m_sku = m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new SearchGuigeListAdapter.OnRecyclerViewItemClickListener() {  //获取数据

                @Override
                public void onItemClick(View view, GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int p) {
                    Glide.with(getApplicationContext())
                            .load(data.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)//等待时的图片
                            .error(R.mipmap.guigemr)//加载失败是的图片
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
                    m_GuigeListAdapter.setTarget(p);
                    m_onelistindex = p;
                    m_sku = data.getSku();
                }
            });
        }else{
            // Two levels: entry m_onelistindex (0) and its first sub entry are the defaults.
            if(LinearLayout_guige_one.getVisibility()==View.VISIBLE&&LinearLayout_guige_two.getVisibility()==View.VISIBLE) {
                Glide.with(getApplicationContext())
                        .load(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic())
                        .asBitmap()
                        .placeholder(R.mipmap.guigemr)//等待时的图片
                        .error(R.mipmap.guigemr)//加载失败是的图片
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(CircleImageView_pic);
                TextView_price.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                TextView_good_name.setText(m_GoodsList.getList().get(p).getGoodsDetail().getName());
                TextView_good_guige.setText("选择 " + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsPicActivity.start(getApplicationContext(), m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                    }
                });
                TextView_guige_one.setText(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_two.setText(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                m_GuigeListAdapter.setData(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
                m_GuigeListAdapter.setOnItemClickListener(new SearchGuigeListAdapter.OnRecyclerViewItemClickListener() {  //获取数据

                    @Override
                    public void onItemClick(View view, GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int position) {
                        // A first-level entry without sub entries is ignored, so the current
                        // selection stays.
                        if (data.getSubListOne() == null || data.getSubListOne().isEmpty()) {
                            return;
                        }
                        Glide.with(getApplicationContext())
                                .load(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic())
                                .asBitmap()
                                .placeholder(R.mipmap.guigemr)//等待时的图片
                                .error(R.mipmap.guigemr)//加载失败是的图片
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(CircleImageView_pic);
                        TextView_price.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                        TextView_vipprice.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsPicActivity.start(getApplicationContext(), m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                            }
                        });
                        m_GuigeListAdapter.setTarget(position);
                        m_onelistindex = position;
                        // The second list is replaced with the tapped entry's sub entries and its
                        // highlight moves back to 0. m_sku then becomes the first sub entry's sku.
                        if (m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                                m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                            m_GuigeListAdapterTwo.setData(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                            m_GuigeListAdapterTwo.setTarget(0);
                        }
                        m_sku = m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    }
                });
                m_sku = m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                m_GuigeListAdapterTwo.setData(m_GoodsList.getList().get(p).getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                m_GuigeListAdapterTwo.setOnItemClickListener(new SearchGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {  //获取数据

                    @Override
                    public void onItemClick(View view, GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int p) {
                        Glide.with(getApplicationContext())
                                .load(data.getAttrPic())
                                .asBitmap()
                                .placeholder(R.mipmap.guigemr)//等待时的图片
                                .error(R.mipmap.guigemr)//加载失败是的图片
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
                        m_GuigeListAdapterTwo.setTarget(p);
                        m_sku = data.getSku();
                    }
                });
            }else{
                // No formats: the row's own picture, prices and sku are used, and the variant text
                // is blank.
                if(LinearLayout_guige_one.getVisibility()==View.INVISIBLE&&LinearLayout_guige_two.getVisibility()==View.INVISIBLE){
                    Glide.with(getApplicationContext())
                            .load(m_GoodsList.getList().get(p).getGoodsDetail().getPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)//等待时的图片
                            .error(R.mipmap.guigemr)//加载失败是的图片
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getPrice());
                    TextView_vipprice.setText("¥" + m_GoodsList.getList().get(p).getGoodsDetail().getDiscountPrice());
                    TextView_good_name.setText(m_GoodsList.getList().get(p).getGoodsDetail().getName());
                    TextView_good_guige.setText("");
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {   //进入相关图片
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_GoodsList.getList().get(p).getGoodsDetail().getPic());
                        }
                    });
                    m_sku = m_GoodsList.getList().get(p).getGoodsDetail().getSku();
                }
            }
        }
    }

    public void setPingmu(){
        // Lowers the alpha of the whole activity window to 0.7 to dim it behind the popup. The
        // popup's dismiss listener sets it back to 1.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=0.7f;
        getWindow().setAttributes(lp);
    }

}
