/*
 * Feeds a RecyclerView a list of child beans, one row per bean with an image loaded by Glide and
 * the child name, followed by a single footer row that reports load-more status. Data enters
 * through setData, which replaces, or addMoreItem, which replaces or appends; changeMoreStatus
 * switches the footer text; every one of these calls notifyDataSetChanged. getItemCount reserves
 * one slot after the beans for the footer and getItemViewType marks it, so onCreateViewHolder and
 * onBindViewHolder split on row versus footer. Row clicks are passed to the registered listener
 * with the bean and its position.
 */
package com.selvotra.sharelife.fuwu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.ServiceCatagooryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载
 */


public class ServiceCatagorySubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ServiceCatagooryListBean.CategoryListBean.ChildBean> products;
    /**
     * Footer state, one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA; it starts at
     * PULLUP_LOAD_MORE.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    public ServiceCatagorySubListAdapter(Context context) {
        m_context = context;
        // This inflater is used only for the footer; rows are inflated from the parent's context.
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<ServiceCatagooryListBean.CategoryListBean.ChildBean>();
    }

    /**
     * Replaces the list rather than appending; with a null or empty list getItemCount is 0, so the
     * footer disappears too.
     */
    public void setData(List<ServiceCatagooryListBean.CategoryListBean.ChildBean> products, Boolean misRefrash) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        this.misRefrash = misRefrash;
        notifyDataSetChanged();
    }

    /**
     * Each instance of this adapter keeps its own listener, and the latest call to
     * setOnItemClickListener on that instance wins.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The context supplied to this instance's constructor.
     */
    Context m_context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_catagory_item, parent, false);
            return new MasonryView(rootView);
        } else if (viewType == TYPE_FOOTER) {
            View rootView = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(rootView);
        }
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so this null is not reached for
        // types this adapter produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {

            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time; since every data change rebinds all rows,
                    // the listener is replaced by one holding the current position.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });

            // Loads the bean's pic with the row's own view context; the same drawable is the
            // placeholder while loading and the error image, and DiskCacheStrategy.SOURCE keeps
            // the downloaded source on disk. Starting a load into the view on each bind also
            // replaces any image a recycled holder showed before.
            Glide.with(holder.itemView.getContext()).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.fwflmr).error(R.mipmap.fwflmr).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MasonryView) holder).ImageView_goods);

            ((MasonryView) holder).TextView_name.setText(products.get(position).getChildName());

            ((MasonryView) holder).itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A status outside the three constants matches no case, so the footer keeps what it
            // showed when last bound.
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
        // Adds one slot for the footer only when there are beans: 5 children give 6 items, footer
        // at position 5; none give 0.
        return products != null && products.size() > 0 ? products.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; all earlier positions index straight into products.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_logo);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_catagory_name);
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
        void onItemClick(View view, ServiceCatagooryListBean.CategoryListBean.ChildBean info, int position);
    }

    /**
     * isRefresh true replaces the list, and a null list just clears it; false appends, and a null
     * list leaves the data unchanged before the rebind.
     */
    public void addMoreItem(List<ServiceCatagooryListBean.CategoryListBean.ChildBean> list, final Boolean isRefresh) {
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
