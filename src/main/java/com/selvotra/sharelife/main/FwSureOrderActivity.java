/*
 * Runs a confirm-order screen for one service: start passes a service id, onCreate wires the
 * views, getdata fetches goods, coupon, address and visit-time data, and handleResponse fills the
 * page and the first totals. The quantity buttons, the coupon picker result and the address picker
 * result all recompute total and totalvip and rewrite the two total labels. TextViewQuan's text
 * also serves as coupon state: a label containing "-" followed by an amount means a coupon is
 * applied, and the handlers parse that amount back out of it. The submit button builds a coupon
 * JSON string and a visit time, postOrder sends them, and a Status reply opens PayActivity with
 * amounts cut from the total labels. The visit time comes from a bottom popup fed by the bean's
 * home time list.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FwSureOrderBean;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.FwDateListAdapter;
import com.selvotra.sharelife.main.adapter.FwTimeListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are filled by ButterKnife.bind in onCreate through
 * FwSureOrderActivity$$ViewBinder. That binder writes them directly, so they cannot be made
 * private.
 */
public class FwSureOrderActivity extends BaseActivity {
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
    @Bind(R.id.TextView_dianname)
    TextView TextViewDianname;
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
    @Bind(R.id.TextView_type_shangmen)
    TextView TextViewTypeShangmen;
    @Bind(R.id.TextView_time_shangmen)
    TextView TextViewTimeShangmen;
    @Bind(R.id.ImageView_righthead)
    ImageView ImageViewRighthead;
    @Bind(R.id.LinearLayout_time_shangmen)
    LinearLayout LinearLayoutTimeShangmen;
    @Bind(R.id.LinearLayout_type_shangmen)
    RelativeLayout LinearLayoutTypeShangmen;
    @Bind(R.id.TextView_type_daodian)
    TextView TextViewTypeDaodian;
    @Bind(R.id.TextView_time_daodian)
    TextView TextViewTimeDaodian;
    @Bind(R.id.LinearLayout_time_daodian)
    LinearLayout LinearLayoutTimeDaodian;
    @Bind(R.id.LinearLayout_type_daodian)
    RelativeLayout LinearLayoutTypeDaodian;
    @Bind(R.id.TextView_quan)
    TextView TextViewQuan;
    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;
    @Bind(R.id.TextView_totalnum)
    TextView TextViewTotalnum;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.TextView_total_vipprice)
    TextView TextViewTotalVipprice;
    @Bind(R.id.Button_jiesuan)
    Button ButtonSure;
    @Bind(R.id.LinearLayout_data)
    RelativeLayout LinearLayoutData;
    @Bind(R.id.ImageView_good)
    ImageView ImageViewGood;
    @Bind(R.id.TextView_fuwu_name)
    TextView TextViewFuwuName;
    @Bind(R.id.TextView_guige)
    TextView TextViewGuige;
    @Bind(R.id.TextView_price)
    TextView TextViewPrice;
    @Bind(R.id.TextView_vipprice)
    TextView TextViewVipprice;
    @Bind(R.id.TextView_noaddress)
    TextView TextViewNoaddress;
    @Bind(R.id.LinearLayout_select_time)
    LinearLayout LinearLayoutSelectTime;

    /**
     * An empty value means no address is chosen, and submit refuses to send the order. It is set
     * either by handleResponse from the server's default address or by the address picker result.
     */
    private String m_addressId = "";// 收货地址ID
    /**
     * Stays null until getdata succeeds. The quantity buttons, submit, the time popup and the
     * coupon picker all read it, so they depend on that reply having arrived.
     */
    FwSureOrderBean m_FwSureOrderBean;
    /**
     * Holds unit price × goodsnum with no coupon taken off. Every quantity change rebuilds it from
     * scratch. A coupon is only subtracted in the label text, never stored here.
     */
    BigDecimal total = new BigDecimal("0");
    /**
     * Holds the discounted price × goodsnum. This is the figure the coupon rules compare against
     * and the cap passed to the coupon screen.
     */
    BigDecimal totalvip = new BigDecimal("0");

    /**
     * Holds the coupons returned by the coupon screen. Submit turns each one's couponId and num
     * into the couponList JSON, and dropCouponIfOver empties the list when the coupon no longer
     * fits.
     */
    public List<YhqBean> m_YhqBean;

    /**
     * The current quantity. handleResponse seeds it from TextViewGoodNum, and the add and del
     * buttons move it one step at a time.
     */
    private int goodsnum = 0;

    private String m_serviceId;

    /**
     * The "SERVICEID" extra is read back in initTitle. Callers should start this screen this way
     * so that key is present.
     */
    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, FwSureOrderActivity.class);
        intent.putExtra("SERVICEID", serviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwu_sure_order);
        // Binding must come before initTitle, which touches bound views. initTitle must come
        // before getdata, because it loads m_serviceId from the intent.
        ButterKnife.bind(this);
        initTitle();
        getdata(true, m_serviceId);
    }

    private void initTitle() {
        m_YhqBean = new ArrayList<>();
        // The two adapters are created once and reused by each popup opening, so the selected day
        // survives closing the popup.
        m_FwDateListAdapter = new FwDateListAdapter(this);
        m_FwTimeListAdapter = new FwTimeListAdapter(this);
        m_serviceId = getIntent().getStringExtra("SERVICEID");
        // The data block stays hidden until handleResponse receives the order data and shows it.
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

        // Black marks no applied coupon. onActivityResult turns the label red when a coupon is
        // picked, and dropCouponIfOver sets it back to black.
        TextViewQuan.setTextColor(getResources().getColor(R.color.black));

        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FwSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                // Request code 1 is read in onActivityResult, which takes the chosen address only
                // when resultCode is 1.
                startActivityForResult(intent, 1);
            }
        });

        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FwSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });


        // Decrements the quantity without going below the per-order minimum, then recomputes
        // totals and coupon state. It assumes m_FwSureOrderBean is loaded and that its restriction
        // is numeric.
        ImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(m_FwSureOrderBean.getGoodsDetail().getRestriction()) > 0) {
                    // Example with restriction "3": a count of 5 becomes 4, and a count of 3 stays
                    // at 3. The count cannot drop under the minimum that handleResponse started it
                    // at.
                    if (goodsnum > Integer.parseInt(m_FwSureOrderBean.getGoodsDetail().getRestriction())) {
                        goodsnum--;
                    }
                    TextViewGoodNum.setText(String.valueOf(goodsnum));
                    // Only this branch rewrites the item-count line.
                    TextViewTotalnum.setText("共" + String.valueOf(goodsnum) + "件商品");

                    total = new BigDecimal("0");
                    totalvip = new BigDecimal("0");
                    BigDecimal one = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getPrice());
                    BigDecimal onevip = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getDiscountPrice());
                    BigDecimal touch = new BigDecimal(goodsnum);
                    total = one.multiply(touch);
                    totalvip = onevip.multiply(touch);

                    SpannableString msp = null;
                    SpannableString msp_vip = null;
                    // The coupon check runs before the "-" test. A coupon that now exceeds the
                    // total is cleared first and is not subtracted below. Example: a vip total of
                    // 40 with "-50" applied falls back to the no-coupon totals.
                    dropCouponIfOver();
                    if (TextViewQuan.getText().toString().contains("-")) {
                        // Takes the text after "-" as the coupon amount. For example, "-5" gives
                        // 5, which is subtracted from both totals shown.
                        BigDecimal tmp = new BigDecimal(Float.parseFloat(TextViewQuan.getText().toString().substring(TextViewQuan.getText().toString().indexOf("-") + 1, TextViewQuan.getText().toString().length())));
                        msp = new SpannableString("合计: ¥" + total.subtract(tmp).toString());
                        msp_vip = new SpannableString("会员价合计: ¥" + totalvip.subtract(tmp).toString());
                    } else {
                        msp = new SpannableString("合计: ¥" + total.toString());
                        msp_vip = new SpannableString("会员价合计: ¥" + totalvip.toString());
                    }
                    // The color span starts at offset 3 and offset 6, just past the Chinese
                    // labels, so only the part from there on is colored.
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp_vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, msp_vip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextViewTotalPrice.setText(msp);
                    TextViewTotalVipprice.setText(msp_vip);

                    // Runs after the labels because it only changes TextViewQuan. With a coupon
                    // still applied it leaves the label alone; otherwise it re-decides whether any
                    // coupon can be offered at the new total.
                    recheckCoupon();
                } else {
                    // With no positive minimum, the floor is 1. A count of 1 stays at 1.
                    if (goodsnum > 1) {
                        goodsnum--;
                    }
                    TextViewGoodNum.setText(String.valueOf(goodsnum));
                    total = new BigDecimal("0");
                    totalvip = new BigDecimal("0");
                    BigDecimal one = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getPrice());
                    BigDecimal onevip = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getDiscountPrice());
                    BigDecimal touch = new BigDecimal(goodsnum);
                    total = one.multiply(touch);
                    totalvip = onevip.multiply(touch);

                    SpannableString msp = null;
                    SpannableString msp_vip = null;
                    dropCouponIfOver();
                    if (TextViewQuan.getText().toString().contains("-")) {
                        BigDecimal tmp = new BigDecimal(Float.parseFloat(TextViewQuan.getText().toString().substring(TextViewQuan.getText().toString().indexOf("-") + 1, TextViewQuan.getText().toString().length())));
                        msp = new SpannableString("合计: ¥" + total.subtract(tmp).toString());
                        msp_vip = new SpannableString("会员价合计: ¥" + totalvip.subtract(tmp).toString());
                    } else {
                        msp = new SpannableString("合计: ¥" + total.toString());
                        msp_vip = new SpannableString("会员价合计: ¥" + totalvip.toString());
                    }
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp_vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, msp_vip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextViewTotalPrice.setText(msp);
                    TextViewTotalVipprice.setText(msp_vip);


                    recheckCoupon();
                }
            }
        });


        // The plus button has no upper limit. It raises the count and rebuilds totals the same way
        // the minus button does.
        ImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goodsnum++;
                TextViewGoodNum.setText(String.valueOf(goodsnum));

                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                BigDecimal one = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getPrice());
                BigDecimal onevip = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getDiscountPrice());
                BigDecimal touch = new BigDecimal(goodsnum);
                total = one.multiply(touch);
                totalvip = onevip.multiply(touch);

                SpannableString msp = null;
                SpannableString msp_vip = null;
                // dropCouponIfOver is not called here. For a positive price, a higher count only
                // raises totalvip, so an applied coupon that it already exceeded still stays under
                // it.
                if (TextViewQuan.getText().toString().contains("-")) {
                    BigDecimal tmp = new BigDecimal(Float.parseFloat(TextViewQuan.getText().toString().substring(TextViewQuan.getText().toString().indexOf("-") + 1, TextViewQuan.getText().toString().length())));
                    msp = new SpannableString("合计: ¥" + total.subtract(tmp).toString());
                    msp_vip = new SpannableString("会员价合计: ¥" + totalvip.subtract(tmp).toString());
                } else {
                    msp = new SpannableString("合计: ¥" + total.toString());
                    msp_vip = new SpannableString("会员价合计: ¥" + totalvip.toString());
                }
                msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp_vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, msp_vip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextViewTotalPrice.setText(msp);
                TextViewTotalVipprice.setText(msp_vip);


                // This can switch a "no coupon" label to the choose prompt once the vip total
                // passes the first coupon's price.
                recheckCoupon();


            }
        });

        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // m_addressId is the only address check. It is filled either from the server
                // default or from the picker.
                if (m_addressId.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, "请选择送货地址");
                } else {
                    // Stays empty when no coupon is picked, and postOrder then leaves couponList
                    // out.
                    String couponlist = "";
                    if (m_YhqBean != null && m_YhqBean.size() > 0) {
                        for (int i = 0; i < m_YhqBean.size(); i++) {
                            m_YhqBean.get(i).getNum();
                            m_YhqBean.get(i).getPrice();

                            // 多张优惠券之间用逗号分隔
                            if (!couponlist.isEmpty()) {
                                couponlist = couponlist + ",";
                            }
                            // Each coupon adds a "couponId":"num" pair. For example, ids 7 and 9
                            // with counts 2 and 1 give {"7":"2","9":"1"}.
                            couponlist = couponlist + "\"" + m_YhqBean.get(i).getCouponId() + "\":\"" + String.valueOf(m_YhqBean.get(i).getNum()) + "\"";
                        }
                        couponlist = "{" + couponlist + "}";
                    }

                    // Only mode "1" asks for a visit time, and it reads that time from
                    // TextViewTimeShangmen.
                    if (m_FwSureOrderBean.getGoodsDetail().getMode().equals("1")) {
                        // While the label still contains "上门", no time has been confirmed. The
                        // popup's confirm button replaces that text with the day and hour joined
                        // by a space.
                        if (TextViewTimeShangmen.getText().toString().contains("上门")) {
                            com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, "请选择上门时间");
                        } else {
                            String times = TextViewTimeShangmen.getText().toString();

                            postOrder(true, times, m_addressId, couponlist, m_serviceId, TextViewGoodNum.getText().toString());
                        }
                    } else {

                        // Other modes send an empty homeTime, which postOrder skips.
                        postOrder(true, "", m_addressId, couponlist, m_serviceId, TextViewGoodNum.getText().toString());
                    }

                }
            }
        });
    }

    /**
     * Coupon availability is re-checked against the first coupon of the first group. It is
     * offered only when the vip total is strictly greater than that coupon's price: a total of 50
     * with a 50 coupon gives none. A picked coupon ("-amount") that the vip total still exceeds
     * is kept with m_YhqBean, as the totals take it off.
     */
    private void recheckCoupon() {
        if (TextViewQuan.getText().toString().contains("-")) {
            // the picked coupon stays
        } else if (m_FwSureOrderBean.getCoupon().equals("1")) {
            if (m_FwSureOrderBean.getCouponDetail() != null && m_FwSureOrderBean.getCouponDetail().size() > 0 && m_FwSureOrderBean.getCouponDetail().get(0).getCouponList() != null && m_FwSureOrderBean.getCouponDetail().get(0).getCouponList().size() > 0) {
                final BigDecimal cheap = new BigDecimal(m_FwSureOrderBean.getCouponDetail().get(0).getCouponList().get(0).getPrice());
                if (totalvip.subtract(cheap).floatValue() > 0) {
                    TextViewQuan.setText("请选择优惠券");
                } else {
                    TextViewQuan.setText("无可用优惠券");
                }
            } else {
                TextViewQuan.setText("无可用优惠券");
            }
        } else {
            TextViewQuan.setText("无可用优惠券");
        }
    }

    /**
     * Drops an applied coupon that the current vip total no longer exceeds.
     */
    private void dropCouponIfOver() {
        String quan = TextViewQuan.getText().toString();
        if (quan.contains("-") && totalvip.compareTo(new BigDecimal(quan.substring(quan.indexOf("-") + 1))) <= 0) {
            m_YhqBean = new ArrayList<>();
            TextViewQuan.setText("请选择优惠券");
            TextViewQuan.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 提交订单
     */
    public void postOrder(boolean isShowDialog, String homeTime, String addressId, String couponList, String serviceId, String num) {
        // Every value is sent as a string in one flat map, including num, which is the quantity
        // label's text.
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "addServiceOrder");
        // userId and token are added only for a logged-in user. userId "-1" and token "0" are the
        // logged-out markers that the code 2 handlers write.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        // Empty homeTime and couponList are left out of the request entirely, not sent as blank
        // values.
        if (!homeTime.isEmpty()) {
            params.put("homeTime", homeTime);
        }
        if (!couponList.isEmpty()) {
            params.put("couponList", couponList);
        }
        params.put("serviceId", serviceId);
        params.put("addressId", addressId);
        params.put("num", num);

        // setThread and bindToLifecycle come from BaseActivity. The second ties the request to
        // this activity's lifecycle.
        RetrofitFactory.getInstence().API()
                .addServiceOrder(params)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, isShowDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        // Code 1 carries a Status, which handleResponse turns into the move to
                        // payment.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FwSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FwSureOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        // Both network and server failures end in a single toast, and the order
                        // screen stays as it was.
                        com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, message);
                    }
                });
    }

    /**
     * 获取确认订单数据
     */
    public void getdata(boolean isShowDialog, String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "sureServiceOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        // Sends the m_serviceId field, which onCreate also passes in as serviceId.
        params.put("serviceId", m_serviceId);

        RetrofitFactory.getInstence().API()
                .sureServiceOrder(params)
                .compose(this.<BaseEntity<FwSureOrderBean>>setThread())
                .compose(this.<BaseEntity<FwSureOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<FwSureOrderBean>(this, isShowDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<FwSureOrderBean> t) throws Exception {
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FwSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FwSureOrderActivity.this);
                        } else if (t.getCode() == 3) {
                            com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, t.getMsg());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, message);
                    }
                });
    }


    /**
     * Both requests end here, and the runtime type picks the branch: FwSureOrderBean comes from
     * getdata and Status from postOrder.
     */
    protected <T> void handleResponse(T data) {
        if (data instanceof FwSureOrderBean) {
            LinearLayoutData.setVisibility(View.VISIBLE);
            FwSureOrderBean FwSureOrderBean_ = (FwSureOrderBean) data;
            // Saved before the views are filled, because recheckCoupon below reads the stored
            // bean.
            m_FwSureOrderBean = FwSureOrderBean_;

            if (FwSureOrderBean_.getGoodsDetail() != null) {
                TextViewDianname.setText(FwSureOrderBean_.getShopName());
                Glide.with(this).load(FwSureOrderBean_.getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewGood);

                TextViewFuwuName.setText(FwSureOrderBean_.getGoodsDetail().getName());
                // A positive restriction is shown as the per-order minimum together with its unit.
                // Otherwise that line is hidden.
                if (Integer.parseInt(FwSureOrderBean_.getGoodsDetail().getRestriction()) > 0) {
                    TextViewGuige.setText("每单最少需要购买" + FwSureOrderBean_.getGoodsDetail().getRestriction() + FwSureOrderBean_.getGoodsDetail().getUnit());
                } else {
                    TextViewGuige.setVisibility(View.GONE);
                }
                TextViewPrice.setText("¥" + FwSureOrderBean_.getGoodsDetail().getPrice());
                TextViewVipprice.setText("¥" + FwSureOrderBean_.getGoodsDetail().getDiscountPrice());
                // The starting quantity is the minimum when one is set, or 1 otherwise. The minus
                // button uses the same floor.
                if (Integer.parseInt(FwSureOrderBean_.getGoodsDetail().getRestriction()) > 0) {
                    TextViewGoodNum.setText(FwSureOrderBean_.getGoodsDetail().getRestriction());
                } else {
                    TextViewGoodNum.setText("1");
                }

                // Mode "1" shows the Shangmen block, where the time is chosen in the popup. Any
                // other mode shows the Daodian block filled with the business hours.
                if (FwSureOrderBean_.getGoodsDetail().getMode().equals("1")) {
                    LinearLayoutTypeShangmen.setVisibility(View.VISIBLE);
                    LinearLayoutTypeDaodian.setVisibility(View.GONE);
                } else {
                    LinearLayoutTypeShangmen.setVisibility(View.GONE);
                    LinearLayoutTypeDaodian.setVisibility(View.VISIBLE);
                    TextViewTimeDaodian.setText(FwSureOrderBean_.getBusinessHours());
                }

                // The count is read back from the label, so goodsnum and the displayed number
                // start out equal.
                goodsnum = Integer.parseInt(TextViewGoodNum.getText().toString());

                total = new BigDecimal("0");
                totalvip = new BigDecimal("0");
                BigDecimal one = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getPrice());
                BigDecimal onevip = new BigDecimal(m_FwSureOrderBean.getGoodsDetail().getDiscountPrice());
                BigDecimal touch = new BigDecimal(goodsnum);
                // Example: price "12.50" at count 3 gives a total of 37.50. BigDecimal keeps the
                // two decimal places.
                total = one.multiply(touch);
                totalvip = onevip.multiply(touch);

                // Same coupon rule as the quantity handlers: offered only when the vip total
                // exceeds the first coupon's price (the label still holds its layout text here).
                recheckCoupon();
            }

            // With an address present, mode "1" labels it as the receiver, and other modes label
            // it as the shop. Both set m_addressId, so submit can proceed. Without an address, the
            // prompt view shows instead.
            if (FwSureOrderBean_.getDeliveryAddress() != null) {
                if (FwSureOrderBean_.getDeliveryAddress().getAddr() != null) {
                    if (FwSureOrderBean_.getGoodsDetail().getMode().equals("1")) {
                        m_addressId = FwSureOrderBean_.getDeliveryAddress().getAddressId();
                        LinearLayoutAddress.setVisibility(View.VISIBLE);
                        TextViewNoaddress.setVisibility(View.INVISIBLE);
                        TextViewName.setText("收货人：" + FwSureOrderBean_.getDeliveryAddress().getName());
                        TextViewPhone.setText(FwSureOrderBean_.getDeliveryAddress().getMobile());
                        TextViewAddress.setText("收货地址：" + FwSureOrderBean_.getDeliveryAddress().getAddr());
                    } else {
                        m_addressId = FwSureOrderBean_.getDeliveryAddress().getAddressId();
                        LinearLayoutAddress.setVisibility(View.VISIBLE);
                        TextViewNoaddress.setVisibility(View.INVISIBLE);
                        TextViewName.setText("店铺名称：" + FwSureOrderBean_.getDeliveryAddress().getName());
                        TextViewPhone.setText("联系电话：" + FwSureOrderBean_.getDeliveryAddress().getMobile());
                        TextViewAddress.setText("店铺地址：" + FwSureOrderBean_.getDeliveryAddress().getAddr());
                    }
                } else {
                    LinearLayoutAddress.setVisibility(View.INVISIBLE);
                    TextViewNoaddress.setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            // This text uses a full-width colon, so offset 3 falls on "¥" in "合计：¥" and offset 6
            // falls on "¥" after the six-character vip label.
            SpannableString msp = new SpannableString("合计：¥" + total);
            SpannableString msp_vip = new SpannableString("会员价合计：¥" + totalvip);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp_vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, msp_vip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewTotalPrice.setText(msp);
            TextViewTotalVipprice.setText(msp_vip);
        }

        // A non-empty status is passed on to PayActivity. The price arguments are whatever follows
        // "¥" in each label: "合计: ¥32.50" gives "32.50", coupon included.
        if (data instanceof Status) {
            Status status = (Status) data;
            if (status.getStatus() != null && !status.getStatus().isEmpty()) {
                PayActivity.start(this, TextViewTotalPrice.getText().toString().substring(TextViewTotalPrice.getText().toString().indexOf("¥") + 1, TextViewTotalPrice.getText().toString().length()), TextViewTotalVipprice.getText().toString().substring(TextViewTotalVipprice.getText().toString().indexOf("¥") + 1, TextViewTotalVipprice.getText().toString().length()), status.getStatus(), "", "", "1", "", "0");
                // The order screen closes once payment is opened, so returning from payment does
                // not come back here.
                finish();
            } else {
                com.selvotra.sharelife.utils.T.showShort(this, "提交失败");
            }
        }
    }

    /**
     * These popup fields persist between openings, and so does the chosen day.
     */
    PopupWindow popupWindow;
    FwDateListAdapter m_FwDateListAdapter;
    FwTimeListAdapter m_FwTimeListAdapter;
    /**
     * The index of the highlighted day in getHomeTime. It starts at 0 and is kept after the popup
     * closes.
     */
    int m_select_date = 0;
    /**
     * Stays empty until an hour is tapped, and confirm refuses while it is empty.
     */
    String timetmp = "";
    String datetmp = "";

    @OnClick(R.id.LinearLayout_select_time)
    public void toSelectTime(View view) {
        // The popup is anchored on the data block, whatever view was tapped.
        bottomwindow(LinearLayoutData);
    }

    public void bottomwindow(View view) {
        // A second tap while the popup is showing does nothing, so only one popup exists at a
        // time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window while the popup is open. The dismiss listener restores it to
        // full opacity.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        final LinearLayout popupWindowView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_fuwu_select_popup, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with focusable lets a tap outside the popup or Back close
        // it, and that also triggers the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams param = getWindow().getAttributes();// 创建布局参数对象
                param.alpha = 1f;// 设置透明度
                getWindow().setAttributes(param);

            }
        });
        // Each opening inflates a fresh layout, so its views and listeners are set up again every
        // time.
        setButtonListeners(popupWindowView);
    }

    /**
     * Needs a non-empty getHomeTime list, since get(m_select_date) throws on an empty one. Each
     * opening shows the hours of the highlighted day m_select_date and sets datetmp to that day.
     */
    private void setButtonListeners(LinearLayout popupWindowView) {
        RecyclerView listView1 = (RecyclerView) popupWindowView.findViewById(R.id.RecyclerView_date);
        RecyclerView listView2 = (RecyclerView) popupWindowView.findViewById(R.id.RecyclerView_time);
        Button BtnConfirm = (Button) popupWindowView.findViewById(R.id.Button_sure);
        // 设置RecyclerView的样式为LinearLayoutManager(线性布局)
        listView1.setLayoutManager(new LinearLayoutManager(this));
        listView2.setLayoutManager(new GridLayoutManager(this, 3));
        // Each opening creates a fresh RecyclerView, so this adds exactly one spacing decoration
        // to it.
        listView2.addItemDecoration(new RecyclerItemDecoration(dp2px(7), 3));
        // 给RecyclerView设置Adapter
        listView1.setAdapter(m_FwDateListAdapter);
        listView2.setAdapter(m_FwTimeListAdapter);

        m_FwDateListAdapter.setData(m_FwSureOrderBean.getHomeTime(), true);
        // The hours shown belong to the day kept in m_select_date, not always to the first day.
        m_FwTimeListAdapter.setData(m_FwSureOrderBean.getHomeTime().get(m_select_date).getHour(), true);
        m_FwDateListAdapter.setTarget(m_select_date);
        datetmp = m_FwSureOrderBean.getHomeTime().get(m_select_date).getDay();
        m_FwDateListAdapter.setOnItemClickListener(new FwDateListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, FwSureOrderBean.HomeTimeBean data, int pos) {
                // Changing the day clears the hour highlight by setting the target to -1, and it
                // loads that day's hours.
                m_select_date = pos;
                datetmp = data.getDay();
                m_FwTimeListAdapter.setData(data.getHour(), true);
                m_FwTimeListAdapter.setTarget(-1);
                m_FwDateListAdapter.setTarget(pos);

            }
        });

        m_FwTimeListAdapter.setOnItemClickListener(new FwTimeListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, String data, int pos) {
                m_FwTimeListAdapter.setTarget(pos);
                // Stores only the hour text. Confirm joins it with datetmp.
                timetmp = data;
            }
        });


        BtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timetmp.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(FwSureOrderActivity.this, "请选择上门时间");
                    return;
                }
                // This text is what submit later sends as homeTime.
                TextViewTimeShangmen.setText(datetmp + " " + timetmp);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Opens the coupon picker only when the label does not contain "无". The cap passed is the
     * vip total before any coupon, as a new choice replaces the applied one. Request code 2 is
     * handled in onActivityResult.
     */
    @OnClick(R.id.TextView_quan)
    public void toSelectQuan(View view) {
        // Labels containing "无" mean no coupon is available, so the picker does not open.
        if (!TextViewQuan.getText().toString().contains("无")) {
            BigDecimal bd = new BigDecimal(Float.parseFloat(totalvip.toString()));
            // HALF_DOWN rounds exact halves down. For example, 37.50 gives "37" and 37.60 gives
            // "38". The whole-number result is sent as TOPPRICE.
            BigDecimal inp = bd.setScale(0, BigDecimal.ROUND_HALF_DOWN);
            Intent intent = new Intent(this, YhqActivity.class);
            intent.putExtra(FwSureOrderBean.class.getName(), m_FwSureOrderBean);
            intent.putExtra("TOPPRICE", inp.toString());
            // Request code 2 is handled in onActivityResult, which reads the "delprice" and
            // "yhqlist" extras.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case 1:
                // Only resultCode 1 carries an address, and then data is read without a null
                // check.
                if (resultCode == 1) {
                    Bundle extras = data.getExtras();
                    PersionAddress bean = (PersionAddress) data.getSerializableExtra(PersionAddress.class.getName());
                    // The empty address book hands back a blank address: the current one stays, as in GoodsSureOrderActivity.
                    if (bean.getAddr() == null) break;
                    TextViewName.setText("收货人：" + bean.getName());
                    TextViewPhone.setText(bean.getMobile());
                    TextViewAddress.setText("收货地址：" + bean.getAddr() + bean.getDetail());
                    // Once this is set, submit no longer blocks on a missing address.
                    m_addressId = bean.getAddrId();
                    TextViewNoaddress.setVisibility(View.INVISIBLE);
                    LinearLayoutAddress.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // resultCode 1 means coupons were picked. The amount arrives as the "delprice"
                // string.
                if (resultCode == 1) {
                    Bundle extras = data.getExtras();
                    String yhqp = data.getStringExtra("delprice");
                    m_YhqBean = (List<YhqBean>) data.getSerializableExtra("yhqlist");
                    // Stores the amount in the "-amount" form that the quantity handlers and
                    // recheckCoupon look for.
                    TextViewQuan.setText("-" + yhqp);
                    TextViewQuan.setTextColor(getResources().getColor(R.color.red));

                    // The amount must be a whole number. For example, "5" with a total of 37.50
                    // shows 32.50.
                    BigDecimal yhq = new BigDecimal(Integer.parseInt(yhqp));
                    SpannableString msp = new SpannableString("合计: ¥" + total.subtract(yhq).toString());
                    SpannableString msp_vip = new SpannableString("会员价合计: ¥" + totalvip.subtract(yhq).toString());
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp_vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6, msp_vip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextViewTotalPrice.setText(msp);
                    TextViewTotalVipprice.setText(msp_vip);
                }
                break;
            default:
                break;
        }
    }


}
