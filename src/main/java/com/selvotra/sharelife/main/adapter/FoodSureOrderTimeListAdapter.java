/*
 * Shows a single-choice list of time strings in a RecyclerView, each row holding a text and a
 * checkbox image. setTarget records the chosen position and rebinds all rows, so only that row
 * shows the checked image and the rest show the unchecked one. getItemCount counts only the
 * strings and getItemViewType always returns TYPE_ITEM, so every bound row is a time row. Taps go
 * to the listener set by setOnItemClickListener with the string and its position; marking the row
 * as chosen is left to the caller, which can call setTarget.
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

import com.selvotra.sharelife.R;

import java.util.ArrayList;
import java.util.List;

public class FoodSureOrderTimeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> products;
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;  // 上拉加载更多
    public static final int LOADING_MORE = 1;        // 正在加载中
    public static final int NO_MORE_DATA = 2;  //无更多数据

    public OnRecyclerViewItemClickListener mOnItemClickListener;
    private static final int TYPE_ITEM = 0;  //各部分的不同类型的界面
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater mInflater;
    Context m_context;
    private Boolean misRefrash = false;
    /**
     * Index of the checked row; -1 matches no position, so nothing is checked until setTarget is
     * called.
     */
    public int m_target_position = -1;

    public FoodSureOrderTimeListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<String>();
    }

    /**
     * Replaces all strings with res, which must be non-null; m_target_position is kept, so it may
     * now refer to a different string or lie past the end.
     */
    public void setData(List<String> res, Boolean isrefrash) {
        products.clear();    //再setData之前一定清空数据
        products.addAll(res);
        misRefrash = isrefrash;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows is what clears the checked image from the previously chosen row.
     */
    public void setTarget(int target){
        m_target_position=target;
        notifyDataSetChanged();
    }

    //item点击事件
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定view，这个view是瀑布流的每一个item的布局
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_food_order_time_item, parent, false);
            return new MasonryView(v);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    /**
     * 绑定view
     *
     * @param holder   见getItemViewType方法
     * @param position 当前位置
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Both branches set an image because a recycled holder keeps the image from its last
            // bind.
            if(position==m_target_position){
                ((MasonryView) holder).CheckBox_time.setImageResource(R.mipmap.chexboxa);
            }else {
                ((MasonryView) holder).CheckBox_time.setImageResource(R.mipmap.chexboxb);
            }

            final MasonryView masonryView = (MasonryView) holder;

            // Only the LinearLayout_data view receives taps, not the whole item; the click reports
            // the position captured at bind time.
            masonryView.LinearLayout_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });

            // The string is shown in the view with id TextView_time, which is held in the field
            // TextView_name.
            masonryView.TextView_name.setText(products.get(position));


            //这里将存放position的数据设置为tag，获取的时候直接使用getTag方法调用，更加方便
            masonryView.itemView.setTag(position);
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
            }
        }
    }


    /**
     * Example: 3 strings give 3 rows, with no extra slot for a footer.
     */
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }


    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout LinearLayout_data;
        TextView TextView_name;
        ImageView CheckBox_time;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_time);
            CheckBox_time = (ImageView) itemView.findViewById(R.id.CheckBox_time);
            LinearLayout_data = (LinearLayout) itemView.findViewById(R.id.LinearLayout_data);
        }


    }

    //脚布局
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
    public int getItemViewType(int position) {
        // Every position is a time row, which matches getItemCount counting only strings.
        return TYPE_ITEM;
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String content, int position);
    }

    /**
     * When mrefrash is true the strings are replaced and a null _products leaves the list empty;
     * otherwise _products is appended and must be non-null; m_target_position is not reset either
     * way.
     */
    public void addMoreItem(List<String> _products, Boolean mrefrash) {
        if (mrefrash) {
            products.clear();
            if (_products != null) {
                products.addAll(_products);
            }

        } else {
            products.addAll(_products);
        }

        notifyDataSetChanged();
    }


    /**
     * 改变加载更多状态
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // Stores the status that is read when a footer holder is bound, then rebinds all rows.
        load_more_status = status;
        notifyDataSetChanged();
    }


}
