/*
 * Shows coupon groups as RecyclerView rows, each with a title and a nested list of that group's
 * coupons. setData stores the groups and a top price string. onBindViewHolder builds a fresh
 * YhqSubListAdapter for every row it binds and hands it the group's coupon list and the top price.
 * It also renders the title with the top price appended in a smaller grey span. This class holds
 * no pick counts; those live in the sub adapters and in YhqActivity.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FwSureOrderBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class YhqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    private Boolean misRefrash = false;
    public int m_target_position=0;
    /**
     * Top price as text, set by setData. It is shown in each title and parsed to an int by each
     * row's sub adapter, so it must hold an integer.
     */
    public String m_topprice="";

    private LayoutInflater mInflater;
    /**
     * Static, so the listener set through any instance is shared by all instances of this class.
     */
    public static OnRecyclerViewItemClickListener mOnItemClickListener;
    Context m_context;
    /**
     * Sub adapter created with this adapter. Each row binds its own sub adapter holding the
     * coupon list of the row being bound.
     */
    YhqSubListAdapter m_YhqSubListAdapter;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FwSureOrderBean.CouponDetailBean data,int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Coupon groups, one per row; created empty in the constructor and changed in place.
     */
    private List<FwSureOrderBean.CouponDetailBean> products;

    /**
     * Row holder: the title text and the RecyclerView that shows the group's coupons.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_title;
        RecyclerView RecyclerView_goods;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_title=(TextView)itemView.findViewById(R.id.TextView_title);
            RecyclerView_goods = (RecyclerView) itemView.findViewById(R.id.RecyclerView_goods);

        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar ProgressBar_date;
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    public YhqListAdapter(Context cx) {
        m_context = cx;
        mInflater = LayoutInflater.from(cx);
        products = new ArrayList<>();
        m_YhqSubListAdapter=new YhqSubListAdapter(m_context);

    }

    /**
     * Replaces the groups with d, which must not be null, records topprice for the titles and sub
     * adapters, and redraws every row.
     */
    public void setData(List<FwSureOrderBean.CouponDetailBean> d,Boolean b,String topprice) {
        products.clear();
        products.addAll(d);
        m_topprice=topprice;
        misRefrash=b;
        notifyDataSetChanged();
    }
    public void setTarget(int position) {
        m_target_position=position;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Rows are inflated against the parent without attaching, because RecyclerView adds the
        // view itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quan_item, parent, false);
            holder = new MasonryView(view);
            return holder;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            holder = new FootViewHolder(view);
            return holder;
        }


        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).RecyclerView_goods.setLayoutManager(new LinearLayoutManager(m_context));
            // Each bind sets a fresh layout manager and a fresh sub adapter, so a recycled row
            // drops the group it showed before.
            YhqSubListAdapter subAdapter = new YhqSubListAdapter(m_context);
            ((MasonryView) holder).RecyclerView_goods.setAdapter(subAdapter);

            // setData starts the sub adapter's running total from the coupons already picked, so
            // a rebind of this row keeps the cap.
            subAdapter.setData(products.get(position).getCouponList(),true,m_topprice);


            // The title text is the group title plus a suffix naming the top price. For example, a
            // 4-character title puts both spans from index 4 to the end, so only the suffix turns
            // grey and shrinks to 0.8 of the text size.
            SpannableString m_Yhq=new SpannableString(products.get(position).getTitle()+" (最高可选择"+m_topprice+"元优惠券)");
            m_Yhq.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.nontegray)), products.get(position).getTitle().length(), m_Yhq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//改变字体颜色
            m_Yhq.setSpan(new RelativeSizeSpan(0.8f), products.get(position).getTitle().length(), m_Yhq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((MasonryView) holder).TextView_title.setText(m_Yhq);
            holder.itemView.setTag(position);
        }  else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Footer text and progress bar follow load_more_status; other values leave the footer
            // unchanged.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (products != null && products.size() > 0) {
            return products.size();
        }else{
            return 0;
        }
    }

    /**
     * With b true the groups are replaced, and a null newDatas empties them; with b false newDatas
     * is appended and must not be null. All rows redraw.
     */
    public void addMoreItem(List<FwSureOrderBean.CouponDetailBean> newDatas, Boolean b) {
        if(b) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the footer state and redraws so a bound footer shows it.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a group row, matching getItemCount.
        return TYPE_ITEM;
    }
}
