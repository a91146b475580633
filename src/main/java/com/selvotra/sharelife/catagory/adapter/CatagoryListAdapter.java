/*
 * Shows categories as rows with an image and a name, followed by one load-more footer whenever the
 * list is non-empty. getItemCount adds one slot past the data and getItemViewType marks that last
 * slot as TYPE_FOOTER. For that slot, onCreateViewHolder builds a FootViewHolder and
 * onBindViewHolder draws it from load_more_status. Paging callers append or refresh through
 * addMoreItem and report progress through changeMoreStatus; both end in notifyDataSetChanged. A
 * tap on a row's content layout goes to the registered listener together with the category and its
 * position.
 */
package com.selvotra.sharelife.catagory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.CatagoryListBean;

import java.util.ArrayList;
import java.util.List;

public class CatagoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // item布局的type
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Built from the constructor's context and used for the footer; item rows inflate from the
     * parent's context.
     */
    private LayoutInflater mInflater;
    /**
     * Created in the constructor and only cleared and refilled after that, so it is never null.
     */
    private List<CatagoryListBean.CategoryListBean> products;
    /**
     * Public codes for changeMoreStatus; any other value leaves the footer switch without a
     * matching case.
     */
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static final int NO_MORE_DATA=2;
    private int load_more_status=PULLUP_LOAD_MORE;
    /**
     * Context passed to this instance's constructor. Glide is bound to it.
     */
    Context m_context;
    private Boolean misRefrash=false;
    public CatagoryListAdapter(Context context) {
        m_context=context;
        mInflater = LayoutInflater.from(context);
        products=new ArrayList<CatagoryListBean.CategoryListBean>();
    }

    /**
     * _list must be non-null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<CatagoryListBean.CategoryListBean> _list,Boolean _misRefrash){
        products.clear();
        products.addAll(_list);
        misRefrash=_misRefrash;
        notifyDataSetChanged();
    }

    /**
     * Each instance holds its own listener, set through setOnItemClickListener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CatagoryListBean.CategoryListBean entity, int position);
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
            // attachToRoot false applies the parent's layout params but lets RecyclerView attach
            // the row itself.
            View v1 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.catagory_item, parent, false);
            return new MasonryView(v1);
        }else if (viewType == TYPE_FOOTER) {
            View v6 = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(v6);
        }
        // A view type other than the two constants yields no holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 categories getItemCount is 4, so position 3 gives 3 + 1 == 4 and becomes the
        // footer, while 0..2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //怎么判断是哪种位置呢？
        // 这就是我们在getItemViewtype()做处理的原因

        if (holder instanceof MasonryView) {
            ((MasonryView) holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        // An item holder's captured position is always below products.size(),
                        // because the footer takes the last slot.
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });
            // The placeholder and error image are the same, so a row shows it both while loading
            // and after a failed load. SOURCE keeps the downloaded original on disk. Loading into
            // a recycled ImageView replaces the request it held for an earlier row.
            Glide.with(m_context)
                    .load(products.get(position).getPic()).asBitmap()
                    .placeholder(R.mipmap.goosflmr)
                    .error(R.mipmap.goosflmr)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_goods);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).itemView.setTag(position);
        }else if(holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Shows the progress bar only while loading, the pull-up prompt when idle, and empty
            // text once paging has ended.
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
        if (products != null && products.size() > 0) {
            // The extra slot is the footer; an empty list gives 0, so no footer appears until data
            // arrives.
            return products.size()+1;
        } else {
            return 0;
        }
    }

    //获得请求回来的数据
    public void addMoreItem(List<CatagoryListBean.CategoryListBean> _list, Boolean isRefresh) {

        // isRefresh is unboxed, so a null Boolean throws; a refresh with a null list empties the
        // adapter and with it the footer.
        if (isRefresh) {//下拉刷新，就把之前的数据清除，添加新的数据
            products.clear();
            if(_list!=null) {
                products.addAll(_list);
            }
        } else {
            // Appending needs a non-null list, because addAll(null) throws NullPointerException.
            products.addAll(_list);
        }
        notifyDataSetChanged();
    }

    //改变加载更多的状态
    public void changeMoreStatus(int status) {
        // Rebinding after storing the status is what redraws the footer slot with the new text and
        // progress bar.
        load_more_status = status;
        notifyDataSetChanged();

    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        TextView TextView_name;
        ImageView ImageView_goods;
        public MasonryView(View v1) {
            super(v1);
            // In catagory_item, the image is found by the ImageView_logo id and the name by
            // TextView_catagory_name.
            layout_content = (RelativeLayout) v1.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) v1.findViewById(R.id.ImageView_logo);
            TextView_name = (TextView) v1.findViewById(R.id.TextView_catagory_name);
        }
    }
    /**
     * Caches the text and progress views of recycler_load_more_layout once per footer inflation.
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
