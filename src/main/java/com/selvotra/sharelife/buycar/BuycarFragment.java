/*
 * Shows the user's shopping cart as a swipe-refreshable list, with a bottom bar that holds the
 * totals and one action button. From it the user can select rows, change quantities, switch a
 * row's spec in a bottom popup, delete rows, or go on to order confirmation. Every change is a
 * server call (editGoodsCartNum, editGoodsCart or deleteGoodsCart). On success the call goes
 * through handleResponse into getdata, which fetches the whole cart again. The isstayfresh flag,
 * set by each caller before its request, decides whether that fetch keeps the current selection in
 * m_selectGoods or clears it. The header label text, "管理" (manage) or "完成" (done), doubles as the
 * mode flag: checkout mode shows totals and a "结算" (checkout) button, and delete mode hides them
 * and shows "删除" (delete).
 */
package com.selvotra.sharelife.buycar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;
import com.selvotra.sharelife.bean.BuyCarListBean;
import com.selvotra.sharelife.bean.BuyCarOrderBean;
import com.selvotra.sharelife.bean.BuyCarStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.buycar.adapter.BuyCarGuigeListAdapter;
import com.selvotra.sharelife.buycar.adapter.BuyCarGuigeTwoListAdapter;
import com.selvotra.sharelife.buycar.adapter.BuyCarListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.widget.FlowLayoutManager;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the cart screen. The ButterKnife-bound views below are shared with the selection, mode and
 * popup-choice fields, which the list callbacks, the spec popup and the response handler all read
 * and write.
 */
