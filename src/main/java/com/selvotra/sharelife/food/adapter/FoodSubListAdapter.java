/*
 * Feeds a sticky-header list of dishes. Each row shows one SubFoodListBean's picture, name,
 * description, monthly sales, price and discount price, plus minus and plus buttons and a count,
 * and rows are grouped under headers built from each item's group id and title. The adapter owns a
 * private copy of the item list: the constructor fills it, and setData and addMoreItem replace or
 * extend it before calling notifyDataSetChanged so the list redraws. Row, add and remove taps go
 * to the one registered OnRecyclerViewItemClickListener with the item and its position, and do
 * nothing while no listener is set.
 */
package com.selvotra.sharelife.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodListDataBean;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Implements both the plain list-adapter contract and the sticky-header contract, so a single
 * products list drives both the rows and their group headers.
 */
public class FoodSubListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private static final int TYPE_ITEM = 0;//普通Item
    private static final int TYPE_FOOTER = 1;//底部FootView
    // 底部加载状态
    private int load_more_status = PULLUP_LOAD_MORE;
    /**
     * Footer load states accepted by changeMoreStatus; the field starts at PULLUP_LOAD_MORE.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private Boolean misRefrash = false;
    /**
     * The context given to this adapter, which getView passes to Glide.
     */
    Context m_context;
    /**
     * The adapter's own item list; getView, the header methods and the click callbacks all index
     * into it by list position.
     */
    private List<FoodListDataBean.FoodListBean.SubFoodListBean> products;
    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    private List<String> headList;

    // ViewHolder模式加快列表的显示速度，还可以使用其他模式
    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_content;
        TextView TextView_yuxiao;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        ImageButton ImageButton_eatdel;
        ImageButton ImageButton_eatadd;

        /**
         * Looks up each child view once from the inflated food_item layout; an id missing from
         * that layout leaves its field null.
         */
        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_logo);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_content = (TextView) itemView.findViewById(R.id.TextView_content);
            TextView_yuxiao = (TextView) itemView.findViewById(R.id.TextView_yuxiao);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView) itemView.findViewById(R.id.TextView_num);
            ImageButton_eatdel = (ImageButton) itemView.findViewById(R.id.ImageButton_eatdel);
            ImageButton_eatadd = (ImageButton) itemView.findViewById(R.id.ImageButton_eatadd);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position);

        void onAddClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position);

        void onDelClick(View view, FoodListDataBean.FoodListBean.SubFoodListBean data, int position);
    }

    /**
     * Copies the entries into a fresh list, so later adds or removes on the caller's list do not
     * change this adapter; _products must not be null because addAll throws on null.
     */
    public FoodSubListAdapter(Context context, List<FoodListDataBean.FoodListBean.SubFoodListBean> _products) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
        products.clear();
        products.addAll(_products);
    }

    /**
     * Replaces all items; a null list leaves the adapter empty instead of failing.
     */
    public void setData(List<FoodListDataBean.FoodListBean.SubFoodListBean> _products, Boolean isRefrash) {
        products.clear();
        if (_products != null) {
            products.addAll(_products);
        }
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Builds the header drawn above item i. When a recycled view is passed in, it reuses that view
     * and the holder kept in its tag; the text is item i's group title.
     */
    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.layout_food_type_head, viewGroup, false);
            holder.header = (TextView) view.findViewById(R.id.header);

            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        //set header text as the group title
        String headerText = products.get(i).getGroupTitle();
        holder.header.setText(headerText);

        return view;
    }

    /**
     * The header id is the item's group id parsed as a long, so "12" gives 12. Items that yield
     * the same id share one header. A group id that is not a decimal integer makes parseLong throw
     * NumberFormatException.
     */
    @Override
    public long getHeaderId(int i) {
        return Long.parseLong(products.get(i).getGroupId());
    }

    class HeaderViewHolder {
        TextView header;
    }

    @Override
    public int getCount() {
        return products.size();
    }


    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    /**
     * Ids are plain positions, so an item's id changes when items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new food_item row on each call and binds it from products.get(position). The
     * click listeners capture that position, so they report whatever item sits there when the tap
     * happens.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MasonryView masonryView;
        View view = mInflater.inflate(R.layout.food_item, parent, false);

        masonryView = new MasonryView(view);

        masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, products.get(position), position);
                }
            }
        });
        // Glide loads the picture as a bitmap, shows the goodmrd image while loading and on
        // failure, and caches the downloaded source data on disk.
        Glide.with(m_context).load(products.get(position).getPic())
                .asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(masonryView.ImageView_goods);

        masonryView.TextView_name.setText(products.get(position).getName());
        masonryView.TextView_content.setText(products.get(position).getDesc());
        // Fixed prefixes are added here, so a price of "18" appears as ¥18.
        masonryView.TextView_yuxiao.setText("月销" + products.get(position).getSalesVolume());
        masonryView.TextView_price.setText("¥" + products.get(position).getPrice());
        masonryView.TextView_vipprice.setText("¥" + products.get(position).getDiscountPrice());
        // The minus button and count show only when the count string is not exactly "0". For
        // example, "2" shows both with 2, while "0" hides them. INVISIBLE keeps their space, so
        // the plus button does not shift.
        if (!products.get(position).getSubCheckNum().equals("0")) {
            masonryView.ImageButton_eatdel.setVisibility(View.VISIBLE);
            masonryView.TextView_num.setVisibility(View.VISIBLE);
            masonryView.TextView_num.setText(products.get(position).getSubCheckNum());
        } else {
            masonryView.ImageButton_eatdel.setVisibility(View.INVISIBLE);
            masonryView.TextView_num.setVisibility(View.INVISIBLE);
        }

        masonryView.ImageButton_eatdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDelClick(v, products.get(position), position);
                }
            }
        });
        masonryView.ImageButton_eatadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddClick(v, products.get(position), position);
                }
            }
        });
        view.setTag(masonryView);
        return view;
    }

    /**
     * With isRefrash true the items are replaced, and a null list gives an empty adapter.
     * Otherwise newDatas is appended after the existing items. In both cases the whole list
     * redraws.
     */
    public void addMoreItem(List<FoodListDataBean.FoodListBean.SubFoodListBean> newDatas, Boolean isRefrash) {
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
}
