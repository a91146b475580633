/*
 * Shows a list of after-sales picture slots in a RecyclerView, where each entry's type string
 * decides whether it shows an uploaded image with a delete badge or a fixed add placeholder. Taps
 * on a picture go to onAddClick for type "0" and to onItemClick otherwise, and taps on the delete
 * badge go to onDeldataClick, all through one optional listener. Data arrives through setData or
 * addMoreItem, and each of these, like the status setters, rebinds every row through
 * notifyDataSetChanged. Every position reports the item type, so the count is just the number of
 * entries.
 */
package com.selvotra.sharelife.Mine.adapter;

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
import com.bumptech.glide.signature.StringSignature;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.ShouhouBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShouhouPicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private int load_more_status = PULLUP_LOAD_MORE;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter and changed in place by setData and addMoreItem.
     */
    private List<ShouhouBean> products;
    Context m_context;
    private Boolean m_isDelFlag = false;
    private Boolean m_isDelTag = false;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Boolean misRefrash = false;

    public ShouhouPicListAdapter(Context activity) {
        this.m_context = activity;
        this.mInflater = LayoutInflater.from(activity);
        products = new ArrayList<>();
    }

    /**
     * Replaces the contents with a copy of the given list's elements. The list must be non-null.
     */
    public void setData(List<ShouhouBean> list, Boolean isRefrash) {
        products.clear();
        products.addAll(list);
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    public void setDelStatus(Boolean delFlag) {
        m_isDelFlag = delFlag;
        notifyDataSetChanged();
    }

    public void setDelTag(Boolean DelTag) {
        m_isDelTag = DelTag;
        notifyDataSetChanged();
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Each callback receives the tapped view, the entry at the bind-time position, and that
         * position.
         */
        void onItemClick(View view, ShouhouBean entity, int position);

        void onAddClick(View view, ShouhouBean entity, int position);

        void onDeldataClick(View view, ShouhouBean entity, int position);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM is requested, because getItemViewType returns nothing else.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shouhou_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView vh = (MasonryView) holder;

            // Type "0" counts as the add slot and any other type as a picture. A type such as "2"
            // therefore renders the placeholder below but is still reported through onItemClick.
            // Type must be non-null.
            vh.ImageView_picone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        if (products.get(position).getType().equals("0")) {
                            mOnItemClickListener.onAddClick(view, products.get(position), position);
                        } else {
                            mOnItemClickListener.onItemClick(view, products.get(position), position);
                        }

                    }
                }
            });

            // The badge is hidden for non-"1" entries, so only shown pictures can report a delete
            // tap.
            vh.ImageView_delone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeldataClick(view, products.get(position), position);
                    }
                }
            });

            // type "1" is an uploaded picture, any other type shows the add placeholder
            if (products.get(position).getType().equals("1")) {
                // A fresh random signature on every bind gives Glide a new cache key each time.
                // The image is therefore reloaded from the URL, and no earlier cached copy is
                // reused, even when the URL is the same.
                Glide.with(m_context)
                        .load(products.get(position).getUrl())
                        .signature(new StringSignature(UUID.randomUUID().toString()))
                        .error(R.mipmap.goodmrd)
                        .into(((MasonryView) holder).ImageView_picone);
                ((MasonryView) holder).ImageView_delone.setVisibility(View.VISIBLE);
            } else {
                ((MasonryView) holder).ImageView_picone.setImageResource(R.mipmap.picmr);
                ((MasonryView) holder).ImageView_delone.setVisibility(View.GONE);
            }
            // Stores the bind-time index on the row's root view.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder vh = (FootViewHolder) holder;
            // Unlike the order adapter, the first two states here do not make the text visible
            // again after NO_MORE_DATA has hidden it.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    vh.ProgressBar_date.setVisibility(View.GONE);
                    vh.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    vh.ProgressBar_date.setVisibility(View.VISIBLE);
                    vh.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    vh.ProgressBar_date.setVisibility(View.GONE);
                    vh.foot_view_item_tv.setText("");
                    vh.foot_view_item_tv.setVisibility(View.GONE);
                    vh.LinearLayout_nodata.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            // No footer slot is added, so the count equals the number of entries, and zero when
            // empty.
            return products.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is an item row, consistent with getItemCount adding no footer slot.
        return TYPE_ITEM;
    }

    /**
     * With isRef true the list is replaced, and a null newDatas leaves it empty. With isRef false
     * the entries are appended, and newDatas must be non-null.
     */
    public void addMoreItem(List<ShouhouBean> newDatas, Boolean isRef) {
        if (isRef) {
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
     * Stores the footer state and rebinds all rows.
     */
    public void changeMoreStatus(int statu) {
        load_more_status = statu;
        notifyDataSetChanged();
    }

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

    /**
     * Holds the picture view and its delete badge, looked up once by id.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_picone;
        ImageView ImageView_delone;

        public MasonryView(View view) {
            super(view);
            ImageView_picone = (ImageView) view.findViewById(R.id.ImageView_picone);
            ImageView_delone = (ImageView) view.findViewById(R.id.ImageView_delone);
        }
    }
}
