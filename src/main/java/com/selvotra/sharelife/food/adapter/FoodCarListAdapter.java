/*
 * RecyclerView adapter for food cart rows. Each row shows the name, with the attribute in brackets
 * when it is not empty, plus the count, the price and the discount price. Taps on the row, the add
 * button and the delete button go to the one listener set through setOnItemClickListener. setData
 * and addMoreItem replace or extend the product list, and each call redraws the whole list.
 * getItemViewType returns TYPE_ITEM for every position, so only row holders are created.
 */
package com.selvotra.sharelife.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodListDataBean;

import java.util.ArrayList;
import java.util.List;

public class FoodCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Footer states, set through changeMoreStatus and read when a FootViewHolder is bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Static, so every adapter shares the application context of the most recent constructor's context.
     */
    static Context m_context;
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;
    private List<FoodListDataBean.FoodCartBean.FoodCartListBean> products;
    private int m_target = 0;
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //脚布局

    public FoodCarListAdapter(Context context) {
        // The application context is stored rather than the one passed in, so the static field
        // does not keep the caller alive.
        m_context = context.getApplicationContext();
        // This inflater is used for the footer layout; rows inflate with the parent's context
        // instead.
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Replaces the list with the elements of datas, or leaves it empty when datas is null, then
     * redraws every row.
     */
    public void setData(List<FoodListDataBean.FoodCartBean.FoodCartListBean> datas, Boolean isrefrash) {
        products.clear();
        if (datas != null){
            products.addAll(datas);
        }
        misRefrash = isrefrash;
        notifyDataSetChanged();
    }

    public void setTarget(int position){
        m_target = position;
        notifyDataSetChanged();
    }

    /**
     * Row callbacks: the whole row, the add button and the delete button each report the view, the
     * product and a position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data,int position);
        void onDelClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data,int position);
        void onAddClick(View view, FoodListDataBean.FoodCartBean.FoodCartListBean data,int position);
    }

    /**
     * Per adapter, so setting a listener on one adapter affects only that FoodCarListAdapter.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_ITEM, so onCreateViewHolder never reaches its footer branch for this
        // adapter.
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            // attachToRoot is false, because RecyclerView adds the row view to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_buycar_item, parent, false);
            viewHolder = new MasonryView(view);
        }else if(viewType == TYPE_FOOTER){
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        // Null is returned for any view type other than TYPE_ITEM and TYPE_FOOTER.
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;
            // Listeners are set again on every bind, so a recycled holder drops the previous row's
            // handlers; each one captures the position of this bind.
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The product comes from the position at bind time, while the reported
                        // index is the holder's layout position at click time.
                        mOnItemClickListener.onItemClick(v,products.get(position),holder.getLayoutPosition());
                    }
                }
            });
            masonryView.ImageButton_eatadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The add and delete callbacks use the bind-time position both to look up
                        // the product and as the reported index.
                        mOnItemClickListener.onAddClick(v,products.get(position),position);
                    }
                }
            });
            masonryView.ImageButton_eatdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelClick(v,products.get(position),position);
                    }
                }
            });
            // getAttrName must not return null here. For example, name "Tea" with attribute
            // "Large" shows "Tea(Large)", and an empty attribute shows only "Tea".
            if(products.get(position).getAttrName().isEmpty()){
                masonryView.TextView_name.setText(products.get(position).getName());
            }else{
                masonryView.TextView_name.setText(products.get(position).getName()+"("+products.get(position).getAttrName()+")");
            }
            masonryView.TextView_num.setText(products.get(position).getNum());
            // ¥ is prefixed to the value as returned, with no rounding or formatting.
            masonryView.TextView_price.setText("¥"+products.get(position).getPrice());
            masonryView.TextView_vipprice.setText("¥"+products.get(position).getDiscountPrice());
            // The row view's tag stores the position it was bound at.
            masonryView.itemView.setTag(position);
        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder)holder;
            // PULLUP_LOAD_MORE shows a hint with no spinner, LOADING_MORE shows the spinner with a
            // loading text, and NO_MORE_DATA hides both; any other status leaves the footer
            // unchanged.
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
     * products is assigned only in the constructor and is never null after it, so the else branch
     * handles only an empty list.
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
     * are appended, and newDatas must not be null, since addAll would throw. Either way the whole
     * list is redrawn.
     */
    public void addMoreItem(List<FoodListDataBean.FoodCartBean.FoodCartListBean> newDatas,Boolean isrefrash) {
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
     * Stores the footer status and redraws everything, so a bound footer picks up the new state.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Row holder: the child views are looked up once here and reused on every bind.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        TextView TextView_name;
        TextView TextView_num;
        TextView TextView_price;
        TextView TextView_vipprice;
        ImageButton ImageButton_eatadd;
        ImageButton ImageButton_eatdel;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_num = (TextView)itemView.findViewById(R.id.TextView_num);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
            ImageButton_eatdel = (ImageButton)itemView.findViewById(R.id.ImageButton_eatdel);
            ImageButton_eatadd = (ImageButton)itemView.findViewById(R.id.ImageButton_eatadd);
        }
    }


}
