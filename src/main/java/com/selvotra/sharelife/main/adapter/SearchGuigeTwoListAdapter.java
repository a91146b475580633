/*
 * Binds a list of SubListOneBean entries to single-text chips. The row whose index equals
 * m_target_position is drawn with white text on the selected background, and every other row uses
 * the circle background. Callers load rows through setData or addMoreItem and move the highlight
 * through setTarget. Each of these calls notifyDataSetChanged, so all visible rows are rebound and
 * the old highlight is cleared in the same pass. A tap on a chip's text goes to the registered
 * listener with the bean and its position.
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
import com.selvotra.sharelife.bean.GoodsList;

import java.util.ArrayList;
import java.util.List;

public class SearchGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER= 1;

    /**
     * Static, so every instance shares it and each constructor call overwrites it. It is read only
     * to look up colors while binding.
     */
    static Context m_context;
    private LayoutInflater mInflater;
    private List<GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products;
    /**
     * Drives the footer's text and progress bar. It starts as PULLUP_LOAD_MORE and changes only
     * through changeMoreStatus.
     */
    private int load_more_status=PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private Boolean misRefrash=false;
    /**
     * Index of the highlighted chip. It defaults to 0, so the first row is drawn as selected until
     * setTarget is called.
     */
    public int m_target_position=0;

    public SearchGuigeTwoListAdapter(Context context) {
        m_context=context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean>();
    }

    /**
     * Replaces the rows with the contents of datas. datas must not be null, because
     * ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> datas,Boolean isrefrash){
        products.clear();
        products.addAll(datas);
        misRefrash=isrefrash;
        notifyDataSetChanged();
    }
    /**
     * Example: with rows 0 to 4 and the highlight on 0, setTarget(3) rebinds all rows, so row 3
     * turns white on the selected background and row 0 goes back to the circle background.
     */
    public void setTarget(int target_position){
        this.m_target_position=target_position;
        notifyDataSetChanged();
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data,int position);
    }
    /**
     * Each instance of this adapter keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    /**
     * Item holders are inflated from item_good_guige and footer holders from the load-more layout;
     * any other view type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent,false);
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
        // Both branches of the highlight choice set the text color and the background together,
        // because a recycled holder keeps whatever the previous row set.
        if (holder instanceof MasonryView) {
            //添加默认当前位置选中
            if(position==m_target_position){
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; with none registered, taps do nothing. The
                    // position passed is the one captured when this row was bound.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,products.get(position),position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).itemView.setTag(position);
        }else if (holder instanceof FootViewHolder) {
            // Maps the three status constants to progress-bar visibility and prompt text; any
            // other value leaves the footer as it was last bound.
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
     * Returns 0 for an empty list, otherwise one row per bean with no extra footer slot.
     */
    @Override
    public int getItemCount() {
        if(products!=null&&products.size()>0){
            return products.size();
        }else{
            return 0;
        }

    }
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;
        public MasonryView(View itemView) {
            super(itemView);
            TextView_name=(TextView)itemView.findViewById(R.id.TextView_name);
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
     * Every position maps to TYPE_ITEM, so each row is built as a MasonryView.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
    /**
     * With isrefrah true, the rows are replaced and a null datas leaves the list empty. With
     * false, datas is appended and must not be null. Example: 5 rows plus addMoreItem(a list of 3,
     * false) gives 8 rows.
     */
    public void addMoreItem(List<GoodsList.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> datas,Boolean isrefrah) {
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
     * Stores the status and rebinds all rows, so any bound footer shows the new state at once.
     */
    public void changeMoreStatus(int status) {
        load_more_status=status;
        notifyDataSetChanged();
    }
}
