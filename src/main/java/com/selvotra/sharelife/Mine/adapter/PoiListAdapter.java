/*
 * Shows Baidu map POIs as rows with a name and an address, followed by one footer row that reports
 * the paging state. getItemCount reserves one slot after the items, and getItemViewType marks that
 * last slot as the footer, so onCreateViewHolder inflates either poi_item or the load-more layout.
 * The caller fills rows through setData or addMoreItem and sets the footer text through
 * changeMoreStatus using one of the three public status constants. Each of these calls redraws the
 * whole list. Row taps go to the registered OnRecyclerViewItemClickListener along with the tapped
 * PoiInfo.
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

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;

    /**
     * Created once in the constructor and afterwards only cleared and refilled in place, so it is
     * never null after construction.
     */
    private List<PoiInfo> products ;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    public static  final  int NO_MORE_DATA=2;
    /**
     * Footer state, one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA; it starts at
     * pull-up-to-load and only changeMoreStatus changes it.
     */
    private int load_more_status=PULLUP_LOAD_MORE;

    Context context;
    public  OnRecyclerViewItemClickListener mOnItemClickListener;
    private Boolean misRefrash=false;
    public PoiListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<PoiInfo>();

    }


    /**
     * Replaces all rows with the given items; an empty list makes getItemCount return 0, which
     * hides the footer as well.
     */
    public void setData(List<PoiInfo> items,Boolean isRefrash ) {
        this.products.clear();
        this.products.addAll(items);
        this.misRefrash=isRefrash;
        notifyDataSetChanged();
    }

    public  void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poi_item, viewGroup, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            //进行上拉加载更多
            View view = mInflater.inflate(R.layout.recycler_load_more_layout,
                    viewGroup, false);
            return new FootViewHolder(view);
        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;

    }

    // 填充View的显示内容，被LayoutManager所调用
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof MasonryView) {


            ((MasonryView) viewHolder).layout_content.setOnClickListener(new View.OnClickListener() {  // 条目点击监听
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Uses the position captured when the row was bound, so the listener
                        // receives the item that sat at that index during the last bind.
                        mOnItemClickListener.onItemClick(view, products.get(position));
                    }

                }
            });

            // The first entry gets the position logo and textcolorl, and every other row gets the
            // address logo and textcolork. Both branches set both values because a recycled holder
            // keeps whatever its previous bind left.
            if (position==0){
                ((MasonryView) viewHolder).ImageView_moren.setImageDrawable( context.getResources().getDrawable(R.mipmap.positionlogo)  ) ;
                ((MasonryView) viewHolder).TextView_name.setTextColor(context.getResources().getColor(R.color.textcolorl));
            }else {
                ((MasonryView) viewHolder).ImageView_moren.setImageDrawable( context.getResources().getDrawable(R.mipmap.addresslogo) );
                ( (MasonryView) viewHolder).TextView_name.setTextColor(context.getResources().getColor(R.color.textcolork));
            }
            ((MasonryView) viewHolder).TextView_name.setText(products.get(position).name);
            ((MasonryView) viewHolder).TextView_address.setText(products.get(position).address);

            viewHolder.itemView.setTag(position);

        }  else if (viewHolder instanceof FootViewHolder) {

            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // There is no default case, so an unexpected status leaves the footer showing whatever
            // an earlier bind set.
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
                    footViewHolder.foot_view_item_tv.setText("已显示全部数据");
                    break;
            }
        }
    }

    public  interface  OnRecyclerViewItemClickListener{
        void onItemClick(View view, PoiInfo data);
    }


    // 获取数据的数量
    @Override
    public int getItemCount() {
        // With 3 items this returns 4, the extra slot being the footer; with no items it returns
        // 0, so the footer disappears too.
        if (products!=null&&products.size()>0){
            return products.size() + 1;
        }


        return 0;
    }


    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_moren;
        TextView TextView_name;
        TextView TextView_address;
        LinearLayout layout_content;
        /**
         * Looks up the clickable container, the logo and the name and address texts once, so that
         * binding needs no further view lookups.
         */
        public MasonryView(View view) {
            super(view);
            layout_content=(LinearLayout) view.findViewById(R.id.layout_content) ;
            ImageView_moren=(ImageView) view.findViewById(R.id.ImageView_logo) ;
            TextView_name=(TextView) view.findViewById(R.id.TextView_address_name) ;
            TextView_address=(TextView) view.findViewById(R.id.TextView_address) ;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer. With 3 items getItemCount is 4, so position 3 is
        // TYPE_FOOTER and positions 0 to 2 are TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * ------------------------------------foot view-------------------------
     */


    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        /**
         * Caches the footer's text and progress bar for onBindViewHolder to update.
         */
        public FootViewHolder(View view) {
            super(view);
            this.foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            this.ProgressBar_date=(ProgressBar) view.findViewById(R.id.ProgressBar_date);

        }
    }

    /**
     * When misrefrash is true the list is replaced, and a null newDatas simply empties it.
     * Otherwise the new items are appended after the existing ones, as when a further page of
     * results arrives.
     */
    public  void addMoreItem( List<PoiInfo> newDatas , Boolean misrefrash) {
        if (misrefrash==true){
            products.clear();
            if (newDatas!=null){
               products.addAll(newDatas);
            }
        }else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the new footer state and redraws everything; for example, LOADING_MORE shows the
     * progress bar with the loading text.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }


}
