/*
 * Lists coupon groups for an order, each row showing the group title with a grey, smaller note of
 * its top price above a nested RecyclerView of that group's coupons. The nested lists are driven
 * by FoodYhqSubListAdapter instances kept in m_FoodYhqSubListAdapterList, one per row index.
 * setData and addMoreItem add to that list so every product has one, and onBindViewHolder attaches
 * the one at the row's position and hands it the group's coupon list and top price. getItemCount
 * counts only groups and getItemViewType always returns TYPE_ITEM, so every bound row is a group
 * row.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodSureOrderBean;

import java.util.ArrayList;
import java.util.List;

public class FoodYhqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FoodSureOrderBean.CouponDetailBean> products;
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;  // 上拉加载更多
    public static final int LOADING_MORE = 1;        // 正在加载中
    public static final int NO_MORE_DATA = 2;  //无更多数据

    public static OnRecyclerViewItemClickListener mOnItemClickListener;
    private static final int TYPE_ITEM = 0;  //各部分的不同类型的界面
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater mInflater;
    Context m_context;
    private Boolean misRefrash = false;
    public int m_target_position = 0;
    /**
     * Sub adapters indexed by row: index i serves products.get(i), so this list must be at least
     * as long as products.
     */
    List<FoodYhqSubListAdapter> m_FoodYhqSubListAdapterList;
    FoodYhqSubListAdapter m_YhqSubListAdapter;

    public FoodYhqListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        m_FoodYhqSubListAdapterList = new ArrayList<FoodYhqSubListAdapter>();
        products = new ArrayList<FoodSureOrderBean.CouponDetailBean>();
    }

    /**
     * Appends one new sub adapter for each element of res without removing earlier ones, so every
     * new row is covered; res must be non-null.
     */
    public void setData(List<FoodSureOrderBean.CouponDetailBean> res, Boolean isrefrash) {
        products.clear();    //再setData之前一定清空数据
        products.addAll(res);

        for (int i = 0; i < res.size(); i++) {
            FoodYhqSubListAdapter subParam = new FoodYhqSubListAdapter(m_context);
            m_FoodYhqSubListAdapterList.add(subParam);
        }

        misRefrash = isrefrash;
        notifyDataSetChanged();
    }

    public void setTarget(int target) {
        m_target_position = target;
        notifyDataSetChanged();
    }

    //item点击事件
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定view，这个view是瀑布流的每一个item的布局
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quan_item, parent, false);
            return new MasonryView(v);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    /**
     * 绑定view
     *
     * @param holder   见getItemViewType方法
     * @param position 当前位置
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {

            final MasonryView masonryView = (MasonryView) holder;


            // A new LinearLayoutManager is set on every bind, replacing the one from the holder's
            // previous bind.
            masonryView.RecyclerView_goods.setLayoutManager(new LinearLayoutManager(m_context));
            // Attaching the sub adapter kept for this position makes a recycled holder show this
            // group's coupons rather than those of the group it last showed.
            masonryView.RecyclerView_goods.setAdapter(m_FoodYhqSubListAdapterList.get(position));
            // Refills that sub adapter with this group's coupons and top price each time the row
            // is bound.
            m_FoodYhqSubListAdapterList.get(position).setData(products.get(position).getCouponList(),true,products.get(position).getTopPrice());

            // Example: a title of length 4 gives a string whose first 4 characters are the title,
            // with the top-price note making up the rest.
            SpannableString builder = new SpannableString(products.get(position).getTitle()+" (最高可选择"+products.get(position).getTopPrice()+"元优惠券)");
            // Both spans run from the title's length to the end of the string, so only the note is
            // greyed and shrunk to 0.8 size while the title keeps its style; getTitle must be
            // non-null.
            builder.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.nontegray)), products.get(position).getTitle().length(), (builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.8f), products.get(position).getTitle().length(), (builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            masonryView.TextView_title.setText(builder);

            //这里将存放position的数据设置为tag，获取的时候直接使用getTag方法调用，更加方便
            masonryView.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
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


    /**
     * Example: 3 groups give 3 rows, with no slot added for a footer.
     */
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }


    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_title;
        RecyclerView RecyclerView_goods;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_title = (TextView) itemView.findViewById(R.id.TextView_title);
            RecyclerView_goods = (RecyclerView) itemView.findViewById(R.id.RecyclerView_goods);
        }


    }

    //脚布局
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;


        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }


    }


    @Override
    public int getItemViewType(int position) {
        // Every position is a group row, which matches getItemCount counting only groups.
        return TYPE_ITEM;
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodSureOrderBean.CouponDetailBean content, int position);
    }

    /**
     * When mrefrash is true, the list is replaced, and a null _products leaves it empty. When
     * mrefrash is false, _products is appended and must be non-null. Sub adapters are added as
     * needed so that every row has one.
     */
    public void addMoreItem(List<FoodSureOrderBean.CouponDetailBean> _products, Boolean mrefrash) {
        if (mrefrash) {
            products.clear();
            if (_products != null) {
                products.addAll(_products);
            }

        } else {
            products.addAll(_products);
        }
        // After a refresh with fewer groups, the existing sub adapters are kept and reused by
        // index, and only missing ones are created.
        while (m_FoodYhqSubListAdapterList.size() < products.size()) {
            m_FoodYhqSubListAdapterList.add(new FoodYhqSubListAdapter(m_context));
        }

        notifyDataSetChanged();
    }


    /**
     * 改变加载更多状态
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // Stores the status that is read when a footer holder is bound, then rebinds all rows.
        load_more_status = status;
        notifyDataSetChanged();
    }


}
