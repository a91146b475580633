/*
 * Lists message entries with order details in a RecyclerView, followed by a single load-more
 * footer row. getItemCount adds one slot after the messages and getItemViewType marks that last
 * slot as TYPE_FOOTER. As a result, onCreateViewHolder builds a MasonryView for each message and a
 * FootViewHolder for the tail. Message rows load a picture through Glide and fill their text views
 * from MsgListBean.ListBean getters. The footer's look follows load_more_status, which callers
 * move through changeMoreStatus while paging. setData replaces the list, addMoreItem either
 * replaces or appends, and each ends in notifyDataSetChanged.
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
import com.selvotra.sharelife.bean.MsgListBean;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部View
    /**
     * Glide.with below is bound to the context given to this adapter instance.
     */
    Context m_context;
    private LayoutInflater mInflater;
    /**
     * Created once in the constructor and only refilled, never reassigned. Positions 0..size-1 map
     * into it, and position size is the footer.
     */
    private List<MsgListBean.ListBean> products;
    /**
     * Each instance calls the listener set through it.
     */
    public MsgListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener;
    public static final int PULLUP_LOAD_MORE = 0; // 上拉加载更多
    public static final int LOADING_MORE = 1; // 正在加载更多
    public static final int NO_MORE_DATA = 2; // 没有更多数据
    /**
     * Selects the footer content on bind. PULLUP_LOAD_MORE hides the progress bar and shows a
     * pull-up prompt. LOADING_MORE shows the progress bar with a loading text. NO_MORE_DATA hides
     * the progress bar and clears the text.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    //最后一条为底部加载更多View
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 messages getItemCount is 4, so positions 0-2 are items and position 3
        // (3+1==4) is the footer. With no messages the count is 0, so no footer exists.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    public MsgListAdapter (Context context) {
        m_context=context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<>();
    }
    /**
     * Copies items into the owned list, replacing what was there. A null items throws
     * NullPointerException from addAll.
     */
    public void setData(List<MsgListBean.ListBean> items, Boolean isRefrash) {
        products.clear();
        products.addAll(items);
        misRefrash=isRefrash;
        notifyDataSetChanged();
    }

    /**

     * item点击回调事件

     */

    public static interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped row view, the message bean at that position and the position itself.
         */
        void onItemClick(View view, MsgListBean.ListBean data,int position);
    }

    public void setOnItemClickListener(MsgListAdapter.OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Message rows inflate with the parent's context, and the footer uses the inflater
            // built from the constructor's context. Both pass attachToRoot false, so RecyclerView
            // attaches them itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_iem, parent,false);
            return new MasonryView(view);
        }else if(viewType == TYPE_FOOTER){
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout,
                    parent, false);
            return new FootViewHolder(foot_view);
        }
        // Reached only for a type other than the two above. getItemViewType returns only those
        // two.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MasonryView) {
            // Glide decodes the picture as a bitmap, shows goodmrd while loading and on failure,
            // and caches the downloaded source on disk. Loading into the same ImageView replaces
            // any load left from a recycled row. The labels below concatenate raw getter values,
            // so a null field appears as the text "null" after its prefix.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(
                    DiskCacheStrategy.SOURCE)
                    .into(((MasonryView)holder).ImageView_good);
            ((MasonryView)holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView)holder).TextView_title.setText("订单提醒："+products.get(position).getContent());
            ((MasonryView)holder).TextView_time.setText(products.get(position).getCreateTime());
            ((MasonryView)holder).TextView_orderno.setText("订单号："+products.get(position).getOutTradeNo());
            ((MasonryView)holder).TextView_note.setText("备注："+products.get(position).getRemark());
            ((MasonryView)holder).TextView_goodsnum.setText("共"+products.get(position).getNum()+"件商品");
            ((MasonryView)holder).TextView_total.setText("总计：¥"+products.get(position).getTotal());
            holder.itemView.setTag(position);
            // The whole row is the tap target. position is fixed at bind time and stays current
            // because every list change here triggers a full rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Footer rows are rebound on each notifyDataSetChanged, so a new status shows on the
            // next layout. An unknown status hits default and keeps the previous text and
            // visibility.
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
                default:
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            // The +1 reserves the footer slot after the last message. An empty list returns 0, so
            // no lone footer is shown.
            return products.size()+1;
        }
        return 0;
    }
    //这是我们的一个自定义viewholder
    public static class MasonryView extends RecyclerView.ViewHolder{
        /**
         * Views are looked up once per holder from layout_msg_iem, so binding only sets their
         * content.
         */
        TextView TextView_name;
        TextView TextView_title;
        TextView TextView_time;
        TextView TextView_orderno;
        TextView TextView_note;
        TextView TextView_goodsnum;
        TextView TextView_total;
        ImageView ImageView_good;
        LinearLayout layout_content;
        public MasonryView (View itemView) {
            super(itemView);
            layout_content=(LinearLayout)itemView.findViewById(R.id.layout_content);
            ImageView_good=(ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_name=(TextView)itemView.findViewById(R.id.TextView_name);
            TextView_title=(TextView)itemView.findViewById(R.id.TextView_title);
            TextView_time=(TextView)itemView.findViewById(R.id.TextView_time);
            TextView_orderno=(TextView)itemView.findViewById(R.id.TextView_orderno);
            TextView_note=(TextView)itemView.findViewById(R.id.TextView_note);
            TextView_goodsnum=(TextView)itemView.findViewById(R.id.TextView_goodsnum);
            TextView_total=(TextView)itemView.findViewById(R.id.TextView_total);
        }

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
     * With misRefrash true, the list is replaced, and a null list just empties it. With false,
     * items are appended after the old last message, so the footer moves down. A null list then
     * throws NullPointerException, as does a null Boolean when unboxed. The parameter shadows the
     * field, which stays unchanged.
     */
    public void addMoreItem(List<MsgListBean.ListBean> list,Boolean misRefrash) {
        if(misRefrash){
            products.clear();
            if(list!=null){
                products.addAll(list);
            }
        }else {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        // Stores the footer state. The full rebind also re-runs every visible message row,
        // including its Glide load.
        load_more_status = status;
        notifyDataSetChanged();
    }

}
