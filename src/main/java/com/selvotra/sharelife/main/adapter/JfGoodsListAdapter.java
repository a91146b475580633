/*
 * Lists goods in a RecyclerView, one card per JfgoodsListBean.ListBean showing its detail's
 * picture, name and price, followed by one load-more footer row. Data enters through setData or
 * addMoreItem, the footer's look follows the status passed to changeMoreStatus, and each call
 * rebinds every row through notifyDataSetChanged. A tap on a card hands the listener the item's
 * GoodsDetailBean rather than the list item itself, along with its position. That position equals
 * the list index because no header comes before the items.
 */
package com.selvotra.sharelife.main.adapter;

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
import com.selvotra.sharelife.bean.JfgoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Recycleview制作的
 */
public class JfGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Per instance. Glide loads use the context given to this adapter.
     */
    Context m_context;

    /**
     * Used for the footer row; card rows are inflated from the parent's context.
     */
    private LayoutInflater mInflater;
    /**
     * Holds only the cards; the footer is not stored in it.
     */
    private List<JfgoodsListBean.ListBean> products;

    //加载更多的状态
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;
    private int load_more_status=PULLUP_LOAD_MORE;
    private Boolean misRefrash=false;

    public JfGoodsListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<>();
    }

    /**
     * list must not be null, since addAll(null) throws NullPointerException.
     */
    public void setData(List<JfgoodsListBean.ListBean> list,Boolean misRefrash) {
        products.clear();
        products.addAll(list);
        this.misRefrash=misRefrash;
        notifyDataSetChanged();
    }
    /**
     * Per instance, so each adapter calls the listener set on it.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the item's GoodsDetailBean, and position is both the adapter position and the
         * list index.
         */
        void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean data,int position);
    }


    /**
     * The last position is the footer; all others are cards.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_goods_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        // Any other view type yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;

            // Clicks are caught on the whole content layout, not only the image; each bind
            // replaces the listener left by the holder's previous position.
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,products.get(position).getGoodsDetail(),position);
                    }
                }
            });

            // Placeholder and error image are the same drawable, so a failed load looks like one
            // still in progress.
            Glide.with(m_context)
                    .load(products.get(position).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(masonryView.ImageView_goods);

            masonryView.TextView_name.setText(products.get(position).getGoodsDetail().getName());

            // The price is joined to the fixed suffix 积分 by string concatenation, so whatever
            // getPrice returns is shown as is.
            masonryView.TextView_price.setText(products.get(position).getGoodsDetail().getPrice()+"积分");
            // The tag holds the position, which is also the list index.
            masonryView.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder= (FootViewHolder) holder;
            // A status other than the three constants leaves the footer views as they were.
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
        if (products != null && products.size() > 0) {
            // Cards plus one footer. Example: 4 goods give 5 rows, the footer at position 4.
            return products.size()+1;
        }
        // An empty list hides the footer too.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With count 5, position 4 gives 4 + 1 == 5 and is the footer; positions 0 to 3 are cards.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        /**
         * The click target for the whole card.
         */
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_price;

        public MasonryView(View view) {
            super(view);
            layout_content=(LinearLayout)view.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) view.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) view.findViewById(R.id.TextView_name);
            TextView_price = (TextView) view.findViewById(R.id.TextView_price);
        }
    }

    /**
     * When refreshing, a null list empties the adapter; when appending, it must not be null.
     * Example: 4 goods plus 3 appended give 7 cards and 8 rows.
     */
    public void addMoreItem(List<JfgoodsListBean.ListBean> list,Boolean misRefreash) {
        if(misRefreash){
            products.clear();
            if(list!=null){
                products.addAll(list);
            }
        }else{
            products.addAll(list);
        }
        notifyDataSetChanged();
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
     * Full rebind so the footer shows the new status.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }





}
