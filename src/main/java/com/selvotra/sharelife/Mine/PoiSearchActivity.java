/*
 * Runs an address-picking screen: the user searches places by keyword inside a chosen city, or
 * picks a recent place from a stored history. The screen has three panels: a city list with an
 * index bar and a "located city" header, a history flow layout, and a place-result list. The view
 * callbacks switch which panel is visible by toggling visibility. onCreate builds the panels in
 * order, starts device location to fill the header, and loads the city list from the server
 * without showing it. Picking a search result or a history entry records or reuses the history
 * row. It then returns city, address, lng and lat as string extras with result code 2 and
 * finishes.
 */
package com.selvotra.sharelife.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.CityAdapter;
import com.selvotra.sharelife.Mine.adapter.CommonAdapter;
import com.selvotra.sharelife.Mine.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.selvotra.sharelife.Mine.adapter.MeituanAdapter;
import com.selvotra.sharelife.Mine.adapter.OnItemClickListener;
import com.selvotra.sharelife.Mine.adapter.SugListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CityList;
import com.selvotra.sharelife.bean.MeituanHeaderBean;
import com.selvotra.sharelife.entity.Addhistory;
import com.selvotra.sharelife.gen.AddhistoryDaoUtils;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.PromptDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the map SDK's location and place-search listeners directly. Location fixes and search
 * results therefore arrive in the overridden methods below.
 */
