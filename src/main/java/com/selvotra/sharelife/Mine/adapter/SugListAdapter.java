/*
 * Shows point-of-interest search results in a RecyclerView, with one extra footer row after them
 * whose progress bar shows the paging state. The products list and load_more_status are the shared
 * state. setData and addMoreItem replace or append entries, and changeMoreStatus updates the
 * footer state; each of these calls notifyDataSetChanged so every row is bound again. getItemCount
 * adds the footer only when there is at least one result. getItemViewType treats the last position
 * as the footer, which decides the holder built in onCreateViewHolder and how onBindViewHolder
 * fills it.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.selvotra.sharelife.R;

import java.util.ArrayList;
import java.util.List;

public class SugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context m_context;
    private LayoutInflater mInflater;
    /**
     * Starts at PULLUP_LOAD_MORE, so the footer's progress bar stays hidden until
     * changeMoreStatus(LOADING_MORE) is called.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;

    private List<PoiInfo> products;
    //holder item 种类
    private static final int TYPE_ITEM = 0;
    //holder myitem 种类
    private static final int TYPE_FOOTER = 1;
    private Boolean misRefrash = false;

    public SugListAdapter(Context context) {

        this.m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * Copies the given entries into the existing list instead of keeping the caller's list. A null
     * argument makes addAll throw NullPointerException.
     */
    public void setData(List<PoiInfo> datas, Boolean refrash) {
        products.clear();
        products.addAll(datas);
        misRefrash = refrash;
        notifyDataSetChanged();
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the last position gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_poi_item, parent, false);
            MasonryView masonryView = new MasonryView(view);
            return masonryView;

        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.poi_load_more_layout, parent,
                    false);
            FootViewHolder footViewHolder = new FootViewHolder(view);

            return footViewHolder;
        }

        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so this line is not reached in
        // practice.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MasonryView) {
            MasonryView myHolder = (MasonryView) holder;
            // The listener is set again on every bind. On a click it passes the product at the
            // position captured at bind time, and it does nothing if no item listener has been
            // registered.
            myHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, products.get(position));
                    }
                }
            });
            myHolder.TextView_name.setText(products.get(position).name);
            myHolder.TextView_address.setText(products.get(position).address);
            myHolder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Only LOADING_MORE shows the progress bar. PULLUP_LOAD_MORE and NO_MORE_DATA both
            // hide it, and the footer text view is not changed here.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    break;
                case NO_MORE_DATA:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }


    }

    @Override
    public int getItemCount() {
        // Reserves one extra slot for the footer. For example, 3 products give a count of 4, with
        // items at positions 0–2 and the footer at 3. An empty list gives 0, so no footer is
        // shown.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 products the count is 4, so only position 3 satisfies 3 + 1 == 4 and becomes the
        // footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_moren;
        TextView TextView_name, TextView_address;

        public MasonryView(View view) {
            super(view);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            ImageView_moren = (ImageView) view.findViewById(R.id.ImageView_logo);
            TextView_name = (TextView) view.findViewById(R.id.TextView_address_name);
            TextView_address = (TextView) view.findViewById(R.id.TextView_address);


        }
    }

    public void addMoreItem(List<PoiInfo> newDatas, Boolean isRefrash) {
        // With isRefrash set, the list is replaced and a null argument leaves it empty, which also
        // hides the footer. Otherwise the entries are appended, and a null argument throws from
        // addAll.
        if (isRefrash) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }


        } else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView
                    .findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView
                    .findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * Forces a full rebind so that the footer picks up the new status through onBindViewHolder.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row view and its PoiInfo from the click handler set in onBindViewHolder.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PoiInfo data);
    }

}
