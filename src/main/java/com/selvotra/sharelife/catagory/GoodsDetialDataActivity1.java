/*
 * Drives a product detail screen: three pages under a tab strip, a bottom bar with back, cart,
 * favorite and buy actions, and a popup sheet for choosing a spec and a quantity. The product bean
 * and the choice state (m_sku, m_stock, m_guige1/2, m_index1/2, goodsnum) are shared fields that
 * the bar handlers read and the sheet's list listeners write. When the product has a first-level
 * spec list and no spec has been chosen yet, the cart and buy actions open the sheet. Otherwise
 * they check stock and either post addGoodsCart or open the order screen with a one-entry
 * sku-to-quantity JSON. Server replies for favorites and cart go through handleResponse, which
 * restyles the favorite label or stores the new stock.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.gxz.PagerSlidingTabStrip;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.GoodsDetialDataBean;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.catagory.adapter.GoodsDetialGuigeListAdapter;
import com.selvotra.sharelife.catagory.adapter.GoodsDetialGuigeTwoListAdapter;
import com.selvotra.sharelife.catagory.adapter.ItemTitlePagerAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.NoScrollViewPager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;
import com.selvotra.sharelife.widget.TabGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品详情页面
public class GoodsDetialDataActivity1 extends BaseActivity {


    @Bind(R.id.iv_good_detai_back1)
    ImageView ivGoodDetaiBack1;
    @Bind(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @Bind(R.id.psts_tabs)
    PagerSlidingTabStrip pstsTabs;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_good_detail)
    LinearLayout llGoodDetail;
    @Bind(R.id.TextView_buycar)
    TextView TextViewBuycar;
    @Bind(R.id.TextView_sc)
    TextView TextViewSc;
    @Bind(R.id.sure_btn)
    Button sureBtn;
    @Bind(R.id.appbarparent)
    LinearLayout appbarparent;
    @Bind(R.id.vp_content)
    NoScrollViewPager vpContent;
    /**
     * Page fragments in tab order; index 0 is the product page that also receives spec names,
     * stock updates and close() calls.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TabGroup tabGroup;
    private int width, height;
    /**
     * Page 0; besides being shown in the pager it gets setGuige text, setStock after a cart add,
     * and close() from the back handlers.
     */
    GoodsDetialFragment1 m_GoodsDetialFragment;
    GoodsDetialCanSFragment m_GoodsDetialCanSFragment;
    GoodsDetialTuwenSFragment m_GoodsDetialTuwenSFragment;
    /**
     * Product data shared by the bar handlers and the sheet; it must be non-null before
     * setCollectStatus, toBuycar, toPay, toCollect, selectGuige or bottomwindow runs, since each
     * dereferences it without a check.
     */
    public GoodsDetialDataBean m_GoodsDetialDataBean;
    /**
     * Slots read only by showFragment; fragments[i] pairs with tags[i], and both must be filled
     * before that method is called.
     */
    private Fragment[] fragments = new Fragment[3];
    private String[] tags = new String[3];
    /**
     * Starts as the intent's "SKU" extra and is replaced by whichever spec the sheet selects; it
     * is the sku sent to addGoodsCart and put into the order JSON.
     */
    public String m_sku = "";
    /**
     * Stock of the current selection, held as text and parsed with Integer.parseInt before every
     * quantity check, so it must hold digits once a spec is chosen.
     */
    public String m_stock = "";
    /**
     * An empty m_guige1 means no spec has been chosen yet; toBuycar and toPay use it to choose
     * between opening the sheet and acting at once.
     */
    public String m_guige1 = "";
    public String m_guige2 = "";
    /**
     * Positions in the first- and second-level lists, or -1 when nothing is chosen; bottomwindow
     * uses them to highlight a prior choice again.
     */
    public int m_index1 = -1;
    public int m_index2 = -1;
    /**
     * The first-level entry whose second-level list the sheet currently shows.
     */
    private int m_onelistindex = 0;
    PopupWindow popupWindow;
    /**
     * Purchase quantity; it is kept across sheet openings, and the minus button never takes it
     * below 1.
     */
    private int goodsnum = 1;
    /**
     * Records which action opened the sheet: "0" from toBuycar, "1" from toPay, "2" from
     * selectGuige; setButtonListeners picks the visible buttons and the confirm action from it.
     */
    private String m_bootomType = "";
    /**
     * One tab title per page, in the same order as fragmentList.
     */
    private String[] titles = {"商品", "详情", "参数"};

    /**
     * Static launcher; the sku travels as the "SKU" extra that onCreate reads back into m_sku.
     */
    public static void start(Context context, String sku) {
        Intent intent = new Intent(context, GoodsDetialDataActivity1.class);
        intent.putExtra("SKU", sku);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detial_data1);
        // Binding must follow setContentView so the ids resolve, and must come before init, which
        // uses vpContent and pstsTabs.
        ButterKnife.bind(this);
        m_sku = getIntent().getStringExtra("SKU");
        init();
    }

    //初始化
    public void init() {
        // Builds the three pages in the fixed order product, picture-and-text, parameters, which
        // must match the titles array.
        fragmentManager = getSupportFragmentManager();
        m_GoodsDetialFragment = GoodsDetialFragment1.newInstance();
        m_GoodsDetialTuwenSFragment = GoodsDetialTuwenSFragment.newInstance();
        m_GoodsDetialCanSFragment = GoodsDetialCanSFragment.newInstance();
        fragmentList.add(m_GoodsDetialFragment);
        fragmentList.add(m_GoodsDetialTuwenSFragment);
        fragmentList.add(m_GoodsDetialCanSFragment);

        // The adapter receives fragmentList and titles as parallel arrays, so page i shows
        // titles[i].
        vpContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        vpContent.setOffscreenPageLimit(3);
        // The strip is attached to the pager first; the page listener is then registered through
        // the strip.
        pstsTabs.setViewPager(vpContent);
        pstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Acts only while the floating back icon is visible, meaning setTitleStatus last
                // saw alpha 0; then page 0 keeps the title bar hidden and any other page shows it
                // fully opaque.
                if (ivGoodDetaiBack1.getVisibility() == View.VISIBLE) {
                    if (position == 0) {
                        llGoodDetail.setVisibility(View.GONE);
                    } else {
                        llGoodDetail.setAlpha(1.0f);
                        llGoodDetail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    //显示某个碎片
    public void showFragment(int index) {
        // Each fragment gets its own committed transaction. Example: with all three already added,
        // showFragment(1) attaches 1 and detaches 0 and 2.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {//确定要显示的碎片
                // The first show adds the fragment into fl_content under its tag; later shows
                // attach it again, because detach leaves it registered under the same tag.
                if (fragmentManager.findFragmentByTag(tags[i]) == null) {//若管理器中未找到这个碎片则将其添加到管理器中
                    fragmentManager.beginTransaction().add(R.id.fl_content, fragments[i], tags[i]).commit();
                } else {//若找到这个碎片,则显示该碎片
                    fragmentManager.beginTransaction().attach(fragments[i]).commit();
                }
            } else {//隐藏其他碎片
                if (fragmentManager.findFragmentByTag(tags[i]) != null) {
                    fragmentManager.beginTransaction().detach(fragments[i]).commit();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        ButterKnife.unbind(this);
    }


    public void setCollectStatus() {
        // Status "1" gives textcolor with the fwscd icon above the text; any other value gives
        // textcolorb with fwsc.
        if (m_GoodsDetialDataBean.getCollectGoodsStatus().equals("1"))//0为未收藏,1为收藏
        {
            TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));

            Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
            TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        } else {
            TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));

            Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
            TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * An alpha above 0 swaps the floating back icon for the title bar and fades the bar to that
     * alpha; 0 or less hides the bar and shows the icon. Example: 0.4 shows the bar at 40%
     * opacity.
     */
    public void setTitleStatus(float Alpha) {
        if (Alpha > 0) {
            ivGoodDetaiBack1.setVisibility(View.GONE);
            llGoodDetail.setVisibility(View.VISIBLE);
        } else {
            ivGoodDetaiBack1.setVisibility(View.VISIBLE);
            llGoodDetail.setVisibility(View.GONE);
        }
        llGoodDetail.setAlpha(Alpha);
    }


    /**
     * Inside this method the type parameter T hides the imported class T. That is why the calls
     * below spell out com.selvotra.sharelife.utils.T. Responses are told apart by runtime type.
     */
    protected <T> void handleResponse(T response) {
        //收藏商品
        if (response instanceof CollectStatus) {
            // Same styling rule as setCollectStatus, but driven by the status the server just
            // returned, followed by a matching message.
            if (((CollectStatus) response).getStatus().equals("1"))//0为未收藏,1为收藏
            {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));

                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                com.selvotra.sharelife.utils.T.showShort(GoodsDetialDataActivity1.this, "收藏成功");
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));

                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                com.selvotra.sharelife.utils.T.showShort(GoodsDetialDataActivity1.this, "取消收藏");
            }
        }

        // A Stock reply comes only from addGoodsCart's observer.
        if (response instanceof Stock) {
            // Closes the sheet if it is open; this is how a cart add confirmed from the sheet in
            // mode "0" finally closes it.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Writes the returned stock onto the product, so the next stock check in toBuycar or
            // toPay reads the new value, and then passes it to page 0.
            GoodsDetialDataBean.GoodsDetailBean m_Goods = m_GoodsDetialDataBean.getGoodsDetail();
            m_Goods.setStock(((Stock) response).getStock());
            com.selvotra.sharelife.utils.T.showShort(GoodsDetialDataActivity1.this, "加入购物车成功");
            m_GoodsDetialFragment.setStock(((Stock) response).getStock());
 }
    }

    /*
    *  添加关注收藏
    */
    public void getcollectGoods(final Boolean showLoading, String goodsId) {
        // userId and token are added only for a logged-in user; a userId of "-1" or a token of "0"
        // marks the logged-out state throughout this class.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "collectGoods");
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId", goodsId);
        // this.setThread() and this.bindToLifecycle() are applied before subscribing; BaseObserver
        // receives the showLoading flag and the shared composite disposable.
        RetrofitFactory.getInstence().API()
                .postCollectGoods(map)
                .compose(this.setThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> t) throws Exception {
                        // Code 1 passes the payload to handleResponse, code 2 handles a session
                        // taken over elsewhere, and any other code shows the server's msg.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(GoodsDetialDataActivity1.this, "您的账号已在其他设备登录");
                            // Writes the logged-out markers that every login check here tests,
                            // stores them with setPersion, then opens the login screen.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(GoodsDetialDataActivity1.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(GoodsDetialDataActivity1.this, msg);
                    }
                });
    }

    @OnClick({R.id.iv_good_detai_back1, R.id.iv_good_detai_back})
    public void toQuit(View view) {
        // While tvTitle is visible, back goes to page 0's close() instead of finishing the
        // activity.
        if (tvTitle.getVisibility() == View.VISIBLE) {
            m_GoodsDetialFragment.close();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            // The hardware back key follows the same rule as toQuit and is consumed by returning
            // true; other keys fall through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (tvTitle.getVisibility() == View.VISIBLE) {
                    m_GoodsDetialFragment.close();
                } else {
                    finish();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick(R.id.TextView_buycar)
    public void toBuycar(View view) {
        // A user counts as logged out when userId is "-1" or token is "0"; such a user is sent to
        // login.
        if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getApplicationContext());
        } else {
            // With no spec chosen, a non-empty first-level list opens the sheet in cart mode "0";
            // a product without specs adds one unit straight away.
            if (m_guige1.isEmpty()) {
                if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    m_bootomType = "0";
                    bottomwindow(appbarparent);
                } else {
                    // Example: stock "3" posts one unit; a null stock or "0" shows the
                    // out-of-stock message instead.
                    if (m_GoodsDetialDataBean.getGoodsDetail().getStock() != null && Integer.parseInt(m_GoodsDetialDataBean.getGoodsDetail().getStock()) > 0) {
                        addGoodsCart(true, m_sku, "1");
                    } else {
                        T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                    }
                }
            } else {
                // A spec was chosen earlier. The spec's stock must cover goodsnum;
                // the quantity sent is goodsnum.
                if (Integer.parseInt(m_stock) >= goodsnum) {
                    addGoodsCart(true, m_sku, String.valueOf(goodsnum));
                } else {
                    T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                }
            }
        }
    }

    @OnClick(R.id.sure_btn)
    public void toPay(View view) {
        // This check accepts any userId other than null or "-1" and does not look at the token,
        // unlike toBuycar.
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null
                || Application.getInstance().personInfo.getUserId().equals("-1")) {
            LoginActivity.start(GoodsDetialDataActivity1.this);
        } else {
            // Same decision as toBuycar, but the sheet opens in buy mode "1" and the result is the
            // order screen instead of a cart post.
            if (m_guige1.isEmpty()) {
                if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                        && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                    m_bootomType = "1";
                    bottomwindow(appbarparent);
                } else {
                    if (m_GoodsDetialDataBean.getGoodsDetail().getStock() != null && Integer.parseInt(m_GoodsDetialDataBean.getGoodsDetail().getStock()) > 0) {
                        // The order data is a JSON object with one entry mapping the sku to a
                        // quantity string; sku "A1" gives {"A1":"1"}.
                        GoodsSureOrderActivity.start(GoodsDetialDataActivity1.this, "{\"" + m_sku + "\":\"1\"}", m_sku);
                    } else {
                        T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                    }
                }
            } else {
                // With a spec chosen, m_stock must be at least goodsnum. Example: m_stock "5" and
                // goodsnum 2 open the order with {"A1":"2"}.
                if (Integer.parseInt(m_stock) >= goodsnum) {
                    GoodsSureOrderActivity.start(GoodsDetialDataActivity1.this, "{\"" + m_sku + "\":\"" + String.valueOf(goodsnum) + "\"}", m_sku);
                } else {
                    T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                }
            }
        }
    }


    /*
*  添加进购物车
*/
    public void addGoodsCart(final Boolean showLoading, String sku, String num) {
        // Uses the same login rule as getcollectGoods; the quantity is sent as a decimal string.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addGoodsCart");
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("sku", sku);
        map.put("num", num);
        RetrofitFactory.getInstence().API()
                .addGoodsCart(map)
                .compose(this.setThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<Stock> t) throws Exception {
                        // On code 1 the Stock payload goes to handleResponse, which closes the
                        // sheet and stores the new stock.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(GoodsDetialDataActivity1.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            // Failure and server messages here use the application context rather
                            // than the activity.
                            T.showShort(getApplicationContext(), t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(getApplicationContext(), msg);
                    }
                });
    }

    @OnClick(R.id.TextView_sc)
    public void toCollect(View view) {
        // After the login check, only the goodsId is sent; the server's reply decides the new
        // favorite state that handleResponse shows.
        if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getApplicationContext());
        } else {
            getcollectGoods(true, m_GoodsDetialDataBean.getGoodsDetail().getGoodsId());
        }
    }


    /**
     * m_onelistindex is set before the early return to the first-level entry chosen before (m_index1),
     * or 0, so a reopened sheet lists that entry's second level.
     */
    public void bottomwindow(View parent) {
        m_onelistindex = Math.max(m_index1, 0);
        // A call made while the sheet is already open stops here, so only one sheet exists at a
        // time; m_onelistindex has still been reset above.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the activity window; the dismiss listener below restores full opacity.
        setPingmu();

        final RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_goods_guige, null);

        // The popup is full width and as tall as its content; being focusable, it takes key and
        // touch input while shown.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        //设置窗口显示的位置
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Anchored to the bottom-left of the window, with a y offset equal to minus the parent's
        // on-screen top.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Restores the window alpha however the sheet is closed, whether by a button,
        // ImageView_shut or handleResponse.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Content and listeners are set up after the popup is shown, directly on the inflated
        // view.
        setButtonListeners(contentView);
    }

    /**
     * 设置按钮监听
     */
    private void setButtonListeners(RelativeLayout m_relativyLayout) {
        final TextView TextView_price = (TextView) m_relativyLayout.findViewById(R.id.TextView_price);
        final TextView TextView_vipprice = (TextView) m_relativyLayout.findViewById(R.id.TextView_vipprice);
        final TextView TextView_good_name = (TextView) m_relativyLayout.findViewById(R.id.TextView_good_name);
        final TextView TextView_good_guige = (TextView) m_relativyLayout.findViewById(R.id.TextView_good_guige);
        final ImageView ImageView_shut = (ImageView) m_relativyLayout.findViewById(R.id.ImageView_shut);
        final ImageView ImageView_buycar = (ImageView) m_relativyLayout.findViewById(R.id.ImageView_buycar);
        final ImageView CircleImageView_pic = (ImageView) m_relativyLayout.findViewById(R.id.CircleImageView_pic);

        final LinearLayout m_LinearLayout_guige_one = (LinearLayout) m_relativyLayout.findViewById(R.id.LinearLayout_guige_one);
        final TextView TextView_guige_one = (TextView) m_relativyLayout.findViewById(R.id.TextView_guige_one);
        final RecyclerView RecyclerView_one = (RecyclerView) m_relativyLayout.findViewById(R.id.RecyclerView_one);

        final LinearLayout m_LinearLayout_guige_two = (LinearLayout) m_relativyLayout.findViewById(R.id.LinearLayout_guige_two);
        final TextView TextView_guige_two = (TextView) m_relativyLayout.findViewById(R.id.TextView_guige_two);
        final RecyclerView RecyclerView_two = (RecyclerView) m_relativyLayout.findViewById(R.id.RecyclerView_two);

        final ImageView ImageView_del = (ImageView) m_relativyLayout.findViewById(R.id.ImageView_del);
        final ImageView ImageView_add = (ImageView) m_relativyLayout.findViewById(R.id.ImageView_add);
        final TextView TextView_good_num = (TextView) m_relativyLayout.findViewById(R.id.TextView_good_num);

        final Button Button_buy = (Button) m_relativyLayout.findViewById(R.id.Button_buy);
        final TextView TextView_buy_num = (TextView) m_relativyLayout.findViewById(R.id.TextView_buy_num);

        final LinearLayout m_LinearLayout_buy1 = (LinearLayout) m_relativyLayout.findViewById(R.id.LinearLayout_buy1);
        final RelativeLayout rl = (RelativeLayout) m_relativyLayout.findViewById(R.id.rl);

        final Button Button_car = (Button) m_relativyLayout.findViewById(R.id.Button_car);
        final Button Button_sure = (Button) m_relativyLayout.findViewById(R.id.Button_sure);
        final TextView TextView_socket = (TextView) m_relativyLayout.findViewById(R.id.TextView_socket);

        TextView_buy_num.setVisibility(View.VISIBLE);

        // The quantity text starts from goodsnum, so a reopened sheet shows the last quantity.
        TextView_good_num.setText(String.valueOf(goodsnum));
        // Mode "2" shows LinearLayout_buy1 and hides rl while keeping its space (INVISIBLE); cart
        // and buy modes do the reverse.
        if (m_bootomType.equals("2")) {
            m_LinearLayout_buy1.setVisibility(View.VISIBLE);
            rl.setVisibility(View.INVISIBLE);
        } else {
            m_LinearLayout_buy1.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
        // Button_car closes the sheet before the stock check, so if stock is short the message
        // shows with the sheet already gone.
        Button_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity1.this);
                } else {
                    if (m_sku != null && !m_sku.isEmpty()) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // The quantity is read back from the text view, which the plus and minus
                        // buttons keep equal to goodsnum.
                        if (Integer.parseInt(m_stock) >= Integer.parseInt(TextView_good_num.getText().toString())) {
                            addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                        } else {
                            T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                        }
                    }
                }
            }
        });

        // Same flow as Button_car, but the target is the order screen instead of a cart post.
        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity1.this);
                } else {
                    if (m_sku != null && !m_sku.isEmpty()) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (Integer.parseInt(m_stock) >= Integer.parseInt(TextView_good_num.getText().toString())) {
                            // Example: sku "A1" with quantity 3 gives {"A1":"3"}.
                            String data1 = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                            GoodsSureOrderActivity.start(GoodsDetialDataActivity1.this, data1, m_sku);
                        } else {
                            T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                        }
                    }
                }
            }
        });

        // The confirm button acts according to the mode that opened the sheet.
        Button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialDataActivity1.this);
                } else {
                    if (m_sku != null && !m_sku.isEmpty()) {
                        // Cart mode leaves the sheet open; it closes when handleResponse gets the
                        // Stock reply, and a stock shortage keeps it open.
                        if (m_bootomType.equals("0"))//加入购物车
                        {
                            if (Integer.parseInt(m_stock) >= Integer.parseInt(TextView_good_num.getText().toString())) {
                                addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                            } else {
                                T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                            }
                        } else {
                            // Modes "1" and "2" both close the sheet and go to the order screen.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            if (Integer.parseInt(m_stock) >= Integer.parseInt(TextView_good_num.getText().toString())) {
                                String data1 = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                                GoodsSureOrderActivity.start(GoodsDetialDataActivity1.this, data1, m_sku);
                            } else {
                                T.showShort(GoodsDetialDataActivity1.this, "库存不足");
                            }
                        }
                    }
                }
            }
        });

        ImageView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; the stock limit is enforced only when a button
                // submits the quantity.
                goodsnum++;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity stays at least 1; pressing minus at 1 only redraws the text.
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });
        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Both spec lists use a flow layout, with 10 dp spacing converted to pixels by dip2px.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10.0f)));
        RecyclerView_one.setLayoutManager(flowLayoutManager);

        final GoodsDetialGuigeListAdapter m_GuigeListAdapter = new GoodsDetialGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(GoodsDetialGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10.0f)));
        RecyclerView_two.setLayoutManager(flowLayoutManager1);

        final GoodsDetialGuigeTwoListAdapter m_GuigeListAdapter1 = new GoodsDetialGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapter1);
        m_GuigeListAdapter1.changeMoreStatus(GoodsDetialGuigeTwoListAdapter.NO_MORE_DATA);


        // The visibility of the two spec rows chooses the layout below. An empty first-level list
        // hides both rows; otherwise row two shows only when the entry at m_onelistindex has a
        // non-empty sub list.
        if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            m_LinearLayout_guige_one.setVisibility(View.VISIBLE);
            // get(m_onelistindex) relies on m_index1, set by an earlier choice, still being a
            // valid position in this list.
            if (m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                    m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                m_LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                m_LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            m_LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            m_LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // One-level specs: each first-level entry carries its own sku, price, stock and picture.
        if (m_LinearLayout_guige_one.getVisibility() == View.VISIBLE && m_LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            // The header starts from entry 0's picture, prices and stock; a remembered choice is
            // highlighted again further down, through setTarget.
            Glide.with(getApplicationContext())
                    .load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic())
                    .asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            String price = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice();
            TextView_price.setText(price);

            String vipprice = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getStock() + "件");

            // On the first opening with nothing chosen, entry 0 becomes the selection and its name
            // is reported to page 0.
            if (m_guige1.isEmpty()) {
                m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
                m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getName();
                m_index1 = 0;
                m_guige2 = "";
                m_index2 = -1;
                m_stock = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getStock();
                m_GoodsDetialFragment.setGuige(m_guige1);
            }

            m_GuigeListAdapter.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // Tapping an entry redraws the header from that entry, highlights it, makes it the
            // selection and clears any second-level choice.
            m_GuigeListAdapter.setOnItemClickListener(new GoodsDetialGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int position) {
                    Glide.with(getApplicationContext())
                            .load(data.getAttrPic())
                            .asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    String OnePrice = "¥" + data.getPrice();
                    TextView_price.setText(OnePrice);
                    String OneVipPrice = "¥" + data.getDiscountPrice();
                    TextView_vipprice.setText(OneVipPrice);
                    TextView_socket.setText("库存  " + data.getStock() + "件");
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;

                    m_sku = data.getSku();
                    m_guige1 = data.getName();
                    m_index1 = position;
                    m_guige2 = "";
                    m_index2 = -1;
                    m_stock = data.getStock();
                    m_GoodsDetialFragment.setGuige(m_guige1);
                }
            });

            // When the sheet reopens, the previous first-level choice is highlighted again.
            if (m_index1 != -1) {
                m_GuigeListAdapter.setTarget(m_index1);
            }
        } else if (m_LinearLayout_guige_one.getVisibility() == View.VISIBLE && m_LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            Glide.with(getApplicationContext())
                    .load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic())
                    .asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            String price = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice();
            TextView_price.setText(price);
            String vipprice = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
            // The second-level label is taken from entry 0's FormatTwoName, whichever first-level
            // entry is current.
            TextView_good_guige.setText("选择 " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getStock() + "件");

            m_GuigeListAdapter.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A tap on a first-level entry whose sub list is null or empty returns early and
            // leaves the current selection unchanged.
            m_GuigeListAdapter.setOnItemClickListener(new GoodsDetialGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int position) {
                    if (data.getSubListOne() == null || data.getSubListOne().isEmpty()) {
                        return;
                    }
                    Glide.with(getApplicationContext())
                            .load(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic())
                            .asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    String price = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice();
                    TextView_price.setText(price);

                    String vipprice = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice();
                    TextView_vipprice.setText(vipprice);
                    TextView_socket.setText("库存  " + m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getStock() + "件");
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                        }
                    });
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;

                    if (m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                            m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        // Fills the second list with this entry's sub items and highlights the
                        // first one, which becomes the selection below.
                        m_GuigeListAdapter1.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapter1.setTarget(0);
                    }

                    m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getName();
                    m_index1 = m_onelistindex;
                    m_guige2 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getName();
                    m_index2 = 0;
                    m_stock = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getStock();
                    // Page 0 receives both names joined by a comma; "Red" and "XL" give "Red,XL".
                    m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
                }
            });

            // Default selection on the first opening: the first sub item of entry m_onelistindex.
            if (m_guige1.isEmpty()) {
                m_sku = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                m_guige1 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getName();
                m_index1 = m_onelistindex;
                m_guige2 = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getName();
                m_index2 = 0;
                m_stock = m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getStock();
                m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
            }

            // The second list always shows the sub items of the entry at m_onelistindex.
            m_GuigeListAdapter1.setData(m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            // A second-level tap changes the sku, the stock and the second name, while the
            // first-level choice stays as it was.
            m_GuigeListAdapter1.setOnItemClickListener(new GoodsDetialGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, final int position) {
                    Glide.with(getApplicationContext())
                            .load(data.getAttrPic())
                            .asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic);
                    String price = "¥" + data.getPrice();
                    TextView_price.setText(price);
                    String vipprice = "¥" + data.getDiscountPrice();
                    TextView_vipprice.setText(vipprice);
                    TextView_socket.setText("库存  " + data.getStock() + "件");
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    m_GuigeListAdapter1.setTarget(position);

                    m_sku = data.getSku();
                    m_stock = data.getStock();
                    m_guige2 = data.getName();
                    m_index2 = position;
                    m_GoodsDetialFragment.setGuige(m_guige1 + "," + m_guige2);
                }
            });

            // Highlights both earlier choices again when the sheet is reopened.
            if (m_index1 != -1) {
                m_GuigeListAdapter.setTarget(m_index1);
            }
            if (m_index2 != -1) {
                m_GuigeListAdapter1.setTarget(m_index2);
            }
        } else if (m_LinearLayout_guige_one.getVisibility() == View.INVISIBLE && m_LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            Glide.with(getApplicationContext())
                    .load(m_GoodsDetialDataBean.getGoodsDetail().getPic())
                    .asBitmap().placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic);
            String price = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getPrice();
            TextView_price.setText(price);
            String vipprice = "¥" + m_GoodsDetialDataBean.getGoodsDetail().getDiscountPrice();
            TextView_vipprice.setText(vipprice);
            TextView_good_name.setText(m_GoodsDetialDataBean.getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialDataBean.getGoodsDetail().getPic());
                }
            });

            m_sku = m_GoodsDetialDataBean.getGoodsDetail().getSku();
            m_stock = m_GoodsDetialDataBean.getGoodsDetail().getStock();
        }
    }

    public void setPingmu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.7 dims the activity behind the sheet; bottomwindow's dismiss listener sets it back to
        // 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    public void selectGuige() {
        // Opens the sheet in mode "2" only when the product has a non-empty first-level list;
        // otherwise it does nothing.
        if (m_GoodsDetialDataBean.getGoodsDetail().getFormat() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                && m_GoodsDetialDataBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            m_bootomType = "2";
            bottomwindow(appbarparent);
        }
    }

    /*
    * 反射Tab，手动设置Linearlayout的属性
    * @param tabs
    * @param leftDip，rightDip
    */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private mTabStrip field by reflection, so this depends on the
            // internal field name of the TabLayout in use.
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

        // Dip values become pixels by multiplying by the density and truncating; density 3.0 and
        // leftDip 8 give 24 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs, and then the computed
            // side margins are applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /*
   * 获取手机相关参数
   */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context must be an Activity because it is cast to reach its WindowManager; the
        // metrics describe the default display.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm;
    }

    public static float getPXfromDP(float dp, Context context) {
        // Works with any Context, since it reads the resources' metrics; 10 dp at density 2.0
        // returns 20.0f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
