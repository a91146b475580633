/*
 * Feeds a RecyclerView a list of service beans, one row per bean showing image, name, two prices
 * and flags, followed by a single footer row that reports load-more status. setData replaces the
 * list, addMoreItem replaces or appends it and changeMoreStatus switches the footer; each ends
 * with notifyDataSetChanged, so every visible row is rebound. getItemCount adds one slot for the
 * footer after the beans and getItemViewType marks that last slot, which decides the holder class
 * onCreateViewHolder builds and onBindViewHolder fills. Row clicks are forwarded to the registered
 * listener with the bean and its position.
 */
package com.selvotra.sharelife.fuwu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.ServiceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载
 */


public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ServiceListBean.ListBean> products;

    /**
     * Footer state, one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA; it starts at
     * PULLUP_LOAD_MORE, so the footer first shows the pull-up prompt.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    public ServiceListAdapter(Context context) {
        this.m_context = context;
        // Built from the constructor's context and used only for the footer; rows are inflated
        // from the parent's context.
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<ServiceListBean.ListBean>();
    }

    /**
     * Replaces the whole list rather than appending; a null list leaves it empty, and getItemCount
     * then reports 0, so even the footer is hidden.
     */
    public void setData(List<ServiceListBean.ListBean> products, Boolean misRefrash) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        this.misRefrash = misRefrash;
        notifyDataSetChanged();
    }

    /**
     * Each instance of this adapter keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each instance loads images with the context supplied to its own constructor.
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
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuwu_goods_item, parent, false);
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
                    // position is fixed at bind time; every data change rebinds all rows, which
                    // replaces this listener with one holding the current position.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });

            // Unlike the row layout, the image is loaded with the constructor's context; the same
            // drawable is the placeholder and the error image, and DiskCacheStrategy.SOURCE keeps
            // the downloaded source on disk. Loading on each bind replaces any image a recycled
            // holder showed before.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodyellowback).error(R.mipmap.goodyellowback).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MasonryView) holder).ImageView_goods);

            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_price.setText("¥" + products.get(position).getPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥" + products.get(position).getDiscountPrice());

            // Only the exact string "0" hides TextView_xiangou; any other value shows it. Both
            // branches set visibility so a recycled holder does not keep the previous row's state.
            if (products.get(position).getIsRestriction().equals("0")) {
                ((MasonryView) holder).TextView_xiangou.setVisibility(View.GONE);
            } else {
                ((MasonryView) holder).TextView_xiangou.setVisibility(View.VISIBLE);
            }

            // Mode "1" shows TextView_yuyue and hides TextView_daodian; any other mode shows the
            // reverse, so exactly one of the two is visible in each row.
            if (products.get(position).getMode().equals("1")) {
                ((MasonryView) holder).TextView_yuyue.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_daodian.setVisibility(View.GONE);
            } else {
                ((MasonryView) holder).TextView_yuyue.setVisibility(View.GONE);
                ((MasonryView) holder).TextView_daodian.setVisibility(View.VISIBLE);
            }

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
        // One extra slot for the footer when there is data: 10 beans give 11 items, with the
        // footer at position 10. An empty list gives 0, with no footer.
        return products != null && products.size() > 0 ? products.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every earlier position indexes straight into products.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public static class MasonryView extends RecyclerView.ViewHolder {

        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name, TextView_xiangou, TextView_yuyue, TextView_daodian, TextView_price,
                TextView_vipprice;

        public MasonryView(View itemView) {
            super(itemView);

            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_xiangou = (TextView) itemView.findViewById(R.id.TextView_xiangou);
            TextView_yuyue = (TextView) itemView.findViewById(R.id.TextView_yuyue);
            TextView_daodian = (TextView) itemView.findViewById(R.id.TextView_daodian);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);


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
        void onItemClick(View view, ServiceListBean.ListBean info, int position);
    }

    /**
     * isRefresh true replaces the list, and a null list just clears it; false appends, and a null
     * list leaves the data unchanged before the rebind.
     */
    public void addMoreItem(List<ServiceListBean.ListBean> list, final Boolean isRefresh) {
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
