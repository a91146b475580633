/*
 * Displays SubListOneBean entries as name labels in a RecyclerView, drawing the label at
 * m_target_position in a selected style and every other label in a normal style. setData and
 * addMoreItem replace or extend the adapter's own product list, and setTarget and changeMoreStatus
 * update shared state. Each of these calls ends with notifyDataSetChanged, so every visible row is
 * rebound against the new state. Tapping a label passes the view, its bean and its position to the
 * listener set through setOnItemClickListener.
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
import com.selvotra.sharelife.bean.MainData;

import java.util.ArrayList;
import java.util.List;

public class GuigeTwoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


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
     * Kept for the adapter's lifetime and read only to resolve text colors while binding rows.
     */
    Context m_context;

    private Boolean misRefrash = false;

    /**
     * The list starts empty, so getItemCount reports 0 until setData or addMoreItem supplies
     * items.
     */
    public GuigeTwoListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    private LayoutInflater mInflater;
    private List<MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> products ;


    /**
     * Copies the references from product into the adapter's own list, so later edits to the
     * caller's list do not show until the next update. A null product throws NullPointerException
     * in addAll, after the old items have already been cleared.
     */
    public void setData( List<MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> product,Boolean isRefrash) {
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
     * Redrawing every row is what returns the label that held the old target to the normal style.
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
        // Any viewType other than the two constants yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            // Both branches set the color and the background because holders are recycled and
            // would otherwise keep the style of the row they last showed. For example, with five
            // labels and target 2, only row 2 gets white text on the select background.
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
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps. The position is the value captured at bind time, and it
                    // stays current because every change to the list rebinds all rows.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            holder.itemView.setTag(position);
        }else if (holder instanceof FootViewHolder) {
            FootViewHolder foot_holder = (FootViewHolder) holder;
            // Sets the progress bar and the prompt from load_more_status; a value other than the
            // three constants leaves the footer as it was.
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
        return TYPE_ITEM;
    }





    /** 刷新数据 */
    public void addMoreItem(List<MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean> newDatas,Boolean isRefrash) {
        // With isRefrash true, the list is cleared and refilled from newDatas, and a null newDatas
        // leaves it empty. Otherwise newDatas is appended, and null there throws
        // NullPointerException. For example, three items plus two appended gives five, while a
        // refresh with the same two gives two.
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
        // Expects LOADING_MORE, PULLUP_LOAD_MORE or NO_MORE_DATA, and rebinds every row so the
        // footer reflects it.
        load_more_status=status;
        notifyDataSetChanged();
    }


    //define interface
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Receives the tapped label view, the bean at that row and the row index.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MainData.AdBean.GoodsDetailBean.FormatBean.FormatOneBean.FormatOneListBean.SubListOneBean model,int position);
    }

    //For RecyclerView
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        // This call sets the listener for this adapter instance only.
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

}
