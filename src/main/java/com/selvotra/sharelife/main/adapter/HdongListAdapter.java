/*
 * Shows activities in a RecyclerView as a header image, one picture row per ActivityListBean, and
 * a load-more footer. Position 0 is the header, the last position is the footer, and each position
 * between maps to list index position-1. setData replaces the rows and the header picture URL,
 * addMoreItem appends or replaces rows, and changeMoreStatus switches the footer's text and
 * spinner; each ends with notifyDataSetChanged. Images load through Glide, which shows a
 * placeholder while loading and on error, and caches the source data on disk.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.ActivityDataBean.ActivityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Recycleview制作的
 */
public class HdongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Glide loads use the context given to this adapter's constructor.
     */
    Context m_context;

    /**
     * Used for footer rows; header and item rows are inflated from the parent's context.
     */
    private LayoutInflater mInflater;
    /**
     * Holds only the middle rows; header and footer are not stored in it.
     */
    private List<ActivityListBean> products;

    //加载更多的状态
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;
    /**
     * Read when the footer is bound; changed only through changeMoreStatus.
     */
    private int load_more_status=PULLUP_LOAD_MORE;
    private Boolean misRefrash=false;

    public HdongListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<>();
    }

    /**
     * list must not be null. pic_url is the only value the header binds, and addMoreItem leaves it
     * unchanged.
     */
    public void setData(List<ActivityListBean> list, String pic_url) {
        products.clear();
        products.addAll(list);
        this.m_picurl=pic_url;
        notifyDataSetChanged();
    }
    /**
     * The listener set on this instance, called for taps in its rows.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * Gets only the bean, not its position.
         */
        void onItemClick(View view, ActivityListBean data);
    }


    /**
     * Header and item rows both use a view holder with an ImageView_logo field, so
     * onBindViewHolder relies on the holder class, not the view type, to tell them apart.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Null until setData is called.
     */
    private String m_picurl;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            //头部
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activitys_head_item, parent, false);
            return new HeadView(v);
        }else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activitys_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeadView) {
            Glide.with(m_context)
                    .load(m_picurl)
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((HeadView) holder).ImageView_logo);


        } else if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;

            masonryView.ImageView_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The minus one skips the header: position 1 is list index 0.
                        mOnItemClickListener.onItemClick(view,products.get(position-1));
                    }
                }
            });

            Glide.with(m_context)
                    .load(products.get(position-1).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(masonryView.ImageView_logo);

             // The tag holds the adapter position, one more than the list index.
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
        if (products != null && products.size() > 0) {
            // List plus header and footer. Example: 3 activities give 5 rows: header at 0, items
            // at 1 to 3, footer at 4.
            return products.size()+2;
        }
        // An empty list shows neither header nor footer.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so with count 5 position 4 is the footer; with a non-empty
        // list the count is at least 3, so positions 0 and last never coincide.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        if (position ==0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }


    public static class HeadView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;

        public HeadView(View view) {
            super(view);
            ImageView_logo = (ImageView) view.findViewById(R.id.ImageView_logo);
        }
    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_logo;

        public MasonryView(View view) {
            super(view);
            ImageView_logo = (ImageView) view.findViewById(R.id.ImageView_logo);
        }
    }

    /**
     * When refreshing, a null list empties the adapter; when appending, it must not be null. The
     * header URL is not touched.
     */
    public void addMoreItem(List<ActivityListBean> list,Boolean misRefreash) {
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
     * Full rebind so the footer shows the new status.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }





}
