/*
 * Binds the product lines of one goods order into a RecyclerView, one row per GoodsDetailBean. The
 * owner fills the list through setData or addMoreItem, and each call redraws the whole list
 * through notifyDataSetChanged. onBindViewHolder picks the price layout from the order type passed
 * to setData: "2" shows the price and the member price, "3" shows the discounted price above a
 * struck-through original price, and "6" shows a points amount. A tap on a row's button is passed
 * to OnRecyclerViewItemClickListener with that row's bean and position.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.GoodsOrderDetialBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderDetialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE=0;
    // 正在加载中
    public static final int LOADING_MORE=1;
    // 加载完成已经没有更我数据了
    public static final int NO_MORE_DATA=2;
    /**
     * Can stay null; each click handler checks for null before calling it.
     */
    public  OnRecyclerViewItemClickListener mOnItemClickListener;
    private final Context m_context;
    /**
     * Holds one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA. It is set through
     * changeMoreStatus and read only when a FootViewHolder is bound.
     */
    private int load_more_status=PULLUP_LOAD_MORE;

    private LayoutInflater mInflater;
    /**
     * Created empty in the constructor. Its contents are replaced or extended in place and the
     * field itself is never reassigned, so the null check in getItemCount can never be true here.
     */
    private  List<GoodsOrderDetialBean.GoodsDetailBean> products;
    private Boolean misRefrash=false;
    private Boolean m_isDelFlag = false;
    private Boolean m_isDelTag = false;
    /**
     * Set only by setData and compared with equals on every row bind. Rows filled only through
     * addMoreItem leave it null, and binding would then throw.
     */
    private String m_ordertype;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Replaces the whole list with a copy of the given items. A null list makes addAll throw,
     * because clear has already emptied the old contents. The refresh flag is only stored.
     */
    public void setData(List<GoodsOrderDetialBean.GoodsDetailBean> list, Boolean refresh,String ordertype) {
        products.clear();
        products.addAll(list);
        this.m_ordertype = ordertype;
        misRefrash = refresh;
        notifyDataSetChanged();
    }

    public  void setDelStatus(Boolean isdelflag){
        m_isDelFlag = isdelflag;
        notifyDataSetChanged();
    }
    public  void setDelTag(Boolean iseditTag){
        m_isDelTag = iseditTag;
        notifyDataSetChanged();
    }

    /**
     * The inflater is built once from the owner's context and reused for footer rows.
     */
    public GoodsOrderDetialListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // TYPE_ITEM inflates a product row and TYPE_FOOTER inflates the load-more footer. Any
        // other view type falls through and returns null.
        if (viewType == TYPE_ITEM) {
            // Using View Holder Pattern
            View masonryItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_goods_order_detial_item, viewGroup, false);
            return new MasonryView(masonryItem);
        } else if (viewType == TYPE_FOOTER) {
            View footerItem = mInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);

            return new FootViewHolder(footerItem);
        }
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MasonryView) {
            final MasonryView masonryView = (MasonryView) viewHolder;
            masonryView.Button_shouhou.setVisibility(View.GONE);
            // The handler captures the position at bind time and reads products at click time, so
            // it gets whatever bean is at that index when tapped.
            masonryView.Button_shouhou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });

            // Glide decodes the picture as a bitmap and shows goodmrd while it loads and if it
            // fails. DiskCacheStrategy.SOURCE keeps the downloaded source data on disk.
            Glide.with(m_context).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(masonryView.ImageView_goods);
            masonryView.TextView_name.setText(products.get(position).getName());
            // Only "2", "3" and "6" are handled. Any other order type leaves the three price views
            // as they were last bound.
            if (m_ordertype.equals("2")) {
                masonryView.TextView_price.setText("¥"+products.get(position).getPrice());
                masonryView.TextView_vipprice.setText("¥"+products.get(position).getDiscount_price());
                masonryView.TextView_yuanjia.setVisibility(View.GONE);
            }else if (m_ordertype.equals("3")){
                masonryView.TextView_price.setText("¥"+products.get(position).getDiscount_price());
                masonryView.TextView_vipprice.setVisibility(View.GONE);
                masonryView.TextView_yuanjia.setText("¥"+products.get(position).getPrice());
                // setFlags replaces every flag on this view's Paint, so the existing flags are kept.
                masonryView.TextView_yuanjia.getPaint().setFlags(masonryView.TextView_yuanjia.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
            }
            else if (m_ordertype.equals("6")){
                // Points orders show the price followed by 积分, for example price 500 gives
                // "500积分".
                masonryView.TextView_price.setText(products.get(position).getPrice()+"积分");
                masonryView.TextView_vipprice.setVisibility(View.GONE);
                masonryView.TextView_yuanjia.setVisibility(View.GONE);
            }
            // Quantity is shown with an x prefix, for example num 2 gives "x2".
            masonryView.TextView_num.setText("x"+products.get(position).getNum());
            masonryView.TextView_guige.setText(products.get(position).getAttrDetail());
            if (products.get(position).getIsApply().equals("1")){
                masonryView.Button_shouhou.setVisibility(View.GONE);
            }else {
                masonryView.Button_shouhou.setVisibility(View.GONE);
            }
            // Stores the bind-time index on the row view.
            masonryView.itemView.setTag(position);

        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // Each status sets the footer's progress bar and its text.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    // 上拉加载更多
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    // 正在加载中
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case NO_MORE_DATA:
                    // 没有加载更多了
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("");
                    // 8 is the value of View.GONE, so in this state both the text and the no-data
                    // layout are hidden.
                    footViewHolder.foot_view_item_tv.setVisibility(8);
                    footViewHolder.LinearLayout_nodata.setVisibility(8);
                    break;
            }
        }
    }



    @Override
    public int getItemCount() {
        // The count is the product count with no extra footer slot, for example 4 products gives
        // 4.
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to a product row.
        return TYPE_ITEM;
    }

    /**
     * With refresh, the list is replaced, and a null list leaves it empty. Without refresh, items
     * are appended, for example 10 plus 5 gives 15, and a null list makes addAll throw.
     */
    public void addMoreItem(List<GoodsOrderDetialBean.GoodsDetailBean> list, Boolean refresh) {
        if (refresh){
            products.clear();
            if (list!=null) {
                products.addAll(list);
            }
        }else {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

  /**
   * Only the stored status changes, but the full redraw rebinds every visible holder.
   */
  public void changeMoreStatus(int status){
      load_more_status=status;
      notifyDataSetChanged();
  }


    /**
     * Looks up each child view once when the holder is created, so binding only assigns text and
     * visibility.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {

        ImageView ImageView_goods;
        LinearLayout layout_content;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_guige;
        TextView TextView_yuanjia;
        Button Button_shouhou;
        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout)itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView)itemView.findViewById(R.id.TextView_num);
            TextView_guige = (TextView)itemView.findViewById(R.id.TextView_guige);
            TextView_yuanjia = (TextView)itemView.findViewById(R.id.TextView_yuanjia);
            Button_shouhou = (Button) itemView.findViewById(R.id.Button_shouhou);
        }
    }

    /**
     * Footer holder, whose three views are switched by load_more_status.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        private LinearLayout LinearLayout_nodata;


        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
            LinearLayout_nodata = (LinearLayout) view.findViewById(R.id.LinearLayout_nodata);


        }
    }
    /**
     * Callback for a tap on a row's button. It receives the tapped view, that row's bean and its
     * bind-time position.
     */
    public static interface OnRecyclerViewItemClickListener{
        void onItemClick(View view,GoodsOrderDetialBean.GoodsDetailBean data,int position);

    }
}
