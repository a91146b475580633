/*
 * Lets the user pick coupons for an order and returns the picked coupons and their total to the
 * caller. start passes the order bean as an extra; onCreate reads it, creates the two public
 * static lists, and initTitle fills one zero counter per coupon before handing the coupon groups
 * to the adapter. The confirm button returns result 1 with the total under "delprice" and the
 * picked list under "yhqlist", and onDestroy clears and nulls both static lists.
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
import com.selvotra.sharelife.bean.FwSureOrderBean;
import com.selvotra.sharelife.bean.FwYhqSelectSaveListBean;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.main.adapter.YhqListAdapter;
import com.selvotra.sharelife.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YhqActivity extends BaseActivity {
    /**
     * 优惠卷选择
     */
    public static void start(Context context, FwSureOrderBean m_FwSureOrderBean) {
        Intent intent = new Intent(context, YhqActivity.class);
        // The extra key is the bean's class name, the same key onCreate reads back.
        intent.putExtra(FwSureOrderBean.class.getName(), m_FwSureOrderBean);
        context.startActivity(intent);
    }

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView; //侧面text
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.RecyclerView_quan)
    RecyclerView RecyclerViewQuan;
    FwSureOrderBean m_FwSureOrderBean;
    YhqListAdapter m_YhqListAdapter;
    /**
     * Read from the "TOPPRICE" extra and passed unchanged to the adapter's setData.
     */
    String m_top_price = ""; //top 优惠券价格
    /**
     * Static, so pickedTotal can read the picks without an instance; both lists exist from
     * onCreate until onDestroy nulls them.
     */
    public static List<YhqBean> m_YhqBean;  //选择的
    public static List<FwYhqSelectSaveListBean> m_select_num_list; //数量集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        ButterKnife.bind(YhqActivity.this);
        m_FwSureOrderBean = (FwSureOrderBean) getIntent().getSerializableExtra(FwSureOrderBean.class.getName());
        m_top_price = getIntent().getStringExtra("TOPPRICE");
        // New lists on each onCreate, so picks from an earlier visit do not carry over.
        m_YhqBean = new ArrayList<>();
        m_select_num_list = new ArrayList<>();
        initTitle();
    }

    private void initTitle() {
        m_YhqListAdapter = new YhqListAdapter(YhqActivity.this);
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
                // Confirm returns only when at least one coupon is picked; e.g. picks totalling 20
                // send delprice "20".
                if (m_YhqBean != null && m_YhqBean.size() > 0) {
                    Intent i = new Intent();
                    i.putExtra("delprice", String.valueOf(pickedTotal()));
                    Bundle b = new Bundle();
                    b.putSerializable("yhqlist", (Serializable) m_YhqBean);
                    i.putExtras(b);
                    // Result code 1 rather than RESULT_OK, so the caller has to check for 1.
                    setResult(1, i);
                    finish();
                } else {
                    T.showShort(YhqActivity.this, "请选择优惠券");
                }

            }
        });
        RecyclerViewQuan.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewQuan.setAdapter(m_YhqListAdapter);
        // One counter per coupon, each starting at 0: the coupon rows index this list by their
        // position.
        if (m_FwSureOrderBean.getCouponDetail().size() > 0) { //初始化已选集合
            for (int i = 0; i < m_FwSureOrderBean.getCouponDetail().size(); i++) {
                for (int j = 0; j < m_FwSureOrderBean.getCouponDetail().get(i).getCouponList().size(); j++) {
                FwYhqSelectSaveListBean saveBean = new FwYhqSelectSaveListBean();
                saveBean.setNum(0);
                m_select_num_list.add(saveBean);
                }
            }
        }
        // The adapter gets the coupon groups only after the counters exist.
        m_YhqListAdapter.setData(m_FwSureOrderBean.getCouponDetail(), true, m_top_price);
    }

    /**
     * Integer sum of count × price over the picked coupons, 0 when none is picked. For example,
     * 2 × 5 plus 1 × 10 gives 20.
     */
    public static int pickedTotal() {
        int total = 0;
        if (m_YhqBean != null) {
            for (int i = 0; i < m_YhqBean.size(); i++) {
                total = total + m_YhqBean.get(i).getNum() * m_YhqBean.get(i).getPrice();
            }
        }
        return total;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared and then nulled, so pickedTotal returns 0 from here on.
        m_YhqBean.clear();
        m_YhqBean = null;
        m_select_num_list.clear();
        m_select_num_list = null;
    }
}