public class BuycarFragment extends BaseFragment {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * Header right label whose text is read as the mode flag throughout the class. Exactly "管理"
     * means checkout mode; the other value it is given, "完成", means delete mode. Renaming either
     * string changes how every mode check behaves.
     */
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rlv)
    RecyclerView RecyclerViewList;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.TextView_startprice)
    TextView TextViewStartprice;
    @Bind(R.id.CheckBox_all)
    CheckBox CheckBoxAll;
    @Bind(R.id.TextView_total_price)
    TextView TextViewTotalPrice;
    @Bind(R.id.TextView_total_vipprice)
    TextView TextViewTotalVipprice;
    /**
     * Bottom action button. Its click handler picks delete or checkout by testing whether the text
     * contains "删除", so every place that sets the text must keep that word for delete mode and
     * leave it out for checkout.
     */
    @Bind(R.id.Button_sure_goods)
    TextView ButtonSureGoods;
    @Bind(R.id.LinearLayout_buy_bottom)
    LinearLayout LinearLayoutBuyBottom;
    /**
     * Root view inflated once and kept across onDestroyView, so a later onCreateView reuses it
     * instead of inflating again.
     */
    private View view;

    /**
     * Cart row adapter, created anew by init on every onCreateView.
     */
    BuyCarListAdapter m_ListAdapter;
    /**
     * Last cart returned by the server. Its list is what select-all copies from and what the
     * full-selection checks compare sizes against.
     */
    BuyCarListBean m_ListBean;
    /**
     * Passed as the second argument of addMoreItem when a cart response rebuilds the whole list;
     * this class assigns it only true.
     */
    private boolean isfresh=true;
    /**
     * Decides how the next cart response is handled: true keeps m_selectGoods and re-marks
     * matching rows, false clears the selection and resets the screen. Quantity and spec edits set
     * it to true before their request. Delete, swipe refresh, resume and failed loads set it to
     * false.
     */
    private boolean isstayfresh=true;
    /**
     * Makes the row item decoration get added only once. The cached root view keeps the same
     * RecyclerView, so adding the decoration on each onCreateView would stack the spacing.
     */
    private boolean isset=true;
    /**
     * True while everything is selected through the select-all box; onAddItemClick ignores row
     * selections while it holds.
     */
    private boolean isselectall = false;
    /**
     * Whether any row is currently selected; set by the selection handlers and cleared on a full
     * reload.
     */
    private boolean ishasselect = false;
    /**
     * Row position and new quantity of the last quantity change, recorded by the row click
     * callback.
     */
    private int m_edit_num_position = 0;
    private int m_edit_num = 0;
    /**
     * Index into the first-level spec list chosen in the popup. It is reset to 0 when the popup
     * opens and on a full reload, then moved by spec taps and by the scan for the row's current
     * sku.
     */
    private int m_onelistindex = 0;
    /**
     * Selected cart rows, built from the same objects held in m_ListBean's list. Their targetNum,
     * price, discountPrice and nowSku feed the totals, the delete id string and the checkout order
     * list.
     */
    private List<BuyCarListBean.ListBean> m_selectGoods;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    /**
     * Spec popup; checked in bottomwindow so a second one is not opened while it shows.
     */
    PopupWindow popupWindow;
    /**
     * Spec chosen in the popup and its prices. They are set when the popup is filled and on each
     * spec tap, then read by the popup's confirm button.
     */
    private String m_sku,m_discountPrice,m_price;
    /**
     * Creates the fragment with no arguments; its content is loaded from the server on resume.
     */
    public static BuycarFragment newInstance() {
        BuycarFragment fragment = new BuycarFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout only the first time, but binds views, runs init and sets up the list on
     * every call, because onDestroyView unbinds the fields. init must run first, since
     * setRecyclerView attaches the m_ListAdapter that init creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buycar, container, false);
        }
        ButterKnife.bind(this, view);
        init();
        setRecyclerView();
        // The first cart load is a full reset; onResume, which runs after this, clears the flag
        // again before fetching.
        isstayfresh=false;
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    // The cart is reloaded on every resume, so returning from checkout shows the server's current
    // cart, with nothing kept from before.
    isstayfresh=false;
    getdata(true);
    }

    /**
     * Creates fresh selection, cart and adapter objects and puts the header and bottom bar into
     * their empty state. The bottom bar and header label stay hidden until handleResponse receives
     * a cart with rows. Then wires the mode toggle, the select-all box and the action button.
     */
    public void init() {

        m_selectGoods = new ArrayList<>();
        m_ListBean = new BuyCarListBean();
        m_ListAdapter = new BuyCarListAdapter(getContext());
        backIv.setVisibility(View.GONE);
        titleTv.setText("购物车");
        // The label is made visible and then hidden a few lines below, so it ends up hidden;
        // handleResponse shows it once the cart has rows.
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("管理");
        LinearLayoutBuyBottom.setVisibility(View.INVISIBLE);
        TextViewStartprice.setVisibility(View.GONE);
        TextViewRightTextView.setVisibility(View.INVISIBLE);
        TextViewTotalPrice.setVisibility(View.VISIBLE);
        TextViewTotalVipprice.setVisibility(View.VISIBLE);
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching modes does nothing while the cart is empty or not yet loaded.
                if (m_ListBean.getList()!=null&&m_ListBean.getList().size()>0) {
                    // Switching to delete mode hides both totals and shows the selection count on
                    // the button.
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                        TextViewRightTextView.setText("完成");
                        TextViewTotalPrice.setVisibility(View.INVISIBLE);
                        TextViewTotalVipprice.setVisibility(View.INVISIBLE);
                        if (m_selectGoods!=null&&m_selectGoods.size()>0)
                        {
                            // Three selected rows give "删除(3)"; the span from index 2 shrinks
                            // "(3)" to 70% size.
                            SpannableString goodnum = new SpannableString("删除(" + m_selectGoods.size() + ")");
                            goodnum.setSpan(new RelativeSizeSpan(0.7f), 2, goodnum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ButtonSureGoods.setText(goodnum);
                        }
                        else
                        {
                            ButtonSureGoods.setText("删除");
                        }
                    } else {
                        // Switching back to checkout mode recomputes the totals from the
                        // selection, counting only rows whose isInvalid is "0".
                        TextViewRightTextView.setText("管理");
                        TextViewTotalPrice.setVisibility(View.VISIBLE);
                        TextViewTotalVipprice.setVisibility(View.VISIBLE);
                        if (m_selectGoods!=null&&m_selectGoods.size()>0) {
                            BigDecimal normal_price = new BigDecimal("0");
                            BigDecimal vip_price = new BigDecimal("0");
                            int num = 0;
                            // Sums price × targetNum and discountPrice × targetNum in BigDecimal,
                            // so cents add exactly. For example, price "12.50", discountPrice
                            // "10.00" and targetNum "2" add 25.00 and 20.00.
                            for (int i = 0; i < m_selectGoods.size(); i++) {

                                if (m_selectGoods.get(i).getIsInvalid().equals("0")) {
                                    num++;
                                    BigDecimal item_nw_price = new BigDecimal(m_selectGoods.get(i).getPrice());
                                    BigDecimal item_v_price = new BigDecimal(m_selectGoods.get(i).getDiscountPrice());
                                    BigDecimal num_item = new BigDecimal(m_selectGoods.get(i).getTargetNum());
                                    normal_price = normal_price.add(item_nw_price.multiply(num_item));
                                    vip_price = vip_price.add(item_v_price.multiply(num_item));
                                }
                            }
                            // When the sum string is still the starting "0", for example because
                            // no selected row is valid, the labels and button keep their previous
                            // text.
                            if (!normal_price.toString().equals("0")) {
                                SpannableString original_price_s = new SpannableString("合计: ¥" + normal_price.toString());
                                SpannableString vip_price_s = new SpannableString("会员价合计: ¥" + vip_price.toString());
                                // Index 4 is the "¥" after "合计: ", so the colour covers the
                                // currency sign and the amount. In "会员价合计: ¥" the sign sits at
                                // index 7.
                                original_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 4, original_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                vip_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, vip_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                TextViewTotalPrice.setText(original_price_s);
                                TextViewTotalVipprice.setText(vip_price_s);
                                // The count is the number of valid rows, e.g. "结算(2)" when two of
                                // three selected rows are valid; no size span is applied here.
                                SpannableString goodnum = new SpannableString("结算(" + num + ")");
                                ButtonSureGoods.setText(goodnum);
                            }
                        }
                        else
                        {
                            ButtonSureGoods.setText("结算");
                        }
                    }
                }
            }
        });
        // Starting labels "合计:" (total) and "会员价合计:" (member-price total) with no amount.
        TextViewTotalPrice.setText("合计:");
        TextViewTotalVipprice.setText("会员价合计:");
        CheckBoxAll.setChecked(false);
        // Runs for user taps and also for the setChecked calls in the row callbacks and
        // handleResponse. CompoundButton notifies only when the checked state actually changes.
        CheckBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any exception inside, such as a price string BigDecimal cannot parse, is printed
                // and the rest of the update is skipped.
                try {
                  if (isChecked) {
                        // Select-all rebuilds the selection from every cart row and resets each
                        // row's quantity to the server's num, replacing any earlier targetNum.
                        if (m_ListBean.getList()!=null&&m_ListBean.getList().size()>0) {
                            isselectall = true;
                            ishasselect = true;
                            m_selectGoods.clear();
                            for (int i = 0; i < m_ListBean.getList().size(); i++) {
                                m_ListBean.getList().get(i).setTargetNum(m_ListBean.getList().get(i).getNum());
                                // In checkout mode only rows with isInvalid "0" are marked as
                                // targets. In delete mode every row is marked, matching the delete
                                // count below, which uses the full list size.
                                if (TextViewRightTextView.getText().toString().equals("管理")) {
                                    if (m_ListBean.getList().get(i).getIsInvalid().equals("0")) {
                                        m_ListBean.getList().get(i).setIsTarget("1");
                                    }
                                   else {
                                        m_ListBean.getList().get(i).setIsTarget("0");
                                 }

                                } else {
                                    m_ListBean.getList().get(i).setIsTarget("1");
                                }
                                // Every row joins m_selectGoods whether valid or not; only the
                                // target marking differs.
                                m_selectGoods.add(m_ListBean.getList().get(i));
                            }
                            // The adapter is given the selection list, which at this point holds
                            // every row of the cart.
                            m_ListAdapter.setData(m_selectGoods, true);
                            SpannableString goodnum = null;
                            // In checkout mode the totals and count cover valid rows only: four
                            // rows with one invalid give "结算(3)". If the sum stays "0", goodnum
                            // stays null and the button falls back to plain "结算".
                            if (TextViewRightTextView.getText().toString().equals("管理"))
                            {
                                if (m_selectGoods!=null&&m_selectGoods.size()>0) {
                                    BigDecimal normal_price = new BigDecimal("0");
                                    BigDecimal vip_price = new BigDecimal("0");
                                    int num = 0;
                                    for (int i = 0; i < m_selectGoods.size(); i++) {

                                        if (m_selectGoods.get(i).getIsInvalid().equals("0")) {
                                            num++;
                                            BigDecimal item_nw_price = new BigDecimal(m_selectGoods.get(i).getPrice());
                                            BigDecimal item_v_price = new BigDecimal(m_selectGoods.get(i).getDiscountPrice());
                                            BigDecimal num_item = new BigDecimal(m_selectGoods.get(i).getTargetNum());
                                            normal_price = normal_price.add(item_nw_price.multiply(num_item));
                                            vip_price = vip_price.add(item_v_price.multiply(num_item));
                                        }
                                    }
                                    if (!normal_price.toString().equals("0")) {
                                        SpannableString original_price_s = new SpannableString("合计: ¥" + normal_price.toString());
                                        SpannableString vip_price_s = new SpannableString("会员价合计: ¥" + vip_price.toString());
                                        original_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 4, original_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        vip_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, vip_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        TextViewTotalPrice.setText(original_price_s);
                                        TextViewTotalVipprice.setText(vip_price_s);
                                        goodnum = new SpannableString("结算(" + num + ")");

                                    }
                                }
                            }
                            else
                            {
                                // Delete mode counts every row, e.g. "删除(4)" for a four-row cart.
                                goodnum = new SpannableString("删除(" + m_ListBean.getList().size() + ")");

                            }
                            if (goodnum != null) {
                                goodnum.setSpan(new RelativeSizeSpan(0.7f), 2, goodnum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ButtonSureGoods.setText(goodnum);
                            } else {
                                ButtonSureGoods.setText("结算");
                            }

                        }
                    } else {
                        //判断是否是全选事件
                        isselectall = false;   //取消选择按钮，全选事件
                        if (!isselectall) {
                            // Only a full selection is cleared here. When onDeleteItemClick
                            // unchecks the box it has already removed one row, so the sizes differ
                            // and the remaining selection survives. A user unchecking the box with
                            // everything selected clears all rows.
                            if (m_selectGoods.size() == m_ListBean.getList().size()) {
                                //全等全选状态，否则等于选中一个的情况
                                if (m_ListBean.getList()!=null&&m_ListBean.getList().size()>0) {
                                    for (int i = 0; i < m_ListBean.getList().size(); i++) {
                                        // Each row is unmarked and its quantity reset to num
                                        // before the adapter gets the full cart list back.
                                        m_ListBean.getList().get(i).setTargetNum(m_ListBean.getList().get(i).getNum());
                                        m_ListBean.getList().get(i).setIsTarget("0");
                                    }
                                    m_ListAdapter.setData(m_ListBean.getList(), true);
                                }
                                m_selectGoods.clear();
                                // With nothing selected, the totals go back to bare labels and the
                                // button to the plain word for the current mode.
                                TextViewTotalPrice.setText("合计:");
                                TextViewTotalVipprice.setText("会员价合计:");
                                if (TextViewRightTextView.getText().toString().equals("管理"))
                                {
                                    ButtonSureGoods.setText("结算");
                                }
                                else
                                {
                                    ButtonSureGoods.setText("删除");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ButtonSureGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the button text rather than the header label.
                if (ButtonSureGoods.getText().toString().contains("删除"))
                {
                    if (m_selectGoods.size()>0){
                        //删除操作
                        String cartids="";
                        // Joins the selected cart ids with commas and none after the last, so ids
                        // 11, 12 and 13 give "11,12,13".
                        for (int i=0;i<m_selectGoods.size();i++)
                        {
                            if (i<m_selectGoods.size()-1) {
                                cartids=cartids+m_selectGoods.get(i).getCartId()+",";
                            }
                            else
                            {
                                cartids=cartids+m_selectGoods.get(i).getCartId();
                            }
                        }
                        // A delete resets the selection: the reload after success takes the
                        // full-reset path of handleResponse.
                        isstayfresh=false;
                        deleteGoodsCart(true,cartids);
                    }
                    else
                    {
                        // Tapping delete with nothing selected only shows a prompt to pick rows.
                        com.selvotra.sharelife.utils.T.showShort(getContext(),"请选择要删除的商品");
                    }
                }
                else {
                    if (m_selectGoods.size()>0){
                        //结算操作
                        String sum=TextViewTotalPrice.getText().toString();
                        List<BuyCarOrderBean> list=new ArrayList<>();
                        if (m_selectGoods.size()>0) {
                            for (int i=0;i<m_selectGoods.size();i++)
                            {
                                BuyCarOrderBean carOrderBean=new BuyCarOrderBean();
                                carOrderBean.setCartId(m_selectGoods.get(i).getCartId());
                                carOrderBean.setNum(m_selectGoods.get(i).getTargetNum());
                                carOrderBean.setSku(m_selectGoods.get(i).getNowSku());
                                list.add(carOrderBean);
                            }
                            Intent intent = new Intent(getActivity(), GoodsCarSureOrderActivity.class);
                            Bundle bundle = new Bundle();
                            // The cast lets putSerializable accept the list; ArrayList implements
                            // Serializable.
                            bundle.putSerializable("goodslist", (Serializable) list);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // Tapping checkout with nothing selected only shows a prompt to pick rows.
                        com.selvotra.sharelife.utils.T.showShort(getContext(),"请选择要结算的商品");
                    }
                }
            }
        });

    }

    /**
     * Sets up the row list, the pull-to-refresh spinner and the row callbacks. The callbacks keep
     * m_selectGoods, the totals and the button count in step with what the user taps in a row.
     */
    private void setRecyclerView() {
        RecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isset)
        {
            isset=false;
            RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 1));
        }
        RecyclerViewList.setAdapter(m_ListAdapter);
        // Puts the spinner's end position 24dp from the top, converted to pixels for the screen
        // density.
        int defaultOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, defaultOffset);
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        // Transparent spinner background so only the orange arrow shows.
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        m_ListAdapter.setOnItemClickListener(new BuyCarListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view,BuyCarListBean.ListBean data,int num,String targetSku,int position) {
                m_edit_num_position = position;
                m_edit_num = num;
                // The matching selected entry gets the new targetNum before the request, because
                // the reload that follows keeps the selection objects and computes the totals from
                // them, not from the fresh list.
                if (m_selectGoods.size()>0)
                {
                    for (int i=0;i<m_selectGoods.size();i++)
                    {
                        if (m_selectGoods.get(i).getCartId().equals(data.getCartId()))
                        {
                            m_selectGoods.get(i).setTargetNum(String.valueOf(num));
                            break;
                        }
                    }
                }
                // Keeps the selection through the reload that a successful edit triggers.
                isstayfresh=true;
                // The targetSku argument is sent to the server as the "num" parameter.
                editGoodsCartNum(false,data.getCartId(),targetSku);
            }
            @Override
            public void onItemGuigeClick(View view,BuyCarListBean.ListBean data,int position) {
               // Opens the spec popup for this row, anchored on the data layout.
               bottomwindow(LinearLayoutData,data,position);
            }
            @Override
            public void onDeleteItemClick(View view,BuyCarListBean.ListBean data,int position) {
                // A row was deselected. It leaves the selection and select-all is unchecked; the
                // checked-change handler sees that the sizes differ and keeps the rest. Then the
                // count and totals are redone for the remaining rows.
                isselectall = false;
                m_selectGoods.remove(data);
                CheckBoxAll.setChecked(false);
                SpannableString goodnum;
                if (m_selectGoods.size()>0) {
                    ishasselect = true;
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                         // The count is the size of the remaining selection, e.g. "结算(2)" in
                         // checkout mode or "删除(2)" in delete mode.
                         goodnum = new SpannableString("结算(" + m_selectGoods.size() + ")");
                    }
                    else
                    {
                        goodnum = new SpannableString("删除(" +m_selectGoods.size() + ")");
                    }
                    goodnum.setSpan(new RelativeSizeSpan(0.7f), 2, goodnum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ButtonSureGoods.setText(goodnum);
                    // Unlike the mode toggle, these totals include every remaining selected row,
                    // valid or not.
                    BigDecimal normal_price = new BigDecimal("0");
                    BigDecimal vip_price = new BigDecimal("0");
                    for (int i = 0; i < m_selectGoods.size(); i++) {

                        BigDecimal item_nw_price = new BigDecimal(m_selectGoods.get(i).getPrice());
                        BigDecimal item_v_price = new BigDecimal(m_selectGoods.get(i).getDiscountPrice());
                        BigDecimal num_item = new BigDecimal(m_selectGoods.get(i).getTargetNum());
                        normal_price = normal_price.add(item_nw_price.multiply(num_item));
                        vip_price = vip_price.add(item_v_price.multiply(num_item));
                    }
                    SpannableString original_price_s = new SpannableString("合计: ¥" + normal_price.toString());
                    SpannableString vip_price_s = new SpannableString("会员价合计: ¥" + vip_price.toString());
                    original_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 4, original_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vip_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, vip_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextViewTotalPrice.setText(original_price_s);
                    TextViewTotalVipprice.setText(vip_price_s);
                } else {
                    // With nothing left selected, the button returns to the plain word for the
                    // current mode.
                    ishasselect = false;
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                        ButtonSureGoods.setText("结算");
                    }
                    else
                    {
                        ButtonSureGoods.setText("删除");
                    }
                }
            }
            @Override
            public void onAddItemClick(View view,BuyCarListBean.ListBean data,int position,int targetnum) {
                // A row was selected; ignored while select-all is on.
                if (!isselectall) {
                    // The quantity chosen in the row is stored on the row object itself, which is
                    // also the object kept in m_selectGoods.
                    data.setTargetNum(String.valueOf(targetnum));
                    data.setIsTarget("1");
                    m_selectGoods.add(data);
                    ishasselect = true;
                    SpannableString goodnum;
                    // When this row completes the selection, setChecked(true) runs the select-all
                    // branch before the next line. That branch rebuilds m_selectGoods from the
                    // whole list, with quantities reset to num.
                    if (m_selectGoods.size()==m_ListBean.getList().size())
                    {
                        CheckBoxAll.setChecked(true);
                        isselectall=true;
                    }
                    else
                    {
                        // When the box is already unchecked, this call fires no event.
                        CheckBoxAll.setChecked(false);
                        isselectall=false;
                    }
                    if (m_selectGoods.size() > 0) {

                        if (TextViewRightTextView.getText().toString().equals("管理")) {
                            goodnum = new SpannableString("结算(" + m_selectGoods.size() + ")");
                        }
                        else
                        {
                            goodnum = new SpannableString("删除(" +m_selectGoods.size() + ")");
                        }
                        goodnum.setSpan(new RelativeSizeSpan(0.7f), 2, goodnum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ButtonSureGoods.setText(goodnum);
                        // Totals are summed over every selected row with BigDecimal, as in the
                        // other handlers.
                        BigDecimal normal_price = new BigDecimal("0");
                        BigDecimal vip_price = new BigDecimal("0");
                        for (int i = 0; i < m_selectGoods.size(); i++) {

                            BigDecimal item_nw_price = new BigDecimal(m_selectGoods.get(i).getPrice());
                            BigDecimal item_v_price = new BigDecimal(m_selectGoods.get(i).getDiscountPrice());
                            BigDecimal num_item = new BigDecimal(m_selectGoods.get(i).getTargetNum());
                            normal_price = normal_price.add(item_nw_price.multiply(num_item));
                            vip_price = vip_price.add(item_v_price.multiply(num_item));
                        }
                        SpannableString original_price_s = new SpannableString("合计: ¥" + normal_price.toString());
                        SpannableString vip_price_s = new SpannableString("会员价合计: ¥" + vip_price.toString());
                        original_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 4, original_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vip_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, vip_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextViewTotalPrice.setText(original_price_s);
                        TextViewTotalVipprice.setText(vip_price_s);
                    } else {
                        if (TextViewRightTextView.getText().toString().equals("管理")) {
                            ButtonSureGoods.setText("结算");
                        }
                        else
                        {
                            ButtonSureGoods.setText("删除");
                        }
                    }
                }
            }
        });

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh does not pass the dialog flag and clears the selection on the
                // reload.
                isfresh=true;
                isstayfresh=false;
                getdata(false);
            }
        });



        // The cart arrives in one response with no paging, so the adapter is told there is no more
        // data.
        m_ListAdapter.changeMoreStatus(BuyCarListAdapter.NO_MORE_DATA);
    }

    /**
     * Unbinds the views. The cached view field survives, so the next onCreateView rebinds the same
     * layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Requests the whole cart. Code 1 hands the data to handleResponse. Code 2 means the account
     * was signed in on another device: the user id and token become "-1" and "0", the profile is
     * saved and the login screen opens. Other codes and failures show the message. Every outcome
     * stops the refresh spinner.
     */
    public void getdata(Boolean showDialog)
    {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "getGoodsCart");
        // Credentials are sent only for a signed-in profile. "-1" and "0" are the values the
        // code-2 branches write when signing the user out, so they mark a signed-out profile.
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&!Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        RetrofitFactory.getInstence().API()
                .getGoodsCart(params)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BuyCarListBean>(getContext(), showDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<BuyCarListBean> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode()==1) {
                            handleResponse(t.getData());
                        }
                        else if(t.getCode()==2)
                        {
                            // Error outcomes set isstayfresh to false, so the next successful load
                            // resets the screen.
                            isstayfresh=false;
                            com.selvotra.sharelife.utils.T.showLong(getContext(),"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getContext());
                        }
                        else
                        {
                            isstayfresh=false;
                            com.selvotra.sharelife.utils.T.showShort(getContext(),t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        isstayfresh=false;
                        com.selvotra.sharelife.utils.T.showShort(getContext(),msg);
                    }
                });

    }

    /**
     * Sends a quantity change for one cart row. Success arrives as a Status, and handleResponse
     * reloads the cart. Session and error handling match getdata, except that isstayfresh stays as
     * the caller set it.
     */
    public void editGoodsCartNum(Boolean showDialog,String cartid,String targetSku)
    {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "editGoodsCartNum");
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&!Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("cartId", cartid);
        // The value stored under "num" is the caller's targetSku argument.
        params.put("num", targetSku);
        RetrofitFactory.getInstence().API()
                .editGoodsCartNum(params)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(getContext(), showDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode()==1) {
                            handleResponse(t.getData());
                        }
                        else if(t.getCode()==2)
                        {
                            com.selvotra.sharelife.utils.T.showLong(getContext(),"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getContext());
                        }
                        else
                        {
                            com.selvotra.sharelife.utils.T.showShort(getContext(),t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        com.selvotra.sharelife.utils.T.showShort(getContext(),msg);
                    }
                });

    }

    /**
     * Deletes one or more rows by a comma-joined cart id string. Success arrives as Tmp, and
     * handleResponse shows "删除成功" (deleted) and reloads. Session and error handling match
     * editGoodsCartNum.
     */
    public void deleteGoodsCart(Boolean showDialog,String cartid)
    {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "deleteGoodsCart");
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&!Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("cartId", cartid);
        RetrofitFactory.getInstence().API()
                .deleteGoodsCart(params)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(getContext(), showDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode()==1) {
                            handleResponse(t.getData());
                        }
                        else if(t.getCode()==2)
                        {
                            com.selvotra.sharelife.utils.T.showLong(getContext(),"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getContext());
                        }
                        else
                        {
                            com.selvotra.sharelife.utils.T.showShort(getContext(),t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        com.selvotra.sharelife.utils.T.showShort(getContext(),msg);
                    }
                });

    }

    /**
     * Switches one cart row to another sku chosen in the popup. Success arrives as BuyCarStatus,
     * and handleResponse reloads the cart. Session and error handling match editGoodsCartNum.
     */
    public void editGoodsCart(Boolean showDialog,String cartid,String targetSku)
    {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "editGoodsCart");
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null&&!Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")) {
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("cartId", cartid);
        params.put("sku", targetSku);
        RetrofitFactory.getInstence().API()
                .editGoodsCart(params)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BuyCarStatus>(getContext(), showDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<BuyCarStatus> t) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (t.getCode()==1) {
                            handleResponse(t.getData());
                        }
                        else if(t.getCode()==2)
                        {
                            com.selvotra.sharelife.utils.T.showLong(getContext(),"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getContext());
                        }
                        else
                        {
                            com.selvotra.sharelife.utils.T.showShort(getContext(),t.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        com.selvotra.sharelife.utils.T.showShort(getContext(),msg);
                    }
                });

    }



    /**
     * Dispatches on the runtime type of the response. Each of the three edit results triggers
     * getdata(true). The reload comes back here as a BuyCarListBean and is handled according to
     * isstayfresh, which still holds what the edit's caller set. So the selection survives a spec
     * change (true) but is cleared after a delete (false).
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof BuyCarStatus) {
            getdata(true);
        }
        if (response instanceof Tmp) {
            com.selvotra.sharelife.utils.T.showShort(getContext(), "删除成功");
            getdata(true);
        }
        if (response instanceof Status) {
            getdata(true);
        }
        if (response instanceof  BuyCarListBean)
        {
            // Keep path: the new cart replaces m_ListBean, but m_selectGoods keeps its own
            // objects, with the quantities and prices the row and popup handlers wrote into them.
            if (isstayfresh)
            {
               m_ListBean= (BuyCarListBean) response;
                titleTv.setText("购物车");
                if (m_ListBean.getList()!=null&&m_ListBean.getList().size()>0) {
                    TextViewStartprice.setVisibility(View.GONE);
                    TextViewRightTextView.setVisibility(View.VISIBLE);
                    if (m_selectGoods.size()>0)
                    {
                        // Rows of the new list whose cartId matches a selected entry are marked as
                        // targets, and those selected entries get removetag "0".
                        for (int i=0;i<m_selectGoods.size();i++)
                        {
                            for (int j=0;j<m_ListBean.getList().size();j++)
                            {
                                if (m_ListBean.getList().get(j).getCartId().equals(m_selectGoods.get(i).getCartId()))
                                {
                                    m_ListBean.getList().get(j).setIsTarget("1");
                                    m_selectGoods.get(i).setRemovetag("0");
                                }
                            }
                        }
                        // Selected entries whose removetag is "1" are dropped. The i-- keeps the
                        // index on the element that slides into the freed slot: removing index 1
                        // of [a,b,c] moves c to index 1, which is checked next.
                        for (int i=0;i<m_selectGoods.size();i++)
                        {
                            if (m_selectGoods.get(i).getRemovetag().equals("1"))
                            {
                                m_selectGoods.remove(i);
                                i--;
                            }
                        }
                    }
                    m_ListAdapter.addMoreItem(m_ListBean.getList(), true);
                }
                else
                {
                    // An empty cart on this path only hides the header label; the list is left as
                    // it was.
                    TextViewRightTextView.setVisibility(View.INVISIBLE);
                }
                // Totals are rebuilt from every selected entry; on this path the button count is
                // not changed while rows stay selected.
                if (m_selectGoods.size()>0) {
                    BigDecimal normal_price = new BigDecimal("0");
                    BigDecimal vip_price = new BigDecimal("0");
                    for (int i = 0; i < m_selectGoods.size(); i++) {

                        BigDecimal item_nw_price = new BigDecimal(m_selectGoods.get(i).getPrice());
                        BigDecimal item_v_price = new BigDecimal(m_selectGoods.get(i).getDiscountPrice());
                        BigDecimal num_item = new BigDecimal(m_selectGoods.get(i).getTargetNum());
                        normal_price = normal_price.add(item_nw_price.multiply(num_item));
                        vip_price = vip_price.add(item_v_price.multiply(num_item));
                    }
                    SpannableString original_price_s = new SpannableString("合计: ¥" + normal_price.toString());
                    SpannableString vip_price_s = new SpannableString("会员价合计: ¥" + vip_price.toString());
                    original_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 4, original_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vip_price_s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 7, vip_price_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextViewTotalPrice.setText(original_price_s);
                    TextViewTotalVipprice.setText(vip_price_s);
                }
              else {
                    if (TextViewRightTextView.getText().toString().equals("管理")) {
                        ButtonSureGoods.setText("结算");
                    }
                    else
                    {
                        ButtonSureGoods.setText("删除");
                    }
                }
            } else {
                // Reset path: the selection, select-all state, spec index and header mode return
                // to their starting values, and the bottom bar shows only for a cart with rows.
                m_ListBean= (BuyCarListBean) response;
                m_selectGoods.clear();
                CheckBoxAll.setChecked(false);
                isselectall = false;
                ishasselect = false;
                m_onelistindex = 0;
                // Unchecking an already unchecked box fires nothing, so the select-all handler
                // does not run here.
                CheckBoxAll.setChecked(false);
                titleTv.setText("购物车");
                if (m_ListBean.getList()!=null&&m_ListBean.getList().size()>0) {
                    ButtonSureGoods.setText("结算");
                    TextViewRightTextView.setText("管理");
                    TextViewTotalPrice.setText("合计:");
                    TextViewTotalVipprice.setText("会员价合计:");
                    TextViewRightTextView.setVisibility(View.VISIBLE);
                    TextViewTotalPrice.setVisibility(View.VISIBLE);
                    TextViewTotalVipprice.setVisibility(View.VISIBLE);
                    LinearLayoutBuyBottom.setVisibility(View.VISIBLE);
                    // The title shows the row count, e.g. "购物车(5)", with "(5)" shrunk from index
                    // 3.
                    SpannableString goodnum = new SpannableString("购物车(" + m_ListBean.getList().size() + ")");
                    goodnum.setSpan(new RelativeSizeSpan(0.7f), 3, goodnum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleTv.setText(goodnum);
                    m_ListAdapter.addMoreItem(m_ListBean.getList(), isfresh);
                } else {
                    LinearLayoutBuyBottom.setVisibility(View.INVISIBLE);
                    TextViewRightTextView.setVisibility(View.INVISIBLE);
                    // An empty cart clears the adapter and shows "没有相关数据" (no data).
                    m_ListAdapter.addMoreItem(null, true);
                    com.selvotra.sharelife.utils.T.showShort(getContext(), "没有相关数据");
                }
            }
        }
    }

    /**
     * 弹窗
     */
    public void bottomwindow(View parentlayout, BuyCarListBean.ListBean data, int position) {
        // Builds and shows the spec popup for one row. m_onelistindex is reset first because
        // setButtonListeners reads it to choose and fill the two-level case. Returns early while a
        // popup is showing, so repeated taps do not stack windows. The window is dimmed before the
        // popup shows and undimmed in onDismiss.
        m_onelistindex = 0;
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        setPingmu();
        RelativeLayout carGuigeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_to_shopping,
                null);
        //  设置宽度和高度，内容由contentView决定
        popupWindow = new PopupWindow(carGuigeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 这里设置显示PopuWindow之后在外面点击是否有效。也就是说点击PopuWindow以外的区域是否让PopuWindow消失
        popupWindow.setFocusable(true);
        // 点击PopuWindow外面，PopuWindow会消失，这里必须要设置它的背景才有效
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // The vertical offset is the negative of the anchor's top edge on screen.
        int[] location = new int[2];
        parentlayout.getLocationOnScreen(location);
        popupWindow.showAtLocation(parentlayout, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });


        // The popup's views already exist because its layout was inflated above, so they can be
        // filled after it is shown.
        setButtonListeners(carGuigeLayout, data, position);

    }

    /**
     * Fills the popup for one cart row and records the chosen spec in m_sku, m_price and
     * m_discountPrice. The case is picked from the visibility of the two spec sections, which is
     * set from the goods' format data. Two levels when the first-level list is non-empty and its
     * entry at m_onelistindex has sub-items. One level when the list is non-empty without them.
     * None when there is no list. Each case shows defaults, then preselects the row's current
     * nowSku.
     */
    private void setButtonListeners(RelativeLayout buycarview, BuyCarListBean.ListBean data
            , int position) {
        TextView TextView_price = buycarview.findViewById(R.id.TextView_price);
        TextView TextView_vipprice = buycarview.findViewById(R.id.TextView_vipprice);
        TextView TextView_good_name = buycarview.findViewById(R.id.TextView_good_name);
        TextView TextView_good_guige = buycarview.findViewById(R.id.TextView_good_guige);
        ImageView ImageView_shut = buycarview.findViewById(R.id.ImageView_shut);
        ImageView ImageView_collect = buycarview.findViewById(R.id.ImageView_collect);
        ImageView ImageView_buycar = buycarview.findViewById(R.id.ImageView_buycar);
        ImageView CircleImageView_pic_m = buycarview.findViewById(R.id.CircleImageView_pic);
        LinearLayout LinearLayout_guige_one = buycarview.findViewById(R.id.LinearLayout_guige_one);
        TextView TextView_guige_one = buycarview.findViewById(R.id.TextView_guige_one);
        RecyclerView RecyclerView_one = buycarview.findViewById(R.id.RecyclerView_one);
        LinearLayout LinearLayout_guige_two = buycarview.findViewById(R.id.LinearLayout_guige_two);
        TextView TextView_guige_two = buycarview.findViewById(R.id.TextView_guige_two);
        RecyclerView RecyclerView_two = buycarview.findViewById(R.id.RecyclerView_two);
        ImageView ImageView_del = buycarview.findViewById(R.id.ImageView_del);
        ImageView ImageView_add = buycarview.findViewById(R.id.ImageView_add);
        View View_gray = buycarview.findViewById(R.id.View_gray);
        TextView TextView_good_num = buycarview.findViewById(R.id.TextView_good_num);
        Button Button_buy = buycarview.findViewById(R.id.Button_buy);
        TextView TextView_buy_num = buycarview.findViewById(R.id.TextView_buy_num);
        LinearLayout TextView_edit_num = buycarview.findViewById(R.id.TextView_edit_num);

       // Quantity, favourite and add-to-cart controls are hidden; here the popup only changes the
       // spec.
       TextView_buy_num.setVisibility(View.GONE);
        TextView_edit_num.setVisibility(View.GONE);
        View_gray.setVisibility(View.GONE);
        ImageView_collect.setVisibility(View.GONE);
        ImageView_buycar.setVisibility(View.GONE);
        Button_buy.setText("确认选择");

        Button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the selection through the reload. The chosen sku and prices are
                // copied into the matching selected entry first, because totals after the reload
                // are computed from those entries.
                isstayfresh=true;
                if (m_selectGoods.size()>0)
                {
                    for (int i=0;i<m_selectGoods.size();i++)
                    {
                        if (m_selectGoods.get(i).getCartId().equals(data.getCartId()))
                        {
                            m_selectGoods.get(i).setDiscountPrice(m_discountPrice);
                            m_selectGoods.get(i).setPrice(m_price);
                            m_selectGoods.get(i).setNowSku(m_sku);
                        }
                    }
                  }
                  // Sends the spec change; the popup closes without waiting for the reply.
                  editGoodsCart(false,data.getCartId(),m_sku);

                popupWindow.dismiss();
            }
        });

        ImageView_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs the dismiss listener, which undims the window.
                popupWindow.dismiss();
            }
        });


        // Both spec lists use a flow layout with 10dp spacing. Adapters and decorations are new
        // each time because the popup layout is inflated anew.
        FlowLayoutManager mOneLayoutmanager = new FlowLayoutManager();
        RecyclerView_one.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        RecyclerView_one.setLayoutManager(mOneLayoutmanager);
        BuyCarGuigeListAdapter m_GuigeListAdapter = new BuyCarGuigeListAdapter(getContext());
        RecyclerView_one.setAdapter(m_GuigeListAdapter);
        m_GuigeListAdapter.changeMoreStatus(BuyCarGuigeListAdapter.NO_MORE_DATA);

        FlowLayoutManager mTwolayoutmanager = new FlowLayoutManager();
        RecyclerView_two.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        RecyclerView_two.setLayoutManager(mTwolayoutmanager);
        BuyCarGuigeTwoListAdapter m_GuigeListAdapterTwo = new BuyCarGuigeTwoListAdapter(getContext());
        RecyclerView_two.setAdapter(m_GuigeListAdapterTwo);
        m_GuigeListAdapterTwo.changeMoreStatus(BuyCarGuigeTwoListAdapter.NO_MORE_DATA);
        //规格判断
        if (data.getGoodsDetail().getFormat() != null
                && data.getGoodsDetail().getFormat().getFormatOne() != null
                && data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList() != null
                && data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
            LinearLayout_guige_one.setVisibility(View.VISIBLE);
            // The two-level decision looks only at the entry at m_onelistindex, which is 0 when
            // the popup opens; sub-lists of later entries do not affect it.
            if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                    data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0
            ) {
                LinearLayout_guige_two.setVisibility(View.VISIBLE);
            } else {
                LinearLayout_guige_two.setVisibility(View.INVISIBLE);
            }
        } else {
            LinearLayout_guige_one.setVisibility(View.INVISIBLE);
            LinearLayout_guige_two.setVisibility(View.INVISIBLE);
        }
        ///一级规格
        if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            //加载图片
            CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getActivity().getApplicationContext(), data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic());
                }
            });
            // One level: defaults come from the first entry's picture, prices and sku, so
            // confirming without a tap chooses entry 0.
            Glide.with(getContext())
                    .load(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic_m);
            TextView_price.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice());
            String vipPriceText = "¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice();
            TextView_vipprice.setText(vipPriceText);
            TextView_good_name.setText(data.getGoodsDetail().getName());
            TextView_good_guige.setText("选择 " + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_one.setText(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            m_sku = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getSku();
            m_price = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getPrice();
            m_discountPrice = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getDiscountPrice();
            m_GuigeListAdapter.setData(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);

            // Tapping an entry moves the picture, prices, highlight, m_onelistindex and the chosen
            // sku and prices to that entry.
            m_GuigeListAdapter.setOnItemClickListener(new BuyCarGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean subdata, int position) {
                    Glide.with(getContext())
                            .load(subdata.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic_m);
                    CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), subdata.getAttrPic());
                        }
                    });
                    TextView_price.setText("¥" + subdata.getPrice());
                    TextView_vipprice.setText("¥" + subdata.getDiscountPrice());
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    m_sku = subdata.getSku();
                    m_discountPrice = subdata.getDiscountPrice();
                    m_price = subdata.getPrice();

                }
            });
            // Preselects the entry whose sku equals the row's nowSku and stops at the first match.
            // With skus A, B and C and nowSku B, index 1 is selected and m_sku becomes B. Without
            // a match, entry 0's defaults stay.
            if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                for (int i = 0; i < data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size(); i++) {
                    if (data.getNowSku().equals(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSku())) {
                        Glide.with(getContext())
                                .load(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getAttrPic())
                                .asBitmap()
                                .placeholder(R.mipmap.guigemr)
                                .error(R.mipmap.guigemr)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(CircleImageView_pic_m);
                        m_onelistindex = i;
                        CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsPicActivity.start(getContext(), data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getAttrPic());
                            }
                        });
                        TextView_price.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getPrice());
                        TextView_vipprice.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getDiscountPrice());
                        m_GuigeListAdapter.setTarget(i);
                        m_sku = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSku();
                        m_discountPrice = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getDiscountPrice();
                        m_price = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getPrice();
                        break;
                    }
                }
            }
        }
        ////二级规格
        else if (LinearLayout_guige_one.getVisibility() == View.VISIBLE && LinearLayout_guige_two.getVisibility() == View.VISIBLE) {
            //加载图片
            Glide.with(getContext())
                    .load(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic_m);
            // Two levels: defaults come from the first sub-item of the entry at m_onelistindex.
            TextView_price.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice());
            TextView_vipprice.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice());
            TextView_good_name.setText(data.getGoodsDetail().getName());
            // The caption and second-level heading use entry 0's formatTwoName whichever entry is
            // chosen.
            TextView_good_guige.setText("选择 " + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneName() + " " + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getContext(), data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getAttrPic());
                }
            });
            TextView_guige_one.setText(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneName());
            TextView_guige_two.setText(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(0).getFormatTwoName());
            m_GuigeListAdapter.setData(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList(), true);
            m_GuigeListAdapter.setOnItemClickListener(new BuyCarGuigeListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean subdata, int position) {
                    // A first-level tap on an entry with no sub-items is ignored. Otherwise the
                    // second list is reloaded with that entry's sub-items, and its first sub-item
                    // is highlighted and chosen.
                    if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne() == null
                            || data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().size() == 0) {
                        return;
                    }
                    Glide.with(getContext())
                            .load(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic_m);
                    TextView_price.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getPrice());
                    TextView_vipprice.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getDiscountPrice());
                    CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(position).getSubListOne().get(0).getAttrPic());
                        }
                    });
                    m_GuigeListAdapter.setTarget(position);
                    m_onelistindex = position;
                    if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne() != null &&
                            data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().size() > 0
                            ) {
                        m_GuigeListAdapterTwo.setData(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
                        m_GuigeListAdapterTwo.setTarget(0);
                    }
                    m_sku = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
                    m_discountPrice = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice();
                    m_price = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice();
                }
            });
            // Until the user taps, the chosen spec is the first sub-item of the entry at
            // m_onelistindex.
            m_sku = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getSku();
            m_discountPrice = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getDiscountPrice();
            m_price = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(0).getPrice();
            m_GuigeListAdapterTwo.setData(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne(), true);
            m_GuigeListAdapterTwo.setOnItemClickListener(new BuyCarGuigeTwoListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean subdata, int position) {
                    // A second-level tap chooses that sub-item; m_onelistindex stays on the
                    // first-level entry whose list is shown.
                    Glide.with(getContext())
                            .load(subdata.getAttrPic())
                            .asBitmap()
                            .placeholder(R.mipmap.guigemr)
                            .error(R.mipmap.guigemr)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(CircleImageView_pic_m);
                    TextView_price.setText("¥" + subdata.getPrice());
                    TextView_vipprice.setText("¥" + subdata.getDiscountPrice());
                    CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsPicActivity.start(getContext(), subdata.getAttrPic());
                        }
                    });

                    m_GuigeListAdapterTwo.setTarget(position);

                    m_sku = subdata.getSku();
                    m_discountPrice = subdata.getDiscountPrice();
                    m_price = subdata.getPrice();
                }
            });
            // Scans every entry's sub-items for the row's nowSku. A match selects both levels,
            // loads that entry's sub-list and takes its sku and prices. There is no break, so a
            // later match replaces an earlier one.
            if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size() > 0) {
                for (int i = 0; i < data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().size(); i++) {
                    if (data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne() != null && data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().size() > 0) {
                        for (int j = 0; j < data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().size(); j++) {
                            if (data.getNowSku().equals(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(j).getSku())) {

                                Glide.with(getContext())
                                        .load(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne().get(j).getAttrPic())
                                        .asBitmap()
                                        .placeholder(R.mipmap.guigemr)
                                        .error(R.mipmap.guigemr)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(CircleImageView_pic_m);
                                m_onelistindex = i;
                                m_GuigeListAdapterTwo.setData(data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(i).getSubListOne(), true);
                                m_sku = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(j).getSku();
                                m_discountPrice = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(j).getDiscountPrice();
                                m_price = data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(j).getPrice();
                                TextView_price.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(j).getPrice());
                                TextView_vipprice.setText("¥" + data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(j).getDiscountPrice());
                                m_GuigeListAdapter.setTarget(m_onelistindex);
                                m_GuigeListAdapterTwo.setTarget(j);
                                // Copied into a local so the click listener can capture it; an
                                // anonymous class cannot capture j because the loop keeps changing
                                // it.
                                int twoindex = j;
                                CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        GoodsPicActivity.start(getContext(), data.getGoodsDetail().getFormat().getFormatOne().getFormatOneList().get(m_onelistindex).getSubListOne().get(twoindex).getAttrPic());
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
        ///0级规格
        else if (LinearLayout_guige_one.getVisibility() == View.INVISIBLE && LinearLayout_guige_two.getVisibility() == View.INVISIBLE) {
            //加载图片
            Glide.with(getContext())
                    .load(data.getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.guigemr)
                    .error(R.mipmap.guigemr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(CircleImageView_pic_m);
            // No spec: the picture, prices and sku come from the goods detail itself, and the spec
            // caption is left empty.
            TextView_price.setText("¥" + data.getGoodsDetail().getPrice());
            TextView_vipprice.setText("¥" + data.getGoodsDetail().getDiscountPrice());
            TextView_good_name.setText(data.getGoodsDetail().getName());
            TextView_good_guige.setText("");
            CircleImageView_pic_m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsPicActivity.start(getContext(), data.getGoodsDetail().getPic());
                }
            });
            m_sku = data.getGoodsDetail().getSku();
            m_discountPrice = data.getGoodsDetail().getDiscountPrice();
            m_price = data.getGoodsDetail().getPrice();
        }

    }

    /**
     * Dims the host window to 70% opacity while the popup shows; the popup's dismiss listener sets
     * it back to 1.
     */
    public void setPingmu() {
        //弹窗时调暗窗口背景
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
    }

}
