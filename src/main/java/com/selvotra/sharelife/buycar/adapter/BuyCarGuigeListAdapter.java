/*
 * Shows a list of option names as selectable chips in a RecyclerView, with a load-more footer row
 * at the end. Callers fill the list with setData or addMoreItem, pick the highlighted chip with
 * setTarget and update the footer with changeMoreStatus; each of these calls notifyDataSetChanged,
 * so the whole list rebinds. getItemCount adds one slot for the footer whenever the list has
 * entries, and getItemViewType marks that last slot as the footer, which onCreateViewHolder and
 * onBindViewHolder then branch on. A tap on a chip goes to the registered listener together with
 * the item and its position.
 */
package com.selvotra.sharelife.buycar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.BuyCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base ViewHolder type because it mixes two holder classes, MasonryView and
 * FootViewHolder.
 */
public class BuyCarGuigeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Footer states for changeMoreStatus; any other value matches no case in onBindViewHolder, so
     * the footer views keep whatever they last showed.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Starts at PULLUP_LOAD_MORE, so the footer first shows the pull-up prompt.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    //点击事件接口
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Highlighted position, 0 by default, so the first chip shows as selected until setTarget
     * changes it; it is public, and writing it directly skips the refresh that setTarget triggers.
     */
    public int m_target_position = 0;
    /**
     * Owned list, created empty in the constructor and refilled in place by setData and
     * addMoreItem, so this reference is never swapped.
     */
    private List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> products;
    private LayoutInflater mInflater;
    Context m_context;

    public BuyCarGuigeListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        this.products = new ArrayList<>();
    }

    /**
     * Replaces all entries with dataList's elements, copied into the owned list, so clearing this
     * adapter later leaves the caller's list intact.
     */
    public void setData(List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> dataList, Boolean isRefresh) {
        products.clear();
        products.addAll(dataList);
        misRefrash = isRefresh;
        notifyDataSetChanged();
    }

    /**
     * No bounds check: a value past the last item matches no row, so every chip shows as
     * unselected.
     */
    public void setTarget(int target) {
        m_target_position = target;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows inflate the chip layout from the parent's context, while the footer uses the
        // inflater built from the constructor context.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_good_guige, parent, false);
            return new MasonryView(v);
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false); //加载更多的布局
            return new FootViewHolder(foot_view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MasonryView) {
            // The highlight is set again on every bind, because a recycled holder may still carry
            // the colors of a chip that was selected before.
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
                    if (mOnItemClickListener != null) {
                        // Sends the position captured at bind time, together with the item at that
                        // index.
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            // Tags the row view with its position so that code holding only the view can read the
            // position back.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer text and spinner follow load_more_status; NO_MORE_DATA blanks the text
            // but keeps the row, so the footer still takes up its slot.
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
                    footViewHolder.foot_view_item_tv.setText("");  //隐藏
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: three options give a count of four, with the footer at position 3; an empty
        // list gives zero, so no footer is shown either.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FootView
        if ((position + 1) == getItemCount()) {
            // With three items the count is four, so only position 3 meets position + 1 == 4 and
            // becomes the footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * When isRefresh is true, the list is cleared first and a null newDatas leaves it empty; when
     * it is false, the new entries are appended after the existing ones.
     */
    public void addMoreItem(List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> newDatas, Boolean isRefresh) {
        if (isRefresh) {
            //刷新，数据置为空
            products.clear();
            //重新加载数据
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        } else {
            //获取更多，不需要将原数据置空
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only the footer state but notifies the whole list, so every chip rebinds as well.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }


    /**
     * Holder for one chip; it looks up its TextView once so that later binds reuse it.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
        }
    }

    /**
     * Footer holder that keeps the status text and the progress spinner.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * Receives the tapped view, the option data at that row and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean data, int position);
    }

}
