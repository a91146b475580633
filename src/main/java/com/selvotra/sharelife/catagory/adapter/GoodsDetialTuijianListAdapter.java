/*
 * Shows recommended goods as rows, each bound from the goods detail inside a RecommendedBean: a
 * Glide-loaded image, the name, and two prices prefixed with ¥. Callers fill the products list
 * through setData or addMoreItem, which replace or extend it and then call notifyDataSetChanged so
 * every visible row rebinds. A tap on a row's content layout reaches the registered listener with
 * that row's goods detail and position. Footer states and a footer holder are declared, but
 * getItemViewType reports TYPE_ITEM for every position and getItemCount counts only products, so
 * only product rows are built.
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
import com.selvotra.sharelife.bean.GoodsDetialDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recommended goods as plain rows. The context is a static field, so the last adapter
 * created sets it for every instance.
 */
public class GoodsDetialTuijianListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0; // Normal item
    private static final int TYPE_FOOTER = 1;  //Loading more.. footer
    /**
     * Created empty in the constructor and refilled in place afterwards, so bound rows always read
     * the current contents.
     */
    private List<GoodsDetialDataBean.RecommendedBean> products;
    /**
     * Read only when a footer holder is bound; changeMoreStatus replaces it.
     */
    private int load_more_status=PULLUP_LOAD_MORE;
    private LayoutInflater mInflater;
    private Boolean misRefrash =false;
    //上下文
    static Context m_context;
    /**
     * May stay null; the click handler checks before calling it.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    //接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the nested goods detail of the tapped entry rather than the RecommendedBean
         * itself.
         */
        void onItemClick(View view,  GoodsDetialDataBean.RecommendedBean.GoodsDetailBeanX goodsDetail, int pos);
    }
    //提供set方法
    public void setData(List<GoodsDetialDataBean.RecommendedBean> list,Boolean i) {
        // Clearing first makes the list equal to the argument; a null argument makes addAll throw
        // after the old rows are already gone.
        products.clear();
        products.addAll(list);
        misRefrash=i;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public GoodsDetialTuijianListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuijian_doods_item, parent, false);
            MasonryView masonryView = new MasonryView(view);
            return masonryView;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(
                    R.layout.recycler_load_more_layout, parent,
                    false);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            return footViewHolder;
        }
        // Reached only for an unknown view type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;
            //商品子项点击监听
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(view,products.get(position).getGoodsDetail(),position);
                    }
                }
            });
            //商品图片
            Glide.with(m_context).load(products.get(position).getGoodsDetail().getPic())
                    .asBitmap().placeholder(R.mipmap.goodyellowback).error(R.mipmap.goodyellowback)

                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(masonryView.ImageView_goods);
            //商品名称
            masonryView.TextView_name.setText(products.get(position).getGoodsDetail().getName());
            //商品原价
            masonryView.TextView_price.setText("¥" + products.get(position).getGoodsDetail().getPrice());
            //会员价
            masonryView.TextView_vipprice.setText("¥" + products.get(position).getGoodsDetail().getDiscountPrice());
            masonryView.itemView.setTag( position );
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // PULLUP_LOAD_MORE hides the spinner and shows the pull-up prompt, LOADING_MORE shows
            // the spinner with a loading message, NO_MORE_DATA hides the spinner and blanks the
            // text.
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
                // Any other status leaves a recycled footer showing whatever it was last bound
                // with.
                default:
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        if (products != null && products.size() > 0) {
            return products.size();
        }
        return 0;

    }

    //上拉更多
    public static final int PULLUP_LOAD_MORE = 0;

    //正在加载中
    public static final int LOADING_MORE = 1;

    //没有更多加载
    public static final int NO_MORE_DATA = 2;
    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name, TextView_price,TextView_vipprice;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content= (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice= (TextView) itemView.findViewById(R.id.TextView_vipprice);

        }
    }

    //更改加载更多的状态
    public void changeMoreStatus(int status) {
        // Rebinds every row, not only a footer, since no single position is notified.
        load_more_status = status;
        notifyDataSetChanged();
    }
    public static class FootViewHolder extends RecyclerView.ViewHolder {
         private TextView foot_view_item_tv;
         private ProgressBar ProgressBar_date;
        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date= (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every position is a product row, so onCreateViewHolder always takes its first branch.
        return TYPE_ITEM;
    }
    //添加加载更多的数据
    public void addMoreItem(List<GoodsDetialDataBean.RecommendedBean> newDatas,Boolean isRefresh) {
        // A refresh with null leaves the list empty; appending null makes addAll throw.
        if(isRefresh){
            products.clear();
            if(newDatas!=null){
                products.addAll(newDatas);
            }

        }else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }
}
