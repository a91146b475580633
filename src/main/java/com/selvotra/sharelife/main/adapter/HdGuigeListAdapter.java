/*
 * Displays FormatOneListBean entries as name labels in a RecyclerView, drawing the label at
 * m_target_position in a selected style and the rest in a normal style. The adapter owns its
 * product list, which setData and addMoreItem replace or extend, while setTarget and
 * changeMoreStatus update shared state. Each of these ends with notifyDataSetChanged, so every row
 * rebinds. Colors are resolved from a static application context that each construction
 * overwrites. Tapping a label reports the view, its bean and its position to the registered
 * listener.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.HdGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class HdGuigeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // 普通布局
    private static final int TYPE_ITEM = 0;
    // 脚布局
    private static final int TYPE_FOOTER = 1;
    /**
     * 正在加载
     */
    public static final int LOADING_MORE = 1;

    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE = 0;

    /**
     * 没有加载更多 隐藏
     */
    public static final int NO_MORE_DATA = 2;

    //当前加载状态，默认为上拉加载更多
    private int load_more_status = PULLUP_LOAD_MORE;

    /**
     * Static, so all instances share it and the most recently constructed adapter's value wins.
     * Storing the application context rather than the passed one means this static field does not
     * refer to an activity.
     */
    static Context m_context;

    private Boolean misRefrash = false;

    /**
     * The footer inflater is still built from the passed context, while item rows are inflated
     * from the parent's context.
     */
    public HdGuigeListAdapter(Context context) {
        m_context = context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    private LayoutInflater mInflater;
    private List<HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> products ;


    /**
     * Copies the references from product into the adapter's own list. A null product throws
     * NullPointerException in addAll, after the old items are already cleared.
     */
    public void setData( List<HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> product,Boolean isRefrash) {
        products.clear();
        products.addAll(product);
        misRefrash=isRefrash;
        notifyDataSetChanged();
    }


    /**
     * Index of the highlighted label. It starts at 0, so the first row is selected by default. It
     * is not checked against the list size, so an out-of-range value leaves every row in the
     * normal style.
     */
    public int m_target_position = 0 ;
    /**
     * Rebinding all rows is what returns the previously targeted label to the normal style.
     */
    public void setTarget( int pos) {
        m_target_position=pos;
        notifyDataSetChanged();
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


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_guige, parent, false);
            return new MasonryView(view);
        }else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(foot_view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // With four labels and target 1, row 1 gets white text on the select background. The
            // else branch restores the normal style on a recycled holder that last showed the
            // target.
            if(position==m_target_position){
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.white));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_select_background);
            }else{
                ((MasonryView) holder).TextView_name.setTextColor(m_context.getResources().getColor(R.color.textcolorq));
                ((MasonryView) holder).TextView_name.setBackgroundResource(R.drawable.guige_circle_background);
            }
            ((MasonryView) holder).TextView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time. The captured position stays valid because
                    // every change to the list rebinds all rows.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            holder.itemView.setTag(position);
        }else if (holder instanceof FootViewHolder) {
            FootViewHolder foot_holder = (FootViewHolder) holder;
            // Maps load_more_status to spinner visibility and prompt text; unknown values leave
            // the footer untouched.
            switch(load_more_status){
                case PULLUP_LOAD_MORE:
                    foot_holder.ProgressBar_date.setVisibility(View.GONE);
                    foot_holder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    foot_holder.ProgressBar_date.setVisibility(View.VISIBLE);
                    foot_holder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    foot_holder.ProgressBar_date.setVisibility(View.GONE);
                    foot_holder.foot_view_item_tv.setText("");
                    break;
                default:
                    break;
            }
        }
    }


    static public class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_name;
        public MasonryView(View itemView) {
            super(itemView);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_name);
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the products, with no extra row; an empty list gives 0.
        if(products!=null&&products.size()>0){
            return products.size() ;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the label layout.
        return TYPE_ITEM;
    }





    /** 刷新数据 */
    public void addMoreItem(List<HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean> newDatas,Boolean isRefrash) {
        // With isRefrash true, the list is cleared and refilled from newDatas, and a null newDatas
        // leaves it empty. Otherwise newDatas is appended, and null there throws
        // NullPointerException. For example, three items plus two appended gives five.
        if(isRefrash){
            products.clear();
            if(newDatas!=null){
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        //通知数据与界面重新绑定
        notifyDataSetChanged();
    }


    /** * 上拉加载时改变加载状态 */
    public void changeMoreStatus(int status) {
        // Stores the status and rebinds every row.
        load_more_status=status;
        notifyDataSetChanged();
    }


    //define interface
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Receives the tapped label view, the bean at that row and its index.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HdGoodsListBean.ListBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean model,int position);
    }

    //For RecyclerView
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        // Each HdGuigeListAdapter instance keeps its own listener; the last one set replaces the
        // previous one.
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

}
