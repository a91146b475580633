/*
 * Shows an order confirmation screen for goods: the user picks a delivery address, changes the
 * quantity, submits the order and then goes on to payment. onCreate reads the goods list and sku
 * from the intent, binds the views and calls getdata. The preview reply from getdata reaches
 * handleResponse, which fills in the list, the address, the shipping fee and the plain and member
 * totals. The minus and plus buttons and the address picker result then update the shared state in
 * goodsnum, total, totalvip and m_addressId. Confirm sends postOrder, and its reply reaches
 * handleResponse again, which opens PayActivity.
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
import com.selvotra.sharelife.main.adapter.SureGoodsOrderListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * setThread, bindToLifecycle and TAG come from BaseActivity or one of its ancestors, because this
 * class declares none of them.
 */
public class GoodsSureOrderActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    /**
     * Starts as an empty bean so the quantity handlers can test the goods list before the first
     * preview reply replaces it in handleResponse.
     */
    SureGoodsOrderBean m_SureGoodsOrderBean;
    SureGoodsOrderListAdapter m_SureGoodsOrderListAdapter;
    /**
     * Quantity of the first goods item. It stays 0 until handleResponse parses it from that item's
     * num, and the minus handler never takes it below 1 once it is above that.
     */
    private int goodsnum = 0;
    /**
     * An empty string means no delivery address has been chosen. Confirm will not submit until
     * handleResponse or onActivityResult stores an id here.
     */
    private String m_addressId = "";
    /**
     * Plain and member totals, shipping fee included. Each quantity change rebuilds them from
     * zero, and they are passed to PayActivity as strings.
     */
    BigDecimal total = new BigDecimal("0");
    BigDecimal totalvip = new BigDecimal("0");
    /**
     * Key under which the quantity is sent in the goodsList JSON that the confirm button builds.
     */
    private String m_sku;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_phone)
    TextView TextViewPhone;
    @Bind(R.id.TextView_address)
    TextView TextViewAddress;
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
    @Bind(R.id.TextView_total_vipprice)
    TextView TextViewTotalVipprice;
    @Bind(R.id.Button_sure)
    Button ButtonSure;
    @Bind(R.id.LinearLayout_address)
    LinearLayout LinearLayoutAddress;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.LinearLayout_data)
    RelativeLayout LinearLayoutData;

    /**
     * Both extras are read back in onCreate under the same keys. order is sent unchanged as
     * goodsList in the preview request.
     */
    public static void start(Context context, String order, String sku) {
        Intent starter = new Intent(context, GoodsSureOrderActivity.class);
        starter.putExtra("ORDERLIST", order);
        starter.putExtra("SKU", sku);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since bind looks up every view id in
        // that content. The adapter is attached before getdata so handleResponse has a list to
        // fill.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sure_order);
        ButterKnife.bind(this);
        m_SureGoodsOrderBean = new SureGoodsOrderBean();
        String order = getIntent().getStringExtra("ORDERLIST");
        m_sku = getIntent().getStringExtra("SKU");
        m_SureGoodsOrderListAdapter = new SureGoodsOrderListAdapter(this);
        RecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewGoods.setAdapter(m_SureGoodsOrderListAdapter);
        initTitle();
        getdata(true, order);
    }

    private void initTitle() {
        // The order area stays hidden until a preview reply arrives and handleResponse makes it
        // visible.
        LinearLayoutData.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsSureOrderActivity.this.finish();
            }
        });
        titleTv.setText("确认订单");
        TextViewRightTextView.setVisibility(View.GONE);

        //选择地址
        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });
        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });

        ImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the preview has returned goods there is nothing to price, so taps are
                // ignored.
                if (m_SureGoodsOrderBean.getGoodsDetail() == null || m_SureGoodsOrderBean.getGoodsDetail().size() == 0) {
                    return;
                }
                // Quantity stops at 1: 2 becomes 1, and 1 stays 1. The labels and totals are
                // rebuilt either way.
                if (goodsnum > 1) {
                    goodsnum--;
                }
                TextViewGoodNum.setText(String.valueOf(goodsnum));
                TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");


                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                // Only the first goods item is priced, as unit price times quantity. A price or
                // member price that is not a numeric string makes the BigDecimal constructor throw
                // NumberFormatException.
                BigDecimal goodprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getPrice());
                BigDecimal goodvipprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                BigDecimal count = new BigDecimal(goodsnum);
                total = goodprice.multiply(count);
                totalvip = goodvipprice.multiply(count);
                // The subtotal before shipping picks the fee, compared as floats. At or above the
                // starting price the end fee applies, otherwise the start fee, and that same fee
                // is added to both totals. Example: price 12.50 times 3 is 37.50; with a starting
                // price of 30, the end fee is added.
                if (Float.parseFloat(total.toString()) >= Float.parseFloat(m_SureGoodsOrderBean.getStartingPrice())) {
                    TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeEnd());
                    BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeEnd());
                    total = total.add(shipfee);
                    totalvip = totalvip.add(shipfee);

                } else {
                    TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeStart());
                    BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeStart());
                    total = total.add(shipfee);
                    totalvip = totalvip.add(shipfee);
                }
                String s1 = "合计: ¥" + total.toString();
                String s2 = "会员价合计: ¥" + totalvip.toString();
                SpannableString m_s1 = new SpannableString(s1);
                SpannableString m_s2 = new SpannableString(s2);
                // The colour span starts inside the label. In "合计: ¥" index 3 is the space, so the
                // space, the currency sign and the amount are coloured. In the member line, index
                // 6 is likewise the space before the sign.
                m_s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, m_s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                m_s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, m_s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewTotalPrice.setText(m_s1);
                TextViewTotalVipprice.setText(m_s2);

            }
        });

        ImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_SureGoodsOrderBean.getGoodsDetail() == null || m_SureGoodsOrderBean.getGoodsDetail().size() == 0) {
                    return;
                }
                // The quantity grows by one on each tap, with no limit checked here.
                goodsnum++;
                TextViewGoodNum.setText(String.valueOf(goodsnum));
                TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");


                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                // Same pricing as the minus handler: first item only, unit price times the new
                // quantity, then the fee chosen against the starting price.
                BigDecimal goodprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getPrice());
                BigDecimal goodvipprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                BigDecimal count = new BigDecimal(goodsnum);
                total = goodprice.multiply(count);
                totalvip = goodvipprice.multiply(count);

                if (Float.parseFloat(total.toString()) >= Float.parseFloat(m_SureGoodsOrderBean.getStartingPrice())) {
                    TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeEnd());
                    BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeEnd());
                    total = total.add(shipfee);
                    totalvip = totalvip.add(shipfee);

                } else {
                    TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeStart());
                    BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeStart());
                    total = total.add(shipfee);
                    totalvip = totalvip.add(shipfee);
                }
                String s1 = "合计: ¥" + total.toString();
                String s2 = "会员价合计: ¥" + totalvip.toString();
                SpannableString m_s1 = new SpannableString(s1);
                SpannableString m_s2 = new SpannableString(s2);
                m_s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, m_s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                m_s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, m_s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewTotalPrice.setText(m_s1);
                TextViewTotalVipprice.setText(m_s2);
            }
        });

        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address id blocks submission and shows a prompt to choose an address.
                if (m_addressId.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, "请选择送货地址");
                } else {
                    // Builds a one-entry JSON object from the sku and the quantity label. Example:
                    // sku A1 with quantity 3 gives {"A1":"3"}. The quantity handlers write
                    // goodsnum into that label.
                    String order = "{\"" + m_sku + "\":\"" + TextViewGoodNum.getText().toString() + "\"}";
                    postOrder(true, order, m_addressId);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()" + "---requestCode" + requestCode + ", resultCode : " + resultCode);
        // Only a picker reply with result code 1 is handled. The address comes as a serialized
        // PersionAddress stored under its class name.
        if (requestCode == 1 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            PersionAddress address = (PersionAddress) data.getSerializableExtra(PersionAddress.class.getName());
            // A null addr shows the no-address prompt again and leaves the previously stored
            // m_addressId as it was.
            if (address.getAddr() != null) {
                TextViewName.setText("收货人：" + address.getName());
                TextViewPhone.setText(address.getMobile());
                // This path appends the detail to addr, unlike the address shown from the preview
                // reply.
                TextViewAddress.setText("收货地址：" + address.getAddr() + address.getDetail());
                m_addressId = address.getAddrId();
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                LinearLayoutAddress.setVisibility(View.VISIBLE);
            } else {
                TextViewNoaddress.setVisibility(View.VISIBLE);
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Requests the order preview for the goodsList JSON passed in. showloading is handed to
     * BaseObserver.
     */
    public void getdata(boolean showloading, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "sureGoodsOrder");
        // User id and token are sent only for a logged-in user. Token "0" and user id "-1" mark
        // the logged-out state, the same values the code 2 branch writes.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("goodsList", order);
        RetrofitFactory.getInstence().API()
                .sureGoodsOrder(params)
                .compose(setThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<SureGoodsOrderBean>(this,
                        showloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SureGoodsOrderBean> t) throws Exception {
                        // Code 1 carries the preview bean. Code 2 means the account was signed in
                        // on another device: the session is reset to the logged-out values, saved
                        // through setPersion, and the login screen opens. Every other code shows
                        // the server message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsSureOrderActivity.this);
                        } else if (t.getCode() == 3) {
                            com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, t.getMsg());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, t.getMsg());
                            // A message that contains the sold-out text also closes the screen,
                            // because nothing is left to order.
                            if (t.getMsg().contains("商品已售尽")) {
                                GoodsSureOrderActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                        // A failure only shows the error text. If no preview has arrived yet, the
                        // order area stays hidden.
                        com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, error);
                    }

                });

    }

    /**
     * Submits the goodsList JSON built by the confirm button together with the chosen address id.
     * A code 1 reply goes to handleResponse, which starts payment.
     */
    public void postOrder(boolean showloading, String order, String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "addGoodsOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("goodsList", order);
        params.put("addressId", aid);

        RetrofitFactory.getInstence().API()
                .postGoodsOrder(params)
                .compose(setThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<PostGoodsOrderBean>(this,
                        showloading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PostGoodsOrderBean> t) throws Exception {
                        // Unlike getdata, codes other than 1 and 2 all just show the server
                        // message, and none of them closes the screen.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsSureOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String error, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsSureOrderActivity.this, error);
                    }

                });
    }

    /**
     * Both request paths enter here, and the branch is chosen by the runtime type of the reply. An
     * object of any other type is ignored.
     */
    protected <T> void handleResponse(T obj) {
        if (obj instanceof SureGoodsOrderBean) {
            LinearLayoutData.setVisibility(View.VISIBLE);
            SureGoodsOrderBean mSureGoodsOrderBean = (SureGoodsOrderBean) obj;
            m_SureGoodsOrderBean = mSureGoodsOrderBean;
            // With no goods, goodsnum, total and totalvip keep their earlier values (0 on the
            // first reply), and the fee below is chosen against that subtotal.
            if (mSureGoodsOrderBean.getGoodsDetail() != null && mSureGoodsOrderBean.getGoodsDetail().size() > 0) {
                m_SureGoodsOrderListAdapter.setData(mSureGoodsOrderBean.getGoodsDetail(), true);
                // The label gets the raw num string and goodsnum gets its parsed int. A num that
                // is not an integer makes parseInt throw NumberFormatException.
                TextViewGoodNum.setText(mSureGoodsOrderBean.getGoodsDetail().get(0).getNum());
                goodsnum = Integer.parseInt(mSureGoodsOrderBean.getGoodsDetail().get(0).getNum());

                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                BigDecimal goodprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getPrice());
                BigDecimal goodvipprice = new BigDecimal(m_SureGoodsOrderBean.getGoodsDetail().get(0).getDiscount_price());
                BigDecimal count = new BigDecimal(goodsnum);
                total = goodprice.multiply(count);
                totalvip = goodvipprice.multiply(count);
            }
            // When the reply carries a delivery address with an addr, that address is preselected,
            // so the order can be confirmed without opening the picker.
            if (mSureGoodsOrderBean.getDeliveryAddress() != null && mSureGoodsOrderBean.getDeliveryAddress().getAddr() != null) {
                m_addressId = mSureGoodsOrderBean.getDeliveryAddress().getAddressId();
                LinearLayoutAddress.setVisibility(View.VISIBLE);
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                TextViewName.setText("收货人：" + mSureGoodsOrderBean.getDeliveryAddress().getName());
                TextViewPhone.setText(mSureGoodsOrderBean.getDeliveryAddress().getMobile());
                TextViewAddress.setText("收货地址：" + mSureGoodsOrderBean.getDeliveryAddress().getAddr());
            } else {
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            String peitxt = "";
            // The same fee rule as in the quantity handlers, applied to the subtotal just
            // computed.
            if (Float.parseFloat(total.toString()) >= Float.parseFloat(m_SureGoodsOrderBean.getStartingPrice())) {
                TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeEnd());
                BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeEnd());
                total = total.add(shipfee);
                totalvip = totalvip.add(shipfee);
                peitxt = "(含配送费" + m_SureGoodsOrderBean.getShippingFeeEnd() + "元)";
            } else {
                TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeStart());
                BigDecimal shipfee = new BigDecimal(m_SureGoodsOrderBean.getShippingFeeStart());
                total = total.add(shipfee);
                totalvip = totalvip.add(shipfee);
                peitxt = "(含配送费" + m_SureGoodsOrderBean.getShippingFeeStart() + "元)";
            }
            // This count comes from the reply's total number, while the quantity handlers later
            // write goodsnum into the same label.
            TextViewTotalnum.setText("共" + mSureGoodsOrderBean.getTotalNum() + "件商品");
            // These labels use a full-width colon and no space. In "合计：¥" index 3 is the currency
            // sign, so the span covers the sign and the amount, and index 6 does the same in the
            // member line.
            String s1 = "合计：¥" + total;
            String s2 = "会员价合计：¥" + totalvip;
            SpannableString m_s1 = new SpannableString(s1);
            SpannableString m_s2 = new SpannableString(s2);
            m_s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, m_s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            m_s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, m_s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewTotalPrice.setText(m_s1);
            TextViewTotalVipprice.setText(m_s2);
        }
        if (obj instanceof PostGoodsOrderBean) {
            PostGoodsOrderBean mPostGoodsOrderBean = (PostGoodsOrderBean) obj;
            // A missing or empty status counts as a failed submission. The screen stays open so
            // confirm can be pressed again.
            if (mPostGoodsOrderBean.getStatus() == null || mPostGoodsOrderBean.getStatus().isEmpty()) {
                com.selvotra.sharelife.utils.T.showShort(this, "提交失败");
            } else {
                // indexOf finds the first ¥, so "¥5" yields "5". The label holds whichever fee the
                // last price calculation chose.
                String book = TextViewType.getText().toString();
                String tp = book.substring(book.indexOf("¥") + 1, book.length());
                // Shipping fee is passed as the text after the currency sign
                PayActivity.start(GoodsSureOrderActivity.this, total.toString(), totalvip.toString(), mPostGoodsOrderBean.getStatus(), m_SureGoodsOrderBean.getCancelPay(), mPostGoodsOrderBean.getOutTradeNo(),"0", tp,"0");
                // Closing here means going back from PayActivity does not return to this already
                // submitted order.
                GoodsSureOrderActivity.this.finish();
            }
        }
    }
}
