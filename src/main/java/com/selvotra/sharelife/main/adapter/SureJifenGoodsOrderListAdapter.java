/*
 * Lists goods as RecyclerView rows, each with a picture loaded through Glide, a name, an attribute
 * text and the price followed by the 积分 unit. Callers fill the internal products list through
 * setData or addMoreItem, and both redraw every row. onBindViewHolder then reads the product at
 * each adapter position. A tap on a row reports that product to the listener set by
 * setOnItemClickListener, if one is set. changeMoreStatus holds a footer state, and the footer
 * holder's text and progress bar are bound from it.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.SureJifenGoodsOrderBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SureJifenGoodsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer state, one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA; it is read only when a
     * FootViewHolder is bound.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * View type codes that onCreateViewHolder compares against.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private Boolean misRefrash = false;
    private LayoutInflater mInflater;
    private String m_picurl;
    /**
     * Each instance keeps its own listener, set by setOnItemClickListener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * The Context passed to this adapter's constructor.
     */
    Context m_context;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, SureJifenGoodsOrderBean.GoodsDetailBean data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Backing list, created empty in the constructor and never replaced, so setData and
     * addMoreItem change it in place.
     */
    private List<SureJifenGoodsOrderBean.GoodsDetailBean> products;
    /**
     * Holder for one product row; it looks up its four views once, so binding does no view search.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;
        TextView TextView_name;
        TextView TextView_guige;
        TextView TextView_price;


        public MasonryView(View itemView) {
            super(itemView);
            ImageView_logo = (ImageView) itemView.findViewById(R.id.ImageView_good);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_guige=(TextView)itemView.findViewById(R.id.TextView_guige);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_vipprice);
        }
    }
    public static class HeadView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;

        public HeadView(View itemView) {
            super(itemView);
            ImageView_logo = (ImageView) itemView.findViewById(R.id.ImageView_logo);
        }
    }

    /**
     * Holder for the load-more footer: a progress bar and a status text.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar ProgressBar_date;
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    public SureJifenGoodsOrderListAdapter(Context cx) {
        m_context = cx;
        mInflater = LayoutInflater.from(cx);
        products = new ArrayList<>();
    }

    /**
     * Replaces the whole list with d and redraws every row; d must not be null, since addAll on
     * null throws NullPointerException.
     */
    public void setData(List<SureJifenGoodsOrderBean.GoodsDetailBean> d,Boolean b) {
        products.clear();
        products.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Rows are inflated against the parent so their layout params come from the RecyclerView;
        // attachToRoot is false because RecyclerView adds the view itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jifen_exchange_sure_order_item, parent, false);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MasonryView) {
            // The same placeholder image shows while loading and on failure;
            // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into((ImageView) (((MasonryView) holder).ImageView_logo));
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_guige.setText(products.get(position).getAttrDetail());
            ((MasonryView) holder).TextView_price.setText(products.get(position).getPrice()+"积分");

            // The position is stored on the view so the click handler can read it back at click
            // time and pass the matching product to the listener.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get((Integer) v.getTag()));
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Any other status value leaves the footer as it was last bound.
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
        // A null list and an empty list both count as zero rows.
        return (products != null && products.size() > 0) ? products.size() : 0;
    }

    /**
     * With b true the list is replaced, and a null newDatas just empties it; with b false newDatas
     * is appended and must not be null. Either way all rows are redrawn.
     */
    public void addMoreItem(List<SureJifenGoodsOrderBean.GoodsDetailBean> newDatas,Boolean b) {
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
     * Stores the footer state and redraws all rows so the footer picks it up.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the item layout, in line with getItemCount counting only products.
        return TYPE_ITEM;
    }
}
