/*
 * Shows an order confirmation screen for a single purchased item with a per-order buy limit, then
 * submits the order and opens payment. The launcher passes an order list, an item key and a limit.
 * onCreate sends the order list to the confirm endpoint, and handleResponse fills the address,
 * goods and totals from the reply. The count buttons change goodsnum and recompute total within
 * 1..limit. The address picker can replace the address id. The submit button builds a one-entry
 * goods JSON and posts it, and a second pass through handleResponse opens the payment screen with
 * the last computed total.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.PostGoodsOrderBean;
import com.selvotra.sharelife.bean.SureGoodsOrderBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.SureHdGoodsOrderListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bound views plus the order state that the click handlers, the address result and both
 * network replies share.
 */
public class HdGoodsSureOrderActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_phone)
    TextView TextViewPhone;
    @Bind(R.id.TextView_address)
    TextView TextViewAddress;
    @Bind(R.id.LinearLayout_address)
    LinearLayout LinearLayoutAddress;
    @Bind(R.id.TextView_noaddress)
    TextView TextViewNoaddress;
    @Bind(R.id.TextView_dianname)
    TextView TextViewDianname;
    @Bind(R.id.RecyclerView_goods)
    RecyclerView RecyclerViewGoods;
    @Bind(R.id.ImageView_del)
    ImageView ImageViewDel;
    @Bind(R.id.TextView_good_num)
    TextView TextViewGoodNum;
    @Bind(R.id.ImageView_add)
    ImageView ImageViewAdd;
    @Bind(R.id.TextView_edit_num)
    LinearLayout TextViewEditNum;
    @Bind(R.id.LinearLayout_buynum)
    LinearLayout LinearLayoutBuynum;
    @Bind(R.id.TextView_type)
    TextView TextViewType;
    @Bind(R.id.LinearLayout_type)
    LinearLayout LinearLayoutType;
    @Bind(R.id.TextView_totalnum)
    TextView TextViewTotalnum;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.Button_sure)
    Button ButtonSure;
    @Bind(R.id.LinearLayout_data)
    RelativeLayout LinearLayoutData;
    @Bind(R.id.TextView_num_limit)
    TextView TextViewNumLimit;

    /**
     * Selected quantity: zero until the confirm reply sets it from the first goods entry, then
     * changed only by the count buttons.
     */
    private int goodsnum = 0;
    /**
     * Id of the chosen delivery address, and submit refuses to post while it is empty. It is set
     * from the confirm reply's default address or from the picker result.
     */
    private String m_addressId = "";
    /**
     * Replaced by the confirm reply. The price handlers and the pay step read its first goods
     * detail and cancelPay value.
     */
    SureGoodsOrderBean m_SureGoodsOrderBean;
    SureHdGoodsOrderListAdapter m_SureHdGoodsOrderListAdapter;
    /**
     * Payable amount, computed as the first item's discount price times goodsnum. It is the amount
     * handed to the payment screen.
     */
    BigDecimal total = new BigDecimal("0");
    BigDecimal totalvip = new BigDecimal("0");
    /**
     * Both come from the launch extras. m_sku keys the submitted goods JSON, and m_limit caps the
     * count and appears in the limit label.
     */
    private String m_sku;
    private String m_limit;

    /**
     * Launches the screen. The extra keys must match the ones onCreate reads back, and limit must
     * parse as an integer for the add button.
     */
    public static void start(Context context, String orderlist, String sku, String limit) {
        Intent intent = new Intent(context, HdGoodsSureOrderActivity.class);
        intent.putExtra("ORDERLIST", orderlist);
        intent.putExtra("SKU", sku);
        intent.putExtra("LIMIT", limit);
        context.startActivity(intent);
    }

    /**
     * Order matters here: the layout must be set before binding, the extras before initTitle
     * (which reads m_limit), and the adapter before getdata, whose reply calls setData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_goods_sure_order);
        ButterKnife.bind(this);
        m_SureGoodsOrderBean = new SureGoodsOrderBean();
        String mOrderlist = getIntent().getStringExtra("ORDERLIST");
        m_sku = getIntent().getStringExtra("SKU");
        m_limit = getIntent().getStringExtra("LIMIT");
        m_SureHdGoodsOrderListAdapter = new SureHdGoodsOrderListAdapter(this);
        RecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewGoods.setAdapter(m_SureHdGoodsOrderListAdapter);
        initTitle();
        getdata(true, mOrderlist);
    }

    private void initTitle() {
        // Builds the limit label and styles parts of it by character index. With m_limit "5" the
        // text has 9 characters. The color span covers [7,8), only the digit, and stops one short
        // of the end to leave the final unit character. The 0.8 size span covers [5,9), the limit
        // phrase after the space.
        SpannableString spannableString = new SpannableString("购买数量 限购" + m_limit + "个");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //相对大小
        TextViewNumLimit.setText(spannableString);

        // The data area stays hidden until a confirm reply arrives and handleResponse shows it.
        LinearLayoutData.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText("确认订单");

        TextViewRightTextView.setVisibility(View.GONE);
        // Both the address block and the no-address prompt open the picker with request code 1,
        // which onActivityResult checks.
        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HdGoodsSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });

        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HdGoodsSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });
        ImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing never goes below 1. A count of 0 (no reply yet) is left as is, but
                // the labels are still refreshed.
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextViewGoodNum.setText(String.valueOf(goodsnum));
                TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");
                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                // The price is rebuilt from the stored discount price string. For example, "12.50"
                // times a count of 3 gives total 37.50, since BigDecimal keeps scale 2. This needs
                // getdata to have loaded at least one goods detail.
                BigDecimal bd3 = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                BigDecimal bd2 = new BigDecimal(goodsnum);
                total = bd3.multiply(bd2); //实付总金额

                // The highlight starts at index 3, just after the colon, so the space, the
                // currency sign and the amount are colored.
                SpannableString spannableString = new SpannableString("合计: ¥" + total.toString());
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                TextViewTotalPrice.setText(spannableString);
            }
        });
        ImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing stops at the parsed limit. With limit 5 and count 5, nothing changes
                // and the labels are not refreshed.
                if (goodsnum < Integer.parseInt(m_limit)) {
                    goodsnum++;
                    TextViewGoodNum.setText(String.valueOf(goodsnum));
                    TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");
                    total = new BigDecimal("0");
                    totalvip = new BigDecimal("0");
                    BigDecimal bd3 = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                    BigDecimal bd2 = new BigDecimal(goodsnum);
                    total = bd3.multiply(bd2); //实付总金额
                    SpannableString spannableString = new SpannableString("合计: ¥" + total.toString());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                    TextViewTotalPrice.setText(spannableString);
                }
            }
        });

        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is posted only once an address id exists; otherwise a short toast asks
                // for an address.
                if (m_addressId.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, "请选择送货地址");
                } else {
                    // The count is read from the count label, which every handler keeps equal to
                    // goodsnum. For m_sku "A1" and count 2, this yields {"A1":"2"}.
                    String goodslist = "{\"" + m_sku + "\":\"" + TextViewGoodNum.getText().toString() + "\"}";
                    postOrder(true, goodslist, m_addressId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        // Accepts only the picker launched with request code 1 and result code 1. The address
        // object is read from the serializable extra keyed by the PersionAddress class name.
        if (requestCode == 1 && resultCode == 1) {
            intent.getExtras();
            PersionAddress m_bean = (PersionAddress) intent.getSerializableExtra(PersionAddress.class.getName());
            // The empty address book hands back a blank address: the current one stays, as in GoodsSureOrderActivity.
            if (m_bean.getAddr() == null) return;
            TextViewName.setText("收货人：" + m_bean.getName());
            TextViewPhone.setText(m_bean.getMobile());
            TextViewAddress.setText("收货地址：" + m_bean.getAddr() + m_bean.getDetail());
            m_addressId = m_bean.getAddrId();
            LinearLayoutAddress.setVisibility(View.VISIBLE);
            TextViewNoaddress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the confirm endpoint to price the given goods list. A code-1 reply goes to
     * handleResponse.
     */
    public void getdata(boolean is_show, String goodslist) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "sureGoodsOrder");
        // Credentials are added only for a logged-in user. The sentinels "-1" and "0" are the
        // values the code-2 branch writes on forced logout, so later requests go without them.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsList", goodslist);
        RetrofitFactory.getInstence().API()
                .sureGoodsOrder(map)
                .compose(this.<BaseEntity<SureGoodsOrderBean>>setThread())
                .compose(this.<BaseEntity<SureGoodsOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<SureGoodsOrderBean>(this, is_show, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SureGoodsOrderBean> t) throws Exception {
                        // Code 1 carries data. Code 2 means the session was taken over. Codes 3
                        // and others only toast the server message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            // Resets the shared user to the logged-out sentinels, saves it via
                            // setPersion, and opens login.
                            com.selvotra.sharelife.utils.T.showLong(HdGoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(HdGoodsSureOrderActivity.this);
                        } else if (t.getCode() == 3) {
                            com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, t.getMsg());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // A transport or parse failure only shows the message; the screen stays
                        // with whatever it displayed before.
                        com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Submits the goods JSON and address id to the order endpoint. A code-1 reply reaches
     * handleResponse with a PostGoodsOrderBean.
     */
    public void postOrder(boolean is_show, String goodslist, String addressid) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addGoodsOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("goodsList", goodslist);
        map.put("addressId", addressid);
        RetrofitFactory.getInstence().API()
                .postGoodsOrder(map)
                .compose(this.<BaseEntity<PostGoodsOrderBean>>setThread())
                .compose(this.<BaseEntity<PostGoodsOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<PostGoodsOrderBean>(this, is_show, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PostGoodsOrderBean> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(HdGoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(HdGoodsSureOrderActivity.this);
                        } else {
                            // Any code other than 1 or 2 just toasts the server message and leaves
                            // the screen open for another try.
                            com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Serves both endpoints and chooses its branch by the runtime type of the reply data.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof SureGoodsOrderBean) {
            LinearLayoutData.setVisibility(View.VISIBLE);
            final SureGoodsOrderBean mBean = (SureGoodsOrderBean) response;
            m_SureGoodsOrderBean = mBean;
            if (mBean.getGoodsDetail() != null && mBean.getGoodsDetail().size() > 0) {
                // Only the first goods entry drives the count and price, even though the adapter
                // shows the whole list.
                m_SureHdGoodsOrderListAdapter.setData(mBean.getGoodsDetail(), true);
                TextViewGoodNum.setText(mBean.getGoodsDetail().get(0).getNum());
                // The count label and goodsnum both take the server's quantity, so later button
                // presses start from it.
                goodsnum = Integer.parseInt(mBean.getGoodsDetail().get(0).getNum());
                total = new BigDecimal("0");
                BigDecimal bd3 = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                BigDecimal bd2 = new BigDecimal(goodsnum);
                total = bd3.multiply(bd2); //实付总金额
            }
            // A default address from the server prefills the address block and its id. Otherwise
            // the prompt is shown so the user must pick one.
            if (mBean.getDeliveryAddress() != null) {
                m_addressId = mBean.getDeliveryAddress().getAddressId();
                LinearLayoutAddress.setVisibility(View.VISIBLE);
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                TextViewName.setText("收货人：" + mBean.getDeliveryAddress().getName());
                TextViewPhone.setText(mBean.getDeliveryAddress().getMobile());
                TextViewAddress.setText("收货地址：" + mBean.getDeliveryAddress().getAddr());
            } else {
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            // The header labels use the server's total count and discount total, not the locally
            // computed total. Here the highlight starts at index 3, at the currency sign after the
            // full-width colon.
            TextViewType.setText(mBean.getDeliveryMethod() + "(" + "¥" + mBean.getStartingPrice() + "起送" + ")");
            TextViewTotalnum.setText("共" + mBean.getTotalNum() + "件商品");
            SpannableString spannableString = new SpannableString("合计：¥" + mBean.getTotalDiscountPrice());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
            TextViewTotalPrice.setText(spannableString);
        }
        if (response instanceof PostGoodsOrderBean) {
            PostGoodsOrderBean mBean = (PostGoodsOrderBean) response;
            // A non-empty status counts as a created order. The payment screen gets total twice,
            // the status, the confirm reply's cancelPay value and the trade number, and this
            // screen then closes.
            if (mBean.getStatus() != null && !mBean.getStatus().isEmpty()) {
                PayActivity.start(this, total.toString(), total.toString(), mBean.getStatus(), m_SureGoodsOrderBean.getCancelPay(), mBean.getOutTradeNo(), "0", "", "0");
                finish();
            } else {
                // An empty or missing status leaves the screen open with a short failure toast.
                com.selvotra.sharelife.utils.T.showShort(HdGoodsSureOrderActivity.this, "提交失败");
            }
        }
    }
}
