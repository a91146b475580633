/*
 * Shows goods in a RecyclerView, one row each, with an image, a name, the getDiscountPrice value,
 * the struck-through getPrice value and a purchase-limit line. The goods are followed by one
 * footer row whose spinner and text reflect the load-more status. The adapter owns products and
 * changes it through setData and addMoreItem, while changeMoreStatus sets the footer state; all of
 * these call notifyDataSetChanged. getItemCount and getItemViewType agree that the last position
 * is the footer, so goods positions map directly to indexes in products. Tapping a row's content
 * reports the item's goods detail to the registered listener.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.selvotra.sharelife.bean.HdGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class HdGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // 普通布局
    private static final int TYPE_ITEM = 0;
    // 脚布局
    private static final int TYPE_FOOTER = 1;
    /**
     * 正在加载
     */
    public static final int LOADING_MORE = 1;

    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE = 0;

    /**
     * 没有加载更多 隐藏
     */
    public static final int NO_MORE_DATA = 2;

    //当前加载状态，默认为上拉加载更多
    private int load_more_status = PULLUP_LOAD_MORE;

    /**
     * Serves as the Glide request context and resolves the color of the limit number.
     */
    Context m_context;

    private Boolean misRefrash = false;

    /**
     * Starts with an empty list, so no rows appear, not even the footer, until data arrives.
     */
    public HdGoodsListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    private LayoutInflater mInflater;
    private List<HdGoodsListBean.ListBean> products ;


    /**
     * Replaces the list contents with the references from product. A null product throws
     * NullPointerException after the old items are already cleared.
     */
    public void setData(List<HdGoodsListBean.ListBean> product, Boolean isRefrash) {
        products.clear();
        products.addAll(product);
        misRefrash=isRefrash;
        notifyDataSetChanged();
    }


    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activitys_goods_item, parent, false);
            return new MasonryView(view);
        }else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(foot_view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, so every field is set on each bind. The strike-through flag is
        // OR-ed into the existing paint flags, which keeps the other flags and leaves the strike
        // set on reuse.
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Forwards getGoodsDetail() of the tapped item rather than the list bean.
                        // The position is the one captured at bind time, and it stays current
                        // because every list change rebinds all rows.
                        mOnItemClickListener.onItemClick(v, products.get(position).getGoodsDetail(),position);
                    }
                }
            });
            // Glide loads the picture as a bitmap and shows goodmrd both while loading and on
            // failure. DiskCacheStrategy.SOURCE caches the downloaded source data on disk.
            Glide.with(m_context).load(products.get(position).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MasonryView) holder).ImageView_goods);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getGoodsDetail().getName());
            ((MasonryView) holder).TextView_price.setText("¥"+products.get(position).getGoodsDetail().getDiscountPrice());
            ((MasonryView) holder).TextView_vipprice.setText("¥"+products.get(position).getGoodsDetail().getPrice());
            ((MasonryView) holder).TextView_vipprice.getPaint().setFlags(((MasonryView) holder).TextView_vipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // The colored span starts after the two-character prefix and ends before the
            // one-character suffix, so only the number changes color. For a limit of 12, the text
            // has length 5 and the span covers indexes 2 to 3.
            SpannableString ss1=new SpannableString("限购"+products.get(position).getGoodsDetail().getLimited()+"个");
            ss1.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.textcolorg)),2,ss1.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置指定位置颜色
            ((MasonryView) holder).TextView_xiangou.setText(ss1);
            holder.itemView.setTag(position);
        }else if (holder instanceof FootViewHolder) {
            FootViewHolder foot_holder = (FootViewHolder) holder;
            // After changeMoreStatus(LOADING_MORE), the spinner shows together with the loading
            // text. NO_MORE_DATA hides the spinner and empties the text, but the footer row stays
            // in the count. Other values leave the footer unchanged.
            switch(load_more_status){
                case PULLUP_LOAD_MORE:
                    foot_holder.ProgressBar_date.setVisibility(View.GONE);
                    foot_holder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    foot_holder.ProgressBar_date.setVisibility(View.VISIBLE);
                    foot_holder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    foot_holder.ProgressBar_date.setVisibility(View.GONE);
                    foot_holder.foot_view_item_tv.setText("");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Holds the views of one goods row, looked up once when the holder is created so that binding
     * only sets values.
     */
    static public class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_xiangou;
        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);
            TextView_xiangou = (TextView) itemView.findViewById(R.id.TextView_xiangou);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when there is at least one product. For 10 products
        // this returns 11, with positions 0 to 9 as goods and 10 as the footer. An empty list
        // returns 0, so no lone footer shows.
        if(products!=null&&products.size()>0){
            return products.size() + 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否最后一个item
        if(position+1 == getItemCount()){
            // The footer position equals products.size(), so goods rows never index past the end
            // of the list.
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }





    /** 刷新数据 */
    public void addMoreItem(List<HdGoodsListBean.ListBean> newDatas,Boolean isRefrash) {
        // With isRefrash true, the list is cleared and refilled from newDatas, and null leaves it
        // empty. Otherwise newDatas is appended, and null there throws NullPointerException. For
        // example, 20 items plus 10 appended gives 21 rows including the footer.
        if(isRefrash){
            products.clear();
            if(newDatas!=null){
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        //通知数据与界面重新绑定
        notifyDataSetChanged();
    }


    /** * 上拉加载时改变加载状态 */
    public void changeMoreStatus(int status) {
        // Every row is rebound, even though only the footer's content depends on this status.
        load_more_status=status;
        notifyDataSetChanged();
    }


    //define interface
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * model is the goods detail of the tapped item, not the ListBean that holds it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HdGoodsListBean.ListBean.GoodsDetailBean model, int position);
    }

    //For RecyclerView
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        // The listener field belongs to this instance, so setting it here affects only this
        // HdGoodsListAdapter.
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

}
