/*
 * Shows one product as three tab fragments in fl_content and runs the bottom bar's cart, collect
 * and buy actions. A tab change reaches showFragment through tabChange, and showFragment adds or
 * shows one fragment and hides the others. The bar buttons first check the stored login. For a
 * product with a non-empty first-level spec list and no spec chosen yet, they open a spec popup
 * instead of acting. The popup, built by bottomwindow and setButtonListeners, writes the chosen
 * SKU, spec names, indices and quantity into shared fields that later bar clicks and later popups
 * read. Successful server replies go through handleResponse, which restyles the collect view or
 * closes the popup.
 */
package com.selvotra.sharelife.catagory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.selvotra.sharelife.Interface.TabChangeLinstener;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.GoodsDetialDataBean;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.catagory.adapter.GoodsDetialGuigeListAdapter;
import com.selvotra.sharelife.catagory.adapter.GoodsDetialGuigeTwoListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;
import com.selvotra.sharelife.widget.TabGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives tab switches through tabChange from the TabGroup registered in initTab.
 */
public class GoodsDetialDataActivity extends BaseActivity implements TabChangeLinstener {
    @Bind(R.id.iv_good_detai_back1)
    ImageView ivGoodDetaiBack1;
    @Bind(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @Bind(R.id.tl_tab)
    TabLayout tlTab;
    @Bind(R.id.ll_good_detail)
    LinearLayout llGoodDetail;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.appbarparent)
    RelativeLayout appbarparent;
    @Bind(R.id.TextView_buycar)
    TextView TextViewBuycar;
    @Bind(R.id.TextView_sc)
    TextView TextViewSc;
    @Bind(R.id.sure_btn)
    Button sureBtn;
    private int width;
    private int height;
    private FragmentManager fragmentManager;
    /**
     * The three tab fragments; fragments[] holds these same objects in tab order, and
     * m_GoodsDetialFragment is also told the chosen spec text through setGuige.
     */
    GoodsDetialFragment m_GoodsDetialFragment;
    GoodsDetialTuwenSFragment m_GoodsDetialTuwenSFragment;
    GoodsDetialCanSFragment m_GoodsDetialCanSFragment;
    private Fragment[] fragments = new Fragment[3];
    /**
     * Tags under which each fragment is added; showFragment looks them up to tell whether a
     * fragment is already in the FragmentManager.
     */
    private String[] tags = new String[3];
    /**
     * Product data read by the bar buttons, setCollectStatus, selectGuige and the spec popup
     * without a null check, so it must be set before any of them runs.
     */
    public GoodsDetialDataBean m_GoodsDetialDataBean;
    /**
     * SKU sent to the cart and order calls. It starts as the SKU given to start and is then
     * replaced by the SKU of whichever spec entry the popup selects, or by the product's own SKU
     * when it has no spec list.
     */
    public String m_sku = "";
    PopupWindow popupWindow;
    /**
     * Names of the chosen first- and second-level specs. An empty m_guige1 means no spec has been
     * chosen, and that is what makes the bar buttons open the popup instead of acting at once.
     */
    public String m_guige1 = "";
    public String m_guige2 = "";
    /**
     * Positions of the chosen entry in the first-level list and in that entry's sub list; -1 means
     * nothing is chosen at that level.
     */
    public int m_index1 = -1;
    public int m_index2 = -1;
    /**
     * Index into the first-level list used while the popup is built, so it must stay within that
     * list's size.
     */
    private int m_onelistindex = 0;
    /**
     * Quantity shared by every popup this activity opens; it starts at 1, and the minus button
     * never takes it below 1.
     */
    private int goodsnum = 1;
    /**
     * Popup mode: "0" makes the confirm button add to the cart, any other value makes it open the
     * order screen, and "2" also swaps which button area is visible. It stays empty until a popup
     * is requested.
     */
    private String m_bootomType = "";

    /**
     * Puts the SKU in the "SKU" extra, which onCreate copies into m_sku. No new-task flag is set,
     * so pass an Activity context.
     */
    public static void start(Context context, String sku) {
        Intent m_Intent = new Intent(context, GoodsDetialDataActivity.class);
        m_Intent.putExtra("SKU", sku);
        context.startActivity(m_Intent);
    }

