/*
 * Shows the goods of a food order as RecyclerView rows, with one row for each
 * FoodSureOrderBean.GoodsDetailBean in the products list. Callers fill or replace that list
 * through setData or addMoreItem, and each of these rebinds everything with notifyDataSetChanged.
 * onCreateViewHolder picks a holder by the type that getItemViewType returns, and onBindViewHolder
 * writes the image, name, prices and quantity of the product at the same index. A click on a row
 * goes to the listener set with setOnItemClickListener, together with that row's bean.
 * load_more_status decides what a footer holder shows when one is bound.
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
import com.selvotra.sharelife.bean.FoodSureOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SureFoodOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for the Glide image requests in onBindViewHolder.
     */
    Context m_context;
    /**
     * Built once from the constructor's context and used for the footer layout; item rows inflate
     * with the parent's context instead.
     */
    private LayoutInflater mInflater;
    /**
     * Backing list for every row. It is created in the constructor and never reassigned, so it is
     * never null and the mutators change it in place.
     */
    private List<FoodSureOrderBean.GoodsDetailBean> products;
    private String m_picurl;

    private static final int TYPE_ITEM = 1; //普通Item View
    private static final int TYPE_FOOTER = 2; //底部FootView

    private static final int TYPE_HEAD = 0;  //顶部HeadView

    /**
     * Load-more states for changeMoreStatus; each one selects a footer text and whether the
     * progress bar shows.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Starts at PULLUP_LOAD_MORE and is read only when a FootViewHolder is bound.
     */
    private int load_more_status = PULLUP_LOAD_MORE;

    private Boolean misRefrash = false;

    public SureFoodOrderListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Replaces the whole list with data, which must be non-null because ArrayList.addAll rejects
     * null. Clearing first means passing the same list twice does not duplicate rows.
     */
    public void setData(List<FoodSureOrderBean.GoodsDetailBean> data, Boolean isRefrash) {
        this.products.clear();
        this.products.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 定义一个RecyclerView的Item的监听器
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked row view and the bean at the position stored in that view's tag.
         */
        void onItemClick(View view, FoodSureOrderBean.GoodsDetailBean goodsDetailBean);
    }

    /**
     * 设置RecyclerView的itemClick监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Replaces any earlier listener; null is allowed because the click handler checks for it
        // on every click.
        this.mOnItemClickListener = listener;
    }

    /**
     * item 的监听器实例对象
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;


    /**
     * Item rows inflate layout_food_sure_order_item without attaching to the parent, because
     * RecyclerView attaches the returned view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 加载底部刷新条目
         */

        if (viewType == TYPE_ITEM) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_food_sure_order_item, parent, false);
            return new MasonryView(rootView);
        }else if (viewType == TYPE_FOOTER){
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(foot_view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView){
            // Glide loads the product picture as a bitmap, shows goodmrd while loading and on
            // failure, and caches the source data on disk. The request targets the recycled
            // ImageView, so a rebind replaces the earlier load.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MasonryView) holder).ImageView_logo);
            // An empty attribute name shows the bare name; otherwise the attribute follows in
            // brackets. For example, name "Rice" with attribute "Large" shows "Rice(Large)". Price
            // and member price get a "¥" prefix, and a quantity of 3 shows "x3".
            if (products.get(position).getAttrName().isEmpty()){
                ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            }else {
                ((MasonryView) holder).TextView_name.setText(products.get(position).getName()+"("+products.get(position).getAttrName()+")");
            }
            ((MasonryView) holder).TextView_price.setText("¥"+products.get(position).getPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥"+products.get(position).getDiscount_price());
            ((MasonryView) holder).TextView_num.setText("x"+products.get(position).getNum());

            // 把position通过setTag()设置到itemView上.
            ((MasonryView) holder).itemView.setTag(position);
            ((MasonryView) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // The position is read back from the tag when the click happens, so a recycled
                // view reports the position of its latest binding.
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get((Integer) v.getTag()));
                    }
                }
            });
        }else if (holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A status other than the three constants leaves the footer text and progress bar as
            // they were last bound.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                // Hides the progress bar and clears the text, so the footer shows nothing.
                case NO_MORE_DATA:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("");
                    break;
            }
        }
    }

    /**
     * Counts only product rows, with no slot for a header or footer; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if (products != null && products.size() > 0){
            return products.size();
        }
        return 0;
    }

    /**
     * When isRefrash is true the list is replaced, and a null newDatas leaves it empty. When it is
     * false, newDatas is appended and must be non-null. isRefrash is unboxed, so it must not be
     * null.
     */
    public void addMoreItem(List<FoodSureOrderBean.GoodsDetailBean> newDatas, Boolean isRefrash) {
        if (isRefrash){
            products.clear();
            if (newDatas != null){
                products.addAll(newDatas);
            }
        }else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the status and rebinds every row, because the footer reads load_more_status only at
     * bind time.
     */
    public void changeMoreStatus(int status){
        load_more_status = status;
        notifyDataSetChanged();
    }



    /**
     * Holds the row views, found once for each inflated item so that binding does not search the
     * layout again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;

        public MasonryView(View itemView) {
            super(itemView);
            ImageView_logo = (ImageView)itemView.findViewById(R.id.ImageView_food);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView)itemView.findViewById(R.id.TextView_num);
        }
    }

    public static class HeadView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;

        public HeadView(View itemView) {
            super(itemView);
            ImageView_logo = (ImageView)itemView.findViewById(R.id.ImageView_logo);
        }
    }

    /**
     * Footer holder whose text and progress bar onBindViewHolder sets from load_more_status.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar)itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    //所有位置都返回普通itemView
    @Override public int getItemViewType(int position) {
        // With this value at every position, onCreateViewHolder builds a MasonryView for each row
        // and the positions map straight onto products indexes.
        return TYPE_ITEM;
    }
}
