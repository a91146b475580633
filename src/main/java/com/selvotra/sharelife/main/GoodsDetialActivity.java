/*
 * Shows one product's detail screen for a SKU passed in the intent: a web page for the
 * description, a collect toggle, an add-to-cart button and a buy button. onCreate reads the SKU
 * into m_sku, loads the page and requests the detail record; handleResponse stores the reply in
 * m_GoodsDetialBean and styles the collect button from it. Cart and buy both need that record. A
 * product with first-level formats opens a bottom PopupWindow where the user picks formats and a
 * count, which rewrites m_sku and goodsnum; a product without formats goes straight to
 * addGoodsCart or the order screen with a count of 1. Every request adds the stored user id and
 * token when a user is signed in, and a reply code of 2 signs the user out and opens login.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.GoodsDetialBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.fuwu.CommentActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.GoodsGuigeListAdapter;
import com.selvotra.sharelife.main.adapter.GoodsGuigeTwoListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetialActivity extends BaseActivity {
    /**
     * The extra key "SKU" must match the key onCreate reads back into m_sku.
     */
    public static void start(Context context, String sku) {
        Intent intent = new Intent(context, GoodsDetialActivity.class);
        intent.putExtra("SKU", sku);
        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreate through GoodsDetialActivity$$ViewBinder, which
     * assigns them directly; they are package-private so that binder, in the same package, can
     * reach them, and they are null again after unbind.
     */
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.WebView_rule)
    WebView WebViewRule;//详情
    @Bind(R.id.TextView_buycar)
    TextView TextViewBuycar;//加入购物车
    @Bind(R.id.TextView_sc)
    TextView TextViewSc;//收藏
    @Bind(R.id.sure_btn)
    Button sureBtn;//购买
    /**
     * In this class it serves only as the anchor view whose screen position places the bottom
     * popup.
     */
    @Bind(R.id.LinearLayout_Data)
    LinearLayout LinearLayoutData;
    /**
     * Starts as the SKU from the intent, but the popup overwrites it with the SKU of the chosen
     * format. Later cart or buy actions therefore act on the last selection, not on the SKU the
     * screen opened with.
     */
    String m_sku;
    /**
     * Null until getdata's reply arrives. toBuycar, toCollect and toPay return early while it is
     * null, and setButtonListeners reads it directly, so the popup may only open after the record
     * has loaded.
     */
    GoodsDetialBean m_GoodsDetialBean;//商品详情
    /**
     * Selects which first-level entry's second-level list the popup shows; bottomwindow sets it to
     * 0 before each open, and first-level taps change it.
     */
    private int m_onelistindex = 0;  //记录一级规格下标
    /**
     * Mirrors the count label in the popup; the minus button keeps it at 1 or more.
     */
    private int goodsnum = 1;                   //商品数量
    /**
     * Set to "0" by toBuycar or "1" by toPay just before the popup opens. The popup's buy button
     * adds to the cart only for "0" and treats any other value as a purchase.
     */
    private String m_bootomType = "";           //弹框类型 0：加入购物车   1：购买
    String mid;
    String murl;
    String mcomment;
    String mphone;

    /**
     * Order matters here: bind must fill the view fields before initTitle and setWebView touch
     * them, and m_sku must be read before setWebView builds the page address and getdata sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detial);
        ButterKnife.bind(this);
        m_sku = this.getIntent().getStringExtra("SKU");
        initTitle();
        setWebView();
        getdata(m_sku);
    }


    /**
     * Sets up the shared title bar: the back icon closes this screen, the title text is fixed, and
     * the right-hand text view is hidden.
     */
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("商品详情");

        TextViewRightTextView.setVisibility(View.GONE);
    }

    /**
     * Settings are applied before loadUrl, so the first load already runs with JavaScript on and
     * file access off.
     */
    private void setWebView() {
        WebSettings webSettings = WebViewRule.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached copies only as far as the page's HTTP cache headers allow.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false); //不允许访问本地文件
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // Setting any WebViewClient, even an empty one, keeps link taps loading inside this
        // WebView instead of going to an external browser.
        WebViewRule.setWebViewClient(new WebViewClient() {
        });
        // Uri.encode escapes the SKU so that spaces or & cannot split the query string; a SKU of
        // "a b&c" is sent as "a%20b%26c".
        WebViewRule.loadUrl("http://www.shop.example/Home/goods/detail?sku="+Uri.encode(m_sku));
    }

    private class JSInterface {
        /*** 服务评价 */
        @JavascriptInterface
        public void commentList(final String data) {
            CommentActivity.start(GoodsDetialActivity.this, "服务评价", mcomment);
        }
    }

    @OnClick(R.id.TextView_buycar)
    public void toBuycar(View view) {//加入购物车
        // Signed in here means a user id other than "-1" and a token other than "0". The code-2
        // branches write exactly that pair on sign-out.
        if (!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            if (m_GoodsDetialBean == null) {
                return;
            }
            // The null checks guard each level down to the first-level list. Only a non-empty list
            // means the user must pick a format, and "0" marks the popup as add-to-cart.
            if (m_GoodsDetialBean.getGoodsDetail().getFormat() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                m_bootomType = "0";
                bottomwindow(LinearLayoutData);
            } else {
                // With no formats to choose, the opening SKU is added with a count of 1, and the
                // reply reaches handleResponse as a Stock.
                addGoodsCart(true, m_sku, "1");
            }
        } else {
            LoginActivity.start(getApplicationContext());
        }
    }

    @OnClick(R.id.TextView_sc)
    public void toCollect(View view) {//收藏
        if (!Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            if (m_GoodsDetialBean == null) {
                return;
            }
            // Sends the goods id rather than the SKU. The reply's status decides which of the two
            // looks the button takes, so the one button serves both collecting and uncollecting.
            getcollectGoods(true, m_GoodsDetialBean.getGoodsDetail().getGoodsId());
        } else {
            LoginActivity.start(getApplicationContext());
        }
    }

    @OnClick(R.id.sure_btn)
    public void toPay(View view) {//支付
        // Only the user id is tested here: a missing person record, a null id or "-1" leads to
        // login, whatever the token holds.
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1")) {
            LoginActivity.start(this);
        } else {
            if (m_GoodsDetialBean == null) {
                return;
            }
            if (m_GoodsDetialBean.getGoodsDetail().getFormat() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                // "1" marks the popup as a purchase, so its buy button opens the order screen
                // instead of calling addGoodsCart.
                m_bootomType = "1";
                bottomwindow(LinearLayoutData);

            } else {
                // The order screen gets a one-entry JSON object that maps the SKU to a count held
                // as text; for SKU ab12 the string is {"ab12":"1"}.
                GoodsSureOrderActivity.start(this, "{\"" + m_sku + "\":\"1\"}", m_sku);
            }
        }
    }

    /***
     * 拨打电话
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // press call, and no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    public void getcollectGoods(Boolean showloading, String goodsid) {
        // Builds the form map by hand: interfaceName picks the server operation, and the session
        // fields are added only when every check below passes.
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "collectGoods");
        // If any session value is missing or holds a signed-out marker, nothing is added, and the
        // request carries only interfaceName and goodsId.
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null ||
                Application.getInstance().personInfo.getToken().equals("0") || Application.getInstance().personInfo.getUserId().equals("-1")) {
        } else {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsId", goodsid);
        // setThread and then bindToLifecycle are composed before subscribe, which ties the
        // subscription to this activity's lifecycle; the observer shares RetrofitFactory's
        // composite disposable.
        RetrofitFactory.getInstence().API()
                .postCollectGoods(map)
                .compose(setThread())
                .compose(this.<BaseEntity<CollectStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(this,
                        showloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> collectGoodsBean) throws Exception {
                        // Code 1 is success and passes the CollectStatus on. Code 2 means the
                        // account is active on another device: the stored user is reset to the
                        // signed-out pair, saved through setPersion and sent to login. Any other
                        // code passes the server's message to T.showShort.
                        if (collectGoodsBean.getCode() == 1) {
                            handleResponse(collectGoodsBean.getData());
                        } else if (collectGoodsBean.getCode() == 2) {//进行重新登录
                            T.showLong(GoodsDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(GoodsDetialActivity.this, collectGoodsBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        T.showShort(GoodsDetialActivity.this, message);
                    }

                });
    }

    /**
     * 商品详情
     */
    public void getdata(String goodssku) {
        // Same request shape as getcollectGoods, but keyed by sku instead of goodsId and always
        // asking BaseObserver for its loading state (true).
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getGoodsDetail");
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null ||
                Application.getInstance().personInfo.getToken().equals("0") || Application.getInstance().personInfo.getUserId().equals("-1")) {

        } else {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("sku", goodssku);
        RetrofitFactory.getInstence().API()
                .getGoodsDetial(map)
                .compose(setThread())
                .compose(this.<BaseEntity<GoodsDetialBean>>bindToLifecycle())
                .subscribe(new BaseObserver<GoodsDetialBean>(this,
                        true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<GoodsDetialBean> goodsListBeanBaseEntity) throws Exception {
                        // On success handleResponse stores the record; until then the cart,
                        // collect and buy buttons return without acting.
                        if (goodsListBeanBaseEntity.getCode() == 1) {
                            handleResponse(goodsListBeanBaseEntity.getData());
                        } else if (goodsListBeanBaseEntity.getCode() == 2) {//进行重新登录
                            T.showLong(GoodsDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(GoodsDetialActivity.this, goodsListBeanBaseEntity.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        T.showShort(GoodsDetialActivity.this, message);
                    }

                });
    }

    /**
     * 获取商品信息加入购物车
     *
     * @param showloading
     * @param sku
     * @param num
     */
    public void addGoodsCart(Boolean showloading, String sku, String num) {
        // num travels as text: the popup sends the count label's text, and the direct path sends
        // "1".
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addGoodsCart");
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null ||
                Application.getInstance().personInfo.getToken().equals("0") || Application.getInstance().personInfo.getUserId().equals("-1")) {
        } else {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("sku", sku);
        map.put("num", num);
        RetrofitFactory.getInstence().API()
                .addGoodsCart(map)
                .compose(setThread())
                .compose(this.<BaseEntity<Stock>>bindToLifecycle())
                .subscribe(new BaseObserver<Stock>(this,
                        showloading, RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<Stock> stockBeanBaseEntity) throws Exception {
                        // Success hands a Stock to handleResponse, whose Stock branch closes the
                        // popup if it is showing.
                        if (stockBeanBaseEntity.getCode() == 1) {
                            handleResponse(stockBeanBaseEntity.getData());
                        } else if (stockBeanBaseEntity.getCode() == 2) {//进行重新登录
                            T.showLong(GoodsDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        } else {
                            T.showShort(getApplicationContext(), stockBeanBaseEntity.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // Failures report only the message, with the application context rather
                        // than the activity.
                        T.showShort(getApplicationContext(), message);
                    }
                });
    }


    /**
     * Dispatches on the runtime type of the payload. The type parameter T hides the imported toast
     * class T inside this method, which is why the toasts below spell out
     * com.selvotra.sharelife.utils.T in full.
     */
    protected <T> void handleResponse(T object) {
        // A GoodsDetialBean comes from getdata. It replaces the stored record and sets the
        // collected look when its collect status is "1", otherwise the plain look.
        if (object instanceof GoodsDetialBean) {
            m_GoodsDetialBean = (GoodsDetialBean) object;
            if (m_GoodsDetialBean.getCollectGoodsStatus().equals("1")) {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }
        }
        // A CollectStatus comes from getcollectGoods. It gets the same two looks as the detail
        // branch and also reports which way the toggle went.
        if (object instanceof CollectStatus) {
            CollectStatus collectStatusBean = (CollectStatus) object;
            if (collectStatusBean.getStatus().equals("1")) {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null,  null);
                com.selvotra.sharelife.utils.T.showShort(GoodsDetialActivity.this, "收藏成功");
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null,  null);
                com.selvotra.sharelife.utils.T.showShort(GoodsDetialActivity.this, "取消收藏");
            }
        }
        // A Status gets the same two looks with no message.
        if (object instanceof Status) {
            Status statusBean = (Status) object;
            if (statusBean.getStatus().equals("1")) {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }
        }
        // A Stock means the cart add succeeded. The popup is closed when it is showing, so an add
        // from the popup ends the selection; the direct path, with no popup showing, only reports
        // success.
        if (object instanceof Stock) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            com.selvotra.sharelife.utils.T.showShort(this, "加入购物车成功");
        }
    }


    /**
     * 弹出窗体
     */
    PopupWindow popupWindow;

    /**
     * Only one popup exists at a time. A call while it is showing returns early, but
     * m_onelistindex has already been reset to 0, and the count to 1 as the popup shows it, by then.
     */
    public void bottomwindow(View view) {
        m_onelistindex = 0;
        goodsnum = 1;
        if (popupWindow != null && popupWindow.isShowing()) { // 之前显示过
            return;
        } else {
            // The window is dimmed before the popup appears; the dismiss listener below restores
            // full opacity.
            setPingmu(); // 屏幕变暗
            RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_goods_guige, null);
            // Full width and wrapped height. Focus plus the non-null background set next let the
            // back key and taps outside dismiss it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽，高
            //设置popupwindow获得焦点
            popupWindow.setFocusable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            // The y offset is the negative of the anchor's top on screen; an anchor whose top sits
            // at y=300 gives an offset of -300.
            int[] location = new int[2];
            // 获取参照View的坐标
            view.getLocationOnScreen(location);
            //在左下角显示
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);// xoff、yoff:相对用于定位的参照对象的偏移坐标，就算使用了Gravity来对齐，xoff、yoff一样会改变位置坐标
            // Every close path lands here: shut icon, purchase, cart success, back key or outside
            // tap. Each of them undoes setPingmu's 0.7.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });
            // Runs on the freshly inflated view after the popup is shown. Each open builds new
            // adapters and listeners, so no selection carries over from a previous open.
            setButtonListeners(contentView);
        }
    }

    /**
     * Fills the popup for one of three cases taken from the stored record: first-level formats
     * whose entry at m_onelistindex has no second-level list, first-level formats with one, or no
     * formats at all. Each case sets the picture, both prices and m_sku to the first choice, and
     * item taps update them as the user picks.
     */
    private void setButtonListeners(RelativeLayout contentView) {
        final TextView TextView_price = (TextView) contentView.findViewById(R.id.TextView_price);//规格价格
        final TextView TextView_vipprice = (TextView) contentView.findViewById(R.id.TextView_vipprice);//vip规格价格
        TextView TextView_good_name = (TextView) contentView.findViewById(R.id.TextView_good_name);//名称
        TextView TextView_good_guige = (TextView) contentView.findViewById(R.id.TextView_good_guige);//选择那种规格
        ImageView ImageView_shut = (ImageView) contentView.findViewById(R.id.ImageView_shut);//关闭
        ImageView ImageView_buycar = (ImageView) contentView.findViewById(R.id.ImageView_buycar);//购物车
        final ImageView CircleImageView_pic = (ImageView) contentView.findViewById(R.id.CircleImageView_pic);//商品图

        LinearLayout LinearLayout_guige_one = (LinearLayout) contentView.findViewById(R.id.LinearLayout_guige_one); //一级规格盒子
        TextView TextView_guige_one = (TextView) contentView.findViewById(R.id.TextView_guige_one);//一级规格名称
        RecyclerView RecyclerView_one = (RecyclerView) contentView.findViewById(R.id.RecyclerView_one);//一级规格列表
        LinearLayout LinearLayout_guige_two = (LinearLayout) contentView.findViewById(R.id.LinearLayout_guige_two); //二级规格盒子
        TextView TextView_guige_two = (TextView) contentView.findViewById(R.id.TextView_guige_two);//二级规格名称
        RecyclerView RecyclerView_two = (RecyclerView) contentView.findViewById(R.id.RecyclerView_two);//二级规格列表

        ImageView ImageView_del = (ImageView) contentView.findViewById(R.id.ImageView_del);//减号
        ImageView ImageView_add = (ImageView) contentView.findViewById(R.id.ImageView_add);//加号
        final TextView TextView_good_num = (TextView) contentView.findViewById(R.id.TextView_good_num);//商品数量
        Button Button_buy = (Button) contentView.findViewById(R.id.Button_buy);//购买按钮
        TextView TextView_buy_num = (TextView) contentView.findViewById(R.id.TextView_buy_num);//购买数量
        TextView_buy_num.setVisibility(View.VISIBLE);
        // This screen wires Button_buy alone (cart or order, as m_bootomType says), so the sheet's own cart button is hidden.
        contentView.findViewById(R.id.Button_car).setVisibility(View.GONE);
        Button_buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The session is read again at tap time, not taken from when the popup opened.
                if (Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
                    LoginActivity.start(GoodsDetialActivity.this);
                } else {
                    // m_sku now holds the selected format's SKU, set by setButtonListeners or an
                    // item tap; an empty value blocks both actions.
                    if (m_sku != null && !m_sku.isEmpty()) {
                        if (m_bootomType.equals("0")) {
                            // In cart mode the popup stays open until the Stock reply closes it.
                            // The count goes as the label's text: two plus taps from the start
                            // give "3".
                            addGoodsCart(true, m_sku, TextView_good_num.getText().toString());
                        } else {
                            // A purchase closes the popup first, which also restores the window's
                            // opacity through the dismiss listener.
                            if (popupWindow != null && popupWindow.isShowing()) { // 之前显示过
                                popupWindow.dismiss();
                            }
                            // For SKU ab12 and a count of 3 this gives {"ab12":"3"}.
                            String skulist = "{\"" + m_sku + "\":\"" + TextView_good_num.getText().toString() + "\"}";
                            GoodsSureOrderActivity.start(GoodsDetialActivity.this, skulist, m_sku);
                        }

                    }
                }
            }
        });
        ImageView_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap adds 1 with no upper limit and rewrites the label from goodsnum, so
                // field and label stay equal.
                goodsnum = goodsnum + 1;
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        ImageView_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At 1 a tap leaves the count at 1 but still rewrites the label.
                if (goodsnum > 1) {
                    goodsnum = goodsnum - 1;
                }
                TextView_good_num.setText(String.valueOf(goodsnum));
            }
        });

        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing here runs the dismiss listener, so the dimming is undone as well.
                popupWindow.dismiss();
            }
        });

        // 这里设置布局管理器
        FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager();
        // Both lists use a flow layout, with spacing of 10 dp passed through dip2px.
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_one.setLayoutManager(mFlowLayoutManager);
        final GoodsGuigeListAdapter m_GuigeListAdapter = new GoodsGuigeListAdapter(getApplicationContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(GoodsGuigeListAdapter.NO_MORE_DATA);

        // 这里设置布局管理器
        FlowLayoutManager mFlowLayoutManagerTwo = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dip2px(10)));
        RecyclerView_two.setLayoutManager(mFlowLayoutManagerTwo);
        final GoodsGuigeTwoListAdapter m_GuigeListAdapterTwo = new GoodsGuigeTwoListAdapter(getApplicationContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(GoodsGuigeTwoListAdapter.NO_MORE_DATA);

        // The same four-step null and size test as in toBuycar and toPay decides whether the
        // first-level box shows. The second-level box then depends only on the entry at
        // m_onelistindex, which bottomwindow has just set to 0.
        if (m_GoodsDetialBean.getGoodsDetail().getFormat() != null &&
                m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne() != null &&
                m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null &&
                m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            if (m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                    m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }

        } else {
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        // The three branches key off the visibilities just set, so they test for INVISIBLE, not
        // GONE; a GONE in the calls above would match no branch.
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {

            // Single level: picture, prices, heading and SKU all start from entry 0.
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            Glide.with(getApplicationContext()).load(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic()).asBitmap()
                    .placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            // Prices are joined to a ¥ prefix as text, so a price of 12.5 shows as ¥12.5.
            TextView_price.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
            TextView_vipprice.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice());
            TextView_good_name.setText(m_GoodsDetialBean.getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            // m_sku switches to entry 0's SKU, so buying without a tap uses that entry rather than
            // the product's own SKU.
            m_sku = m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_GuigeListAdapter.setData(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            // A tap moves the highlight with setTarget, records the index and SKU, and rebinds the
            // picture tap to the tapped entry's image.
            m_GuigeListAdapter.setOnItemClickListener(new GoodsGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int i) {
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap()
                            .placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + data.getPrice());
                    TextView_vipprice.setText("¥" + data.getDiscountPrice());
                    m_GuigeListAdapter.setTarget(i);
                    m_onelistindex = i;
                    m_sku = data.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            // With two levels, everything shown starts from the first second-level item of the
            // entry at m_onelistindex, so the opening price is that pairing's price.
            Glide.with(getApplicationContext()).load(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic()).asBitmap()
                    .placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_price.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
            TextView_vipprice.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
            TextView_good_name.setText(m_GoodsDetialBean.getGoodsDetail().getName());
            // The heading joins the first-level name with entry 0's second-level name, for example
            // "选择 Color Size".
            TextView_good_guige.setText("选择 " + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            m_GuigeListAdapter.setData(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new GoodsGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, final int i) {
                    // An entry without a second-level list is ignored, so the previous selection
                    // and its SKU stay in place.
                    if (data.getSubListOne() == null || data.getSubListOne().size() == 0) {
                        return;
                    }
                    Glide.with(getApplicationContext()).load(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(0).getAttrPic()).asBitmap()
                            .placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(0).getDiscountPrice());

                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(0).getAttrPic());
                        }
                    });

                    // The first-level highlight moves, and the second-level list is refilled from
                    // the tapped entry with its highlight set to item 0, so the SKU below matches
                    // the highlighted pair.
                    m_GuigeListAdapter.setTarget(i);
                    m_onelistindex = i;
                    if (m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                            m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0) {
                        m_GuigeListAdapterTwo.setData(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    m_sku = m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                }
            });
            // m_sku starts at the first pairing, so a buy with no taps uses it.
            m_sku = m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
            m_GuigeListAdapterTwo.setData(m_GoodsDetialBean.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            // A second-level tap changes only the picture, prices, second-level highlight and
            // m_sku; m_onelistindex keeps the first-level choice.
            m_GuigeListAdapterTwo.setOnItemClickListener(new GoodsGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, final GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int i) {
                    Glide.with(getApplicationContext()).load(data.getAttrPic()).asBitmap()
                            .placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
                    TextView_price.setText("¥" + data.getPrice());
                    TextView_vipprice.setText("¥" + data.getDiscountPrice());
                    CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            GoodsPicActivity.start(getApplicationContext(), data.getAttrPic());
                        }
                    });
                    m_GuigeListAdapterTwo.setTarget(i);
                    m_sku = data.getSku();
                }
            });
        } else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            // No formats: the product's own picture, prices and SKU are used, and the format
            // heading is cleared.
            Glide.with(getApplicationContext()).load(m_GoodsDetialBean.getGoodsDetail().getPic()).asBitmap()
                    .placeholder(R.mipmap.guigemr).error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(CircleImageView_pic);
            TextView_price.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getPrice());
            TextView_vipprice.setText("¥" + m_GoodsDetialBean.getGoodsDetail().getDiscountPrice());
            TextView_good_name.setText(m_GoodsDetialBean.getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GoodsPicActivity.start(getApplicationContext(), m_GoodsDetialBean.getGoodsDetail().getPic());
                }
            });
            // m_sku returns to the product's own SKU from the record.
            m_sku = m_GoodsDetialBean.getGoodsDetail().getSku();
        }

    }


    //设置屏幕的背景透明度
    public void setPingmu() {
        // Dims the whole activity window to 70% opacity; only the popup's dismiss listener sets it
        // back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

}
