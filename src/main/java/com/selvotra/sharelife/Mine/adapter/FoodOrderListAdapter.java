/*
 * Lists a user's food orders in a RecyclerView, one card per OrderListBean, followed by one footer
 * row that shows the load-more state. When a card is bound, the order's status code picks a
 * caption and decides which of Button_cancel, Button_pay, Button_delete, Button_connect and
 * Button_pingjia are visible. The rest of the card is filled from the order's FoodDetail and its
 * totals. The card body and each button pass the view, the bean and the bind-time position to one
 * callback of OnRecyclerViewItemClickListener. Callers load pages through setData or addMoreItem
 * and report paging progress through changeMoreStatus, and each of these ends with
 * notifyDataSetChanged so that every visible row is rebound.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;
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
import com.selvotra.sharelife.bean.FoodOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class FoodOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Owned by the adapter and created empty in the constructor. setData and addMoreItem copy
     * beans into it, and the footer slot counted by getItemCount is not part of this list.
     */
    private List<FoodOrderListBean.OrderListBean> products;

    private LayoutInflater mInflater;

    /**
     * Static and shared by all instances. Each constructor overwrites it with the application
     * context.
     */
    static Context m_context;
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
    private Boolean m_isDelFlag = false;

    /**
     * Replaces every order with the given beans. product must not be null, because
     * ArrayList.addAll throws NullPointerException on null after the old orders have already been
     * cleared.
     */
    public void setData(  List<FoodOrderListBean.OrderListBean> product,Boolean isRefrash) {
        products.clear();
        products.addAll(product);
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    public void setDelStatus(Boolean isDelFlag){
        m_isDelFlag = isDelFlag;
        notifyDataSetChanged();
    }
    private Boolean m_isDelTag = false;
    public void setDelTag(Boolean isDelTag){
        m_isDelTag = isDelTag;
        notifyDataSetChanged();
    }
    public FoodOrderListAdapter(Context context) {
        super();
        m_context = context.getApplicationContext();
        // The inflater keeps the passed context and is used only for footer rows; card rows
        // inflate from the parent's context.
        mInflater = LayoutInflater.from(context);
        products = new ArrayList();
    }
    /**
     * Per instance and null until setOnItemClickListener is called. Until then, every card and
     * button click is ignored by the null checks in the click handlers.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;//点击事件

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
        //内容
            case TYPE_ITEM:
                // Passing parent with attachToRoot false gives the card its layout params while
                // leaving it to RecyclerView to attach the view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_food_order_item, parent, false);
                return new MasonryView(view);
        //加载更多
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
                return new FootViewHolder(footerView);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MasonryView){
            ((MasonryView)holder).layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, products.get(position), position);
                    }
                }
            });
            ((MasonryView)holder).Button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCancleOrder(view, products.get(position), position);
                    }
                }
            });
            ((MasonryView)holder).Button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelOrder(view, products.get(position), position);
                    }
                }
            });
            ((MasonryView)holder).Button_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPayOrder(view, products.get(position), position);
                    }
                }
            });
            ((MasonryView)holder).Button_connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onConnect(view, products.get(position), position);
                    }
                }
            });
            ((MasonryView)holder).Button_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPingjia(view, products.get(position), position);
                    }
                }
            });

            // Reads the picture from the order's FoodDetail, so getFoodDetail() must not be null
            // for any order. The goodmrd image shows while loading and on failure, and
            // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk.
            Glide.with(holder.itemView.getContext())
                    .load(products.get(position).getFoodDetail().getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView)holder).ImageView_good);
            ((MasonryView)holder).TextView_name.setText(products.get(position).getFoodDetail().getName());
            ((MasonryView)holder).TextView_dian.setText(products.get(position).getShopName());
            ((MasonryView)holder).TextView_vipprice.setVisibility(View.VISIBLE);
            // Status "0" shows only Button_cancel and Button_pay. Statuses "1", "2" and "5" show
            // only Button_connect, "3" shows Button_delete and Button_connect, and "6" shows only
            // Button_delete. Each branch sets all five buttons, so a recycled card drops the
            // previous order's buttons. getStatus() must not be null, since equals is called on
            // it.
            if(products.get(position).getStatus().equals("0")){
                ((MasonryView)holder).TextView_status.setText("等待买家付款");
                ((MasonryView)holder).Button_cancel.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_pay.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView)holder).Button_connect.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
            }
            if(products.get(position).getStatus().equals("1")){
                ((MasonryView)holder).TextView_status.setText("等待商家接单");
                ((MasonryView)holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView)holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView)holder).Button_connect.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
            }
            if(products.get(position).getStatus().equals("2")){
                ((MasonryView)holder).TextView_status.setText("商家已接单");
                ((MasonryView)holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView)holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView)holder).Button_connect.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
            }
            if(products.get(position).getStatus().equals("5")){
                ((MasonryView)holder).TextView_status.setText("订单已派送");
                ((MasonryView)holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView)holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView)holder).Button_connect.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
            }
            if(products.get(position).getStatus().equals("3")){
                ((MasonryView)holder).TextView_status.setText("订单已送达");
                ((MasonryView)holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView)holder).Button_delete.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_connect.setVisibility(View.VISIBLE);
                // For status "3", Button_pingjia is shown only when getIsComment() is "0", so
                // getIsComment() must not be null for such orders.
                if(products.get(position).getIsComment().equals("0")){
                    ((MasonryView)holder).Button_pingjia.setVisibility(View.VISIBLE);
                }else{
                    ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
                }
            }
            // A status other than "0", "1", "2", "3", "5" or "6" matches none of these branches.
            // The caption and buttons then keep whatever the recycled card or the layout last had.
            if(products.get(position).getStatus().equals("6")){
                ((MasonryView)holder).TextView_status.setText("订单已失效");
                ((MasonryView)holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView)holder).Button_delete.setVisibility(View.VISIBLE);
                ((MasonryView)holder).Button_connect.setVisibility(View.GONE);
                ((MasonryView)holder).Button_pingjia.setVisibility(View.GONE);
            }


            ((MasonryView)holder).TextView_totalnum.setVisibility(View.VISIBLE);
            ((MasonryView)holder).TextView_total_price.setVisibility(View.VISIBLE);
            ((MasonryView)holder).TextView_totalnum.setText("共"+products.get(position).getTotalNum()+"件商品");
            ((MasonryView)holder).TextView_total_price.setText("合计: ¥"+products.get(position).getTotalPrice());

            // The member-price total is visible only for status "0". Its text is still set for
            // every order, so the text is already correct if a rebind shows it again.
            if(products.get(position).getStatus().equals("0")) {
                ((MasonryView)holder).TextView_total_vipprice.setVisibility(View.VISIBLE);
            }else{
                ((MasonryView)holder).TextView_total_vipprice.setVisibility(View.GONE);
            }
            ((MasonryView)holder).TextView_total_vipprice.setText("会员价合计: ¥"+products.get(position).getDiscountPrice());

           ((MasonryView)holder).TextView_num.setText("x"+products.get(position).getFoodDetail().getNum());
            ((MasonryView)holder).TextView_price.setText("¥"+products.get(position).getFoodDetail().getPrice());
            ((MasonryView)holder).TextView_vipprice.setText("¥"+products.get(position).getFoodDetail().getDiscountPrice());
            ((MasonryView)holder).TextView_guige.setText(products.get(position).getFoodDetail().getAttrDetail());
            ((MasonryView)holder).itemView.setTag(position);

        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder)holder;
            // A status value outside the three constants matches no case and leaves the footer as
            // it was last bound.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                // Hides the footer text and the no-data layout. The other cases show the footer
                // text again.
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
        // Adds one slot after the orders for the footer. An empty list returns 0, so no footer
        // shows either. For example, 3 orders give 4 slots: positions 0 to 2 are orders and
        // position 3 is the footer.
        if(products!=null&&products.size()>0){
            return products.size()+1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position)  {
        // The last slot is the footer. With 4 slots, position 3 gives 3 + 1 == 4 and returns
        // TYPE_FOOTER, while positions 0 to 2 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * With isRefrash true the list is cleared first, and a null newDatas leaves it empty so that
     * no footer is shown. With false the beans are appended after the existing orders, and
     * newDatas must not be null because addAll would throw NullPointerException.
     */
    public void addMoreItem(List<FoodOrderListBean.OrderListBean> newDatas,Boolean isRefrash) {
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
        // Expects one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA. Rebinding every row is
        // what lets the footer, which exists only while there is at least one order, pick up the
        // new state.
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

/**
 * One callback for the card body and one for each of the five buttons. Each receives the clicked
 * view, the order bean and the position captured at bind time.
 */
public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,FoodOrderListBean.OrderListBean data,int positon);
        void onDelOrder(View view,FoodOrderListBean.OrderListBean orderListBean,int positon);
        void onConnect(View view,FoodOrderListBean.OrderListBean  orderListBean,int positon);
        void onPayOrder(View view,FoodOrderListBean.OrderListBean  orderListBean,int positon);
        void onCancleOrder(View view,FoodOrderListBean.OrderListBean orderListBean,int positon);
    void onPingjia(View view,FoodOrderListBean.OrderListBean  orderListBean,int positon);

    }

    /**
     * Looks up the card's views by id once when the holder is created, so binding can set texts
     * and button visibility without searching the layout again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder{
        LinearLayout layout_content;
        TextView  TextView_status;
        TextView TextView_dian;
        ImageView  ImageView_good;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_guige;
        TextView TextView_totalnum;
        TextView TextView_total_price;
        TextView TextView_total_vipprice;

        Button Button_cancel;
        Button Button_pay;
        Button Button_delete;
        Button Button_connect;
        Button Button_pingjia;


        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout)itemView.findViewById(R.id.layout_content);
            ImageView_good = (ImageView)itemView.findViewById(R.id.ImageView_good);
            TextView_status = (TextView)itemView.findViewById(R.id.TextView_status);
            TextView_dian = (TextView)itemView.findViewById(R.id.TextView_dian);
            TextView_name = (TextView)itemView.findViewById(R.id.TextView_name);
            TextView_guige = (TextView)itemView.findViewById(R.id.TextView_guige);
            TextView_price = (TextView)itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView)itemView.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView)itemView.findViewById(R.id.TextView_num);
            TextView_totalnum = (TextView)itemView.findViewById(R.id.TextView_totalnum);
            TextView_total_price = (TextView)itemView.findViewById(R.id.TextView_total_price);
            TextView_total_vipprice = (TextView)itemView.findViewById(R.id.TextView_total_vipprice);
            Button_cancel  = (Button) itemView.findViewById(R.id.Button_cancel);
            Button_connect  = (Button) itemView.findViewById(R.id.Button_connect);
            Button_delete  = (Button) itemView.findViewById(R.id.Button_delete);
            Button_pay  = (Button) itemView.findViewById(R.id.Button_pay);
         Button_pingjia  = (Button) itemView.findViewById(R.id.Button_pingjia);
        }
    }
}