    private TabGroup tabGroup;
    /**
     * Tab titles in the same order as fragments[], so tab position i shows fragments[i].
     */
    private String[] titles = new String[]{
            "商品",
            "详情",
            "参数",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind because bind looks the views up in the
        // content, and initTab needs tlTab from bind.
        setContentView(R.layout.activity_goods_detial_data);
        ButterKnife.bind(this);
        m_sku = getIntent().getStringExtra("SKU");
        // initTab registers the tab listener just before init creates fragmentManager and the
        // fragments. A tabChange arriving between the two would find them still null.
        initTab();
        init();
    }

    private void initTab() {
        tabGroup = new TabGroup(this);
        // Gives the tab views that TabLayout holds at this point 50 dip margins on each side; see
        // setIndicator.
        setIndicator(this, tlTab, 50, 50);
        tabGroup.addTabLayout(tlTab);
        tabGroup.addTitiles(titles);
        //tab监听
        tabGroup.tabGroupListener();
        // From here on, selecting a tab calls tabChange with its position.
        tabGroup.setTabChangeLinstener(this);
    }

    /**
     * Fills fragments[] and tags[] at matching positions, which showFragment relies on, and then
     * shows tab 0.
     */
    public void init() {
        //初始化 fragments数组
        fragmentManager = getSupportFragmentManager();
        m_GoodsDetialFragment = GoodsDetialFragment.newInstance();
        m_GoodsDetialTuwenSFragment = GoodsDetialTuwenSFragment.newInstance();
        m_GoodsDetialCanSFragment = GoodsDetialCanSFragment.newInstance();
        fragments[0] = m_GoodsDetialFragment;
        fragments[1] = m_GoodsDetialTuwenSFragment;
        fragments[2] = m_GoodsDetialCanSFragment;
        //初始化 tags数组
        tags[0] = "fragments0";
        tags[1] = "fragments1";
        tags[2] = "fragments2";
        showFragment(0);
    }

