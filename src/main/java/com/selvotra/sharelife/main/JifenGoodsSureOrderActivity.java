/*
 * Shows a points-goods order confirmation screen, loads its data from the server and submits the
 * order. start packs a SKU and quantity into the intent. onCreate binds the views, wires the
 * listeners in initTitle and calls getdata. Both getdata and postOrder send the user's credentials
 * when they look valid, and both pass successful payloads to handleResponse, which branches on the
 * payload's runtime type. The order bean, goodsnum, total and m_addressId are shared across the
 * response handler, the quantity buttons, the address picker result and the submit button.
 * Submission is blocked until an address ID is known.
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
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.SureJifenGoodsOrderBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.SureJifenGoodsOrderListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JifenGoodsSureOrderActivity extends BaseActivity {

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
    @Bind(R.id.TextView_jifen)
    TextView TextViewJifen;
    @Bind(R.id.LinearLayout_jifen)
    LinearLayout LinearLayoutJifen;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.Button_sure)
    Button ButtonSure;
    @Bind(R.id.LinearLayout_Data)
    RelativeLayout LinearLayoutData;
    /**
     * Created in onCreate and handed to RecyclerViewGoods there. handleResponse later fills it
     * with a one-item list.
     */
    SureJifenGoodsOrderListAdapter m_SureJifenGoodsOrderListAdapter;
    /**
     * Starts as a fresh bean. handleResponse replaces it, and the quantity buttons read its goods
     * detail, so they do nothing until a response with goods detail has been stored.
     */
    SureJifenGoodsOrderBean m_SureJifenGoodsOrderBean;
    /**
     * Holds the quantity in step with TextViewGoodNum. It is loaded from the server's goods count
     * and then changed by the add and delete buttons.
     */
    private int goodsnum = 0;
    /**
     * Both come from the intent. m_sku is also resent on submit, while m_num is used only for the
     * first fetch.
     */
    private String m_num, m_sku;
    /**
     * An empty string means no delivery address is known. It is filled from the server's default
     * address or from the address picker, and ButtonSure refuses to submit while it is empty.
     */
    private String m_addressId = "";
    /**
     * The points total, price times goodsnum, rebuilt from zero on each response and each quantity
     * change. For example, price "12.5" and quantity 2 give 25.0.
     */
    BigDecimal total = new BigDecimal("0");
    BigDecimal totalvip = new BigDecimal("0");

    /**
     * Carries three string extras. Only SKU and NUM are read back in onCreate.
     */
    public static void start(Context context, String m_ORDERLIST, String m_SKU, String m_NUM) {
        Intent intent = new Intent(context, JifenGoodsSureOrderActivity.class);
        intent.putExtra("ORDERLIST", m_ORDERLIST);
        intent.putExtra("SKU", m_SKU);
        intent.putExtra("NUM", m_NUM);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind so the bound IDs can be found. Binding happens
        // before initTitle and the adapter setup, both of which dereference the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_exchange_sure_order);
        ButterKnife.bind(this);
        m_SureJifenGoodsOrderBean = new SureJifenGoodsOrderBean();
        getIntent().getStringExtra("ORDERLIST");
        m_sku = getIntent().getStringExtra("SKU");
        m_num = getIntent().getStringExtra("NUM");
        m_SureJifenGoodsOrderListAdapter = new SureJifenGoodsOrderListAdapter(this);
        RecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before getdata runs, so handleResponse can hand it data as soon
        // as the first response arrives.
        RecyclerViewGoods.setAdapter(m_SureJifenGoodsOrderListAdapter);
        initTitle();
        getdata(true, m_sku, m_num);
    }

    private void initTitle() {
        // The data container stays hidden until handleResponse receives order data. If the first
        // fetch fails, it stays hidden.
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
        // The address row and the no-address prompt open the same picker with request code 1.
        // onActivityResult matches on that code.
        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(JifenGoodsSureOrderActivity.this, AddressActivity.class);
                data.putExtra("TYPE", "select");
                startActivityForResult(data, 1);
            }
        });
        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(JifenGoodsSureOrderActivity.this, AddressActivity.class);
                data.putExtra("TYPE", "select");
                startActivityForResult(data, 1);
            }
        });
        ImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns until a response with goods detail has been stored, because the total
                // below needs its price.
                if (m_SureJifenGoodsOrderBean.getGoodsDetail() == null) return;
                // The quantity never drops below 1 here. Pressing delete at 1 keeps 1 but still
                // refreshes the labels and total.
                if (goodsnum > 1)
                    goodsnum--;

                TextViewGoodNum.setText(String.valueOf(goodsnum));
                TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");
                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                // Price times quantity with BigDecimal keeps decimal prices exact. For example,
                // "12.5" times 3 gives 37.5.
                BigDecimal a = new BigDecimal(m_SureJifenGoodsOrderBean.getGoodsDetail().getPrice());
                BigDecimal b = new BigDecimal(goodsnum);
                total = a.multiply(b);
                SpannableString spanString = new SpannableString("合计: " + total.toString() + "积分");
                // Index 3 in "合计: " is the space after the colon, so the colour covers the space,
                // the number and the suffix.
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewTotalPrice.setText(spanString);
            }
        });
        ImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_SureJifenGoodsOrderBean.getGoodsDetail() == null) return;
                // The upper bound is not checked on the client. Only the server's answer to the
                // later submit can reject a quantity.
                goodsnum++;
                TextViewGoodNum.setText(String.valueOf(goodsnum));
                TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");
                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                BigDecimal a = new BigDecimal(m_SureJifenGoodsOrderBean.getGoodsDetail().getPrice());
                BigDecimal b = new BigDecimal(goodsnum);
                total = a.multiply(b);
                SpannableString spanString = new SpannableString("合计: " + total.toString() + "积分");
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewTotalPrice.setText(spanString);
            }
        });
        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // m_addressId stays empty until either handleResponse finds a delivery address or
                // the picker returns one.
                if (m_addressId.isEmpty()) {
                    T.showShort(JifenGoodsSureOrderActivity.this, "请选择送货地址");
                } else {
                    // The quantity is read from the label, not from goodsnum. This works because
                    // every path that changes goodsnum also rewrites TextViewGoodNum.
                    postOrder(true, m_sku, TextViewGoodNum.getText().toString(), m_addressId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode"
                + requestCode + ", resultCode : " + resultCode);


        // Both the request code and the result code must be 1. Any other result, such as backing
        // out of the picker, leaves the current address untouched.
        if (requestCode == 1 && resultCode == 1) {

            data.getExtras();
            PersionAddress persionAddress = (PersionAddress) data.getSerializableExtra(PersionAddress.class.getName());
            // The empty address book hands back a blank address: the current one stays, as in GoodsSureOrderActivity.
            if (persionAddress.getAddr() == null) return;
            TextViewName.setText("收货人：" + persionAddress.getName());
            TextViewPhone.setText(persionAddress.getMobile());
            // Unlike handleResponse, which shows only getAddr, the picked address is shown with
            // its detail part appended.
            TextViewAddress.setText("收货地址：" + persionAddress.getAddr() + persionAddress.getDetail());
            // Replacing the ID here means the next submit goes to the picked address even if the
            // server had supplied a default one.
            m_addressId = persionAddress.getAddrId();
            LinearLayoutAddress.setVisibility(View.VISIBLE);
            TextViewNoaddress.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sends the order with the SKU, the quantity text and the chosen address ID. A successful call
     * routes a Status to handleResponse.
     */
    public void postOrder(boolean showProgress, String sku, String num, String addressid) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "addIntegralGoodsOrder");
        // Credentials are added only when the user ID and token are non-null and differ from the
        // sentinels "-1" and "0". Those same values are written after a code-2 logout, so later
        // requests go without credentials.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null &&
                Application.getInstance().personInfo.getToken() != null &&
                !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }

        params.put("sku", sku);
        params.put("num", num);
        params.put("addressId", addressid);
        RetrofitFactory.getInstence().API()
                .addIntegralGoodsOrder(params)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> responseResult) throws Exception {
                        // Code 1 is success. Code 2 logs the user out, and any other code shows
                        // the server's message.
                        if (responseResult.getCode() == 1) {
                            handleResponse(responseResult.getData());
                        } else {
                            if (responseResult.getCode() == 2) {
                                T.showLong(JifenGoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                                // Setting the sentinel values and saving them through setPersion
                                // makes the credential check above fail until the user logs in
                                // again.
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(JifenGoodsSureOrderActivity.this);
                            } else {
                                T.showShort(JifenGoodsSureOrderActivity.this, responseResult.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(JifenGoodsSureOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Asks the server for the order preview for this SKU and quantity. A successful call passes a
     * SureJifenGoodsOrderBean to handleResponse.
     */
    public void getdata(boolean showProgress, String sku, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "sureIntegralGoodsOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null &&
                Application.getInstance().personInfo.getToken() != null &&
                !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }

        params.put("sku", sku);
        params.put("num", num);
        RetrofitFactory.getInstence().API()
                .sureIntegralGoodsOrder(params)
                .compose(this.<BaseEntity<SureJifenGoodsOrderBean>>setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<SureJifenGoodsOrderBean>(this, showProgress, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SureJifenGoodsOrderBean> responseResult) throws Exception {
                        if (responseResult.getCode() == 1) {
                            handleResponse(responseResult.getData());
                        } else {
                            if (responseResult.getCode() == 2) {
                                T.showLong(JifenGoodsSureOrderActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);

                                LoginActivity.start(JifenGoodsSureOrderActivity.this);
                            } else if (responseResult.getCode() == 3) {
                                T.showShort(JifenGoodsSureOrderActivity.this, responseResult.getMsg());
                            } else {
                                T.showShort(JifenGoodsSureOrderActivity.this, responseResult.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(JifenGoodsSureOrderActivity.this, msg);
                    }
                });
    }

    /**
     * A single entry point for both requests, chosen by the payload's runtime type. A payload of
     * any other type does nothing.
     */
    protected <T>void handleResponse(T data) {
        if (data instanceof SureJifenGoodsOrderBean) {
            LinearLayoutData.setVisibility(View.VISIBLE);
            // The local variable shadows the field. The next line stores it into the field so the
            // quantity buttons see the new goods detail.
            SureJifenGoodsOrderBean m_SureJifenGoodsOrderBean = (SureJifenGoodsOrderBean) data;
            this.m_SureJifenGoodsOrderBean = m_SureJifenGoodsOrderBean;
            if (m_SureJifenGoodsOrderBean.getGoodsDetail() != null) {
                List<SureJifenGoodsOrderBean.GoodsDetailBean> m_SureJifenGoodsOrderBeanlist = new ArrayList<>();
                m_SureJifenGoodsOrderBeanlist.add(m_SureJifenGoodsOrderBean.getGoodsDetail());
                // The adapter gets a one-item list that wraps the single goods detail.
                m_SureJifenGoodsOrderListAdapter.setData(m_SureJifenGoodsOrderBeanlist, true);
                TextViewGoodNum.setText(m_SureJifenGoodsOrderBean.getGoodsNum());
                // The quantity buttons continue from the server's count, not from the NUM extra,
                // and the total is rebuilt from that count.
                goodsnum = Integer.parseInt(m_SureJifenGoodsOrderBean.getGoodsNum());
                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
               BigDecimal a = new BigDecimal(m_SureJifenGoodsOrderBean.getGoodsDetail().getPrice());
                BigDecimal b = new BigDecimal(goodsnum);
                total = a.multiply(b);
            }
            // A server-side default address fills m_addressId, so the user can submit without
            // opening the picker.
            if (m_SureJifenGoodsOrderBean.getDeliveryAddress() != null) {
                m_addressId = m_SureJifenGoodsOrderBean.getDeliveryAddress().getAddressId();
                LinearLayoutAddress.setVisibility(View.VISIBLE);
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                TextViewName.setText("收货人：" + m_SureJifenGoodsOrderBean.getDeliveryAddress().getName());
                TextViewPhone.setText(m_SureJifenGoodsOrderBean.getDeliveryAddress().getMobile());
                TextViewAddress.setText("收货地址：" + m_SureJifenGoodsOrderBean.getDeliveryAddress().getAddr());
            } else {
                // INVISIBLE, rather than GONE, keeps the address row's space in the layout while
                // the prompt is shown.
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            TextViewType.setText(m_SureJifenGoodsOrderBean.getDeliveryMethod());
            TextViewTotalnum.setText("共" + m_SureJifenGoodsOrderBean.getGoodsNum() + "件商品");
            // This label uses the server's integral total, while the quantity buttons later
            // replace it with the local price-times-count value. The full-width colon makes "合计："
            // three characters, so the colour starts at the number.
            SpannableString spanString = new SpannableString("合计：" + m_SureJifenGoodsOrderBean.getIntegralTotal() + "积分");
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewTotalPrice.setText(spanString);
            TextViewJifen.setText(m_SureJifenGoodsOrderBean.getIntegralNum()+"积分");
        }
        if (data instanceof Status) {
            Status m_Status = (Status) data;
            // A null or empty status counts as a failed submit. Any other value is passed to
            // PayDoneActivity, and this screen then closes.
            if (m_Status.getStatus() == null || m_Status.getStatus().isEmpty()) {
                // the type parameter T hides the toast class here, so it is named in full
                com.selvotra.sharelife.utils.T.showShort(this, "提交失败");
            } else {
                PayDoneActivity.start(this, m_Status.getStatus());
                // finish runs right after starting PayDoneActivity, so going back from there does
                // not return to this order screen.
                finish();
            }
        }
    }
}
