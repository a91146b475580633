/*
 * Lists the goods of an order as RecyclerView rows, one for each
 * SureGoodsOrderBean.GoodsDetailBean in the products list. setData and addMoreItem change that
 * list, and each one triggers a full rebind through notifyDataSetChanged. Each row shows the
 * picture, the name, the getAttrDetail text and two "¥"-prefixed prices of the bean at its index.
 * A tapped row hands its bean to the listener from setOnItemClickListener. changeMoreStatus stores
 * a load-more state that only a bound footer holder reads.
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

public class SureGoodsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context handed to Glide for every image request.
     */
    Context m_context;
    /**
     * Inflater from the constructor's context, used only for the footer layout.
     */
    private LayoutInflater mInflater;
    /**
     * Row data, created in the constructor and never reassigned. Every mutator edits this one
     * list, so it is never null.
     */
    private List<SureGoodsOrderBean.GoodsDetailBean> products;
    private String m_picurl;

    private static final int TYPE_ITEM = 1; //普通Item View
    private static final int TYPE_FOOTER = 2; //底部FootView

    private static final int TYPE_HEAD = 0;  //顶部HeadView

    /**
     * Values accepted by changeMoreStatus and switched on when a footer is bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private int load_more_status = PULLUP_LOAD_MORE;

    private Boolean misRefrash = false;

    public SureGoodsOrderListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Clears and then copies data, so the adapter keeps its own list and later changes to the
     * caller's list are not shown. data must be non-null for ArrayList.addAll.
     */
    public void setData(List<SureGoodsOrderBean.GoodsDetailBean> data, Boolean isRefrash) {
        this.products.clear();
        this.products.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 定义一个RecyclerView的Item的监听器
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Gets the clicked view and the bean found through the position tag on that view.
         */
        void onItemClick(View view, SureGoodsOrderBean.GoodsDetailBean goodsDetailBean);
    }

    /**
     * 设置RecyclerView的itemClick监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // A listener set after binding still takes effect, because the click handler reads this
        // field on every click.
        this.mOnItemClickListener = listener;
    }

    /**
     * item 的监听器实例对象
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;


    /**
     * layout_good_sure_order_item is inflated with attachToRoot false, since RecyclerView adds the
     * row view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 加载底部刷新条目
         */

        if (viewType == TYPE_ITEM) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_good_sure_order_item, parent, false);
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
            // Bitmap load through Glide, with goodmrd as the placeholder and error image and the
            // source cached on disk. Because the target is the recycled ImageView, a new bind
            // supersedes the previous request. TextView_guige then shows the getAttrDetail text
            // unchanged.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MasonryView) holder).ImageView_logo);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_guige.setText(products.get(position).getAttrDetail());
            ((MasonryView) holder).TextView_price.setText("¥"+products.get(position).getPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥"+products.get(position).getDiscount_price());
            // 把position通过setTag()设置到itemView上.
            ((MasonryView) holder).itemView.setTag(position);
            ((MasonryView) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // The tag is rewritten on every bind, so this lookup uses the latest position of a
                // recycled view rather than the position at creation.
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get((int) v.getTag()));
                    }
                }
            });
        }else if (holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Each case sets both the visibility and the text, because a recycled footer keeps
            // whatever an earlier bind left.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                // Hides the progress bar and empties the text, so the footer is blank.
                case NO_MORE_DATA:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("");
                    break;
            }
        }
    }

    /**
     * Returns the product count only; for example, 4 products give 4 rows.
     */
    @Override
    public int getItemCount() {
        if (products != null && products.size() > 0){
            return products.size();
        }
        return 0;
    }

    /**
     * isRefrash true clears the list and then adds newDatas if it is non-null, so a null refresh
     * empties the list. isRefrash false appends, so newDatas must be non-null. The Boolean is
     * unboxed, so it must not be null.
     */
    public void addMoreItem(List<SureGoodsOrderBean.GoodsDetailBean> newDatas, Boolean isRefrash) {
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
     * Saves the state and rebinds all rows so that a footer picks it up.
     */
    public void changeMoreStatus(int status){
        load_more_status = status;
        notifyDataSetChanged();
    }



    /**
     * Row holder whose views are looked up once, with ImageView_good as the picture.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;
        TextView TextView_name;
        TextView TextView_guige;
        TextView TextView_price;
        TextView TextView_vipprice;

        public MasonryView(View itemView) {
            super(itemView);
            ImageView_logo = (ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_guige = (TextView)itemView.findViewById(R.id.TextView_guige);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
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
     * Footer holder with the text and progress bar driven by load_more_status.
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
        // Each position gets TYPE_ITEM, so onCreateViewHolder inflates the item layout for every
        // row and adapter positions equal products indexes.
        return TYPE_ITEM;
    }
}
