/*
 * Lists date entries, shown through each HomeTimeBean's day text, as selectable labels and
 * highlights the row at m_target_position. Tapping a label passes that row's bean and position to
 * this instance's listener. setTarget moves the highlight by storing a new position and rebinding
 * every row. setData and addMoreItem replace or extend the list, and changeMoreStatus sets the
 * footer state, although getItemViewType only ever yields item rows.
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
import com.selvotra.sharelife.bean.FwSureOrderBean;

import java.util.ArrayList;
import java.util.List;

public class FwDateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context passed to the constructor, kept as it is and used for color lookups while
     * binding.
     */
    Context m_context;
    private LayoutInflater mInflater;
    private int load_more_status = PULLUP_LOAD_MORE;
    private static final int TYPE_ITEM = 0;  //普通Item
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private Boolean misRefrash = false;  //是否是下拉刷新触发的
    //刷新状态
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Created empty in the constructor and never reassigned, so both update methods change the
     * same list object.
     */
    private List<FwSureOrderBean.HomeTimeBean> products = null;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FwSureOrderBean.HomeTimeBean data,int target);
    }
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setTarget is called.
     */
    public int m_target_position = 0;
    public FwDateListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<FwSureOrderBean.HomeTimeBean>();
    }

    /**
     * 刷新数据
     */
    public void setData(List<FwSureOrderBean.HomeTimeBean> listbean, Boolean b) {
        // listbean must not be null, because it is copied with addAll.
        products.clear();
        products.addAll(listbean);
        misRefrash = b;
        notifyDataSetChanged();

    }

    /**
     * Stores the position and rebinds every row, which moves the highlight.
     */
    public void setTarget(int pos){
        m_target_position = pos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;

        // Any view type other than the two handled here gives a null holder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fw_select_date_item, parent, false);
            ret = new MasonryView(view);
        }
        else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            ret = new FootViewHolder(view);
        }
        return ret;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {

            // Text and background colors are set in both branches, so a recycled label never keeps
            // the colors of the row it showed before.
            if(position == m_target_position){
                ((MasonryView) holder).TextView_name.setTextColor(  m_context.getResources().getColor( R.color.black ));
                ((MasonryView) holder).TextView_name.setBackgroundColor(  m_context.getResources().getColor( R.color.backgroun ));

            }else{
                ((MasonryView) holder).TextView_name.setTextColor(  m_context.getResources().getColor( R.color.white ));
                ((MasonryView) holder).TextView_name.setBackgroundColor(  m_context.getResources().getColor( R.color.nontegray ));
            }

            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                // The position is taken from the bind call, and the tap is ignored while no
                // listener is set.
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });

            ((MasonryView) holder).TextView_name.setText(products.get(position).getDay());
            ((MasonryView) holder).itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Chooses the footer text and spinner from load_more_status; an unknown value leaves
            // the footer unchanged.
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

    /**
     * item显示类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Every position is an item, so footer holders are never requested.
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Equals the list size, 0 when the list is empty; no footer slot is added.
        return (products != null && products.size() > 0) ? products.size() : 0;//itemView 的总数
    }

    //添加数据
    public void addMoreItem(List<FwSureOrderBean.HomeTimeBean> newDatas,Boolean b) {
        // When b is true the list is replaced, and a null newDatas leaves it empty; when b is
        // false newDatas is appended and must not be null.
        if(b){
            products.clear();
            if (newDatas != null){
                products.addAll(newDatas);
            }
        } else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    //改变加载更多的状态
    public void changeMoreStatus(int status) {
        // Stores the footer state and triggers a full rebind.
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Holds the single label, looked up from R.id.TextView_date, that binding colors and fills
     * with the day.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = ((TextView) itemView.findViewById(R.id.TextView_date));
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
}
