/*
 * Shows collected goods in a RecyclerView, with one item row per ListBean and a single load-more
 * footer after the last row. Callers fill or extend the list with setData and addMoreItem, show
 * the checkbox column with setDelStatus, set the default check with setDelTag, and move the footer
 * through its states with changeMoreStatus. Each of these calls redraws every row. Binding reads
 * the shared products list and the per-item checked map. Row taps and checkbox changes go to the
 * one registered OnRecyclerViewItemClickListener.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.CollectGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏商品列表的适配器
 */
public class CollectGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 正常のItem Holder
     */
    private static final int TYPE_ITEM = 0;
    /**
     * 底部加载更多のView
     */
    private static final int TYPE_FOOTER = 1;
    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    /**
     * 没有数据
     */
    public static final int NO_MORE_DATA = 2;

    /**
     * Inflates the footer row only; item rows are inflated from the parent view's context instead.
     */
    private LayoutInflater mInflater;
    /**
     * The context this adapter was constructed with; Glide loads with it.
     */
    Context m_context;
    /**
     * Backing list for the item rows. It is created in the constructor and only cleared or
     * refilled after that, and its size decides getItemCount.
     */
    private List<CollectGoodsBean.ListBean> products;
    //上拉加载更多
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;
    /**
     * When true, every item row shows its checkbox. When false, the checkbox is hidden but its
     * stored checked state is kept.
     */
    private Boolean m_isDelFlag = false;
    /**
     * Checked state used for any row that has no entry in m_checkedStates.
     */
    private Boolean m_isDelTag = false;
    /**
     * Checked state per item, keyed by the bean rather than by position, so the same bean keeps
     * its state if it binds at a different position. Entries are added only by checkbox changes
     * and removed only by setDelTag.
     */
    private Map<CollectGoodsBean.ListBean, Boolean> m_checkedStates = new HashMap<>();

    /**
     * Starts with an empty list, so getItemCount returns 0 and no footer shows until data arrives.
     */
    public CollectGoodsListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Copies the elements of projectList into the existing list. A null list leaves the adapter
     * empty, which also removes the footer.
     */
    public void setData(List<CollectGoodsBean.ListBean> projectList, Boolean isRefrash) {
        products.clear();
        if (projectList != null) {
            products.addAll(projectList);
        }
        this.misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    /**
     * Toggles the checkbox column on all rows; the redraw makes rows already on screen pick up the
     * change.
     */
    public void setDelStatus(Boolean isDelFlag) {
        this.m_isDelFlag = isDelFlag;
        notifyDataSetChanged();
    }

    /**
     * Sets the default checked state and drops every per-item choice. After the redraw, each row
     * shows isDelFlag until the user toggles it.
     */
    public void setDelTag(Boolean isDelFlag) {
        this.m_isDelTag = isDelFlag;
        m_checkedStates.clear();
        notifyDataSetChanged();
    }

    /**
     * RecyclerView的Item的点击Listener
     */
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Called when a row's layout_content is tapped, with that row's bean and bound position.
         */
        void onItemClick(View view, CollectGoodsBean.ListBean data, int position);

        /**
         * Called when a row's checkbox changes to checked after the row has been bound.
         */
        void onAdddataClick(View view, CollectGoodsBean.ListBean data, int position);

        /**
         * Called when a row's checkbox changes to unchecked after the row has been bound.
         */
        void onDeldataClick(View view, CollectGoodsBean.ListBean data, int position);
    }

    /**
     * Each instance of this adapter keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener. With no listener, checkbox changes still update
     * m_checkedStates but report nothing.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, and each type gets its own layout
        // and holder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collect_goods, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Item rows bind from products at this position; the footer binds from load_more_status
        // instead.
        if (holder instanceof MasonryView) {
            MasonryView itemHolder = (MasonryView) holder;
            // The handler looks up the bean with the position captured when this row was bound.
            itemHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }

                }
            });

            // Loads the picture as a bitmap and shows goodmrd both while loading and on failure.
            // DiskCacheStrategy.SOURCE keeps the downloaded source data in Glide's disk cache.
            Glide.with(m_context)
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(itemHolder.ImageView_goods);

            itemHolder.TextView_name.setText(products.get(position).getName());

            // Both prices are shown as their raw values with a yuan sign in front, with no number
            // formatting.
            itemHolder.TextView_price.setText("¥" + products.get(position).getPrice());

            itemHolder.TextView_vipprice.setText("¥" + products.get(position).getDiscountPrice());
            itemHolder.TextView_num.setText(products.get(position).getCollectNum() + "人收藏");

            // Only the string "0" hides TextView_shixiao; any other value shows it.
            if (products.get(position).getIsInvalid().equals("0")) {
                itemHolder.TextView_shixiao.setVisibility(View.GONE);
            } else {
                itemHolder.TextView_shixiao.setVisibility(View.VISIBLE);
            }

            if (m_isDelFlag) {
                itemHolder.CheckBox_right.setVisibility(View.VISIBLE);

            } else {
                itemHolder.CheckBox_right.setVisibility(View.GONE);
            }

            // The listener is set after setChecked, so binding a row reports no add or delete.
            itemHolder.CheckBox_right.setOnCheckedChangeListener(null);
            // A row with no stored choice falls back to m_isDelTag. For example, after
            // setDelTag(true) an untouched row binds checked, while a row the user has since
            // unchecked binds unchecked.
            Boolean checkedState = m_checkedStates.get(products.get(position));
            itemHolder.CheckBox_right.setChecked(checkedState != null ? checkedState : m_isDelTag);
            itemHolder.CheckBox_right.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Records the choice before calling back, so a later rebind of this bean shows
                    // the same state.
                    m_checkedStates.put(products.get(position), isChecked);
                    // Checking reports onAdddataClick and unchecking reports onDeldataClick, so a
                    // listener can track the selection through these two calls.
                    if (isChecked) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAdddataClick(buttonView, products.get(position), position);
                        }

                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onDeldataClick(buttonView, products.get(position), position);
                        }
                    }
                }
            });

            // Stores the bound position on the row view as its tag.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // PULLUP_LOAD_MORE shows only the prompt text. LOADING_MORE adds the spinner.
            // NO_MORE_DATA hides the text, the spinner and LinearLayout_nodata.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    //上拉加载更多
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;

                case LOADING_MORE:
                    //正在加载中
                    footHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;


                case NO_MORE_DATA:
                    //无数据
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setText("");
                    footHolder.foot_view_item_tv.setVisibility(View.GONE);
                    footHolder.LinearLayout_nodata.setVisibility(View.GONE);

                    break;

                // Any other status leaves the footer views as they were last bound.
                default:
                    break;
            }

        }
    }


    @Override
    public int getItemCount() {
        // Adds one slot for the footer when there is at least one product. For example, 5 products
        // give 6 rows, while an empty list gives 0 rows and no footer.
        return products != null && products.size() > 0 ? products.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last slot is the footer. With 5 products, position 5 gives 5 + 1 == 6 and
        // returns TYPE_FOOTER, and positions 0 to 4 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds one item row's views, looked up once when the holder is created and reused on every
     * rebind.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {

        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_shixiao;
        CheckBox CheckBox_right;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView) itemView.findViewById(R.id.TextView_num);
            TextView_shixiao = (TextView) itemView.findViewById(R.id.TextView_shixiao);
            CheckBox_right = (CheckBox) itemView.findViewById(R.id.CheckBox_right);


        }
    }

    /**
     * Holds the footer's prompt text, spinner and LinearLayout_nodata, which onBindViewHolder
     * switches by load_more_status.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        private LinearLayout LinearLayout_nodata;


        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
            LinearLayout_nodata = (LinearLayout) view.findViewById(R.id.LinearLayout_nodata);

        }
    }

    /***
     * 功能：添加新的获取到的数据到list，刷新
     */
    public void addMoreItem(List<CollectGoodsBean.ListBean> newDatas, Boolean mIsRefresh) {
        // A refresh replaces the list as setData does. Otherwise the new items go after the
        // existing ones, so earlier positions do not change.
        if (mIsRefresh) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        } else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新上拉加载更多的状态
     */
    public void changeMoreStatus(int status) {
        // Redraws every row, not only the footer, so the footer rebinds with the new status.
        load_more_status = status;
        notifyDataSetChanged();
    }

}
