/*
 * Feeds a RecyclerView of format-option chips, one per FormatOneListBean, with one chip drawn as
 * selected. setTarget sets m_target_position; that chip gets white text on the select background,
 * and the rest get the colored text on the circle background. setData and addMoreItem replace or
 * extend the list and refresh every row, and a tap on a chip's text goes to the listener. Unlike
 * the goods list, getItemCount adds no footer slot and getItemViewType always reports an item, so
 * every row is a chip.
 */
package com.selvotra.sharelife.catagory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.CaGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class CaGuigeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通item View
    private static final int TYPE_FOOTER = 1; //底部 FootView


    private List<CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> products;
    /**
     * Static, so every instance shares it. Each constructor call overwrites it, and all instances
     * read colors through the newest context.
     */
    static Context m_context;
    private LayoutInflater mInflater;

    public OnRecyclerViewItemClickListener mOnItemClickListener;

    private int load_more_status = PULLUP_LOAD_MORE;

    public CaGuigeListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean>();
    }

    private Boolean misRefrash = false;
    /**
     * Starts at 0, so the first chip shows as selected until setTarget is called.
     */
    public int m_target_position = 0;

    public void setData(List<CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> list, Boolean islist) {
        products.clear();
        products.addAll(list);
        misRefrash = islist;
        notifyDataSetChanged();
    }


    /**
     * Example: setTarget(2) rebinds every row, so chip 2 gets highlighted and the old chip is
     * restyled. No range check is made, so a value like -1 highlights no chip.
     */
    public void setTarget(int position) {
        m_target_position = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int position);
    }

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent, false);
            MasonryView masonryView = new MasonryView(view);
            return masonryView;
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(foot_view);
            return footViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Both branches set the color and background because holders are reused. A view that
            // was highlighted before must be reset when it is bound to another position.
            if (position == m_target_position) {
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            } else {
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }

            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position, which stays current because every change
                    // rebinds all rows.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            // The tag keeps the bound position on the row view.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Same footer states as the goods list. Because only TYPE_ITEM rows are built, this
            // branch needs a FootViewHolder from elsewhere.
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
        // No footer slot is added: 5 options give exactly 5 rows, and an empty list gives 0.
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a chip, so onCreateViewHolder always builds a MasonryView.
        return TYPE_ITEM;
    }

    /**
     * With isRefrash true, a null list empties the chips. When appending, a null list throws.
     * m_target_position keeps its value either way.
     */
    public void addMoreItem(List<CaGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> list, Boolean isRefrash) {
        if (isRefrash) {
            products.clear();
            if (list != null) products.addAll(list);
        } else {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds only the chip's text view, which gets the style, the label and the click listener.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {


        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar ProgressBar_date;
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * Stores the footer state and rebinds every row.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }
}
