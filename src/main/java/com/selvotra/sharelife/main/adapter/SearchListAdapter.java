/*
 * Shows search results as goods cards, one per GoodsList.ListBean, followed by one load-more
 * footer row whenever the list is non-empty. getItemCount adds the footer slot and getItemViewType
 * treats the last position as the footer, so the two must stay consistent whenever either changes.
 * Each card loads the bean's goods picture through Glide and shows its name, price and discount
 * price, and taps on the card content go to the registered listener. Rows arrive through setData
 * or addMoreItem, and changeMoreStatus switches the footer among its three states.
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
import com.selvotra.sharelife.bean.GoodsList;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER= 1;

    /**
     * Holds the context as passed, not the application context. Glide.with uses it for every
     * picture load.
     */
    Context m_context;
    private LayoutInflater mInflater;
    private List<GoodsList.ListBean> products;
    private int load_more_status=PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private Boolean misRefrash=false;

    public SearchListAdapter(Context context) {
        m_context=context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<GoodsList.ListBean>();
    }

    /**
     * Replaces the results with datas, which must not be null since ArrayList.addAll rejects null.
     * The refresh flag is only stored.
     */
    public void setData(List<GoodsList.ListBean> datas,Boolean isrefrash){
        products.clear();
        products.addAll(datas);
        misRefrash=isrefrash;
        notifyDataSetChanged();
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, GoodsList.ListBean data,int position);
    }
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are inflated from search_doods_item and the footer from the load-more layout; any
        // other type returns null.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doods_item, parent,false);
            MasonryView view_holder = new MasonryView(view);
            return view_holder;
        } else if(viewType==TYPE_FOOTER){
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent,false);
            FootViewHolder view_holder = new FootViewHolder(view);
            return view_holder;
        }
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only card positions reach this branch, because the footer is the one position past the
        // last bean, so position is a valid index into products here.
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,products.get(position),position);
                    }
                }
            });
            // Shows goodmrd while loading and when the load fails. DiskCacheStrategy.SOURCE keeps
            // the downloaded source data in Glide's disk cache.
            Glide.with(m_context)
                    .load(products.get(position).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_goods);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getGoodsDetail().getName());

            ((MasonryView) holder).TextView_price.setText("¥"+products.get(position).getGoodsDetail().getPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥"+products.get(position).getGoodsDetail().getDiscountPrice());
            ((MasonryView) holder).itemView.setTag(position);
        }else if (holder instanceof FootViewHolder) {
            // PULLUP_LOAD_MORE and NO_MORE_DATA hide the progress bar, and LOADING_MORE shows it.
            // NO_MORE_DATA also clears the prompt, leaving an empty footer row.
            FootViewHolder footViewHolder=(FootViewHolder) holder;
            //根据状态改变显示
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
    /**
     * Example: 10 beans give 11 rows, with positions 0 to 9 for cards and 10 for the footer. An
     * empty list gives 0 rows, so no footer appears either.
     */
    @Override
    public int getItemCount() {
        if(products!=null&&products.size()>0){
            return products.size()+1;
        }else{
            return 0;
        }

    }
    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name,TextView_price,TextView_vipprice;
        public MasonryView(View itemView) {
            super(itemView);
            layout_content=(LinearLayout)itemView.findViewById(R.id.layout_content);
            ImageView_goods=(ImageView)itemView.findViewById(R.id.ImageView_goods);
            TextView_name=(TextView)itemView.findViewById(R.id.TextView_name);
            TextView_price=(TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice=(TextView)itemView.findViewById(R.id.TextView_vipprice);
        }
    }
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        public FootViewHolder(View foot_view) {
            super(foot_view);
            foot_view_item_tv = (TextView) foot_view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date=(ProgressBar)foot_view.findViewById(R.id.ProgressBar_date);
        }

    }
    /**
     * Example: with 10 beans the count is 11, so position 10 satisfies position + 1 == 11 and
     * becomes the footer, while positions 0 to 9 stay items.
     */
    @Override
    public int getItemViewType(int position) {
        int dataCount = getItemCount();
        //有footview,所以要判断是否是footview状态
        if (position + 1 == dataCount) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    /**
     * Refresh replaces the rows and tolerates a null datas, but appending requires a non-null
     * datas. The footer stays last because the count is recomputed from the list on each query.
     */
    public void addMoreItem(List<GoodsList.ListBean> datas,Boolean isrefrah) {
        if(isrefrah){
            products.clear();
            if(datas!=null){
                products.addAll(datas);
            }

        }else{
            products.addAll(datas);
        }

        notifyDataSetChanged();
    }
    /**
     * The footer reads this value on its next bind, and the full refresh triggers that bind
     * immediately.
     */
    public void changeMoreStatus(int status) {
        load_more_status=status;
        notifyDataSetChanged();
    }
}
