/*
 * Shows a shop's goods in a RecyclerView, binding each DianpuGoodsBean.ListBean to an image, name,
 * price and discount price, followed by one footer row that shows the load-more state. setData and
 * addMoreItem replace or extend the adapter's own products list, and changeMoreStatus sets the
 * footer state; each of them then calls notifyDataSetChanged so the list rebinds. getItemCount
 * adds the footer slot only when there is at least one product, and getItemViewType picks the
 * footer by testing for the last position, so the two must stay in step. Row taps go to the
 * listener set through setOnItemClickListener, along with the bound product and its position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.DianpuGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class DinapuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List owned by the adapter and filled with addAll from the caller's list, so later changes to
     * the caller's list do not reach it.
     */
    private List<DianpuGoodsBean.ListBean> products;
    /**
     * Holds one of the three constants below and is read only when the footer row is bound.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;  // 上拉加载更多
    public static final int LOADING_MORE = 1;        // 正在加载中
    public static final int NO_MORE_DATA = 2;  //无更多数据

    /**
     * Each instance keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    private Boolean misRefrash = false;
    private static final int TYPE_ITEM = 0;  //各部分的不同类型的界面
    private static final int TYPE_FOOTER = 1;


    private LayoutInflater mInflater;
    Context m_context;

    public DinapuListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<DianpuGoodsBean.ListBean>();
    }

    /**
     * Replaces every row with the contents of res, so res must be non-null; isrefrash is only
     * stored.
     */
    public void setData(List<DianpuGoodsBean.ListBean> res, Boolean isrefrash) {
        products.clear();    //再setData之前一定清空数据
        products.addAll(res);
        misRefrash = isrefrash;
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
            // Goods rows are inflated with the parent's context, while the footer uses the
            // inflater built from the constructor context.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doods_item, parent, false);
            return new MasonryView(v);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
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
            final MasonryView masonryView = (MasonryView) holder;

            // The listener is set again on every bind because holders are recycled; the click
            // reports the position captured at bind time and looks up the product in products.
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setOnItemClickListener is called are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });

            // Loads the goods picture as a bitmap and shows the same image while loading and on
            // failure; SOURCE keeps the downloaded original in the disk cache.
            Glide.with(m_context)
                    .load(products.get(position).getGoodsDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodyellowback)
                    .error(R.mipmap.goodyellowback)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(masonryView.ImageView_goods);


            masonryView.TextView_name.setText(products.get(position).getGoodsDetail().getName());
            // The yuan sign is prefixed to whatever getPrice returns, and the value is
            // concatenated without formatting.
            masonryView.TextView_price.setText("¥" + products.get(position).getGoodsDetail().getPrice());
            masonryView.TextView_vipprice.setText("¥" + products.get(position).getGoodsDetail().getDiscountPrice());


            //这里将存放position的数据设置为tag，获取的时候直接使用getTag方法调用，更加方便
            masonryView.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A status other than the three constants leaves the footer views as they were at
            // their last bind.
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
     * Example: 5 products give 6 rows, with goods at positions 0-4 and the footer at 5; with no
     * products the footer is not shown either.
     */
    public int getItemCount() {
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        } else {
            return 0;
        }


    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_goods;
        TextView TextView_price;
        TextView TextView_name;
        TextView TextView_vipprice;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);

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
        // With 5 products getItemCount is 6, so position 5 (5 + 1 == 6) is the footer.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DianpuGoodsBean.ListBean data, int position);
    }

    /**
     * When mrefrash is true the list is replaced and a null _products leaves it empty; otherwise
     * _products is appended and must be non-null.
     */
    public void addMoreItem(List<DianpuGoodsBean.ListBean> _products, Boolean mrefrash) {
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
        // notifyDataSetChanged rebinds every row, not just the footer, so the new status is shown.
        load_more_status = status;
        notifyDataSetChanged();
    }


}
