/*
 * Shows a confirmation screen for the shopping-cart items passed in through the intent, lets the
 * user choose a delivery address, submits the order and hands the amounts to the payment screen.
 * onCreate turns the cart list into two request strings, goodsList and cartId, and getdata asks
 * the server for an order preview. That reply reaches handleResponse, which fills in the goods
 * list, address and totals and keeps the bean in m_SureGoodsOrderBean. The sure button calls
 * postOrder only once m_addressId is set, either from the server's default address or from the
 * address picker. The submit reply then uses the stored bean to work out what to pay.
 */
package com.selvotra.sharelife.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.selvotra.sharelife.bean.BuyCarOrderBean;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.PostGoodsOrderBean;
import com.selvotra.sharelife.bean.SureGoodsOrderBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.main.adapter.SureCarGoodsOrderListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.widget.MyRecycleView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCarSureOrderActivity extends BaseActivity {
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
    MyRecycleView RecyclerViewGoods;
    @Bind(R.id.TextView_num_limit)
    TextView TextViewNumLimit;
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
    @Bind(R.id.LinearLayout_data)
    RelativeLayout LinearLayoutData;
    @Bind(R.id.View_line)
    View ViewLine;
    private String m_sku;
    SureCarGoodsOrderListAdapter m_SureGoodsOrderListAdapter;
    SureGoodsOrderBean m_SureGoodsOrderBean;
    /**
     * Quantity of the first goods detail, parsed from its text in handleResponse.
     */
    private int goodsnum = 0;
    /**
     * Empty until an address is known. The sure button refuses to submit while this is null or
     * empty.
     */
    private String m_addressId="";
    /**
     * On-screen totals. handleResponse zeroes them only when the reply has goods details, then
     * adds the goods price and the chosen shipping fee.
     */
    BigDecimal  total=new BigDecimal("0");
    BigDecimal  totalvip=new BigDecimal("0");
    /**
     * Both strings are built once in onCreate and sent unchanged by getdata and postOrder. They
     * stay empty when the cart list is empty.
     */
    String goodsList="";
    String cartId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_sure_order);
        ButterKnife.bind(this);
        m_SureGoodsOrderBean=new SureGoodsOrderBean();
        // The extra must be present: it is read without a null check, and its size is taken next.
        List<BuyCarOrderBean> m_enter=(List<BuyCarOrderBean>)getIntent().getSerializableExtra("goodslist");
        if (m_enter.size()>0) {
            // Items are joined with commas, except after the last one. For cart ids 11 and 12,
            // skus A and B and counts 2 and 1, cartId becomes 11,12 and goodsList becomes
            // "A":"2","B":"1".
            for (int j = 0; j < m_enter.size(); j++) {
                if (j<m_enter.size()-1) {
                    cartId+=m_enter.get(j).getCartId()+",";
                    goodsList+= "\"" + m_enter.get(j).getSku() + "\":\"" + m_enter.get(j).getNum() + "\",";
                }else {
                    cartId+=m_enter.get(j).getCartId();
                    goodsList+= "\"" + m_enter.get(j).getSku() + "\":\"" + m_enter.get(j).getNum() + "\"";
                }
            }
            // Braces are added only for a non-empty list, giving a JSON-style object of sku to
            // count such as {"A":"2","B":"1"}.
            goodsList = "{"  + goodsList+ "}";
        }
        m_SureGoodsOrderListAdapter=new SureCarGoodsOrderListAdapter(this);
        RecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewGoods.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        RecyclerViewGoods.setAdapter(m_SureGoodsOrderListAdapter);
        // initTitle hides the data panel before the request starts, so the totals appear only
        // after handleResponse makes the panel visible.
        initTitle();
        // goodsList and cartId go into getdata's sku and num parameters, which send them as
        // goodsList and cartId.
        getdata(true,goodsList,cartId);
    }
    private void initTitle() {
        //修改标题栏位布局只有title文字
        ViewLine.setVisibility(View.GONE);
        LinearLayoutBuynum.setVisibility(View.GONE);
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
        // Both the address block and the no-address prompt open AddressActivity in select mode
        // with request code 1, the code that onActivityResult matches.
        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectAddress = new Intent(GoodsCarSureOrderActivity.this,
                        AddressActivity.class);
                selectAddress.putExtra("TYPE", "select");

                startActivityForResult(selectAddress, 1);
            }
        });
        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectAddress = new Intent(GoodsCarSureOrderActivity.this,
                        AddressActivity.class);
                selectAddress.putExtra("TYPE", "select");

                startActivityForResult(selectAddress, 1);
            }
        });
        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs an address id; without one, only a prompt is shown.
                if (m_addressId==null||m_addressId.isEmpty()){
                    com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this,
                            "请选择送货地址");
                }else {
                    postOrder(true,goodsList,cartId,m_addressId);
                }
            }
        });
    }
    /**
     * Handles only request code 1 with result code 1. The chosen PersionAddress is read from the
     * extra keyed by its class name and displayed, and its id replaces m_addressId for the next
     * submit. Any other result code leaves the current address and id unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode
                + ", resultCode : " + resultCode);
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {// 确认所选地址
                    data.getExtras();
                    PersionAddress resultAddress = (PersionAddress) data
                            .getSerializableExtra(PersionAddress.class.getName());
                    TextViewName.setText("收货人："+resultAddress.getName());
                    TextViewPhone.setText(resultAddress.getMobile());
                    TextViewAddress.setText("收货地址："+resultAddress.getAddr()+resultAddress.getDetail());
                    m_addressId=resultAddress.getAddrId();
                    // INVISIBLE hides the prompt but keeps its space, while the filled address
                    // block becomes visible.
                    TextViewNoaddress.setVisibility(View.INVISIBLE);
                    LinearLayoutAddress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /*获取提交的商品订单详情*/
    public void getdata(boolean isShowDialog, String sku, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "sureGoodsOrder");
        // Credentials are sent only when both are present and neither holds the signed-out values,
        // userId -1 and token 0. Otherwise the request goes without them.
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("goodsList", sku);
        params.put("cartId", num);

        // bindToLifecycle ties the subscription to this activity's lifecycle, so it is disposed at
        // the matching lifecycle event. isShowDialog is passed on to BaseObserver.
        RetrofitFactory.getInstence().API()
                .sureGoodsOrder(params)
                .compose(setThread())
                .compose(this.<BaseEntity<SureGoodsOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<SureGoodsOrderBean>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SureGoodsOrderBean> t) throws Exception {
                        // Code 1 hands the bean to handleResponse. Code 2 means the account is
                        // signed in on another device.
                        if (1 == t.getCode()) {// 获取数据成功

                            handleResponse(t.getData());
                        } else if (2 == t.getCode()) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsCarSureOrderActivity.this,
                                    "您的账号已在其他设备登录");
                            // Writing the signed-out values -1 and 0 makes the credential check in
                            // getdata and postOrder leave out userId and token until the user logs
                            // in again.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            //清空用户信息，跳转到登录界面
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsCarSureOrderActivity.this);
                        } else if (3 == t.getCode()) {
                            com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this,
                                    t.getMsg());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this,
                                    t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this, msg);
                    }
                });
    }
    /*提交*/
    public void postOrder(boolean isShowDialog, String sku, String cartId,String addrId ) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "addGoodsOrder");
        if (Application.getInstance().personInfo != null
                && Application.getInstance().personInfo.getUserId() != null
                && Application.getInstance().personInfo.getToken() != null
                && !Application.getInstance().personInfo.getToken().equals("0")
                && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("goodsList", sku);
        params.put("cartId", cartId);
        params.put("addressId", addrId);

        RetrofitFactory.getInstence().API()
                .postGoodsOrder(params)
                .compose(setThread())
                .compose(this.<BaseEntity<PostGoodsOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<PostGoodsOrderBean>(this, isShowDialog,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PostGoodsOrderBean> t) throws Exception {
                        if (1 == t.getCode()) {// 获取数据成功
                            // A successful reply goes to the PostGoodsOrderBean branch of
                            // handleResponse.
                            handleResponse(t.getData());
                        } else if (2 == t.getCode()) {
                            com.selvotra.sharelife.utils.T.showLong(GoodsCarSureOrderActivity.this,
                                    "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            //清空用户信息，跳转到登录界面
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(GoodsCarSureOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this,
                                    t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this, msg);
                    }
                });
    }

    /**
     * Dispatches on the runtime class of the reply. A SureGoodsOrderBean from getdata redraws the
     * preview, and a PostGoodsOrderBean from postOrder opens payment. Any other type does nothing.
     */
    protected <T> void handleResponse(T callbackData) {
        if(callbackData instanceof SureGoodsOrderBean){
            LinearLayoutData.setVisibility(View.VISIBLE);
            SureGoodsOrderBean m_goods= (SureGoodsOrderBean) callbackData;
            // The stored bean is what the submit branch later reads, so a preview must have
            // arrived before an order reply is handled.
            m_SureGoodsOrderBean=m_goods;
            if (m_goods.getGoodsDetail()!=null&&m_goods.getGoodsDetail().size()>0) {
                m_SureGoodsOrderListAdapter.setData(m_goods.getGoodsDetail(), true);
                goodsnum=Integer.parseInt(m_goods.getGoodsDetail().get(0).getNum());
                total= new BigDecimal("0");
                totalvip= new BigDecimal("0");
            }
            // An address counts as present only when it has a name; its id then becomes
            // m_addressId. Otherwise the no-address prompt is shown and m_addressId keeps its
            // earlier value.
            if (m_goods.getDeliveryAddress()!=null&&m_goods.getDeliveryAddress().getName()!=null){
                m_addressId=m_goods.getDeliveryAddress().getAddressId();
                LinearLayoutAddress.setVisibility(View.VISIBLE);
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                TextViewName.setText("收货人："+m_goods.getDeliveryAddress().getName());;
                TextViewPhone.setText(m_goods.getDeliveryAddress().getMobile());
                TextViewAddress.setText("收货地址："+m_goods.getDeliveryAddress().getAddr());
            }else {
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            // The end shipping fee applies once the total price reaches the starting price; below
            // it, the start fee applies. The values are compared as floats but summed as
            // BigDecimal, so each string must parse as a number. For total 15, starting 20, start
            // fee 5 and discount price 12, the totals become 20 and 17.
            if (Float.parseFloat(m_SureGoodsOrderBean.getTotalPrice().toString())>=Float.parseFloat(m_SureGoodsOrderBean.getStartingPrice())){
                TextViewType.setText("¥"+m_SureGoodsOrderBean.getShippingFeeEnd());
                String shipping="(含配送费"+m_SureGoodsOrderBean.getShippingFeeEnd()+"元)";
                BigDecimal shippingfree=new BigDecimal(m_SureGoodsOrderBean.getShippingFeeEnd());
                BigDecimal price=new BigDecimal(m_SureGoodsOrderBean.getTotalPrice()) ;
                BigDecimal priceVip=new BigDecimal(m_SureGoodsOrderBean.getTotalDiscountPrice()) ;
                // Adds onto the running totals, which were zeroed above only when goods details
                // were present.
                total=total.add(price);
                total=total.add(shippingfree);
                totalvip=totalvip.add(priceVip);
                totalvip=totalvip.add(shippingfree);
            }else {
                TextViewType.setText("¥"+m_SureGoodsOrderBean.getShippingFeeStart());
                String shipping="(含配送费"+m_SureGoodsOrderBean.getShippingFeeStart()+"元)";
                BigDecimal shippingfree=new BigDecimal(m_SureGoodsOrderBean.getShippingFeeStart());
                BigDecimal price=new BigDecimal(m_SureGoodsOrderBean.getTotalPrice()) ;
                BigDecimal priceVip=new BigDecimal(m_SureGoodsOrderBean.getTotalDiscountPrice()) ;
                total=total.add(price);
                total=total.add(shippingfree);
                totalvip=totalvip.add(priceVip);
                totalvip=totalvip.add(shippingfree);
            }
            TextViewTotalnum .setText("共"+m_goods.getTotalNum()+"件商品");
            SpannableString str1= new SpannableString("合计：¥"+total);
            SpannableString str2= new SpannableString("会员价合计：¥"+totalvip);
            // Offset 3 is the ¥ in 合计：¥ and offset 6 is the ¥ in 会员价合计：¥. The colour therefore
            // covers the currency sign and the amount but not the label, and a change to either
            // label must move its offset.
            str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextViewTotalPrice.setText(str1);
            TextViewTotalVipprice.setText(str2);
        }
        /*提交*/
        if(callbackData instanceof PostGoodsOrderBean){
            PostGoodsOrderBean m_goods= (PostGoodsOrderBean) callbackData;
            // A non-empty status marks the order as created; an empty or null status falls to the
            // failure message.
            if (m_goods.getStatus()!=null&&!m_goods.getStatus().isEmpty()) {
                // The fee text is read before the branch below may rewrite it, so the fee passed
                // on is whatever handleResponse last displayed. For ¥5, the substring after ¥ is
                // 5.
                String m_num=TextViewType.getText().toString();
                BigDecimal price=new BigDecimal(m_SureGoodsOrderBean.getTotalPrice()) ;
                BigDecimal priceVip=new BigDecimal(m_SureGoodsOrderBean.getTotalDiscountPrice()) ;
                BigDecimal payTotal;
                BigDecimal payTotalVip;
                // The amounts are recomputed from the stored preview bean rather than taken from
                // total and totalvip, using the same threshold rule: price plus the end fee at or
                // above the starting price, otherwise plus the start fee.
                if (Float.parseFloat(m_SureGoodsOrderBean.getTotalPrice())>=Float.parseFloat(m_SureGoodsOrderBean.getStartingPrice())) {
                    BigDecimal freeshipping=new BigDecimal(m_SureGoodsOrderBean.getShippingFeeEnd());
                    payTotal =price.add( freeshipping );
                    payTotalVip=priceVip.add(freeshipping);
                }else {
                    TextViewType.setText("¥" + m_SureGoodsOrderBean.getShippingFeeStart());
                    BigDecimal shippingfree = new BigDecimal( m_SureGoodsOrderBean.getShippingFeeStart());
                    payTotal =price.add(shippingfree);
                    payTotalVip=priceVip.add(shippingfree);
                }
                // PayActivity receives the pay total, the member total, the status, the cancel-pay
                // value, the trade number, the literal 0, the fee text and another literal 0, in
                // that order.
                PayActivity.start(this, payTotal.toString(),payTotalVip.toString(),m_goods.getStatus(),
                        m_SureGoodsOrderBean.getCancelPay(),m_goods.getOutTradeNo(),"0",
                        m_num.substring(m_num.indexOf("¥")+1,m_num.length()), "0");
                // finish closes this screen after starting payment, so back navigation does not
                // return to the submitted order.
                finish();
            } else {
                com.selvotra.sharelife.utils.T.showShort(GoodsCarSureOrderActivity.this, "提交失败");
            }
        }

    }
}
