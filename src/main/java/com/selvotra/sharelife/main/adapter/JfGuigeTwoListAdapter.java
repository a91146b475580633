/*
 * Drives a RecyclerView of selectable name labels, one per SubListOneBean, where only the row at
 * m_target_position is drawn as selected. Callers load rows with setData or addMoreItem, move the
 * selection with setTarget, and receive taps through OnRecyclerViewItemClickListener. Each of
 * these mutators ends in notifyDataSetChanged, so every visible row is rebound against the current
 * list, selection and footer state. getItemViewType returns TYPE_ITEM for every position, so each
 * row is a MasonryView inflated from item_good_guige.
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
import com.selvotra.sharelife.bean.JfgoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class JfGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部View
    /**
     * Static, so one Context is shared by every instance of this adapter. Each constructor call
     * replaces it, and onBindViewHolder reads it for colour resources.
     */
    static Context m_context;
    private LayoutInflater mInflater;
    /**
     * Created in the constructor and never reassigned, so it is never null. setData and
     * addMoreItem copy elements into it rather than keeping the caller's list.
     */
    private List<JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products;
    /**
     * Each instance calls the listener set through it.
     */
    public JfGuigeTwoListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Footer states stored by changeMoreStatus and read when a FootViewHolder is bound. Any other
     * int falls to the default case and leaves the footer as it was.
     */
    public static final int PULLUP_LOAD_MORE = 0; // 上拉加载更多
    public static final int LOADING_MORE = 1; // 正在加载更多
    public static final int NO_MORE_DATA = 2; // 没有更多数据
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;
    /**
     * Index of the row drawn as selected. It starts at 0, so the first row is highlighted until
     * setTarget moves it. An index outside 0..size-1 leaves every row unselected.
     */
    public int m_target_position=0;
    //只有普通Item，不显示底部View
    @Override
    public int getItemViewType(int position) {
        // Because no position reports TYPE_FOOTER, onCreateViewHolder takes the MasonryView branch
        // for every row.
        return TYPE_ITEM;
    }
    public JfGuigeTwoListAdapter (Context context) {
        m_context=context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<>();
    }
    /**
     * Replaces the contents with a copy of items. items must not be null, because ArrayList.addAll
     * throws NullPointerException on null. The selected index is not reset, so after a shorter
     * list arrives it can point past the end.
     */
    public void setData(List<JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> items, Boolean isRefrash) {
        products.clear();
        products.addAll(items);
        misRefrash=isRefrash;
        notifyDataSetChanged();
    }


    /**
     * A full rebind is needed so the previously selected row is repainted in the plain style.
     * Example: setTarget(2) while 0 is selected turns row 0 to textcolorq on
     * guige_circle_background, and row 2 to white on guige_select_background.
     */
    public void setTarget(int index) {
        m_target_position=index;
        notifyDataSetChanged();
    }
    /**

     * item点击回调事件

     */

    public static interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped label view, the bean at that position and the position itself.
         */
        void onItemClick(View view, JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data,int position);
    }

    public void setOnItemClickListener(JfGuigeTwoListAdapter.OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Items are inflated with the parent's context and attachToRoot false, because
            // RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent,false);
            return new MasonryView(view);
        }else if(viewType == TYPE_FOOTER){
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout,
                    parent, false);
            return new FootViewHolder(foot_view);
        }
        // Reached only for a view type other than the two above. getItemViewType here returns only
        // TYPE_ITEM.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MasonryView) {
            // Both branches set colour and background because holders are recycled. Without the
            // else branch, a reused view would keep the selected style it had at another position.
            if(position==m_target_position){
                ((MasonryView)holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView)holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else {
                ((MasonryView)holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView)holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            ((MasonryView)holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                // position is captured at bind time. It stays correct because every change this
                // adapter makes calls notifyDataSetChanged, which rebinds each row with a fresh
                // listener. The listener field is read at tap time, so a listener set after
                // binding still gets taps.
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v ,products.get(position), position);

                    }
                }
            });
            ((MasonryView)holder).TextView_name.setText(products.get(position).getName());
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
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
        // products is never null, so this yields 0 for an empty list and otherwise exactly its
        // size, with no extra footer slot.
        if (products != null && products.size() > 0) {
            return products.size() ;
        }
        return 0;
    }
    //这是我们的一个自定义viewholder
    public static class MasonryView extends RecyclerView.ViewHolder{

        TextView TextView_name;



        public MasonryView (View itemView) {
            super(itemView);
            TextView_name=(TextView)itemView.findViewById(R.id.TextView_name);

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
     * items are appended, and a null list throws NullPointerException. A null Boolean also throws
     * when unboxed. The parameter shadows the field of the same name, which stays unchanged.
     */
    public void addMoreItem(List<JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> list,Boolean misRefrash) {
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
        // Rebinds every row, so any FootViewHolder redraws for the new state.
        load_more_status = status;
        notifyDataSetChanged();
    }

}
