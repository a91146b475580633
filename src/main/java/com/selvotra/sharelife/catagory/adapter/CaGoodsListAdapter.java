/*
 * Feeds a RecyclerView of goods cards followed by one load-more footer. setData replaces the
 * product list, and addMoreItem either replaces it or appends to it; both then refresh every row.
 * getItemCount adds one slot for the footer when the list is not empty, and getItemViewType marks
 * that last slot as the footer. A bound card loads its picture with Glide and shows the name,
 * price and discount price. The footer's spinner and text follow load_more_status, which
 * changeMoreStatus sets, and a tap on a card goes to the listener with its bean and position.
 */
package com.selvotra.sharelife.catagory.adapter;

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
import com.selvotra.sharelife.bean.CaGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class CaGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;//普通item View
    private static final int TYPE_FOOTER = 1; //底部 FootView


    /**
     * Entries are copied in by addAll, so later edits to a caller's list don't show here until
     * setData or addMoreItem runs again.
     */
    private List<CaGoodsListBean.ListBean> products;
    /**
     * The context this adapter was constructed with.
     */
    Context m_context;
    private LayoutInflater mInflater;

    /**
     * The listener set through this instance.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Starts at PULLUP_LOAD_MORE, so the first footer shows the pull-up hint with no spinner.
     */
    private int load_more_status = PULLUP_LOAD_MORE;

    public CaGoodsListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<CaGoodsListBean.ListBean>();
    }

    private Boolean misRefrash = false;

    /**
     * Clears and refills the list. A null list throws from addAll after the old items are already
     * cleared.
     */
    public void setData(List<CaGoodsListBean.ListBean> list, Boolean islist) {
        products.clear();
        products.addAll(list);
        misRefrash = islist;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CaGoodsListBean.ListBean data, int position);
    }

    /**
     * Footer states handed to changeMoreStatus and read in onBindViewHolder.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are inflated with the parent's context and the footer with the constructor's
        // inflater. getItemViewType only ever returns these two types, so the null fallback is not
        // reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doods_item, parent, false);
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
        // Every list change calls notifyDataSetChanged, so rows are rebound and the position
        // captured by the click listener stays current.
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, products.get(position), position);
                }
            });
            // DiskCacheStrategy.SOURCE caches the downloaded original. The same image is shown
            // while loading and on failure.
            Glide
                    .with(m_context)
                    .load(products.get(position).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodyellowback)
                    .error(R.mipmap.goodyellowback)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_goods);

            ((MasonryView) holder).TextView_name.setText(products.get(position).getGoodsDetail().getName());
            ((MasonryView) holder).TextView_price.setText("¥" + products.get(position).getGoodsDetail().getPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥" + products.get(position).getGoodsDetail().getDiscountPrice());
            // The tag keeps the bound position on the row view itself.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Any status other than the three constants leaves the footer as it was last drawn.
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
        // Example: 10 products give 11 rows, with cards at 0 to 9 and the footer at 10. An empty
        // list gives 0, so no footer appears.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 10 products, position 10 gives 10 + 1 == 11.
        if (position + 1 == getItemCount()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    /**
     * With isRefrash true, a null list leaves the list empty. When appending, a null list throws.
     */
    public void addMoreItem(List<CaGoodsListBean.ListBean> list, Boolean isRefrash) {
        if (isRefrash) {
            products.clear();
            if (list != null) products.addAll(list);
        } else {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's child views once, so binding doesn't search the layout again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {


        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);
        }
    }

    /**
     * Holds the footer's spinner and status text.
     */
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
     * Changes the footer state and rebinds every row, so the footer shows the new status.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }
}
