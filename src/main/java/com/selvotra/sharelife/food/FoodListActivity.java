/*
 * Shows a food menu screen: a category column, a sticky-header item list built from one server
 * response, a cart bar with totals, a cart popup, a spec-picker popup, and a comments tab in a
 * WebView. onResume and pull-to-refresh call getdata, whose reply goes through handleResponse; it
 * flattens the categories into the shared m_foodsublist and redraws the cart bar. Each cart change
 * (add, remove, clear) is its own request whose success handler calls getdata again, so the screen
 * redraws from a fresh server copy instead of editing local counts. The field m_sku carries the
 * chosen item or spec from the click handlers to addBuyCar, and scrolling and category taps stay
 * in step through the groupId stored on each flattened item.
 */
package com.selvotra.sharelife.food;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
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
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FoodListDataBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.food.adapter.FoodCarListAdapter;
import com.selvotra.sharelife.food.adapter.FoodGuigeListAdapter;
import com.selvotra.sharelife.food.adapter.FoodSubListAdapter;
import com.selvotra.sharelife.food.adapter.FoodTypeListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.FoodSureOrderActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FoodListActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_diancan)
    TextView TextViewDiancan;
    @Bind(R.id.TextView_pingjia)
    TextView TextViewPingjia;
    @Bind(R.id.RecyclerView_datalist)
    RecyclerView RecyclerViewDatalist;
    @Bind(R.id.RecyclerView_data_sublist)
    StickyListHeadersListView RecyclerViewDataSublist;
    @Bind(R.id.ImageView_buycar)
    ImageView ImageViewBuycar;
    @Bind(R.id.TextView_car_num)
    TextView TextViewCarNum;
    @Bind(R.id.RelativeLayout_car)
    RelativeLayout RelativeLayoutCar;
    @Bind(R.id.Button_sure)
    Button ButtonSure;
    @Bind(R.id.LinearLayout_buy)
    LinearLayout LinearLayoutBuy;
    @Bind(R.id.RelativeLayout_diancan)
    RelativeLayout RelativeLayoutDiancan;
    @Bind(R.id.WebView_pingjia)
    WebView WebViewPingjia;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.TextView_total)
    TextView TextViewTotal;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.TextView_total_vipprice)
    TextView TextViewTotalVipprice;
    @Bind(R.id.LinearLayout_price)
    LinearLayout LinearLayoutPrice;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * Spec-picker popup; bottomwindow refuses to open a second one while this one is showing.
     * buycarpWindow is the cart popup, which handleResponse refreshes or dismisses when new cart
     * data arrives.
     */
    PopupWindow popupWindow;
    PopupWindow buycarpWindow;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.LinearLayout_list)
    LinearLayout LinearLayoutList;
    /**
     * List inside the cart popup, set by setCarButtonListeners; handleResponse resizes it only
     * while buycarpWindow is showing, because before the popup has opened this field is still
     * null.
     */
    RecyclerView RecyclerView_car;

    FoodTypeListAdapter m_FoodTypeListAdapter;
    FoodSubListAdapter m_FoodSubListAdapter;
    FoodCarListAdapter m_FoodCarListAdapter;

    /**
     * Static, so one list is shared by every instance of this class; setRecyclerView replaces it
     * on each creation and hands that same object to the sub-list adapter, and handleResponse
     * clears and refills it in place so the adapter keeps seeing it.
     */
    public static List<FoodListDataBean.FoodListBean.SubFoodListBean> m_foodsublist;

    /**
     * Last menu response. It starts as an empty bean, so its getters can return null until the
     * first getdata reply replaces it.
     */
    FoodListDataBean m_ListDataBean;

    FoodListDataBean.FoodCartBean m_FoodCartBean;

    /**
     * SKU of the item or spec the user last picked; addBuyCar sends this field, so each caller
     * assigns it first.
     */
    private String m_sku = null;

    private boolean isfresh = true;

    /**
     * Opens this screen from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FoodListActivity.class);
        context.startActivity(starter);
    }

    /**
     * ButterKnife.bind must run before setRecyclerView, which reads the bound views right away;
     * data is not loaded here but in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        ButterKnife.bind(this);
        setRecyclerView();
    }

    /**
     * Wires adapters, listeners, the refresh layout and the WebView once per creation. No data is
     * present yet; the lists fill when getdata's reply reaches handleResponse.
     */
    private void setRecyclerView() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoodListActivity.this.finish();
            }
        });
        m_foodsublist = new ArrayList<>();
        m_ListDataBean = new FoodListDataBean();

        m_FoodCartBean = new FoodListDataBean.FoodCartBean();

        m_FoodTypeListAdapter = new FoodTypeListAdapter(FoodListActivity.this);
        m_FoodSubListAdapter = new FoodSubListAdapter(FoodListActivity.this, m_foodsublist);

        RecyclerViewDatalist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerViewDatalist.setAdapter(m_FoodTypeListAdapter);
        RecyclerViewDataSublist.setAdapter(m_FoodSubListAdapter);


        // Tapping a category jumps the item list to that category's first item. The scan returns
        // the first index whose groupId equals the tapped position. Example: groupIds 0,0,1,1,1
        // and a tap on category 1 give n = 2. If no item has that groupId, n stays -1.
        m_FoodTypeListAdapter.setOnItemClickListener(new FoodTypeListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FoodListDataBean.FoodListBean typedata, int position) {
                int n = -1;
                for (int i = 0; i < m_foodsublist.size(); i++) {
                    if (Integer.valueOf(m_foodsublist.get(i).getGroupId()) == position) {
                        n = i;
                        break;
                    } else {
                        n = -1;
                    }
                }
                // Highlights the tapped category both through its status flag and through the
                // adapter target, then scrolls the sticky list.
                updateTypeList(position);
                RecyclerViewDataSublist.setSelection(n);
                m_FoodTypeListAdapter.setTarget(position);
            }
        });

        m_FoodSubListAdapter.setOnItemClickListener(new FoodSubListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position) {
            }

            @Override
            public void onAddClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position) {
                // Items with a non-empty first spec list need a choice before they can be added,
                // so the spec popup opens. Plain items go straight into the cart with quantity 1,
                // and only when the user is logged in (userId present and not "-1"); otherwise the
                // login screen opens.
                if (data.getFormat() != null && data.getFormat().getFormatOne() != null && data.getFormat().getFormatOne().getFormatOneList() != null && data.getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    bottomwindow(LinearLayoutData, data, position);
                } else {
                    m_sku = data.getSku();
                    //进购物车
                    if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                        addBuyCar(false, "1", m_sku);
                    } else {
                        //启动登陆界面
                        LoginActivity.start(FoodListActivity.this);
                    }
                }
            }

            @Override
            public void onDelClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position) {
                // Multi-spec items can't be lowered from the menu because the row doesn't say
                // which spec to remove; the toast sends the user to the cart. Plain items send
                // quantity "-1" through the same add request.
                if (data.getFormat() != null && data.getFormat().getFormatOne() != null && data.getFormat().getFormatOne().getFormatOneList() != null && data.getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    T.showShort(FoodListActivity.this, "多规格商品请在购物车内删除");
                } else {
                    m_sku = data.getSku();
                    if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                        addBuyCar(false, "-1", m_sku);
                    } else {
                        //启动登陆界面
                        LoginActivity.start(FoodListActivity.this);
                    }
                }
            }
        });

        // Keeps pull-to-refresh and the category column in step with the item list.
        RecyclerViewDataSublist.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Refresh is allowed only when the list sits at its very top: first position 0 and
                // that row's top edge at 0. Otherwise a downward swipe scrolls the list instead of
                // triggering a refresh.
                boolean enable = false;
                if (RecyclerViewDataSublist != null && RecyclerViewDataSublist.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = RecyclerViewDataSublist.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = RecyclerViewDataSublist.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = (firstItemVisible && topOfFirstItemVisible) ? true : false;
                }
                risSwipeRefreshLayout.setEnabled(enable);
                // firstVisibleItem indexes into m_foodsublist, and that entry's groupId is a
                // category index, so the category column scrolls to and highlights the category
                // now at the top of the list. The size check skips this while the list is empty.
                if (m_foodsublist.size() > 0) {
                    int groupId = Integer.valueOf(m_foodsublist.get(firstVisibleItem).getGroupId());
                    RecyclerViewDatalist.smoothScrollToPosition(groupId);
                    updateTypeList(groupId);
                    m_FoodTypeListAdapter.setTarget(groupId);
                }
            }
        });

        // Pulls the spinner's resting position 24dp down from the top, converted to pixels for
        // this screen's density.
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        // What a pull reloads depends on the visible tab: the comments page when the WebView is
        // shown, the menu otherwise.
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresh = true;
                // With no comment URL no page load will start, so onPageFinished would never stop
                // the spinner; it is stopped here directly.
                if (WebViewPingjia.getVisibility() == View.VISIBLE) {
                    if (m_ListDataBean.getH5UrlCommont() != null && !m_ListDataBean.getH5UrlCommont().isEmpty()) {
                        WebViewPingjia.clearCache(true);
                        // clearCache(true) forces a fresh download; the query "type=android" is
                        // appended to whatever URL the server sent.
                        WebViewPingjia.loadUrl(m_ListDataBean.getH5UrlCommont() + "?" + "type=android");
                    } else {
                        risSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    getdata(false);
                }
            }
        });
        setWebView();
    }

    /**
     * Marks exactly one category as selected: status 1 for the entry at target, 0 for every other.
     * Example: four categories and target 2 give statuses 0,0,1,0. Each entry is removed and
     * re-inserted at the same index, so order and size stay the same. A target outside the list
     * leaves every status at 0.
     */
    private void updateTypeList(int target) {
        for (int i = 0; i < m_ListDataBean.getFoodList().size(); i++) {
            FoodListDataBean.FoodListBean foodListBean = m_ListDataBean.getFoodList().get(i);
            if (target == i) {
                foodListBean.setStatus(1);
                m_ListDataBean.getFoodList().remove(i);
                m_ListDataBean.getFoodList().add(i, foodListBean);
            } else {
                foodListBean.setStatus(0);
                m_ListDataBean.getFoodList().remove(i);
                m_ListDataBean.getFoodList().add(i, foodListBean);
            }
        }
        // Passes the same list object back to the adapter so the new statuses redraw.
        m_FoodTypeListAdapter.setData(m_ListDataBean.getFoodList(), true);
    }


    /**
     * Requests the menu and cart. dialog is passed to BaseObserver and is true only from onResume,
     * so refreshes and post-cart reloads run without it.
     */
    public void getdata(Boolean dialog) {
        Map<String, String> m_params = new HashMap<>();
        m_params.put("interfaceName", "foodList");
        // userId and token are sent only for a logged-in user (userId present and not "-1", token
        // not "0"); a guest still gets the menu without them.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            m_params.put("userId", Application.getInstance().personInfo.getUserId());
            m_params.put("token", Application.getInstance().personInfo.getToken());
        }
        // setThread and bindToLifecycle come from BaseActivity. The second ties the request to
        // this activity's lifecycle so the callbacks below don't run after the screen is gone.
        RetrofitFactory.getInstence().API()
                .getfoodList(m_params)
                .compose(setThread())
                .compose(this.<BaseEntity<FoodListDataBean>>bindToLifecycle())
                .subscribe(new BaseObserver<FoodListDataBean>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<FoodListDataBean> t) throws Exception {
                        // Stops the spinner before checking the code, so it stops on both success
                        // and server errors.
                        risSwipeRefreshLayout.setRefreshing(false);
                        // Code 1 carries data; code 2 means the session was taken over elsewhere.
                        // In that case the stored login is reset to userId "-1" and token "0",
                        // saved, and the login screen is opened. Any other code shows the server's
                        // message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(FoodListActivity.this, "您的账号已在其他设备登录");
                            //退出
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            //存储
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            //启动登陆界面
                            LoginActivity.start(FoodListActivity.this);
                        } else {
                            T.showShort(FoodListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        T.showShort(FoodListActivity.this, message);
                    }
                });
    }


    /**
     * Changes the cart by num (+1 or -1) for one item. The sku sent is the field m_sku, not the
     * sku argument, so the caller's assignment to m_sku decides what changes. Its success passes a
     * Status to handleResponse, which plays the cart animation and reloads.
     */
    public void addBuyCar(final Boolean dialog, String num, String sku) {
        Map<String, String> m_params = new HashMap<>();
        m_params.put("interfaceName", "addFoodCart");

        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            m_params.put("userId", Application.getInstance().personInfo.getUserId());
            m_params.put("token", Application.getInstance().personInfo.getToken());
        }
        m_params.put("num", num);
        // Every shown caller sets m_sku just before this call, so the field and the argument carry
        // the same value at that point.
        m_params.put("sku", m_sku);

        RetrofitFactory.getInstence().API()
                .addFoodCart(m_params)
                .compose(setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(FoodListActivity.this, "您的账号已在其他设备登录");
                            //退出
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            //存储
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            //启动登陆界面
                            LoginActivity.start(FoodListActivity.this.getApplicationContext());
                        } else {
                            T.showShort(FoodListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        T.showShort(FoodListActivity.this, message);
                    }
                });
    }


    /**
     * Empties the whole cart in one request; success hands a Tmp to handleResponse, which only
     * reloads the menu.
     */
    public void clearBuyCar(final Boolean dialog) {

        Map<String, String> m_params = new HashMap<>();
        m_params.put("interfaceName", "deleteFoodCart");

        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            m_params.put("userId", Application.getInstance().personInfo.getUserId());
            m_params.put("token", Application.getInstance().personInfo.getToken());
        }

        RetrofitFactory.getInstence().API()
                .deleteFoodCart(m_params)
                .compose(setThread())
                .compose(this.<BaseEntity<Tmp>>bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(this, dialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(FoodListActivity.this, "您的账号已在其他设备登录");
                            //退出
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            //存储
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            //启动登陆界面
                            LoginActivity.start(FoodListActivity.this.getApplicationContext());
                        } else {
                            T.showShort(FoodListActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        T.showShort(FoodListActivity.this, message);
                    }
                });
    }


    /**
     * Dispatches on the runtime type of the reply: Tmp (cart cleared) reloads, Status (item added
     * or removed) animates the cart icon and then reloads, and FoodListDataBean rebuilds the
     * screen. Each check is independent, and a reply of another type does nothing.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof Tmp) {
            getdata(false);
        }
        if (response instanceof Status) {
            cartAnim();
            getdata(false);
        }
        // Keeps the new response as m_ListDataBean, which later drives taps, the cart popup and
        // the comment URL.
        if (response instanceof FoodListDataBean) {
            FoodListDataBean data = (FoodListDataBean) response;
            m_ListDataBean = data;
            // The list is emptied in place because the sub-list adapter holds this same object.
            // When the response has no categories the list stays empty and neither the adapters
            // nor the cart bar are updated.
            m_foodsublist.clear();

            if (m_ListDataBean.getFoodList() != null && m_ListDataBean.getFoodList().size() > 0) {
                // Flattens the categories into one list for the sticky-header view. Each copy gets
                // its category index as groupId, the category name as groupTitle, and the
                // category's item count as count. Example: A with 2 items and B with 3 give 5
                // entries, groupIds 0,0,1,1,1 and counts 2,2,3,3,3. Categories with a null or
                // empty sub-list add nothing.
                for (int i = 0; i < m_ListDataBean.getFoodList().size(); i++) {
                    if (m_ListDataBean.getFoodList().get(i).getSubFoodList() != null && m_ListDataBean.getFoodList().get(i).getSubFoodList().size() > 0) {
                        for (int j = 0; j < m_ListDataBean.getFoodList().get(i).getSubFoodList().size(); j++) {
                            FoodListDataBean.FoodListBean.SubFoodListBean subdata = new FoodListDataBean.FoodListBean.SubFoodListBean();
                            subdata.setGroupId(String.valueOf(i));
                            subdata.setGroupTitle(m_ListDataBean.getFoodList().get(i).getCategoryName());
                            subdata.setCount(m_ListDataBean.getFoodList().get(i).getSubFoodList().size());
                            subdata.setDesc(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getDesc());
                            subdata.setPrice(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getPrice());
                            subdata.setDiscountPrice(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getDiscountPrice());
                            subdata.setFoodId(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getFoodId());
                            subdata.setName(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getName());
                            subdata.setPic(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getPic());
                            subdata.setFormat(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getFormat());
                            subdata.setSalesVolume(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getSalesVolume());
                            subdata.setSku(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getSku());
                            subdata.setSubCheckNum(m_ListDataBean.getFoodList().get(i).getSubFoodList().get(j).getSubCheckNum());
                            m_foodsublist.add(subdata);
                        }
                    }
                }

                // After a reload the first category is highlighted again; the next scroll event
                // moves the highlight to match the list position.
                m_FoodTypeListAdapter.setData(m_ListDataBean.getFoodList(), true);
                m_FoodSubListAdapter.setData(m_foodsublist, true);
                m_FoodTypeListAdapter.setTarget(0);

                //购物车显示
                if (m_ListDataBean.getFoodCart() != null && m_ListDataBean.getFoodCart().getFoodCartList().size() > 0) {
                    // A cart with items shows the totals, the cart icon with its count, and a
                    // confirm button in color2. An empty cart shows TextViewTotal instead, hides
                    // the icon, and shows the starting price in color1.
                    LinearLayoutPrice.setVisibility(View.VISIBLE);
                    TextViewTotal.setVisibility(View.INVISIBLE);
                    RelativeLayoutCar.setVisibility(View.VISIBLE);
                    ButtonSure.setText("去结算");
                    ButtonSure.setBackgroundColor(getResources().getColor(R.color.color2));
                    TextViewCarNum.setText(m_ListDataBean.getFoodCart().getTotalNum());
                    TextViewTotalVipprice.setText("¥" + m_ListDataBean.getFoodCart().getTotalDiscountPrice());
                    TextViewTotalPrice.setText("¥" + m_ListDataBean.getFoodCart().getTotalPrice());

                    // Only an open cart popup is refreshed: its adapter gets the new list and its
                    // height is recalculated with the same rule setCarButtonListeners uses.
                    if (buycarpWindow != null && buycarpWindow.isShowing()) {
                        m_FoodCarListAdapter.setData(m_ListDataBean.getFoodCart().getFoodCartList(), true);

                        // UNSPECIFIED specs measure the list at its full natural height with no
                        // parent limit.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        RecyclerView_car.measure(w, h);
                        int height = RecyclerView_car.getMeasuredHeight();

                        ViewGroup.LayoutParams layoutParams = RecyclerView_car.getLayoutParams();

                        // More than 7 rows caps the list at 315dp and lets it scroll; 7 or fewer
                        // use the measured height, so the popup wraps its rows.
                        if (m_ListDataBean.getFoodCart().getFoodCartList().size() > 7) {
                            layoutParams.height = dp2px(315);
                        } else {
                            layoutParams.height = height;
                        }
                        RecyclerView_car.setLayoutParams(layoutParams);
                    }

                } else {
                    // Once the cart is empty the open popup is closed.
                    if (buycarpWindow != null && buycarpWindow.isShowing()) {
                        buycarpWindow.dismiss();
                    }
                    LinearLayoutPrice.setVisibility(View.INVISIBLE);
                    TextViewTotal.setVisibility(View.VISIBLE);
                    RelativeLayoutCar.setVisibility(View.INVISIBLE);
                    ButtonSure.setText("¥" + m_ListDataBean.getStartingPrice() + "起送");
                    ButtonSure.setBackgroundColor(getResources().getColor(R.color.color1));

                }
            }
        }
    }

    /**
     * Unbinding after super.onDestroy nulls the view fields; reply callbacks that run later would
     * see null views, which bindToLifecycle in each request is there to prevent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Reloads on every return to the screen, with the progress dialog, so cart changes made
     * elsewhere (for example on the order screen) show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        getdata(true);
    }


    /**
     * Opens the spec picker for one multi-spec item. position is only passed on to
     * setButtonListeners.
     */
    public void bottomwindow(View view, FoodListDataBean.FoodListBean.SubFoodListBean onedata, int position) {
        // An open picker is left alone; a second tap does not stack another popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the activity to alpha 0.7; the dismiss listener below restores 1.0, so each path
        // that closes the popup brings the brightness back.
        setPingmu();
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.guige_to_baycar, null);
        popupWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Anchored to the bottom-left; the y offset is minus the anchor's screen y, taken from
        // getLocationOnScreen.
        popupWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Runs after showAtLocation, so the views being filled already belong to the visible
        // popup.
        setButtonListeners(relativeLayout, onedata, position);
    }

    /**
     * Fills the picker from data's first spec group and wires its buttons. Opening the picker
     * preselects the first spec by storing its sku in m_sku, so the buy button adds that spec
     * unless another is tapped.
     */
    private void setButtonListeners(RelativeLayout relativeLayout, final FoodListDataBean.FoodListBean.SubFoodListBean data, int position) {
        TextView TextView_good_dec = (TextView) relativeLayout.findViewById(R.id.TextView_good_dec);
        final TextView TextView_price = (TextView) relativeLayout.findViewById(R.id.TextView_price);
        final TextView TextView_vipprice = (TextView) relativeLayout.findViewById(R.id.TextView_vipprice);
        TextView TextView_good_name = (TextView) relativeLayout.findViewById(R.id.TextView_good_name);
        ImageView ImageView_shut = (ImageView) relativeLayout.findViewById(R.id.ImageView_shut);
        final ImageView CircleImageView_pic = (ImageView) relativeLayout.findViewById(R.id.CircleImageView_pic);

        LinearLayout LinearLayout_guige_one = (LinearLayout) relativeLayout.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = (TextView) relativeLayout.findViewById(R.id.TextView_guige_one);
        RecyclerView RecyclerView_one = (RecyclerView) relativeLayout.findViewById(R.id.RecyclerView_one);

        Button Button_buy = (Button) relativeLayout.findViewById(R.id.Button_buy);


        // The buy button adds one unit of the spec in m_sku, or opens login for a guest, and
        // closes the picker in both cases.
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进购物车
                if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    addBuyCar(false, "1", m_sku);
                } else {
                    //启动登陆界面
                    LoginActivity.start(FoodListActivity.this);
                }
                popupWindow.dismiss();
            }
        });

        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Specs wrap across lines via FlowLayoutManager with 10dp spacing. NO_MORE_DATA tells the
        // adapter not to show a load-more footer.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        RecyclerView_one.setLayoutManager(flowLayoutManager);

        final FoodGuigeListAdapter m_GuigeListAdapter = new FoodGuigeListAdapter(FoodListActivity.this);
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(FoodGuigeListAdapter.NO_MORE_DATA);

        // The spec row is shown only when the first spec list has entries; everything below runs
        // only in that case. Callers reach this method only for such items.
        if (data.getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
        }
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), data.getPic());
                }
            });
            Glide.with(getApplicationContext()).load(data.getPic()).asBitmap().
                    placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            // Prices start from the first spec, matching the preselected m_sku set below.
            TextView_price.setText("¥" + data.getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
            TextView_vipprice.setText("¥" + data.getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
            TextView_good_name.setText(data.getName());
            TextView_good_dec.setText(data.getDesc());
            TextView_guige_one.setText(data.getFormat().getFormatOne().getFormatOneName());

            m_sku = data.getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(data.getFormat().getFormatOne().getFormatOneList(), true);

            // Choosing a spec updates the prices, moves the adapter highlight to it and stores its
            // sku. The picture reloaded is the product's own, taken from data, not from data1.
            m_GuigeListAdapter.setOnItemClickListener(new FoodGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean.FormatBean.FormatOneBean.FormatOneListBean data1, int position) {
                    Glide.with(getApplicationContext()).load(data.getPic()).asBitmap().
                            placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).
                            diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getPic());
                        }
                    });
                    TextView_price.setText("¥" + data1.getPrice());
                    TextView_vipprice.setText("¥" + data1.getDiscountPrice());
                    m_GuigeListAdapter.setTarget(position);
                    m_sku = data1.getSku();
                }
            });
        }
    }


    /**
     * 弹窗显示时使背景变暗。
     */
    public void setPingmu() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window; the spec picker restores it on dismiss, while the cart
        // popup never calls this.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }


    /**
     * Toggles the cart popup: when it is showing, this call only closes it.
     */
    public void buycarmwindow(View view) {
        if (buycarpWindow != null && buycarpWindow.isShowing()) {
            buycarpWindow.dismiss();
            return;
        }
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_food_baycar, null);
        buycarpWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buycarpWindow.setFocusable(true);
        buycarpWindow.setBackgroundDrawable(new BitmapDrawable());
        buycarpWindow.setOutsideTouchable(true);
        buycarpWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The buy bar is measured without limits so the popup can sit just above it.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        LinearLayoutBuy.measure(w, h);
        int height = LinearLayoutBuy.getMeasuredHeight();

        // Anchored to the window's bottom and lifted by the buy bar's height plus 38dp, leaving
        // the bar visible below the popup.
        buycarpWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, height + dp2px(38));

        setCarButtonListeners(linearLayout);
    }

    /**
     * Builds the cart popup's list from m_ListDataBean's cart. It needs a non-null cart; the cart
     * icon that opens the popup is visible only when handleResponse saw a cart with items.
     */
    private void setCarButtonListeners(LinearLayout relativeLayout) {
        TextView TextView_clear = (TextView) relativeLayout.findViewById(R.id.TextView_clear);
        // The popup layout reuses the id RecyclerView_one for its cart list.
        RecyclerView_car = (RecyclerView) relativeLayout.findViewById(R.id.RecyclerView_one);


        m_FoodCarListAdapter = new FoodCarListAdapter(FoodListActivity.this);
        RecyclerView_car.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerView_car.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView_car.setAdapter(m_FoodCarListAdapter);
        m_FoodCarListAdapter.setData(m_ListDataBean.getFoodCart().getFoodCartList(), true);

        m_FoodCarListAdapter.setOnItemClickListener(new FoodCarListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data, int position) {
            }

            // Cart rows change quantity through the same request as the menu: +1 or -1 for that
            // row's sku. A successful change reloads, and the reload refreshes this open popup or
            // closes it when the cart is empty.
            @Override
            public void onAddClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data, int position) {
                m_sku = data.getSku();
                //进购物车
                if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    addBuyCar(false, "1", m_sku);
                } else {
                    //启动登陆界面
                    LoginActivity.start(FoodListActivity.this);
                }
            }

            @Override
            public void onDelClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data, int position) {
                m_sku = data.getSku();
                if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    addBuyCar(false, "-1", m_sku);
                } else {
                    //启动登陆界面
                    LoginActivity.start(FoodListActivity.this);
                }
            }
        });
        // Clear shows the progress dialog (dialog true), unlike single-item changes.
        TextView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBuyCar(true);
            }
        });

        // Initial height follows the same more-than-7-rows rule used when handleResponse refreshes
        // the open popup.
        ViewGroup.LayoutParams layoutParams = RecyclerView_car.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        RecyclerView_car.measure(w, h);
        int height = RecyclerView_car.getMeasuredHeight();

        if (m_ListDataBean.getFoodCart().getFoodCartList().size() > 7) {
            layoutParams.height = dp2px(315);
        } else {
            layoutParams.height = height;
        }
        RecyclerView_car.setLayoutParams(layoutParams);
    }

    /**
     * Wired by the binder's click listener; opens the order screen without passing cart data.
     */
    @OnClick(R.id.Button_sure)
    public void toSureOrder() {
        FoodSureOrderActivity.start(this);
    }

    @OnClick(R.id.RelativeLayout_car)
    public void tocar() {
        buycarmwindow(LinearLayoutList);
    }

    /**
     * Switches to the comments tab: hides the menu, shows the WebView and swaps the tab colors.
     * The page loads only when the response supplied a non-empty URL.
     */
    @OnClick(R.id.TextView_pingjia)
    public void toPingjia() {
        RelativeLayoutDiancan.setVisibility(View.GONE);
        WebViewPingjia.setVisibility(View.VISIBLE);
        TextViewPingjia.setTextColor(getResources().getColor(R.color.graye));
        TextViewDiancan.setTextColor(getResources().getColor(R.color.grayg));
        if (m_ListDataBean.getH5UrlCommont() != null && !m_ListDataBean.getH5UrlCommont().isEmpty()) {
            WebViewPingjia.clearCache(true);
            WebViewPingjia.loadUrl(m_ListDataBean.getH5UrlCommont() + "?" + "type=android");
        }
    }

    /**
     * Switches back to the menu; the WebView keeps its page and is only hidden.
     */
    @OnClick(R.id.TextView_diancan)
    public void toDiancan() {
        RelativeLayoutDiancan.setVisibility(View.VISIBLE);
        WebViewPingjia.setVisibility(View.GONE);
        TextViewPingjia.setTextColor(getResources().getColor(R.color.grayg));
        TextViewDiancan.setTextColor(getResources().getColor(R.color.graye));
    }

    /**
     * 这里是添加商品后的小点点移动动画
     */
    private void createAnim(ImageView guigemr) {
        //动画起点
        int[] start_location = new int[2];
        // Positions come from getLocationInWindow, so start and end share window coordinates.
        // Subtracting the container's window y converts them into positions inside
        // LinearLayoutData, where the 25dp dot is added.
        guigemr.getLocationInWindow(start_location);
        //动画终点,小图标
        int[] end_location = new int[2];
        ImageViewBuycar.getLocationInWindow(end_location);
        //容器的位置
        int[] buyout_location = new int[2];
        LinearLayoutData.getLocationInWindow(buyout_location);
        final ImageView goods = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(25), dip2px(25));
        goods.setLayoutParams(params);
        goods.setImageResource(R.mipmap.eatadd);//添加一个动画图片
        //这是getLocationInWindow情况下的x和y
        goods.setX(start_location[0]);
        goods.setY(start_location[1] - buyout_location[1]);
        LinearLayoutData.addView(goods);

        //这里是为了商品下落的动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) goods.getX(), end_location[0]);
        // X moves at a steady rate while Y below accelerates, so the dot falls along a curve
        // toward the cart icon.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                goods.setTranslationX(curValue);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Y runs from the dot's start to the cart icon's height inside the container.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt((int) goods.getY(), end_location[1] - buyout_location[1]);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                goods.setTranslationY(curValue);
            }
        });
        valueAnimator1.setInterpolator(new AccelerateInterpolator());
        //渐变动画什么的来增强视觉效果
        ObjectAnimator ob = ObjectAnimator.ofFloat(goods, "Alpha", 1.0f, 0.0f);
        //组合动画播放
        AnimatorSet animatorSet = new AnimatorSet();
        // Position and fade run together; the dot fades from fully visible to invisible over the
        // same run. It is never removed from LinearLayoutData, so each run leaves one more
        // invisible view there.
        animatorSet.playTogether(valueAnimator, valueAnimator1, ob);
        animatorSet.start();
    }

    /**
     * 点点、商品消失后购物车的动画效果
     */
    private void cartAnim() {
        // Grows the cart icon from 0.6 to 1.0; the update listener applies each animated value to
        // both scaleX and scaleY so the icon stays in proportion.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ImageViewBuycar, "ScaleXY", 0.6f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float cuValue = (Float) (animation.getAnimatedValue());
                ImageViewBuycar.setScaleX(cuValue);
                ImageViewBuycar.setScaleY(cuValue);
            }
        });
        animator.start();
    }

    /**
     * Configures the comments WebView once: JavaScript on, default caching, file access and
     * auto-opened windows allowed, and images loaded automatically.
     */
    private void setWebView() {
        WebSettings webSettings = WebViewPingjia.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 和js交互
        WebViewPingjia.addJavascriptInterface(new JSInterface(), "android");
        // Stops the pull-to-refresh spinner when a page finishes, which ends both the tab's first
        // load and a refresh of it.
        WebViewPingjia.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                risSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private class JSInterface {

        /**
         * The page passes a string that is forwarded unchanged to PicActivity, which opens to show
         * the comment's images.
         */
        @JavascriptInterface
        public void commentList(String imageList) {
            PicActivity.start(FoodListActivity.this, imageList);
        }
    }


}
