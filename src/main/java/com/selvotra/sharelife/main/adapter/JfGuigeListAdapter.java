/*
 * Shows FormatOneListBean options as tappable name labels, one highlighted as the current choice.
 * Rows come from setData or addMoreItem, setTarget moves the highlight, and taps go to the
 * listener with the bean and its position; each call rebinds all rows through
 * notifyDataSetChanged. Every position is an item row, so the row count equals the list size.
 * Colors are read through a static context that each constructor overwrites, so the adapter built
 * last supplies resources for every instance.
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
import com.selvotra.sharelife.bean.JfgoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Recycleview制作的
 */
public class JfGuigeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static and set to the constructor's context as given, not its application context; every
     * instance reads colors from whichever context was stored last.
     */
    static Context m_context;

    /**
     * Used only for footer rows; item rows are inflated from the parent's context.
     */
    private LayoutInflater mInflater;
    /**
     * The adapter's own list, separate from any list passed in.
     */
    private List<FormatOneListBean> products;

    //加载更多的状态
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;
    private int load_more_status=PULLUP_LOAD_MORE;
    private Boolean misRefrash=false;
    /**
     * Starts at 0, so the first row is highlighted until setTarget is called; a value outside 0 to
     * size-1 highlights no row.
     */
    public int m_target_position=0;
    public JfGuigeListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<>();
    }

    /**
     * Replaces all rows; list must not be null.
     */
    public void setData(List<FormatOneListBean> list,Boolean misRefrash) {
        products.clear();
        products.addAll(list);
        this.misRefrash=misRefrash;
        notifyDataSetChanged();
    }


    /**
     * The full rebind redraws the old selection in the unselected style as well as the new one in
     * the selected style.
     */
    public void setTarget(int target) {
        this.m_target_position=target;
        notifyDataSetChanged();
    }
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position, equal to the list index here.
         */
        void onItemClick(View view, FormatOneListBean data,int position);
    }


    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        // Any other view type yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
           // Both branches set color and background because a recycled holder may still carry the
           // other style.
           if(position==m_target_position){//选中

               final MasonryView masonryView2 = (MasonryView) holder;
               masonryView2.TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
               masonryView2.TextView_name.setBackgroundResource(R.drawable.guige_select_background);

           }else{//没选中

               MasonryView masonryView2 = (MasonryView) holder;
               masonryView2.TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
               masonryView2.TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
           }

            MasonryView masonryView = (MasonryView) holder;

            // Each bind replaces the previous listener; the click reads products at the position
            // captured at bind time.
            masonryView.TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,products.get(position),position);
                    }
                }
            });

            masonryView.TextView_name.setText(products.get(position).getName());

            // The tag holds the position, which is also the list index.
            masonryView.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder= (FootViewHolder) holder;
            // A status other than the three constants leaves the footer views as they were.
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

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        if (products != null && products.size() > 0) {
            return products.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is an item, so the count has no extra footer row.
        return TYPE_ITEM;
    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;

        public MasonryView(View view) {
            super(view);
            TextView_name = (TextView) view.findViewById(R.id.TextView_name);
        }
    }


    /**
     * When refreshing, a null list empties the adapter; when appending, it must not be null.
     * m_target_position is not reset, so the highlight stays on the same index.
     */
    public void addMoreItem(List<FormatOneListBean> list,Boolean misRefreash) {
        if(misRefreash){
            products.clear();
            if(list!=null){
                products.addAll(list);
            }
        }else{
            products.addAll(list);
        }

        notifyDataSetChanged();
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
     * Full rebind so any footer shows the new status.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }




}
