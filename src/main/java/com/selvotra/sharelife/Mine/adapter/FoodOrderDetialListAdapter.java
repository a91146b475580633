/*
 * Binds the food items of one order into a RecyclerView, one row per FoodDetailBean, showing its
 * picture through Glide, its name, price, member price, quantity and attribute text. Callers fill
 * the rows through setData or addMoreItem, which copy beans into the adapter's own products list
 * and then rebind every row with notifyDataSetChanged. A row click passes the bean and its
 * position to the registered OnRecyclerViewItemClickListener. A footer holder shows one of three
 * load-more states that changeMoreStatus records in load_more_status.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FoodOrderDetialBean;

import java.util.ArrayList;
import java.util.List;

public class FoodOrderDetialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Owned by the adapter and created empty in the constructor. setData and addMoreItem copy the
     * given beans into it with addAll, so later changes to the caller's list are not seen.
     */
    private List<FoodOrderDetialBean.FoodDetailBean> products;

    private LayoutInflater mInflater;

    Context m_context;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //没有加载更多
    public static final int NO_MORE_DATA = 2;
    //上拉加载更多状态-默认为0
    private int load_more_status=PULLUP_LOAD_MORE;
    private Boolean misRefrash = false;
    private String m_ordertype;
    private Boolean m_isDelFlag = false;
    private  Boolean m_isDelTag = false;

    /**
     * Replaces every row with the given beans. product must not be null, because ArrayList.addAll
     * throws NullPointerException on null, and by then the old rows have already been cleared.
     */
    public void setData(  List<FoodOrderDetialBean.FoodDetailBean> product,Boolean isRefrash,String ordertyoe) {
        products.clear();
        products.addAll(product);
        m_ordertype = ordertyoe;
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    public void setDelStatus(Boolean isDelFlag){
        m_isDelFlag = isDelFlag;
        notifyDataSetChanged();
    }
    public void setDelTag(Boolean isDelTag){
        m_isDelTag = isDelTag;
        notifyDataSetChanged();
    }
    /**
     * The inflater built here is used only for footer rows; item rows inflate from the parent's
     * context.
     */
    public FoodOrderDetialListAdapter(Context context) {
        super();
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList();
    }
    /**
     * Static, so one listener is shared by every instance of this adapter, and registering through
     * any instance replaces the listener that all of them call.
     */
    public static OnRecyclerViewItemClickListener mOnItemClickListener = null;//点击事件

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            //内容
            case TYPE_ITEM:
                // Passing parent with attachToRoot false gives the row its layout params while
                // leaving it to RecyclerView to attach the view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_food_order_detial_item, parent, false);
                return new FoodOrderDetialListAdapter.MasonryView(view);
            //加载更多
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
                return new FoodOrderDetialListAdapter.FootViewHolder(footerView);
        }
        // Reached only for a view type other than TYPE_ITEM and TYPE_FOOTER.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MasonryView){

            // Decodes the picture as a bitmap. The goodmrd image shows while loading and when the
            // load fails, and DiskCacheStrategy.SOURCE keeps the downloaded source data on disk.
            Glide.with(holder.itemView.getContext())
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView)holder).ImageView_goods);
            ((MasonryView)holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView)holder).TextView_price.setText("¥"+products.get(position).getPrice());
            ((MasonryView)holder).TextView_vipprice.setText("¥"+products.get(position).getDiscount_price());
            ((MasonryView)holder).TextView_num.setText("x"+products.get(position).getNum());
            ((MasonryView)holder).TextView_guige.setText(products.get(position).getAttrDetail());
            ((MasonryView)holder).itemView.setTag(position);
            ((MasonryView)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // For example, the third row is tagged 2, so its click passes
                        // products.get(2) and 2.
                        int pos = (Integer) v.getTag();
                        mOnItemClickListener.onItemClick(v, products.get(pos), pos);
                    }
                }
            });

        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder)holder;
            // A status value outside the three constants matches no case and leaves the footer as
            // it was last bound.
            switch (load_more_status){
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
                    footViewHolder.foot_view_item_tv.setVisibility(View.GONE);
                    footViewHolder.LinearLayout_nodata.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot per product, with no extra slot for a footer; an empty list gives 0.
        if(products!=null&&products.size()>0){
            return products.size();
        }else{
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position)  {
        // Every position is reported as an item row.
        return TYPE_ITEM;
    }

    /**
     * With isRefrash true the list is cleared first, and a null newDatas leaves it empty. With
     * false the beans are appended to the end, and newDatas must not be null because addAll would
     * throw NullPointerException.
     */
    public void addMoreItem(List<FoodOrderDetialBean.FoodDetailBean> newDatas,Boolean isRefrash) {
        if(isRefrash){
            products.clear();
            if(newDatas!=null){
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();

    }

    /**
     * 改变加载更多的状态
     */
    public void changeMoreStatus(int status) {
        // Expects one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA, then rebinds all rows so
        // a bound footer picks up the new state.
        load_more_status = status;
        notifyDataSetChanged();
    }


    /**
     * Looks up the footer's caption, progress bar and no-data layout once when the holder is
     * created.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        private LinearLayout LinearLayout_nodata;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar)itemView.findViewById(R.id.ProgressBar_date);
            LinearLayout_nodata = (LinearLayout) itemView.findViewById(R.id.LinearLayout_nodata);
        }
    }

public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FoodOrderDetialBean.FoodDetailBean data, int positon);
    }

    /**
     * Looks up the row's views by id once when the holder is created, so binding does not search
     * the layout again each time the row is reused.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;

        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_guige;



        public MasonryView(View itemView) {
            super(itemView);

            layout_content = (LinearLayout)itemView.findViewById(R.id.layout_content);

            ImageView_goods = (ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView)itemView.findViewById(R.id.TextView_num);
            TextView_guige = (TextView)itemView.findViewById(R.id.TextView_guige);

        }
    }


}