    /**
     * 通过标签显示Fragment
     */
    public void showFragment(int index) {
        // Worked example, first switch from tab 0 to index 1: fragment 0 is found by its tag and
        // hidden, fragment 1 is not found and is added, and fragment 2 is not found and is
        // skipped. Each change is committed as its own transaction.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragmentManager.findFragmentByTag(tags[i]) == null) {
                    //如果Fragment没有保存那么就将它添加到FragmentManager中
                    fragmentManager.beginTransaction().add(R.id.fl_content, fragments[i], tags[i]).commit();
                } else {// Shown again rather than attached: a detached goods fragment loses its views, which the bottom bar and the spec popup write to on any tab.
                    fragmentManager.beginTransaction().show(fragments[i]).commit();
                }
            } else {// Hidden, not detached (see above).
                if (fragmentManager.findFragmentByTag(tags[i]) != null) {
                    fragmentManager.beginTransaction().hide(fragments[i]).commit();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the nine bound view fields, so any code that touches them after this sees null.
        ButterKnife.unbind(this);
    }
    /**
     * Styles TextViewSc from the product's collect status. "1" gets textcolor and the fwscd icon,
     * and any other value gets textcolorb and fwsc. The icon goes in the top slot, the second
     * argument of the relative compound-drawable setter. A null status throws.
     */
    public void setCollectStatus(){
        if (m_GoodsDetialDataBean.getCollectGoodsStatus().equals("1")){
            TextViewSc.setTextColor(this.getResources().getColor(R.color.textcolor));
            Drawable leftDrawable = this.getResources().getDrawable(R.mipmap.fwscd);
            TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, leftDrawable, null, null);
        }else {
            TextViewSc.setTextColor(this.getResources().getColor(R.color.textcolorb));
            Drawable leftDrawable = this.getResources().getDrawable(R.mipmap.fwsc);
            TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, leftDrawable, null, null);
        }
    }
    @Override
    public void tabChange(int index) {
        // The tab position is used directly as the fragments[] index, so it must be 0, 1 or 2.
        showFragment(index);
    }

    /**
     * f is used directly as the alpha of llGoodDetail, so it is expected in 0..1. For example, f =
     * 0.4 hides ivGoodDetaiBack1 and makes the bar 40% opaque, and f = 0 shows the back view and
     * makes the bar fully transparent.
     */
    public void setTitleStatus(float f) {
        if (f > 0) {
            ivGoodDetaiBack1.setVisibility(View.GONE);
        } else {
            ivGoodDetaiBack1.setVisibility(View.VISIBLE);
        }
        llGoodDetail.setAlpha(f);
    }
    /**
     * Chooses what to do from the runtime type of a successful reply's data. A CollectStatus
     * restyles TextViewSc the same way setCollectStatus does, with status "1" meaning collected. A
     * Stock closes the spec popup if it is showing. Any other type, or a null respo, matches
     * neither test and does nothing.
     */
    protected <T> void handleResponse(T respo) {
        if (respo instanceof CollectStatus) {

            if (((CollectStatus) respo).getStatus().equals("1")){
                TextViewSc.setTextColor(this.getResources().getColor(R.color.textcolor));
                Drawable leftDrawable = this.getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, leftDrawable, null, null);
                com.selvotra.sharelife.utils.T.showShort(this,"收藏成功");
            }else {
                TextViewSc.setTextColor(this.getResources().getColor(R.color.textcolorb));
                Drawable leftDrawable = this.getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, leftDrawable, null, null);
                com.selvotra.sharelife.utils.T.showShort(this,"取消收藏");
            }

        }
        if (respo instanceof Stock) {
            // In cart mode "0", the popup's confirm button leaves the popup open, so it is closed
            // here only after the server has accepted the item; when nothing is showing, this step
            // is skipped.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            com.selvotra.sharelife.utils.T.showShort(this, "加入购物车成功");
        }
    }
    /**
     * Sends no target state, only the goods id, so the status in the CollectStatus reply decides
     * which styling handleResponse applies.
     */
    public void getcollectGoods(Boolean showLoading, String goodsId) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("interfaceName", "collectGoods");
        // Credentials are added only for a logged-in user. A null person info, a null id or token,
        // token "0" or id "-1" all count as logged out, and the request is then sent without
        // userId and token.
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null || Application.getInstance().personInfo.getToken().equals("0") || Application.getInstance().personInfo.getUserId().equals("-1")) {
        } else {
            mMap.put("userId", Application.getInstance().personInfo.getUserId());
            mMap.put("token", Application.getInstance().personInfo.getToken());
        }
        mMap.put("goodsId", goodsId);
        RetrofitFactory.getInstence().API()
                .postCollectGoods(mMap)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> t) throws Exception {
                        // Code 1 is success and passes the data on. Code 2 resets the stored id
                        // and token to the logged-out values "-1" and "0", saves them and opens
                        // login, which is the state the bar buttons test for. Any other code shows
                        // the server's message.
                        if (t.getCode() == 1) {
                            GoodsDetialDataActivity.this.handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsDetialDataActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsDetialDataActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsDetialDataActivity.this, message);
                    }
                });
    }
    /**
     * ButterKnife routes both back views here, and each one simply finishes the activity.
     */
    @OnClick({R.id.iv_good_detai_back1, R.id.iv_good_detai_back})
    public void toQuit(View view) {
        finish();
    }

    /**
     * For a logged-in user there are three cases. With no spec chosen and a non-empty first-level
     * spec list, it opens the popup in cart mode "0". With no spec list, it adds one unit of m_sku
     * at once. Once a spec is chosen, it adds goodsnum units of the chosen SKU without showing the
     * popup. personInfo and m_GoodsDetialDataBean are read without null checks.
     */
    @OnClick(R.id.TextView_buycar)
    public void toBuycar(View view) {
        if (!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            if (m_guige1.isEmpty()) {
                if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    m_bootomType = "0";
                    bottomwindow(appbarparent);
                } else {
                    addGoodsCart(true, m_sku, "1");
                }
            } else {
                addGoodsCart(true, m_sku, String.valueOf(goodsnum));
            }
        } else {
            LoginActivity.start(getApplicationContext());
        }
    }

    /**
     * Works like toBuycar, but the popup opens in mode "1" and the direct paths open the order
     * screen. The order is a one-entry JSON object mapping SKU to quantity, both as strings; for
     * example, m_sku "A12" and goodsnum 3 give {"A12":"3"}. Here, any non-null user id other than
     * "-1" counts as logged in.
     */
    @OnClick(R.id.sure_btn)
    public void toPay(View view) {
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            if (m_guige1.isEmpty()) {
                if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    m_bootomType = "1";
                    bottomwindow(appbarparent);
                } else {
                    // With no spec list there is nothing to choose, so the quantity is fixed at
                    // "1" rather than taken from goodsnum.
                    GoodsSureOrderActivity.start(GoodsDetialDataActivity.this, "{\"" + m_sku + "\":\"" + "1" + "\"}", m_sku);
                }
            } else {
                GoodsSureOrderActivity.start(GoodsDetialDataActivity.this, "{\"" + m_sku + "\":\"" + goodsnum + "\"}", m_sku);
            }

        } else {
            LoginActivity.start(this);
        }
    }
    /**
     * Sends sku and num as strings. Credentials are added under the same logged-in test as
     * getcollectGoods. A code-1 reply carries a Stock, which handleResponse uses to close the
     * popup, and code 2 resets the login the same way getcollectGoods does.
     */
    public void addGoodsCart(Boolean showLoading, String sku, String num) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("interfaceName", "addGoodsCart");
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null || Application.getInstance().personInfo.getToken().equals("0") || Application.getInstance().personInfo.getUserId().equals("-1")) {
        } else {
            mMap.put("userId", Application.getInstance().personInfo.getUserId());
            mMap.put("token", Application.getInstance().personInfo.getToken());
        }
        mMap.put("sku", sku);
        mMap.put("num", num);
        RetrofitFactory.getInstence().API()
                .addGoodsCart(mMap)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Stock> t) throws Exception {
                        if (t.getCode() == 1) {
                            GoodsDetialDataActivity.this.handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsDetialDataActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(getApplicationContext(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(getApplicationContext(), message);
                    }
                });
    }

    /**
     * Sends the product's goods id, not m_sku, so collecting does not depend on which spec is
     * chosen; logged-out users are sent to login.
     */
    @OnClick(R.id.TextView_sc)
    public void toCollect(View view) {
        if (!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            getcollectGoods(true, m_GoodsDetialDataBean.getGoodsDetail().getGoodsId());
        } else {
            LoginActivity.start(getApplicationContext());
        }
    }

    /**
     * A new layout and PopupWindow are built on every call, so all listeners and adapters are
     * rebuilt each time. m_onelistindex is set to the first-level entry chosen before (m_index1), or
     * 0, even when the popup is already showing and the call returns early.
     */
    public void bottomwindow(View view) {
        m_onelistindex = Math.max(m_index1, 0);
        // A second call while the popup is showing stops here, so the screen is not dimmed again
        // and no second popup is stacked.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The window is dimmed before the popup is shown. The dismiss listener set below puts the
        // alpha back to 1.0, and it runs however the popup is closed.
        setPingmu();
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_goods_guige, null);
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // With setFocusable, a non-null background lets a touch outside the popup or the Back key
        // close it; on older platform versions a PopupWindow with no background does not close
        // this way.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        // The y offset is minus the anchor's on-screen top; for example, appbarparent at y = 75 px
        // gives showAtLocation(view, BOTTOM|LEFT, 0, -75).
        view.getLocationOnScreen(location);
        popupWindow
                .showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // Listeners and list data are attached to the new layout after it is shown and read only
        // that layout's views.
        setButtonListeners(layout);
    }

    /***
     * 选项点击事件
     */
    private void setButtonListeners(RelativeLayout layout) {
        final TextView TextView_price = (TextView) layout
                .findViewById(R.id.TextView_price);
        final TextView TextView_vipprice = (TextView) layout
                .findViewById(R.id.TextView_vipprice);
        final TextView TextView_good_name = (TextView) layout
                .findViewById(R.id.TextView_good_name);
        final TextView TextView_good_guige = (TextView) layout
                .findViewById(R.id.TextView_good_guige);
        final ImageView ImageView_shut = (ImageView) layout
                .findViewById(R.id.ImageView_shut);
        final ImageView ImageView_buycar = (ImageView) layout
                .findViewById(R.id.ImageView_buycar);
        final ImageView CircleImageView_pic = (ImageView) layout
                .findViewById(R.id.CircleImageView_pic);
        LinearLayout LinearLayout_guige_one = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = (TextView) layout.findViewById(R.id.TextView_guige_one);
        final RecyclerView RecyclerView_one = (RecyclerView) layout.findViewById(R.id.RecyclerView_one);

        final LinearLayout LinearLayout_guige_two = (LinearLayout) layout.findViewById(R.id.LinearLayout_guige_two);
        TextView TextView_guige_two = (TextView) layout.findViewById(R.id.TextView_guige_two);
        final RecyclerView RecyclerView_two = (RecyclerView) layout.findViewById(R.id.RecyclerView_two);
        ImageView ImageView_del = (ImageView) layout.findViewById(R.id.ImageView_del);
        ImageView ImageView_add = (ImageView) layout.findViewById(R.id.ImageView_add);
        final TextView TextView_good_num = (TextView) layout.findViewById(R.id.TextView_good_num);
        final Button Button_buy = (Button) layout.findViewById(R.id.Button_buy);
        final TextView TextView_buy_num = (TextView) layout.findViewById(R.id.TextView_buy_num);
        LinearLayout LinearLayout_buy1 = (LinearLayout) layout.findViewById(R.id.LinearLayout_buy1);
        RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.rl);
        final Button Button_car = (Button) layout.findViewById(R.id.Button_car);
        final Button Button_sure = (Button) layout.findViewById(R.id.Button_sure);
        final TextView TextView_socket = (TextView) layout.findViewById(R.id.TextView_socket);
        TextView_buy_num.setVisibility(View.VISIBLE);
        // The quantity display starts from goodsnum, which keeps the value left by an earlier
        // popup.
        TextView_good_num.setText(String.valueOf(goodsnum));
        // Mode "2", set by selectGuige, shows LinearLayout_buy1 and makes rl invisible; modes "0",
        // "1" and any other value do the reverse.
        if (m_bootomType.equals("2")) {
            LinearLayout_buy1.setVisibility(View.VISIBLE);
            rl.setVisibility(View.INVISIBLE);
        } else {
            LinearLayout_buy1.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
        // Closes the popup before the request, unlike Button_sure in mode "0". The quantity is
        // read from the displayed text, which always mirrors goodsnum. A null or empty m_sku makes
        // the click do nothing.
        Button_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity.this);
                } else {
                    if ((m_sku != null) && (!m_sku.isEmpty())) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        addGoodsCart(true, m_sku, TextView_good_num.getText().toString() + "");
                    }
                }
            }
        });
        // Builds the same SKU-to-quantity JSON as toPay and closes the popup before the order
        // screen opens.
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity.this);
                } else {
                    if ((m_sku != null) && (!m_sku.isEmpty())) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        String json = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                        GoodsSureOrderActivity.start(GoodsDetialDataActivity.this, json, m_sku);
                    }
                }
            }
        });
        // Mode "0" adds to the cart and leaves the popup open until handleResponse receives the
        // Stock reply; every other mode closes the popup and opens the order screen with the
        // SKU-to-quantity JSON.
        Button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity.this);
                } else {
                    if ((m_sku != null) && (!m_sku.isEmpty())) {
                        if (m_bootomType.equals("0")) {
                            addGoodsCart(true, m_sku, TextView_good_num.getText().toString() + "");
                        } else {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            String json = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                            GoodsSureOrderActivity.start(GoodsDetialDataActivity.this, json, m_sku);
                        }
                    }
                }
            }
        });
        // Each tap adds one and refreshes the display; for example, 1 becomes 2, and the new value
        // is kept for later popups.
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsnum++;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        // At 1, a tap leaves the quantity at 1 and only rewrites the text, so the minimum is 1.
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        /***
         * 关闭窗口
         */
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the listener set in bottomwindow, which restores the window
                // alpha.
                popupWindow.dismiss();
            }
        });
        FlowLayoutManager FlowLayoutManager_1 = new FlowLayoutManager();
        // The layout is inflated fresh for each popup, so every RecyclerView here is new and its
        // 10 dip spacing decoration is added once.
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(FlowLayoutManager_1);
        final GoodsDetialGuigeListAdapter m_GuigeListAdapter = new GoodsDetialGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(GoodsDetialGuigeListAdapter.NO_MORE_DATA);
        FlowLayoutManager FlowLayoutManager_2 = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(FlowLayoutManager_2);
        final GoodsDetialGuigeTwoListAdapter m_GuigeListAdapterTwo = new GoodsDetialGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(GoodsDetialGuigeTwoListAdapter.NO_MORE_DATA);
        // Picks the layout. The first row is shown when FormatOneList is non-empty. The second row
        // is shown only when the entry at m_onelistindex has a non-empty sub list. Both rows are
        // hidden otherwise. The branches below test these visibilities, not the data. For example,
        // two entries with m_index1 = 1 and a sub list of three under entry 1 make both rows
        // visible.
        if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            // m_onelistindex comes from m_index1, so an index stored from an earlier popup must
            // still fit the current list.
            if (m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // One-level case: the header and picture start from entry 0 of FormatOneList, and tapping
        // the picture opens entry 0's picture until an entry is tapped.
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            Glide.with(getApplicationContext()).load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) CircleImageView_pic);
            String price = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice();
            TextView_price.setText(price);
            String vipprice = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getStock() + "件");
            // Only when no spec has been chosen does entry 0 become the choice. Its SKU then
            // replaces m_sku, so the bar buttons act on it even if the popup is closed without a
            // tap. Later popups keep the earlier choice.
            if (m_guige1.isEmpty()) {
                m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getName();
                m_index1 = 0;
                m_guige2 = "";
                m_index2 = -1;
                m_GoodsDetialFragment.setGuige(m_guige1);
            }
            m_GuigeListAdapter.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new GoodsDetialGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int m_index1) {
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + data.getPrice());
                    TextView_vipprice.setText("¥" + data.getDiscountPrice());
                    TextView_socket.setText("库存  " + data.getStock() + "件");
                    m_GuigeListAdapter.setTarget(m_index1);
                    m_onelistindex = m_index1;
                    m_sku = data.getSku();
                    m_guige1 = data.getName();
                    GoodsDetialDataActivity.this.m_index1 = m_index1;
                    m_guige2 = "";
                    m_index2 = -1;
                    m_GoodsDetialFragment.setGuige(m_guige1);
                }
            });
            // -1 means nothing has been chosen, so no target is set on the new adapter.
            if (m_index1 != -1) {
                m_GuigeListAdapter.setTarget(m_index1);
            }
        } else {
            // Two-level case: the header shows sub entry 0 of the first-level entry at
            // m_onelistindex, and the second row's label is entry 0's FormatTwoName.
            if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
                Glide.with(getApplicationContext()).load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) CircleImageView_pic);
                TextView_price.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
                TextView_vipprice.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
                TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
                TextView_good_guige.setText("选择 " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                    }
                });
                TextView_guige_one.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
                TextView_guige_two.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
                TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getStock() + "件");
                m_GuigeListAdapter.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
                m_GuigeListAdapter.setOnItemClickListener(new GoodsDetialGuigeListAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int index) {
                        if (data.getSubListOne() == null || data.getSubListOne().isEmpty()) {
                            return;
                        }
                        Glide.with(getApplicationContext()).load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(index).getSubListOne().get(0).getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) CircleImageView_pic);
                        TextView_price.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(index).getSubListOne().get(0).getPrice());
                        TextView_vipprice.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(index).getSubListOne().get(0).getDiscountPrice());
                        TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(index).getSubListOne().get(0).getStock() + "件");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(index).getSubListOne().get(0).getAttrPic());
                            }
                        });
                        m_GuigeListAdapter.setTarget(index);
                        m_onelistindex = index;
                        if (m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                            m_GuigeListAdapterTwo.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                            m_GuigeListAdapterTwo.setTarget(0);
                        }
                        m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                        m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getName();
                        m_index1 = m_onelistindex;
                        m_guige2 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getName();
                        m_index2 = 0;
                        m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
                    }
                });
                // Only with no earlier choice is sub entry 0 chosen here. m_index1 is then -1, so
                // m_onelistindex is 0 and the choice is the first entry's first sub entry.
                if (m_guige1.isEmpty()) {
                    m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getName();
                    m_index1 = m_onelistindex;
                    m_guige2 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getName();
                    m_index2 = 0;
                    m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
                }
                // The second list starts with the sub list of the current first-level entry;
                // first-level taps replace it later.
                m_GuigeListAdapterTwo.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                m_GuigeListAdapterTwo.setOnItemClickListener(new GoodsDetialGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int m_index2) {
                        Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) CircleImageView_pic);
                        TextView_price.setText("¥" + data.getPrice());
                        TextView_vipprice.setText("¥" + data.getDiscountPrice());
                        TextView_socket.setText("库存  " + data.getStock() + "件");
                        CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                            }
                        });
                        m_GuigeListAdapterTwo.setTarget(m_index2);
                        m_sku = data.getSku();
                        m_guige2 = data.getName();
                        GoodsDetialDataActivity.this.m_index2 = m_index2;
                        m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
                    }
                });
                // Applies the stored choices to the new adapters, skipping any level still at -1.
                if (m_index1 != -1) {
                    m_GuigeListAdapter.setTarget(m_index1);
                }
                if (m_index2 != -1) {
                    m_GuigeListAdapterTwo.setTarget(m_index2);
                }
            } else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
                Glide.with(getApplicationContext()).load(m_GoodsDetialDataBean.getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) CircleImageView_pic);
                TextView_price.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getPrice());
                TextView_vipprice.setText("¥" + m_GoodsDetialDataBean.getGoodsDetail().getDiscountPrice());
                TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
                TextView_good_guige.setText("");
                CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.selvotra.sharelife.main.GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getPic());
                    }
                });
                m_sku = m_GoodsDetialDataBean.getGoodsDetail().getSku();
            }
        }
    }

    // 设置手机屏幕亮度变暗
    public void setPingmu() {
        // Setting the window's alpha to 0.7 makes the whole activity window translucent behind the
        // popup; bottomwindow's dismiss listener sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the popup in mode "2" only when the product has a non-empty first-level spec list;
     * otherwise it does nothing.
     */
    public void selectGuige() {
        if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            m_bootomType = "2";
            bottomwindow(appbarparent);
        }
    }

    /**
     * Uses reflection to read TabLayout's private mTabStrip field, the LinearLayout that holds the
     * tab views. Each tab view then gets zero padding, width 0 with weight 1, and left and right
     * margins converted from dip. context must be an Activity because getDisplayMetrics casts it.
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The cast to int truncates: density 3 with 50 dip gives 150 px, and density 1.5 with 33
        // dip gives 49.5, stored as 49.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 on every tab shares the strip's width equally among the tabs
            // after the margins are taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Only the children the strip holds at the time of the call are changed; tab views
            // added later keep their own layout parameters.
            child.invalidate();
        }
    }

    /**
     * Casts context to Activity, so any other kind of Context throws ClassCastException. It reads
     * the default display's metrics into a new DisplayMetrics on each call.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * Converts dp to pixels with the density from the context's resources and keeps the fraction;
     * for example, 10 dp at density 2.75 gives 27.5f.
     */
    public static float getPXfromDP(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }


}
