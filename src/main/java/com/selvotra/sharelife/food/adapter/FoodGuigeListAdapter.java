/*
 * RecyclerView adapter for a list of FormatOneListBean options, each shown as one text item. The
 * item at m_target_position is drawn in white on the selected background, and every other item in
 * the normal text color on the circle background. Tapping an item passes the item and its position
 * to the single registered listener, and setTarget moves the highlight and redraws. setData and
 * addMoreItem fill the list, and every position uses the item view type.
 */
package com.selvotra.sharelife.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodListDataBean;

import java.util.ArrayList;
import java.util.List;

public class FoodGuigeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * The context passed to this adapter's constructor.
     */
    Context m_context;
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;
    private List<FoodListDataBean.FoodListBean.SubFoodListBean.FormatBean.FormatOneBean.FormatOneListBean> products;
    /**
     * Public, and also set through setTarget; writing the field directly does not trigger a
     * redraw.
     */
    public int m_target_position = 0;//默认的被选中的目标项
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //脚布局

    public FoodGuigeListAdapter(Context context) {
        // Stored as given and used to read colors in onBindViewHolder.
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Unlike the refresh path of addMoreItem, datas must not be null here, since addAll would
     * throw. The list is replaced and then fully redrawn.
     */
    public void setData(List<FoodListDataBean.FoodListBean.SubFoodListBean.FormatBean.FormatOneBean.FormatOneListBean> datas, Boolean isrefrash) {
        products.clear();
        products.addAll(datas);
        misRefrash = isrefrash;
        notifyDataSetChanged();
    }

    /**
     * Any index is accepted. One that matches no position leaves every item unhighlighted; for
     * example, -1 clears the selection.
     */
    public void setTarget(int target_position){
        m_target_position = target_position;
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean.FormatBean.FormatOneBean.FormatOneListBean data,int position);
    }

    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent, false);
            viewHolder = new MasonryView(view);
        }else if(viewType == TYPE_FOOTER){
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Both branches set the color and the background, so a recycled holder never keeps the
            // previous row's highlight.
            if(position == m_target_position){
                MasonryView masonryView = (MasonryView) holder;
                // Resources.getColor(int) resolves the color without a theme.
                masonryView.TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                masonryView.TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{
                MasonryView masonryView = (MasonryView) holder;
                masonryView.TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                masonryView.TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            MasonryView masonryView = (MasonryView) holder;
            // The name text is the tap target. Its listener is reset on every bind and captures
            // that bind's position, which is used both to look up the item and as the reported
            // index.
            masonryView.TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });

            masonryView.TextView_name.setText(products.get(position).getName());
            // The row view's tag stores the position it was bound at.
            masonryView.itemView.setTag(position);
        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder)holder;
            // Same footer states as the cart adapter: a hint without spinner, the spinner with a
            // loading text, or both hidden for NO_MORE_DATA.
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
     * products is never null after construction, so this is just products.size(), with 0 for an
     * empty list.
     */
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    /**
     * Holder for the load-more footer layout, holding a status text and a progress bar.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * With isrefrash true, replaces the list, where null gives an empty list. Otherwise the items
     * are appended, and newDatas must not be null. Either way every item is redrawn.
     */
    public void addMoreItem(List<FoodListDataBean.FoodListBean.SubFoodListBean.FormatBean.FormatOneBean.FormatOneListBean> newDatas,Boolean isrefrash) {
        if(isrefrash){
            products.clear();
            if (newDatas != null){
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the footer status and redraws everything so that a bound footer reflects it.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Row holder with the single name text view, which serves as both the label and the tap
     * target.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;
        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
        }
    }


}