public class PoiSearchActivity extends BaseActivity implements BDLocationListener,
        OnGetPoiSearchResultListener {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_city_name)
    TextView TextViewCityName;
    @Bind(R.id.EditText_search)
    EditText EditTextSearch;
    @Bind(R.id.ImageView_del)
    ImageView ImageViewDel;
    @Bind(R.id.TextView_search)
    TextView TextViewSearch;
    @Bind(R.id.LinearLayout_search)
    LinearLayout LinearLayoutSearch;
    @Bind(R.id.rv)
    RecyclerView rv;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private MeituanAdapter mAdapter;
    private List<MeituanHeaderBean> mHeaderDatas;
    private LinearLayoutManager mManager;
    private List<CityList.ListBean> mBodyDatas;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    private CityAdapter m_Adapter;
    private CityList mcitylist;
    @Bind(R.id.FrameLayout_city_list)
    FrameLayout FrameLayoutCityList;
    @Bind(R.id.FrameLayout_history_list)
    LinearLayout FrameLayoutHistoryList;
    @Bind(R.id.rv_poi)
    RecyclerView rvPoi;
    @Bind(R.id.FrameLayout_poi_list)
    FrameLayout FrameLayoutPoiList;
    private InputMethodManager inputMethodManager;
    /**
     * Gates onReceiveLocation so the header is updated from one fix only. Without it, every
     * periodic fix would rewrite the header.
     */
    private boolean IsFirstLoc = true; // 是否首次定位
    private String currentCity;
    public LocationClient mLocationClient = null;
    /**
     * Records whether the current city-list request should open the city panel when it completes.
     * handleResponse reads it.
     */
    private Boolean isRecitylist;
    SugListAdapter m_PoiListAdapter;
    /**
     * Backing list for the place-result adapter. It is cleared and refilled on each successful
     * search, not replaced.
     */
    List<PoiInfo> m_poilist = new ArrayList<>();
    private PoiSearch mPoiSearch = null;
    /**
     * Page number sent with every city search. With a page capacity of 10, page 0 means results 1
     * to 10.
     */
    private int loadIndex = 0;
    @Bind(R.id.fl)
    FlowLayout fl;
    @Bind(R.id.ImageView_hisdel)
    ImageView ImageViewHisdel;
    @Bind(R.id.TextView_his)
    TextView TextViewHis;
    private FlowLayoutAdapter<Addhistory> flowLayoutAdapter;
    AddhistoryDaoUtils m_AddhistoryDaoUtils;
    private String temp;
    /**
     * History entries in display order, which is the reverse of the order queryAllData returns.
     * setHistoryView, the text watcher and toDelHis all share this list.
     */
    List<Addhistory> list;
    private List<LatLng> suggestList;
    private List<String> suggest;

    /**
     * The order of the calls matters. The city name must be set from the "city" extra before
     * setRecyclerView reads it for the header, and initTitle must create the history DAO before
     * setHistoryView queries it. getdata(false) then loads the city list in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        ButterKnife.bind(this);
        String city = getIntent().getStringExtra("city");
        TextViewCityName.setText(city);
        initTitle();
        setRecyclerView();
        setPoiRecyclerView();
        setHistoryView();
        getdata(false);


    }


    /**
     * Shows only the history panel at start and creates the history DAO. It hooks the keyboard
     * search action, sets up the title bar, and creates the place search and location client
     * before starting location.
     */
    private void initTitle() {
        FrameLayoutCityList.setVisibility(View.GONE);
        FrameLayoutHistoryList.setVisibility(View.VISIBLE);
        FrameLayoutPoiList.setVisibility(View.GONE);
        TextViewHis.setVisibility(View.GONE);
        m_AddhistoryDaoUtils = new AddhistoryDaoUtils(PoiSearchActivity.this);
        EditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the box is empty, so nothing else reacts to that key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(EditTextSearch.getText().toString())) {
                        return true;
                    }

                    // Repeats toSearchPoi's logic. A search needs both a city name and a keyword,
                    // and it asks for page loadIndex with up to 10 results.
                    if (!TextViewCityName.getText().toString().isEmpty() && !EditTextSearch.getText().toString().isEmpty()) {
                        hideInput();
                        mPoiSearch.searchInCity(new PoiCitySearchOption()
                                .city(TextViewCityName.getText().toString())
                                .keyword(EditTextSearch.getText().toString())
                                .pageCapacity(10)
                                .pageNum(loadIndex));
                    } else {
                        com.selvotra.sharelife.utils.T.showShort(PoiSearchActivity.this, "请输入关键字");
                    }
                    return true;
                }
                // Any other editor action returns false, so the default handling still applies.
                return false;
            }
        });
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("确认收货地址");
        TextViewRightTextView.setVisibility(View.GONE);
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(PoiSearchActivity.this);
        // rePosition needs mLocationClient created and the listener registered first, which is why
        // it is called last.
        rePosition();
    }


    /**
     * Builds the city panel. One header bean holds the located city, and the body holds the
     * server's cities wrapped in a header-capable adapter. mSourceDatas always starts with the
     * header bean, so the sticky decoration and the index bar see the header ahead of the cities.
     */
    public void setRecyclerView() {
        mcitylist = new CityList();
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        mBodyDatas = new ArrayList<>();
        mManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mManager);
        // 头部：当前定位城市
        List<String> locatedCity = new ArrayList<>();
        // Uses the city passed in the intent if there is one. Otherwise a placeholder is shown
        // until onReceiveLocation fills in the real city.
        if (TextViewCityName.getText().toString().isEmpty() == false) {
            locatedCity.add(TextViewCityName.getText().toString());
        } else {
            locatedCity.add("定位中");
        }
        mHeaderDatas.add(new MeituanHeaderBean(
                locatedCity, "当前定位城市"
                , "#"));
        mSourceDatas.addAll(mHeaderDatas);
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);

        mAdapter.setOnItemClickListener(new OnItemClickListener<CityList.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CityList.ListBean o, int position) {

                TextViewCityName.setText(o.getCity());
                FrameLayoutCityList.setVisibility(View.GONE);
                if (FrameLayoutPoiList.getVisibility() != View.VISIBLE) {
                    FrameLayoutHistoryList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CityList.ListBean o, int position) {
                return false;
            }
        });
        // Binds the single header layout by showing its bean's city names in a nested vertical
        // list. A tap on an entry re-arms IsFirstLoc.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(com.selvotra.sharelife.Mine.adapter.ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        MeituanHeaderBean meituanHeaderBean = (MeituanHeaderBean) o;
                        RecyclerView rvCity = (RecyclerView) holder.getView(R.id.rvCity);
                        CommonAdapter<String> hotCityAdapter = new CommonAdapter<String>(getApplicationContext(), R.layout.meituan_item_header_item, meituanHeaderBean.getCityList()) {
                            @Override
                            public void convert(com.selvotra.sharelife.Mine.adapter.ViewHolder holder, String s) {
                                holder.setText(R.id.tvName, s);
                                holder.getView(R.id.TextView_position).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Because location scans repeat every 1000 ms, re-arming
                                        // this flag lets the next fix rewrite the header city
                                        // within about a second.
                                        IsFirstLoc = true;


                                    }
                                });
                            }
                        };
                        rvCity.setAdapter(hotCityAdapter);
                        rvCity.setLayoutManager(new LinearLayoutManager(PoiSearchActivity.this));
                        break;
                }
            }
        };
        // Registers the one header bean. onReceiveLocation later edits this same bean through
        // mHeaderDatas.get(0).
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));
        rv.setAdapter(mHeaderAdapter);
        // 粘性头部由ItemDecoration实现
        rv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#707070"))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        // Both the decoration and the index bar get the adapter's header count minus the number of
        // header beans. With one header bean, the value is one less than the adapter's count,
        // because that header already sits in mSourceDatas.
        mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());


    }

    /**
     * Sets up the result list. Tapping a result saves it to the history, then returns it to the
     * caller and closes the screen.
     */
    public void setPoiRecyclerView() {

        m_PoiListAdapter = new SugListAdapter(getApplicationContext());
        rvPoi.setLayoutManager(new LinearLayoutManager(PoiSearchActivity.this));
        rvPoi.setAdapter(m_PoiListAdapter);
        m_PoiListAdapter.setOnItemClickListener(new SugListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PoiInfo poiInfo) {
                Addhistory addhistory = new Addhistory();
                addhistory.setCity(poiInfo.city);
                addhistory.setName(poiInfo.name);
                addhistory.setLatitude(String.valueOf(poiInfo.location.latitude));
                addhistory.setLongitude(String.valueOf(poiInfo.location.longitude));
                // Copies the stored rows so that their count and first element can be checked
                // before any insert or delete.
                List<Addhistory> ls = new ArrayList<>();
                ls.addAll(m_AddhistoryDaoUtils.queryAllData());
                // Two places count as the same entry when both name and city match. Coordinates
                // are not compared.
                Boolean isrepeat = false;
                if (ls != null && ls.size() > 0) {
                    for (int i = 0; i < ls.size(); i++) {
                        if (ls.get(i).getName().equals(addhistory.getName()) && ls.get(i).getCity().equals(addhistory.getCity())) {
                            isrepeat = true;
                            break;
                        }
                    }
                }


                if (!isrepeat) {
                    // For a new entry, if exactly 10 rows are stored, the first row queryAllData
                    // returned is deleted before the insert. For example, with 10 stored the count
                    // stays at 10, and with 9 it grows to 10.
                    if (ls != null && ls.size() == 10) {
                        m_AddhistoryDaoUtils.deleteData(ls.get(0));
                    }
                    m_AddhistoryDaoUtils.insertData(addhistory);
                } else {
                    // For a repeat, the entry built from the tapped result is deleted and then
                    // inserted again rather than skipped.
                    m_AddhistoryDaoUtils.deleteData(addhistory);
                    m_AddhistoryDaoUtils.insertData(addhistory);
                }
                // Result code 2 carries four string extras. The coordinates are turned from
                // doubles into strings here, the same form the history rows store.
                Intent i = new Intent();
                i.putExtra("city", poiInfo.city);
                i.putExtra("address", poiInfo.name);
                i.putExtra("lng", String.valueOf(poiInfo.location.longitude));
                i.putExtra("lat", String.valueOf(poiInfo.location.latitude));
                setResult(2, i);
                finish();
            }
        });
        // Searches here fetch one page, so the adapter is told up front that no more data follows.
        m_PoiListAdapter.changeMoreStatus(SugListAdapter.NO_MORE_DATA);

    }

    /**
     * Loads the history reversed into list and binds it to the flow layout. It then shows either
     * the history or the empty-history text. It also registers the watcher that reloads the
     * history whenever the search box goes blank.
     */
    public void setHistoryView() {
        list = new ArrayList<>();
        list.clear();
        List<Addhistory> ls = new ArrayList<>();
        ls.addAll(m_AddhistoryDaoUtils.queryAllData());
        if (ls != null && ls.size() > 0) {
            for (int i = ls.size() - 1; i > -1; i--) {
                list.add(ls.get(i));
            }

        }
        // The watcher is registered before flowLayoutAdapter is created. This works because it
        // only fires on later text changes, by which time the adapter exists.
        EditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so temp holds the box's current text
                // when afterTextChanged reads it.
                temp = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and brings back the history view. This
                // reload reverses the stored order, like setHistoryView.
                if (temp.trim().isEmpty()) {
                    //控件长度为0时的操作
                    list.clear();
                    list.addAll(m_AddhistoryDaoUtils.queryAllData());
                    Collections.reverse(list);
                    flowLayoutAdapter.setData(new ArrayList<>(list));
                    if (list.size() > 0) {
                        FrameLayoutCityList.setVisibility(View.GONE);
                        FrameLayoutHistoryList.setVisibility(View.VISIBLE);
                        FrameLayoutPoiList.setVisibility(View.GONE);
                        TextViewHis.setVisibility(View.GONE);
                    } else {
                        TextViewHis.setVisibility(View.VISIBLE);
                        fl.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Each history chip shows the place name. Tapping a chip returns that stored place exactly
        // as a tapped search result would, using the stored string coordinates.
        flowLayoutAdapter = new FlowLayoutAdapter<Addhistory>(getApplicationContext()) {
            //这个方法提供ViewHolder帮助快速搜索View
            @Override
            public void bindDataToView(final ViewHolder holder, int position, Addhistory addhistory) {
                //将数据与ViewHolder绑定
                holder.setText(R.id.tv, addhistory.getName());

            }

            //这个方法实现item的点击事件
            @Override
            public void onItemClick(int position, Addhistory addhistory) {

                if (addhistory instanceof Addhistory) {
                    hideInput();
                    Intent i = new Intent();
                    i.putExtra("city", addhistory.getCity());
                    i.putExtra("address", addhistory.getName());
                    i.putExtra("lng", addhistory.getLongitude());
                    i.putExtra("lat", addhistory.getLatitude());
                    setResult(2, i);
                    finish();
                }
            }

            //这个方法提供Item的view视图
            @Override
            public int getItemLayoutID(int position, Addhistory addhistory) {
                return R.layout.item_history;
            }

        };
        // The adapter is attached before its data is set, and it receives list itself here. The
        // watcher later passes it a copy instead.
        fl.setAdapter(flowLayoutAdapter);
        flowLayoutAdapter.setData(list);
        if (list.size() > 0) {
            FrameLayoutCityList.setVisibility(View.GONE);
            FrameLayoutHistoryList.setVisibility(View.VISIBLE);
            FrameLayoutPoiList.setVisibility(View.GONE);
            TextViewHis.setVisibility(View.GONE);
        } else {
            TextViewHis.setVisibility(View.VISIBLE);
            fl.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the city panel at once if the cities are already loaded. Otherwise it requests them
     * with isRecitylist true, so handleResponse opens the panel when the data arrives.
     */
    @OnClick(R.id.TextView_city_name)
    public void toAddress(View view) {
        if (mBodyDatas != null && mBodyDatas.size() > 0) {
            FrameLayoutCityList.setVisibility(View.VISIBLE);

        } else {
            getdata(true);
        }

    }

    /**
     * Runs only when both the city name and the keyword are non-empty. The keyboard is hidden
     * first so the result panel isn't covered.
     */
    @OnClick(R.id.TextView_search)
    public void toSearchPoi(View view) {
        if (!TextViewCityName.getText().toString().isEmpty() && !EditTextSearch.getText().toString().isEmpty()) {
            hideInput();
            mPoiSearch.searchInCity(new PoiCitySearchOption()
                    .city(TextViewCityName.getText().toString())
                    .keyword(EditTextSearch.getText().toString())
                    .pageCapacity(10)
                    .pageNum(loadIndex));
        } else {
            com.selvotra.sharelife.utils.T.showShort(PoiSearchActivity.this, "请输入关键字");
        }
    }

    @OnClick(R.id.ImageView_del)
    public void toDelContent(View view) {
        // A box holding only whitespace is left as is. Clearing it to "" fires the text watcher,
        // which reloads the history.
        if (!EditTextSearch.getText().toString().trim().isEmpty()) {
            EditTextSearch.setText("");
            FrameLayoutCityList.setVisibility(View.GONE);
            FrameLayoutHistoryList.setVisibility(View.VISIBLE);
            FrameLayoutPoiList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the displayed history is empty. Otherwise, after confirmation, it deletes
     * every stored row, clears list, and shows the empty-history text in place of the flow layout.
     */
    @OnClick(R.id.ImageView_hisdel)
    public void toDelHis(View view) {
        if (list != null && list.size() > 0) {
            new PromptDialog(PoiSearchActivity.this).setTitle("提示").setContent("确定删除搜索记录").setOkText("确定", false).setOkOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_AddhistoryDaoUtils.deleteAll();
                    list.clear();
                    TextViewHis.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);
                }
            }).show();
        }

    }

    /**
     * Posts the "areaList" request. The result is handled through handleResponse, and isrecitylist
     * decides whether the city panel opens on success.
     */
    public void getdata(boolean isrecitylist) {
        isRecitylist = isrecitylist;
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "areaList");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null) {
                // User id and token are sent only for a logged-in user. "-1" and "0" are the same
                // values the code 2 branch writes when it logs the user out.
                if (!Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    params.put("userId", Application.getInstance().personInfo.getUserId());
                    params.put("token", Application.getInstance().personInfo.getToken());
                }
            }
        }

        RetrofitFactory.getInstence().API().postGetCityList(params)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CityList>(PoiSearchActivity.this, isrecitylist, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CityList> data) throws Exception {
                        // Code 1 carries the city list. Code 2 means the session is no longer
                        // valid: the stored credentials are reset and the login screen opens. Any
                        // other code is ignored.
                        if (data.getCode() == 1) {
                            handleResponse(data.getData());
                        } else if (data.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(PoiSearchActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(PoiSearchActivity.this);
                        }
                    }

                    // Failures are left empty here, so the panels stay as they were when the
                    // request fails.
                    @Override
                    protected void onFailure(String data, boolean isNetWorkError) throws Exception {
                    }


                });
    }


    /**
     * The generic type only passes the value through. The instanceof check guards the CityList
     * cast, and any other type is ignored.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof CityList) {
            if (isRecitylist) {
                FrameLayoutCityList.setVisibility(View.VISIBLE);
                FrameLayoutHistoryList.setVisibility(View.GONE);
                FrameLayoutPoiList.setVisibility(View.GONE);
            }
            // The body list is replaced and sorted in place through the index bar's data helper
            // before the adapters are notified.
            mBodyDatas.clear();
            mBodyDatas.addAll(((CityList) response).getList());
            mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
            mAdapter.setDatas(mBodyDatas);
            mHeaderAdapter.notifyDataSetChanged();
            // mSourceDatas is appended to rather than rebuilt. It keeps the header bean first,
            // followed by the sorted cities, for the index bar and the decoration.
            mSourceDatas.addAll(mBodyDatas);
            mIndexBar.setmSourceDatas(mSourceDatas).invalidate();
            mDecoration.setmDatas(mSourceDatas);
        }
    }

    /**
     * Configures the location client and starts it. Fixes keep coming every 1000 ms until
     * onDestroy stops the client.
     */
    public void rePosition() {
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        // Address info must be on, or the fix would carry no city for onReceiveLocation to put in
        // the header.
        option.setIsNeedAddress(true);               //设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);          //可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);           //设置是否需要POI结果
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * Null fixes are skipped. Only the first fix after IsFirstLoc is set is used, and that flag is
     * cleared at once.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        if (IsFirstLoc) {
            IsFirstLoc = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            currentCity = bdLocation.getCity();
            if (currentCity != null && !currentCity.isEmpty()) {
                // The city is changed in place inside the header bean, and only adapter position 0
                // is refreshed. An empty or null city leaves the placeholder.
                MeituanHeaderBean meituanHeaderBean = mHeaderDatas.get(0);
                meituanHeaderBean.getCityList().clear();
                meituanHeaderBean.getCityList().add(currentCity);
                mHeaderAdapter.notifyItemRangeChanged(0, 1);
            }
        }
    }


    /**
     * Releases the place search and stops location before super.onDestroy. This ends the periodic
     * fixes and stops callbacks into this screen's views.
     */
    @Override
    protected void onDestroy() {
        // 释放poi检索实例
        mPoiSearch.destroy();
        mLocationClient.unRegisterLocationListener(PoiSearchActivity.this);
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * A null result, "not found" or "ambiguous keyword" shows a "no results" toast. Other error
     * codes show nothing and leave the panels as they are.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                || poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
        }
        // A successful search shows the result panel and replaces the result list's contents with
        // this page's places.
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            FrameLayoutCityList.setVisibility(View.GONE);
            FrameLayoutHistoryList.setVisibility(View.GONE);
            FrameLayoutPoiList.setVisibility(View.VISIBLE);
            m_poilist.clear();
            m_poilist.addAll(poiResult.getAllPoi());
            m_PoiListAdapter.setData(m_poilist, false);
        }


    }

    /**
     * A failed detail lookup shows a "not found" toast. A successful one shows the place's name
     * and address in a toast.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, poiDetailResult.getName() + ": "
                    + poiDetailResult.getAddress(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Indoor results get no handling, but the listener interface still requires this method.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
