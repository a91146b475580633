/*
 * Screen that lists the coupons of an order and returns the chosen ones with their total value.
 * start passes a FoodSureOrderBean in the intent, and onCreate reads it back, creates the two
 * static lists and calls initTitle. initTitle builds one YhqSelectSaveListBean per coupon group,
 * stamps each coupon with its group's title and hands the groups to the adapter. Confirming totals
 * num times price across m_YhqBean and returns that sum and the list. onDestroy clears and nulls
 * both static lists.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.FoodSureOrderBean;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.bean.YhqSelectSaveListBean;
import com.selvotra.sharelife.main.adapter.FoodYhqListAdapter;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class FoodYhqActivity extends BaseActivity{

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.RecyclerView_quan)
    RecyclerView RecyclerViewQuan;

    FoodYhqListAdapter m_YhqListAdapter;
    FoodSureOrderBean m_FoodSureOrderBean;
    // 选择优惠券列表
    public static List<YhqBean> m_YhqBean;
    // 选择优惠券,保存后的列表
    public static List<YhqSelectSaveListBean> m_SelectYhqBean;

    /**
     * The bean travels as a Serializable extra keyed by its class name, the same key onCreate
     * reads back, so the screen must be opened this way or with that key set.
     */
    public static void start(Context context,FoodSureOrderBean foodSureOrderBean) {
        Intent starter = new Intent(context, FoodYhqActivity.class);
        starter.putExtra(FoodSureOrderBean.class.getName(), foodSureOrderBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        ButterKnife.bind(this);

        m_FoodSureOrderBean = (FoodSureOrderBean)getIntent().getSerializableExtra(FoodSureOrderBean.class.getName());
        // Both static lists are replaced on each onCreate, so they are empty rather than null from
        // here until onDestroy, and references to any earlier lists are dropped.
        m_YhqBean = new ArrayList<YhqBean>();
        m_SelectYhqBean  = new ArrayList<YhqSelectSaveListBean>();

        initTitle();
    }

    private void initTitle() {
        m_YhqListAdapter = new FoodYhqListAdapter(this);

        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("优惠券选择");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("确定");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Worked total: an entry with num 2 and price 5 plus one with num 1 and price 10
                // give del_money 20. That is sent as the string "20" under "delprice", with the
                // list under "yhqlist" and result code 1. The cast holds because m_YhqBean is
                // created as an ArrayList.
                if(m_YhqBean!=null && m_YhqBean.size()>0){
                    int del_money = 0;
                    for(int i=0;i<m_YhqBean.size();i++){
                        del_money = del_money + m_YhqBean.get(i).getNum()*m_YhqBean.get(i).getPrice();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("delprice",String.valueOf(del_money));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("yhqlist", (Serializable) m_YhqBean);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }else{
                    T.showShort(FoodYhqActivity.this,"请选择优惠券");
                }

            }
        });

        RecyclerViewQuan.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewQuan.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        RecyclerViewQuan.setAdapter(m_YhqListAdapter);

        // m_FoodSureOrderBean must be non-null and have a non-null coupon detail list. Each
        // group's top price string must parse as an int, or Integer.parseInt throws and the screen
        // fails to open.
        if(m_FoodSureOrderBean.getCouponDetail().size()>0){
            for(int i=0;i<m_FoodSureOrderBean.getCouponDetail().size();i++){
                YhqSelectSaveListBean item_bean = new YhqSelectSaveListBean();
                item_bean.setTitle(m_FoodSureOrderBean.getCouponDetail().get(i).getTitle());
                item_bean.setTop_price(Integer.parseInt(m_FoodSureOrderBean.getCouponDetail().get(i).getTopPrice()));
                m_SelectYhqBean.add(item_bean);
                // Copies the group title onto every coupon inside that group, changing the beans
                // held in m_FoodSureOrderBean before they reach the adapter.
                for(int j=0;j<m_FoodSureOrderBean.getCouponDetail().get(i).getCouponList().size();j++){
                    m_FoodSureOrderBean.getCouponDetail().get(i).getCouponList().get(j).setTitle(m_FoodSureOrderBean.getCouponDetail().get(i).getTitle());
                }
            }
        }

        m_YhqListAdapter.setData(m_FoodSureOrderBean.getCouponDetail(),true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        m_YhqBean.clear();
        m_YhqBean = null;
        m_SelectYhqBean.clear();
        m_SelectYhqBean = null;
    }

}
