/*
 * Shows the confirmation screen for a food order and submits it. On creation the views are bound
 * and wired, then a sureFoodOrder request loads a FoodSureOrderBean whose goods, delivery hour,
 * address, coupon flag and totals fill the screen. The address, coupon and note screens return
 * through onActivityResult under request codes 1, 2 and 3, updating m_addressId, m_YhqBean, the
 * totals and the note. A bottom popup lets the user choose a delivery hour. The submit button
 * sends addFoodOrder with those values, and a non-empty status in the reply opens PayActivity with
 * total and totalvip.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FoodSureOrderBean;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.FoodSureOrderTimeListAdapter;
import com.selvotra.sharelife.main.adapter.SureFoodOrderListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodSureOrderActivity extends BaseActivity {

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
    @Bind(R.id.TextView_totalnum)
    TextView TextViewTotalnum;
    @Bind(R.id.TextView_type)
    TextView TextViewType;
    @Bind(R.id.LinearLayout_type)
    LinearLayout LinearLayoutType;
    @Bind(R.id.TextView_time)
    TextView TextViewTime;
    @Bind(R.id.ImageView_head1)
    ImageView ImageViewHead1;
    @Bind(R.id.TextView_quan)
    TextView TextViewQuan;
    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;
    @Bind(R.id.TextView_note)
    TextView TextViewNote;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.TextView_total_vipprice)
    TextView TextViewTotalVipprice;
    @Bind(R.id.Button_sure)
    Button    ButtonSure;
    @Bind(R.id.LinearLayout_data)
    RelativeLayout LinearLayoutData;

    /**
     * Empty means no delivery address has been chosen, and the submit handler refuses to post
     * while it is empty. handleResponse fills it from the server's default address, and
     * onActivityResult case 1 fills it from the address screen.
     */
    private String m_addressId = "";
    /**
     * total and totalvip are the amounts handed to PayActivity. They are set from the loaded
     * bean's totalPrice and totalDiscountPrice, then lowered by the coupon discount in
     * onActivityResult case 2.
     */
    BigDecimal total = new BigDecimal("0");
    BigDecimal totalvip = new BigDecimal("0");

    /**
     * Both adapters are created once in initTitle. The time adapter is shared by every popup that
     * bottomwindow builds and is refilled on each opening.
     */
    SureFoodOrderListAdapter      m_SureFoodOrderListAdapter;
    FoodSureOrderTimeListAdapter m_FoodSureOrderTimeListAdapter;

    /**
     * Null until the first successful sureFoodOrder response. toSelectTime, setButtonListeners,
     * toSelectQuan and the coupon result all read it.
     */
    FoodSureOrderBean m_FoodSureOrderBean;

    /**
     * Starts the screen with no extras; everything shown is loaded from the server in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FoodSureOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_sure_order);
        // bind must follow setContentView so the ids resolve in the inflated layout. initTitle
        // must follow bind because it touches the bound fields before getdata's reply arrives.
        ButterKnife.bind(this);
        initTitle();
        // The flag is passed on to BaseObserver as showLoading for this first load.
        getdata(true);
    }


    private void initTitle() {
        // Starts as an empty list, so the submit handler sends no couponList until the coupon
        // screen returns one.
        m_YhqBean=new ArrayList<>();
        m_SureFoodOrderListAdapter = new SureFoodOrderListAdapter(this);
        m_FoodSureOrderTimeListAdapter = new FoodSureOrderTimeListAdapter(this);
        // The content layout stays hidden until handleResponse receives a FoodSureOrderBean. A
        // load that does not return code 1 therefore leaves only the title bar visible.
        LinearLayoutData.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("确认订单");
        TextViewRightTextView.setVisibility(View.GONE);
        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_addressId.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, "请选择送货地址");
                }
            }
        });
        //商品
        RecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerViewGoods.setAdapter(m_SureFoodOrderListAdapter);
        //地址

        LinearLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FoodSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                // Request code 1 is matched by case 1 in onActivityResult. The address row and the
                // no-address text both open the same selection screen.
                startActivityForResult(intent, 1);
            }
        });
        TextViewNoaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FoodSureOrderActivity.this, AddressActivity.class);
                intent.putExtra("TYPE", "select");
                startActivityForResult(intent, 1);
            }
        });
        // Posts the order only when an address is chosen. The delivery time and note are read from
        // what their TextViews show at the moment of the tap.
        ButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (m_addressId.isEmpty()) {
                    com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, "请选择送货地址");
                } else {
                    String youhuijuanIds = "";
                    if (m_YhqBean != null && m_YhqBean.size() > 0) {
                        //"couponList":"{\"41\":\"1\",\"42\":\"5\",\"43\":\"1\"}"
                        for (int i = 0; i < m_YhqBean.size(); i++) {
                            m_YhqBean.get(i).getNum();
                            m_YhqBean.get(i).getPrice();
                            // Each chosen coupon becomes one quoted id:count pair, with a comma
                            // before every pair after the first. For coupons 7 taken twice and 9
                            // taken once, the loop yields "7":"2","9":"1", and the braces added
                            // below make {"7":"2","9":"1"}.
                            youhuijuanIds += (i > 0 ? "," : "") + "\"" + m_YhqBean.get(i).getCouponId() + "\":\"" + String.valueOf(m_YhqBean.get(i).getNum()) + "\"";
                        }
                        youhuijuanIds = "{" + youhuijuanIds + "}";
                    }
                    // Holds either the first hour set by handleResponse or the day-and-hour string
                    // written when the popup is confirmed.
                    String time = TextViewTime.getText().toString();
                    postOrder(true, m_addressId,youhuijuanIds,time,TextViewNote.getText().toString());
                }
            }
        });

    }

    /**
     * 提交订单
     */

    public void postOrder(boolean b,String addressId,String couponList,
                          String deliveryTime,String remarks){
        // Builds the form map for addFoodOrder. The boolean goes to BaseObserver, just as
        // getdata's showLoading does.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("interfaceName", "addFoodOrder");
        // userId and token are sent only for a logged-in user: both must be present and must not
        // be the "0" token and "-1" id that the code-2 branch writes on logout.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null) {
            if (!Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                parameters.put("userId", Application.getInstance().personInfo.getUserId());
                parameters.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        parameters.put("deliveryTime",deliveryTime);
        // The empty string built when no coupon was chosen leaves couponList out of the request.
        if(!couponList.isEmpty()){
            parameters.put("couponList", couponList);
        }
        parameters.put("addressId",addressId);
        // If the note text still equals this placeholder string, remarks is omitted. Any other
        // text, including an empty one, is sent.
        if(!remarks.equals("请输入订单备注")){
            parameters.put("remarks",remarks);
        }

        // setThread and bindToLifecycle both come from BaseActivity; the second ties the request
        // to the activity's lifecycle.
        RetrofitFactory.getInstence().API()
                .addFoodOrder(parameters)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, b, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {

                        // Code 1 hands the Status to handleResponse, which opens payment. Code 2
                        // means the session is in use on another device, so the stored credentials
                        // are reset to the logged-out values and the login screen opens. Any other
                        // code shows the server message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodSureOrderActivity.this);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWork) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, message);
                    }
                });


    }

    /**
     * 获取数据
     */
    public void getdata(boolean showLoading) {
        // Uses the same credential rule as postOrder. Only code 1 reaches handleResponse; codes 3
        // and above only show the server message.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("interfaceName", "sureFoodOrder");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null) {
            if (!Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                parameters.put("userId", Application.getInstance().personInfo.getUserId());
                parameters.put("token", Application.getInstance().personInfo.getToken());
            }
        }
        RetrofitFactory.getInstence().API()
                .sureFoodOrder(parameters)
                .compose(this.<BaseEntity<FoodSureOrderBean>>setThread())
                .compose(this.<BaseEntity<FoodSureOrderBean>>bindToLifecycle())
                .subscribe(new BaseObserver<FoodSureOrderBean>(this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<FoodSureOrderBean> t) throws Exception {

                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodSureOrderActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodSureOrderActivity.this);
                        } else if (t.getCode() == 3) {
                            com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, t.getMsg());
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWork) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FoodSureOrderActivity.this, message);
                    }
                });


    }

    /**
     * Dispatches on the payload's runtime type: a FoodSureOrderBean fills the screen, and a Status
     * from postOrder leads to payment. Any other type does nothing.
     */
    protected <T> void handleResponse(T object) {
        if (object instanceof FoodSureOrderBean) {
            LinearLayoutData.setVisibility(View.VISIBLE);
            m_FoodSureOrderBean=(FoodSureOrderBean) object;
            final FoodSureOrderBean bean = (FoodSureOrderBean) object;
            // Totals are reset only when the bean has at least one goods row. With an empty list,
            // total and totalvip keep their previous values.
            if(bean.getGoodsDetail()!=null&&bean.getGoodsDetail().size()>0){
                m_SureFoodOrderListAdapter.setData(bean.getGoodsDetail(), true);
                TextViewTotalnum.setText("共"+bean.getTotalNum() + "件商品");
                // parseInt throws NumberFormatException if totalNum is not a plain integer, such
                // as "3.0".
                goodsnum=Integer.parseInt(bean.getTotalNum());
                total=new BigDecimal("0");
                totalvip=new BigDecimal("0");
                // The String constructor keeps the server's decimal exactly, so "25.80" becomes
                // 25.80 with scale 2. A non-numeric string throws NumberFormatException.
                BigDecimal pr=new BigDecimal(m_FoodSureOrderBean.getTotalPrice());
                BigDecimal hejni=new BigDecimal(m_FoodSureOrderBean.getTotalDiscountPrice());
                // totalPrice and totalDiscountPrice are already the sums over all items.
                total=pr;
                totalvip=hejni;
            }
            // Defaults the delivery time to the first offered hour. With no hours the text is left
            // as it was, and toSelectTime shows its outside-hours message instead of opening the
            // popup.
            if(bean.getDeliveryTime()!=null&&bean.getDeliveryTime().getHour()!=null&&bean.getDeliveryTime().getHour().size()>0){
                TextViewTime.setText(bean.getDeliveryTime().getHour().get(0));
            }
            // An address counts as present only when addr is non-null. In that case the details
            // row replaces the no-address prompt and m_addressId is set, which allows submission.
            if(bean.getDeliveryAddress()!=null&&bean.getDeliveryAddress().getAddr()!=null){
                m_addressId=bean.getDeliveryAddress().getAddressId();
                LinearLayoutAddress.setVisibility(View.VISIBLE);
                TextViewNoaddress.setVisibility(View.INVISIBLE);
                TextViewName.setText("收货人：" + bean.getDeliveryAddress().getName());
                TextViewPhone.setText(bean.getDeliveryAddress().getMobile());
                TextViewAddress.setText("收货地址：" +bean.getDeliveryAddress().getAddr());
                    }else {
                LinearLayoutAddress.setVisibility(View.INVISIBLE);
                TextViewNoaddress.setVisibility(View.VISIBLE);
            }
            // The coupon flag "1" shows the selection prompt. Any other value shows the no-coupon
            // text, which contains 无, so toSelectQuan ignores taps on it.
            if (bean.getCoupon().equals("1")) {
                TextViewQuan.setText("请选择优惠券");
            } else {
                TextViewQuan.setText("无可用优惠券");
            }
            TextViewType.setText(bean.getDeliveryMethod());
            TextViewTotalnum.setText("共"+bean.getTotalNum() + "件商品");
            // These totals come straight from the bean; onActivityResult case 2 rebuilds them with
            // the coupon discount applied.
            SpannableString spannableString = new SpannableString("合计：¥" + bean.getTotalPrice());

            SpannableString spannableString1 = new SpannableString("会员价合计：¥" + bean.getTotalDiscountPrice());

            // Colour starts at index 3 in the first string and at 6 in the second, the lengths of
            // the two labels before ¥. The sign and amount are coloured, and the label is not.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6,
                    spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewTotalPrice.setText(spannableString);
            TextViewTotalVipprice.setText(spannableString1);
        }
        if (object instanceof Status) {
            final Status bean = (Status) object;
            // A non-empty status goes to PayActivity together with total and totalvip as strings,
            // such as 25.80 and 23.50, and this screen then closes. A null or empty status shows a
            // failure message.
            if(bean.getStatus()!=null&&!bean.getStatus().isEmpty()){
                PayActivity.start(this,total.toString(),totalvip.toString(),bean.getStatus(),"","","2","","0");
                finish();
            }else {
                com.selvotra.sharelife.utils.T.showShort(this,"提交失败");
            }

        }
    }

    /**
     * Keeps the last popup so bottomwindow can refuse to open a second one while it is showing.
     * m_select_date is the hour currently picked inside it.
     */
    PopupWindow popupWindow;
    private String m_select_date;

    /**
     * 选择时间
     */
    @OnClick(R.id.TextView_time)
    public void toSelectTime(View view) {
        // Reads m_FoodSureOrderBean, so it relies on a completed load. The popup opens only when
        // the bean offers at least one hour.
        if(m_FoodSureOrderBean.getDeliveryTime()!=null&&m_FoodSureOrderBean.getDeliveryTime().getHour()!=null&&m_FoodSureOrderBean.getDeliveryTime().getHour().size()>0){
            bottomwindow(LinearLayoutData);
        }else {
            com.selvotra.sharelife.utils.T.showShort(this,"超出营业时间");
        }

    }

    /**
     * 选择备注
     */
    @OnClick(R.id.TextView_note)
    public void toNote(View view) {
        // Request code 3 is read back in onActivityResult, where result code 1 carries the note
        // text under "note".
        startActivityForResult(new Intent(this, FoodSureOrderNoteActivity.class), 3);
    }


    /**
     * Builds a fresh popup from layout_food_select_popup on every call. view only serves as the
     * anchor and the source of the screen position.
     */
    public void bottomwindow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha while the popup shows. The dismiss listener
        // restores 1f, so any way of closing the popup undoes the dimming.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout popLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_food_select_popup, null);

        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        // A non-null background, together with focusable, lets a touch outside close the popup,
        // which fires the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is placed at the window's bottom-left, with a y offset equal to minus the
        // anchor's on-screen top.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        setButtonListeners(popLayout);
    }

    /**
     * Looks up TextView_date, RecyclerView_time and Button_sure inside the popup layout, so this
     * Button_sure is the popup's own button and not the activity's ButtonSure.
     */
    private void setButtonListeners(LinearLayout layout) {
        TextView dater = (TextView) layout.findViewById(R.id.TextView_date);
        RecyclerView RecyclerViewBottom = (RecyclerView) layout.findViewById(R.id.RecyclerView_time);
        Button Button_sure = (Button) layout.findViewById(R.id.Button_sure);

        //时间
        RecyclerViewBottom.setLayoutManager(new GridLayoutManager(this, 1));
        // The decoration is added to a newly inflated RecyclerView on each opening, so the spacing
        // does not pile up.
        RecyclerViewBottom.addItemDecoration(new RecyclerItemDecoration(dp2px(7), 1));
        dater.setText(m_FoodSureOrderBean.getDeliveryTime().getDay());
        RecyclerViewBottom.setAdapter(m_FoodSureOrderTimeListAdapter);
        // The slots are in the list before it is measured, so the measured height holds them.
        m_FoodSureOrderTimeListAdapter.setData(m_FoodSureOrderBean.getDeliveryTime().getHour(), true);
        ViewGroup.LayoutParams layoutParams = RecyclerViewBottom.getLayoutParams();
        // UNSPECIFIED specs of size 0 let the list measure at its full natural height for every
        // slot. With more than 7 slots the height is capped at 280dp so the list scrolls: 5 slots
        // keep their measured height, while 10 slots get 280dp.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        RecyclerViewBottom.measure(w, h);
        int height = RecyclerViewBottom.getMeasuredHeight();
        if(m_FoodSureOrderBean.getDeliveryTime().getHour().size()>7){
            layoutParams.height = dp2px(280);
        }else {
            layoutParams.height=height;
        }
        RecyclerViewBottom.setLayoutParams(layoutParams);
        // The first slot is highlighted and chosen, matching the default hour chosen in handleResponse.
        m_FoodSureOrderTimeListAdapter.setTarget(0);
        // Resets the pick to the first hour on every opening, so confirming without tapping a row
        // chooses it.
        m_select_date=m_FoodSureOrderBean.getDeliveryTime().getHour().get(0);
        m_FoodSureOrderTimeListAdapter.setOnItemClickListener(new FoodSureOrderTimeListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                // A tap records the hour text and moves the highlight. Nothing on the screen
                // changes until the confirm button is pressed.
                m_select_date=data;
                m_FoodSureOrderTimeListAdapter.setTarget(position);
            }
        });

        Button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes day and hour separated by one space, so day D and hour H give "D H". The
                // submit handler sends this string as deliveryTime, and dismissing the popup also
                // restores the window alpha.
                TextViewTime.setText(m_FoodSureOrderBean.getDeliveryTime().getDay()+" "+m_select_date);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 选择优惠券
     */
    @OnClick(R.id.TextView_quan)
    public void toSelectQuan(View view) {
        // Opens the coupon screen unless the text contains 无, as the no-coupon text set by
        // handleResponse does. After a choice the text is "-" plus the discount, so the screen can
        // be opened again.
        if(!TextViewQuan.getText().toString().contains("无")){
            Intent intent=new Intent(this,FoodYhqActivity.class);
            // Passes the whole loaded bean as an extra keyed by its class name. Request code 2 is
            // handled in onActivityResult.
            intent.putExtra(FoodSureOrderBean.class.getName(),m_FoodSureOrderBean);
            startActivityForResult(intent,2);
        }

    }

    /**
     * Coupons returned by the coupon screen; the submit handler turns them into the couponList
     * JSON text.
     */
    public List<YhqBean> m_YhqBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case acts only on result code 1 and reads from data, so a screen that returns 1
        // must also supply the extras used below.
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    Bundle bundle = data.getExtras();
                    // The address screen returns a PersionAddress serialized under its class name.
                    // Its id comes from getAddrId, while the server's default address uses
                    // getAddressId.
                    PersionAddress orderinfo = (PersionAddress) data.getSerializableExtra(PersionAddress.class.getName());
                    // The empty address book hands back a blank address: the current one stays, as in GoodsSureOrderActivity.
                    if (orderinfo.getAddr() == null) break;
                    TextViewName.setText("收货人：" + orderinfo.getName());
                    TextViewPhone.setText(orderinfo.getMobile());
                    // addr and detail are joined with no separator.
                    TextViewAddress.setText("收货地址：" +orderinfo.getAddr()+orderinfo.getDetail());
                    m_addressId = orderinfo.getAddrId();
                    TextViewNoaddress.setVisibility(View.INVISIBLE);
                    LinearLayoutAddress.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (resultCode == 1) {
                    Bundle bundle = data.getExtras();
                   String delprice=data.getStringExtra("delprice");
                    m_YhqBean=(List<YhqBean>) data.getSerializableExtra("yhqlist");
                    TextViewQuan.setText("-"+delprice);
                    TextViewQuan.setTextColor(getResources().getColor(R.color.red));
                    // Each amount passes through float before BigDecimal and is then rounded to 2
                    // places with HALF_DOWN: "0.1" becomes the float 0.100000001490116…, which
                    // rounds to 0.10. Totals are recomputed from the bean rather than from the
                    // current total, so choosing coupons again never subtracts twice: a price of
                    // 30.00 and a discount of 5 give 25.00.
                    BigDecimal yh=new BigDecimal(Float.parseFloat(delprice)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal pr=new BigDecimal(Float.parseFloat(m_FoodSureOrderBean.getTotalPrice())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal hejni=new BigDecimal(Float.parseFloat(m_FoodSureOrderBean.getTotalDiscountPrice())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    // The total and totalvip fields passed to PayActivity take the coupons off too.
                    total=pr.subtract(yh);
                    totalvip=hejni.subtract(yh);
                    // These labels use a half-width colon followed by a space, so indices 3 and 6
                    // start the colour at that space before ¥.
                    SpannableString spannableString = new SpannableString("合计: ¥" + total.toString());
                    SpannableString spannableString1 = new SpannableString("会员价合计: ¥" + totalvip.toString());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 3,
                            spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 6,
                            spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextViewTotalPrice.setText(spannableString);
                    TextViewTotalVipprice.setText(spannableString1);

                }
                break;
            case 3:
                if (resultCode == 1) {
                    Bundle bundle = data.getExtras();
                    // The note screen returns its text under "note". postOrder drops it only when
                    // it equals the placeholder string.
                    String notestr=data.getStringExtra("note");
                    TextViewNote.setText(notestr);
                }
                break;
            default:
                break;

        }

    }
    /**
     * Holds the item count parsed from totalNum in handleResponse.
     */
    private int goodsnum=0;
}
