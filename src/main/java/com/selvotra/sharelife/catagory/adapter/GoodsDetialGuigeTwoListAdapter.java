/*
 * Shows a RecyclerView of selectable names, one row per SubListOneBean nested under
 * GoodsDetialDataBean, and draws the row at m_target_position as selected. setData or addMoreItem
 * fill the rows, setTarget moves the selection, and the click listener reports which entity and
 * position was tapped. Every mutator finishes with notifyDataSetChanged, so all visible rows are
 * rebound with fresh colours. Colours come from a static context field that the latest constructor
 * call overwrites for all instances. getItemViewType answers TYPE_ITEM for each position.
 */
package com.selvotra.sharelife.catagory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.GoodsDetialDataBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetialGuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // item布局的type
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Inflates only the footer layout; item rows use the parent's context.
     */
    private LayoutInflater mInflater;
    /**
     * Allocated once in the constructor and refilled in place, so it is never null.
     */
    private List<GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products;
    /**
     * Public codes for changeMoreStatus; values other than these three match no footer case.
     */
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;
    private int load_more_status=PULLUP_LOAD_MORE;
    /**
     * Static, so it is shared by all instances, and each new adapter replaces it with its own
     * constructor argument.
     */
    static Context m_context;
    private Boolean misRefrash=false;
    /**
     * Starts at 0, so row 0 is highlighted until setTarget is called; an index past the end
     * highlights nothing.
     */
    public int m_target_position=0;
    public GoodsDetialGuigeTwoListAdapter(Context context) {
        m_context=context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean>();
    }

    /**
     * Clears and refills the rows; a null _list makes addAll throw NullPointerException.
     */
    public void setData(List<GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> _list,Boolean _misRefrash){
        products.clear();
        products.addAll(_list);
        misRefrash=_misRefrash;
        notifyDataSetChanged();
    }
    /**
     * For example, setTarget(3) moves the white-on-select look to row 3, and the rebind gives
     * every other row the circle background.
     */
    public void setTarget(int _target_id){
        m_target_position=_target_id;
        notifyDataSetChanged();
    }

    /**
     * Each instance holds its own listener, set through setOnItemClickListener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean entity, int position);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // 在这里根据不同的viewType，给ViewHolder绑定不同的布局文件，
        // 这里有两种不同样式的item，
        // 所以就有两种ViewHolder

        if (viewType == TYPE_ITEM) {
            // attachToRoot false gives the row the parent's layout params without attaching it,
            // which RecyclerView requires.
            View v1 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_good_guige, parent, false);
            return new MasonryView(v1);
        }else if (viewType == TYPE_FOOTER) {
            View v6 = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(v6);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //怎么判断是哪种位置呢？
        // 这就是我们在getItemViewtype()做处理的原因

        if (holder instanceof MasonryView) {
            // Setting both colour and background in each branch clears any highlight a recycled
            // holder showed for another position.
            if(position == m_target_position){
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound to fetch the entity at tap
                    // time; it is skipped if no listener is registered.
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).itemView.setTag(position);
        }else if(holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Shows the progress bar only while loading; the text switches between the pull-up
            // prompt, the loading message, and empty.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    footHolder.ProgressBar_date.setVisibility(View.GONE);
                    footHolder.foot_view_item_tv.setText("");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Because products is never null, the result equals the list size, 0 when empty.
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    //获得请求回来的数据
    public void addMoreItem(List<GoodsDetialDataBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> _list, Boolean isRefresh) {

        // A null isRefresh throws when unboxed; refreshing with a null list just empties the
        // adapter.
        if (isRefresh) {//下拉刷新，就把之前的数据清除，添加新的数据
            products.clear();
            if(_list!=null) {
                products.addAll(_list);
            }
        } else {
            // addAll(null) throws NullPointerException, so appending needs a real list.
            products.addAll(_list);
        }
        notifyDataSetChanged();
    }

    //改变加载更多的状态
    public void changeMoreStatus(int status) {
        // The status only becomes visible through the full rebind that follows.
        load_more_status = status;
        notifyDataSetChanged();

    }

    /**
     * Looks up the name view once per inflated row so binds reuse it.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;
        public MasonryView(View v1) {
            super(v1);
            TextView_name = (TextView) v1.findViewById(R.id.TextView_name);

        }
    }
    /**
     * Holds the footer's text and progress views, found once when recycler_load_more_layout is
     * inflated.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }
}
