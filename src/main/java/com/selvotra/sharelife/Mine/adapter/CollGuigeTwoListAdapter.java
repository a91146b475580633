/*
 * Lists SubListOneBean entries as rows with one text view each and draws the row at
 * m_target_position in a selected style. setData and addMoreItem fill or extend the entries and
 * setTarget changes the highlighted position; every one of them calls notifyDataSetChanged, so all
 * rows are rebound with the matching text color and background. Tapping a row's text hands the
 * entry and its position to the registered listener, while the highlight changes only through
 * setTarget.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.CollectGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class CollGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //没有加载更多 隐藏
    public static final int NO_MORE_DATA = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Boolean misRefrash = false;

    private List<CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products;

    //上拉加载更多状态-默认为0
    private int load_more_status = PULLUP_LOAD_MORE;
    private LayoutInflater mInflater;
    /**
     * Static, so one context is shared by all instances and the latest constructor call decides
     * which context supplies colors for every adapter.
     */
    static Context m_context;

    /**
     * Defaults to 0, so the first entry is drawn selected until setTarget is called; a position
     * beyond the list leaves every row unselected.
     */
    public int m_target_position = 0;

    public CollGuigeTwoListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<>();
    }

    /**
     * Puts copies of the element references into the adapter's own list, so later edits to the
     * caller's list are unseen until the next call.
     */
    public void setData(List<CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> goodsListData,Boolean ismRefrash) {
        products.clear();
        products.addAll(goodsListData);
        misRefrash = ismRefrash;
        notifyDataSetChanged();
    }

    /**
     * A full notifyDataSetChanged rebinds both the row losing the highlight and the one gaining
     * it.
     */
    public void setTarget(int position)
    {
        m_target_position = position;
        notifyDataSetChanged();
    }


    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int position);
    }

    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_good_guige, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(
                    R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {

            // Example: with m_target_position 0 and three entries, row 0 is white on the select
            // background and rows 1 and 2 use textcolorq on the circle background; each branch
            // sets color and background, so a recycled view never carries over the previous style.
            if(position == m_target_position)
            {

                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{

                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }

            final MasonryView masonryHolder = (MasonryView) holder;

            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });


            masonryHolder.TextView_name.setText(products.get(position).getName());



            holder.itemView.setTag(position);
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

    @Override
    public int getItemCount() {
        // Same as products.size(); the list gets no footer row.
        return products.size()>0?products.size():0;
    }

    // 只有规格项, 没有底部加载栏
    @Override
    public int getItemViewType(int position) {
        // All positions are entry rows, consistent with getItemCount, which adds no footer slot.
        return TYPE_ITEM;
    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;

        public MasonryView(View view) {
            super(view);

            TextView_name = (TextView)view.findViewById(R.id.TextView_name);

        }
    }


    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * 添加数据
     */
    public void addMoreItem(List<CollectGoodsBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> datas, Boolean isRefresh) {
        // A refresh replaces the entries and treats a null argument as an empty list; otherwise
        // the new entries are added after the existing ones.
        if(isRefresh) {
            products.clear();
            if (datas != null) {
                products.addAll(datas);
            }
        }else{
            products.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多状态的改变
     */
    public void changeMoreStatus(int status) {
        // Saves the status and redraws; only the footer branch of onBindViewHolder reads it.
        load_more_status = status;
        notifyDataSetChanged();
    }


}
