/*
 * Feeds a RecyclerView of food categories. Each row shows a category name and, when the value is
 * positive, its check count, and the row at one index is highlighted. setTarget picks that index,
 * while setData and addMoreItem change the list; each is followed by notifyDataSetChanged so every
 * row rebinds. Row taps go to the registered listener with the bound item and the holder's current
 * layout position.
 */
package com.selvotra.sharelife.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodListDataBean;

import java.util.ArrayList;
import java.util.List;

public class FoodTypeListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;//普通Item
    private static final int TYPE_FOOTER = 1;//底部FootView
    // 底部加载状态
    private int load_more_status = PULLUP_LOAD_MORE;
    /**
     * Footer load states stored by changeMoreStatus and read when a FootViewHolder is bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private Boolean misRefrash = false;
    /**
     * The selection colours come from the context given to this adapter.
     */
    Context m_context;
    /**
     * Index of the highlighted category row; the default 0 highlights the first row until
     * setTarget is called.
     */
    private int m_target = 0;
    private List<FoodListDataBean.FoodListBean> products;
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;

    // ViewHolder模式加快列表的显示速度，还可以使用其他模式
    public static class MasonryView extends ViewHolder {
        RelativeLayout layout_content;
        TextView TextView_name;
        TextView TextView_num;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_type);
            TextView_num = (TextView) itemView.findViewById(R.id.TextView_num);
        }
    }

    public static class FootViewHolder extends ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodListDataBean.FoodListBean data, int position);
    }

    /**
     * Starts with an empty list; rows appear only after setData or addMoreItem.
     */
    public FoodTypeListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    public void setData(List<FoodListDataBean.FoodListBean> _products, Boolean isRefrash) {
        products.clear();
        if (_products != null) {
            products.addAll(_products);
        }
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row both clears the highlight from the old target and applies it to the new
     * one.
     */
    public void setTarget(int taget){
        m_target=taget;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Each position gets TYPE_ITEM, so onCreateViewHolder builds a MasonryView for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Item rows inflate item_food_type and footer rows inflate recycler_load_more_layout; any
     * other view type returns null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_food_type, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout,
                    parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The item passed is looked up with the position captured at bind time,
                        // while the reported position is the holder's current layout position, so
                        // the two can differ if rows move without a rebind.
                        mOnItemClickListener.onItemClick(v, products.get(position), holder.getLayoutPosition());
                    }
                }
            });

            masonryView.TextView_name.setText(products.get(position).getCategoryName());
            // checkNum is parsed as an int, so it must be a decimal string. For example, "3" shows
            // the badge with 3, while "0" or a negative value hides it with INVISIBLE, keeping its
            // space.
            if (Integer.parseInt(products.get(position).getCheckNum()) > 0) {
                masonryView.TextView_num.setVisibility(View.VISIBLE);
                masonryView.TextView_num.setText(products.get(position).getCheckNum());
            } else {
                masonryView.TextView_num.setVisibility(View.INVISIBLE);
            }
            // The target row gets a white background and bold color4 text. Every other row is
            // reset to the plain colours and normal weight, which matters because a recycled
            // holder keeps the styling of the row it last showed.
            if (position == m_target) {
                masonryView.layout_content.setBackgroundColor(m_context.getResources().getColor(R.color.white));
                masonryView.TextView_name.setTextColor(m_context.getResources().getColor(R.color.color4));
                masonryView.TextView_name.getPaint().setFakeBoldText(true);
            } else {
                masonryView.layout_content.setBackgroundColor(m_context.getResources().getColor(R.color.backgroun));
                masonryView.TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorc));
                masonryView.TextView_name.getPaint().setFakeBoldText(false);
            }

            masonryView.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // The footer shows its progress bar only while LOADING_MORE, shows a prompt for
            // PULLUP_LOAD_MORE, and clears its label at NO_MORE_DATA.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setText("");
                    break;
            }
        }
    }

    /**
     * Returns the list size, and 0 when the list is empty.
     */
    @Override
    public int getItemCount() {
        if (products == null || products.size() <= 0) {
            return 0;
        }
        return products.size();
    }

    /**
     * With isRefrash true the categories are replaced, and null gives an empty list. Otherwise
     * newDatas is appended. Then all rows rebind.
     */
    public void addMoreItem(List<FoodListDataBean.FoodListBean> newDatas, Boolean isRefrash) {
        if (isRefrash) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        } else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

}
