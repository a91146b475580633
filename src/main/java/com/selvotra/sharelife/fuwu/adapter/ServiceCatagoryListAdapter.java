/*
 * Feeds a RecyclerView a list of category beans, one row per bean showing its parent name,
 * followed by a single footer row that reports load-more status. Callers fill the list with
 * setData or addMoreItem, move the highlighted row with setTarget and switch the footer with
 * changeMoreStatus; each of these calls notifyDataSetChanged, so every visible row is rebound.
 * getItemCount and getItemViewType together put the footer at the last position, and
 * onBindViewHolder picks row or footer binding from the holder class that onCreateViewHolder made
 * for that type. Row clicks go to the registered OnRecyclerViewItemClickListener with the bean and
 * its position.
 */
package com.selvotra.sharelife.fuwu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.ServiceCatagooryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载
 */


public class ServiceCatagoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ServiceCatagooryListBean.CategoryListBean> products;
    /**
     * Footer state, one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA; it starts at
     * PULLUP_LOAD_MORE, so the footer first shows the pull-up prompt.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    public ServiceCatagoryListAdapter(Context context) {
        // m_context is static, so all instances share the application context of the most recently
        // constructed adapter; onBindViewHolder reads it for the row colours.
        m_context = context.getApplicationContext();
        // Built from the constructor's context and used only for the footer; rows are inflated
        // from the parent's context instead.
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<ServiceCatagooryListBean.CategoryListBean>();

    }

    /**
     * Replaces the whole list rather than appending; a null list leaves it empty, and getItemCount
     * then reports 0, so not even the footer shows.
     */
    public void setData(List<ServiceCatagooryListBean.CategoryListBean> products, Boolean misRefrash) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        this.misRefrash = misRefrash;
        notifyDataSetChanged();
    }

    /**
     * Sets which adapter position gets the highlight colour; the full rebind repaints both the old
     * and the new target row. The field starts at 0, so the first row is highlighted until this is
     * called.
     */
    public void setTarget(final int target_position) {
        this.m_target_position = target_position;
        notifyDataSetChanged();
    }

    /**
     * Each instance of this adapter keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static Context m_context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private int m_target_position = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
            return new MasonryView(rootView);
        } else if (viewType == TYPE_FOOTER) {
            View rootView = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(rootView);
        }
        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so this return is not reached for
        // types this adapter produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Both branches set a colour because holders are recycled: without the else, a holder
            // that once showed the target row would keep its highlight at another position.
            if (position == m_target_position) {
                ((MasonryView) holder).layout_content.setBackgroundColor(m_context.getResources().getColor(R.color.graya));
            }else{
                ((MasonryView) holder).layout_content.setBackgroundColor(m_context.getResources().getColor(R.color.grayb));
            }


            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound; because every data change triggers
                    // a full rebind, the listener is replaced by one holding the current position.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });

            ((MasonryView) holder).TextView_name.setText(products.get(position).getParentName());

            ((MasonryView) holder).itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A status outside the three constants matches no case, so the footer views keep
            // whatever they showed when last bound.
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
        // One extra slot for the footer when there is data: 3 beans give 4 items, with the footer
        // at position 3. An empty list gives 0, with no footer.
        return products != null && products.size() > 0 ? products.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, e.g. position 3 of 4; every earlier position is a bean
        // row.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public static class MasonryView extends RecyclerView.ViewHolder {

        LinearLayout layout_content;
        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_service);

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

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ServiceCatagooryListBean.CategoryListBean info, int position);
    }

    /**
     * With isRefresh true the list is replaced, and a null list just clears it; with false the
     * beans are appended, and a null list leaves the data unchanged before the rebind.
     */
    public void addMoreItem(List<ServiceCatagooryListBean.CategoryListBean> list, final Boolean isRefresh) {
        if (isRefresh) {
            products.clear();
            if (list != null) {
                products.addAll(list);
            }
        } else if (list != null) {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the footer reads this status, but notifyDataSetChanged rebinds every row as well.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }
}
