/*
 * Lists SureGoodsOrderBean.GoodsDetailBean entries as rows showing picture, name, attribute
 * detail, price, discount price and an "x" quantity. getItemViewType returns TYPE_ITEM for every
 * position, so each row is built and bound as a MasonryView. onCreateViewHolder creates holders
 * only for the item and footer types. At bind time each row stores its position as the itemView
 * tag, and the click handler reads that tag back to pick the bean handed to the listener. Rows
 * arrive through setData or addMoreItem, and changeMoreStatus stores the footer state and
 * refreshes.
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
import com.selvotra.sharelife.bean.SureGoodsOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SureCarGoodsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids for head, item and footer; only TYPE_ITEM is returned by getItemViewType.
     */
    private static final int TYPE_HEAD= 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER= 2;

    /**
     * Static and shared by all instances. Each constructor replaces it with the application
     * context, which Glide uses for picture loads.
     */
    static Context m_context;
    private LayoutInflater mInflater;
    private List<SureGoodsOrderBean.GoodsDetailBean> products;
    private int load_more_status=PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private Boolean misRefrash=false;
    private String  m_picurl;

    public SureCarGoodsOrderListAdapter(Context context) {
        m_context=context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<SureGoodsOrderBean.GoodsDetailBean>();
    }

    /**
     * Replaces the rows with datas, which must not be null; the isrefrash argument is not read.
     */
    public void setData(List<SureGoodsOrderBean.GoodsDetailBean> datas,Boolean isrefrash){
        products.clear();
        products.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, SureGoodsOrderBean.GoodsDetailBean data);
    }
    /**
     * Each instance keeps its own listener. The callback receives the bean but no position.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are inflated from layout_good_sure_order_item and footers from the load-more
        // layout. Any other type, TYPE_HEAD included, yields null.
        if(viewType==TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_good_sure_order_item, parent,false);
            MasonryView view_holder = new MasonryView(view);
            return view_holder;
        }else if(viewType==TYPE_FOOTER){
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent,false);
            FootViewHolder view_holder = new FootViewHolder(view);
            return view_holder;
        }
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Fills the row from the bean at position. The picture uses goodmrd as placeholder and
            // error image, and both prices get a ¥ prefix. The quantity is always made visible, so
            // a recycled holder shows it; a num of 3 displays as x3.
            Glide.with(m_context)
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_logo);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_guige.setText(products.get(position).getAttrDetail());

            ((MasonryView) holder).TextView_price.setText("¥"+products.get(position).getPrice());
            ((MasonryView) holder).TextView_num.setVisibility(View.VISIBLE);
            ((MasonryView) holder).TextView_num.setText("x"+products.get(position).getNum());
            ((MasonryView) holder).TextView_vipprice.setText("¥"+products.get(position).getDiscount_price());
            ((MasonryView) holder).itemView.setTag(position);
            ((MasonryView) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above holds the bound position and is read back at click time.
                    // For example, a row bound at position 3 calls the listener with
                    // products.get(3).
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get((Integer) v.getTag()));
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // LOADING_MORE shows the progress bar; the other two states hide it, and NO_MORE_DATA
            // clears the prompt text.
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
     * One row per bean, with no extra footer slot; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if(products!=null&&products.size()>0){
            return products.size();
        }else{
            return 0;
        }

    }
    /**
     * ImageView_logo is bound to the view with id ImageView_good in the item layout.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;
        TextView TextView_name,TextView_guige,TextView_num,TextView_price,TextView_vipprice;
        public MasonryView(View itemView) {
            super(itemView);
            ImageView_logo=(ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_name=(TextView)itemView.findViewById(R.id.TextView_name);
            TextView_guige=(TextView)itemView.findViewById(R.id.TextView_guige);
            TextView_price=(TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice=(TextView)itemView.findViewById(R.id.TextView_vipprice);
            TextView_num=(TextView)itemView.findViewById(R.id.TextView_num);
        }
    }
    /**
     * Holds a single logo image found by id ImageView_logo.
     */
    public static class HeadView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;
        public HeadView(View itemView) {
            super(itemView);
            ImageView_logo=(ImageView)itemView.findViewById(R.id.ImageView_logo);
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
     * Every position maps to TYPE_ITEM, so all rows use the item layout.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
    /**
     * With isrefrah true, the rows are replaced and a null datas leaves the list empty. With
     * false, datas is appended and must be non-null. Example: 2 rows plus a list of 2 with false
     * gives 4 rows.
     */
    public void addMoreItem(List<SureGoodsOrderBean.GoodsDetailBean> datas,Boolean isrefrah) {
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
     * Stores the status and rebinds all rows, so any bound footer shows the new state.
     */
    public void changeMoreStatus(int status) {
        load_more_status=status;
        notifyDataSetChanged();
    }
}
