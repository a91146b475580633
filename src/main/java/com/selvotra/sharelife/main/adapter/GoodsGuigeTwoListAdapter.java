/*
 * Displays SubListOneBean entries as name chips in a RecyclerView and marks the one at
 * m_target_position as selected with white text and the select background. Callers load entries
 * with setData or addMoreItem, pick the selected index with setTarget, and get taps via the
 * listener from setOnItemClickListener, which receives the bean and its index. Each mutator ends
 * in notifyDataSetChanged, which rebinds every visible row and refreshes the positions captured by
 * the click handlers. Tapping a chip leaves the selection unchanged unless the listener calls
 * setTarget.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.GoodsDetialBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mInflater;
    private List<GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean>products;
    /**
     * Being static, this context is shared by all GoodsGuigeTwoListAdapter instances and
     * overwritten by each constructor, so colors are resolved through whichever instance was
     * created last.
     */
    static Context m_context;
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;

    /**
     * The default of 0 makes the first row appear selected once entries are set. With two entries,
     * row 0 is white on the select background and row 1 uses textcolorq on the circle background.
     */
    public  int m_target_position=0;
    /**
     * Read only while binding a FootViewHolder and updated by changeMoreStatus.
     */
    private int load_more_status=PULLUP_LOAD_MORE;
    private Boolean misRefrash=false;

    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_ITEM = 0;  //说明是不带有header和footer的


    public GoodsGuigeTwoListAdapter(Context context) {
        this.m_context=context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * The adapter's own list is cleared and refilled from the argument, so it keeps no reference
     * to the caller's list. The selection index is kept, so it may fall beyond a shorter list.
     */
    public void setData(List<GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean>stringList,Boolean isrefrash){
        products.clear();
        products.addAll(stringList);
        misRefrash=isrefrash;
        notifyDataSetChanged();
    }
    /**
     * Rebinding everything lets the previously selected chip drop its highlight while the new one
     * gains it.
     */
    public void setTarget(int target_position){
        m_target_position=target_position;
        notifyDataSetChanged();
    }
    //创建view，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates a chip from item_good_guige, viewType 1 inflates the load-more
        // footer, and anything else returns null.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent, false);
            MasonryView vh = new MasonryView(view);
            return vh;
        } else if (viewType == 1) {    //如果是footView就返回FootViewHolder
            View foot = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(foot);
        }
        return null;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MasonryView){

            // Each branch sets both the color and the background, so a recycled holder loses any
            // selected style left from an earlier row.
            if(position==m_target_position){
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }

            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index at bind time. Because every change rebinds all rows,
                    // it matches the current contents of products.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });

            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            // Keeps the index on the row view so that code holding just the view can find its
            // position.
            holder.itemView.setTag(position);
        }else if(holder instanceof FootViewHolder) {
            FootViewHolder foot_holder = (FootViewHolder) holder;
            // Only LOADING_MORE makes the progress bar visible, and NO_MORE_DATA empties the
            // label. Values outside 0 to 2 fall through with no change.
            switch (load_more_status){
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
            }
        }
    }

    @Override
    public int getItemCount() {
        // products is set in the constructor and never replaced, so this yields its size, which is
        // 0 when empty.
        if(products!=null&&products.size()>0){
            return products.size();
        }else{
            return 0;
        }

    }

    public static class MasonryView extends RecyclerView.ViewHolder  {
        TextView TextView_name;
        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
        }
    }
    /**
     * Wraps the footer's label and progress bar for the status switch in onBindViewHolder.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder{
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv=(TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date=(ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }



    /**
     * A refresh replaces the contents, and a null list leaves them empty. Without a refresh the
     * new entries are added at the end: 2 existing plus 2 new gives 4 rows, with the new ones at
     * indices 2 and 3.
     */
    public void addMoreItem(List<GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> new_datas,Boolean mrefrash) {
        if (mrefrash){
            products.clear();
            if (new_datas != null) {
                products.addAll(new_datas);
            }
        }else{
            products.addAll(new_datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Takes one of the three status constants and rebinds all rows so that a bound footer reflects
     * it.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }

    //  1、先定义一个接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped chip view, its bean and the bean's position in the list.
         */
        void onItemClick(View view, GoodsDetialBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int index);
    }
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener ;


    //2、暴露给外部的设置点击事件的方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // Overwrites any previous listener, and null makes taps do nothing.
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions use TYPE_ITEM, so only chip rows are created and the row count equals the
        // number of entries.
        return TYPE_ITEM;
    }



}
