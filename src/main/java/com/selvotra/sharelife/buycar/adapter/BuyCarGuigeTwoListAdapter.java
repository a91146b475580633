/*
 * Same chip list and load-more footer as the first-level option adapter, but its entries are the
 * nested SubListOneBean options. Data arrives through setData or addMoreItem, setTarget picks the
 * highlighted chip and changeMoreStatus drives the footer, and each of these refreshes the whole
 * list. The item count reserves a trailing footer slot only when entries exist, and the view-type
 * check turns that slot into a FootViewHolder. Taps on a chip reach the listener with the
 * SubListOneBean and its position.
 */
package com.selvotra.sharelife.buycar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.BuyCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on the base ViewHolder type so that one adapter can return both chip and footer holders.
 */
public class BuyCarGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Footer states; a value other than these three leaves the footer views unchanged on the next
     * bind.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Initial state PULLUP_LOAD_MORE, so the footer first shows the pull-up prompt.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;

    //点击事件接口
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Highlighted index, starting at 0, so the first chip is selected before setTarget is called;
     * assigning this public field directly does not trigger a rebind.
     */
    public int m_target_position = 0;
    /**
     * Created once in the constructor; every later change clears or appends in place.
     */
    private List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products;
    private LayoutInflater mInflater;
    Context m_context;

    public BuyCarGuigeTwoListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        this.products = new ArrayList<>();
    }

    /**
     * Clears the current entries and copies in dataList's elements, so later changes here do not
     * touch the caller's list.
     */
    public void setData(List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> dataList, Boolean isRefresh) {
        products.clear();
        products.addAll(dataList);
        misRefrash = isRefresh;
        notifyDataSetChanged();
    }

    /**
     * Any index with no matching row, such as one past the end, leaves no chip highlighted.
     */
    public void setTarget(int target) {
        m_target_position = target;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chip rows use the parent's context for inflating, while the footer uses the inflater
        // from the constructor context.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_good_guige, parent, false);
            return new MasonryView(v);
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false); //加载更多的布局
            return new FootViewHolder(foot_view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MasonryView) {
            // Colors and background are set on every bind, so a recycled holder cannot keep the
            // highlight of an older selection.
            if (position == m_target_position) {
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            } else {
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the index captured when this row was bound, along with the entry
                        // at that index.
                        mOnItemClickListener.onItemClick(v, products.get(position), position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            // Stores the position on the row view so that it can be read back from the view alone.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // PULLUP_LOAD_MORE and NO_MORE_DATA hide the spinner, while LOADING_MORE shows it;
            // NO_MORE_DATA empties the text but leaves the footer row in place.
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
                    footViewHolder.foot_view_item_tv.setText("");  //隐藏
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: two entries give a count of three, with the footer at position 2; no entries
        // give zero, so the footer is not shown either.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FootView
        if ((position + 1) == getItemCount()) {
            // Only the last slot passes this test: with a count of three, position 2 gives 2 + 1
            // == 3 and becomes the footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * On refresh the old entries are dropped and a null newDatas simply leaves the list empty;
     * otherwise newDatas is appended to the end.
     */
    public void addMoreItem(List<BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> newDatas, Boolean isRefresh) {
        if (isRefresh) {
            //刷新，数据置为空
            products.clear();
            //重新加载数据
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        } else {
            //获取更多，不需要将原数据置空
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the footer state changes, but notifyDataSetChanged rebinds every chip too.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }


    /**
     * Chip holder that looks up the name TextView once so that each bind reuses it.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
        }
    }

    /**
     * Footer holder that keeps the status text and the spinner.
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
     * Callback for a chip tap, carrying the view, the SubListOneBean at that row and its position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuyCarListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean data, int position);
    }

}
