/*
 * Shows a user's goods orders in a RecyclerView: one row per OrderListBean, followed by one
 * load-more footer when the list is not empty. The owner fills or extends the list with setData or
 * addMoreItem and moves the footer through its states with changeMoreStatus; each of these calls
 * redraws everything. onBindViewHolder applies three passes in order: the order status picks the
 * status text and action buttons, the order type picks the price texts, and finally the status and
 * pay type decide which total lines stay visible. Taps on the row body and on the cancel, delete,
 * pay and confirm-receipt buttons go to separate methods of OnRecyclerViewItemClickListener.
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
import com.selvotra.sharelife.bean.GoodsOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE=0;
    // 正在加载中
    public static final int LOADING_MORE=1;
    // 加载完成已经没有更我数据了
    public static final int NO_MORE_DATA=2;
    /**
     * Can stay null; every click handler checks for null before calling it.
     */
    public  OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Used only as the Glide request context when loading order pictures.
     */
    Context m_context;
    /**
     * Holds PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA. It is changed only through
     * changeMoreStatus and read only when the footer is bound.
     */
    private int load_more_status=PULLUP_LOAD_MORE;

    private LayoutInflater mInflater;
    /**
     * Created empty in the constructor and only cleared or extended afterwards. Each bean supplies
     * one row, and its getGoodsDetail result provides the picture, name, quantity and unit prices.
     */
    private  List<GoodsOrderListBean.OrderListBean> products;
    private Boolean misRefrash=false;
    private Boolean m_isDelFlag = false;
    private Boolean m_isDelTag = false;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Replaces all rows with the given orders. A null list makes addAll throw after the old rows
     * are already cleared. The refresh flag is only stored.
     */
    public void setData(List<GoodsOrderListBean.OrderListBean> list, Boolean refresh) {
        products.clear();
        products.addAll(list);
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
     * The inflater built here is used for the footer layout only; product rows are inflated from
     * the parent's context.
     */
    public GoodsOrderListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Maps TYPE_ITEM to an order row and TYPE_FOOTER to the load-more footer. Any other value
        // returns null.
        if (viewType == TYPE_ITEM) {
            // Using View Holder Pattern
            View masonryItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_goods_order_item, viewGroup, false);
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
            // All five listeners below capture the bind-time position and look up products when
            // tapped, so a tap always reports the bean at that index.
            masonryView.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,products.get(position),position);
                    }
                }
            });
            masonryView.Button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCancleOrder(v,products.get(position),position);
                    }
                }
            });
            masonryView.Button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelOrder(v,products.get(position),position);
                    }
                }
            });
            masonryView.Button_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPayOrder(v,products.get(position),position);
                    }
                }
            });
            masonryView.Button_shouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSureOrder(v,products.get(position),position);
                    }
                }
            });

            // Loads the order's goods picture as a bitmap, shows goodmrd while loading and on
            // failure, and caches the source data on disk.
            Glide.with(m_context).load(products.get(position).getGoodsDetail().getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(masonryView.ImageView_good);
            masonryView.TextView_name.setText(products.get(position).getGoodsDetail().getName());
            masonryView.TextView_dian.setText(products.get(position).getShopName());
            // A recycled holder may come from a points row that hid the member price or from a
            // type "3" row that struck it through. Both are reset here before this row's type is
            // applied.
            masonryView.TextView_vipprice.setVisibility(View.VISIBLE);
            masonryView.TextView_vipprice.setPaintFlags(masonryView.TextView_vipprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // The status checks are separate ifs that each set all five buttons. A status other
            // than "0" to "3" leaves the status text and buttons as they were last bound.
            if (products.get(position).getStatus().equals("0")) {
               masonryView.TextView_status.setText("等待买家付款");
                masonryView.Button_cancel.setVisibility(View.VISIBLE);
                masonryView.Button_pay.setVisibility(View.VISIBLE);
                masonryView.Button_delete.setVisibility(View.GONE);
                masonryView.Button_shouhou.setVisibility(View.GONE);
                masonryView.Button_shouhuo.setVisibility(View.GONE);
            }
            if (products.get(position).getStatus().equals("1")) {
                masonryView.TextView_status.setText("等待卖家发货");
                masonryView.Button_cancel.setVisibility(View.VISIBLE);
                masonryView.Button_pay.setVisibility(View.GONE);
                masonryView.Button_delete.setVisibility(View.GONE);
                masonryView.Button_shouhou.setVisibility(View.GONE);
                masonryView.Button_shouhuo.setVisibility(View.GONE);
            }
            if (products.get(position).getStatus().equals("2")) {
                masonryView.TextView_status.setText("卖家已发货");
                masonryView.Button_cancel.setVisibility(View.VISIBLE);
                masonryView.Button_pay.setVisibility(View.GONE);
                masonryView.Button_delete.setVisibility(View.GONE);
                masonryView.Button_shouhou.setVisibility(View.GONE);
                masonryView.Button_shouhuo.setVisibility(View.VISIBLE);
            }
            if (products.get(position).getStatus().equals("3")) {
                masonryView.TextView_status.setText("订单已完成");
                masonryView.Button_cancel.setVisibility(View.GONE);
                masonryView.Button_pay.setVisibility(View.GONE);
                masonryView.Button_delete.setVisibility(View.VISIBLE);
                masonryView.Button_shouhou.setVisibility(View.GONE);
                masonryView.Button_shouhuo.setVisibility(View.GONE);
            }

            // For type "2" the later "3"/"6" chain does not match, so these settings stand until
            // the final visibility pass.
            if (products.get(position).getOrderType().equals("2")) {
                masonryView.TextView_totalnum.setVisibility(View.VISIBLE);
                masonryView.TextView_total_price.setVisibility(View.VISIBLE);
                masonryView.TextView_total_vipprice.setVisibility(View.VISIBLE);
                masonryView.TextView_totalnum.setText("共"+products.get(position).getTotalNum()+"件商品");
                masonryView.TextView_total_price.setText("合计: ¥"+products.get(position).getTotalPrice());
                masonryView.TextView_total_vipprice.setText("会员价合计: ¥"+products.get(position).getDiscountPrice());

                masonryView.TextView_num.setText("x"+products.get(position).getGoodsDetail().getNum());
                masonryView.TextView_price.setText("¥"+products.get(position).getGoodsDetail().getPrice());
                masonryView.TextView_vipprice.setText("¥"+products.get(position).getGoodsDetail().getDiscountPrice());
                masonryView.TextView_guige.setText(products.get(position).getGoodsDetail().getAttrDetail());
            }if (products.get(position).getOrderType().equals("3")){
                masonryView.TextView_totalnum.setVisibility(View.GONE);
                masonryView.TextView_total_price.setVisibility(View.VISIBLE);
                masonryView.TextView_total_vipprice.setVisibility(View.GONE);
                masonryView.TextView_total_price.setText("合计: ¥"+products.get(position).getTotalPrice());
                // Text is set even though this line is hidden, so it is ready if the visibility
                // pass below shows it again.
                masonryView.TextView_total_vipprice.setText("会员价合计: ¥"+products.get(position).getDiscountPrice());
                masonryView.TextView_num.setText("x"+products.get(position).getGoodsDetail().getNum());
                // Type "3" swaps the two unit prices: the discounted price is shown first and the
                // original price is shown in the member-price view.
                masonryView.TextView_price.setText("¥"+products.get(position).getGoodsDetail().getDiscountPrice());
                masonryView.TextView_vipprice.setText("¥"+products.get(position).getGoodsDetail().getPrice());
                // Strike-through is added to the existing paint flags of this view.
                masonryView.TextView_vipprice.setPaintFlags(masonryView.TextView_vipprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                masonryView.TextView_guige.setText(products.get(position).getGoodsDetail().getAttrDetail());
            }else if (products.get(position).getOrderType().equals("6")){
                // This runs after the status pass, so points orders hide the cancel button even in
                // statuses "0" to "2" where that pass showed it.
                masonryView.Button_cancel.setVisibility(View.GONE);
                masonryView.TextView_totalnum.setVisibility(View.GONE);
                masonryView.TextView_total_price.setVisibility(View.VISIBLE);
                masonryView.TextView_total_vipprice.setVisibility(View.GONE);
                // Points totals use a 积分 suffix instead of ¥, for example 1200 gives "合计: 1200积分".
                masonryView.TextView_total_price.setText("合计: "+products.get(position).getTotalPrice()+"积分");
                // Cleared because the visibility pass below still shows this line for status "0",
                // where it appears empty.
                masonryView.TextView_total_vipprice.setText("");
                masonryView.TextView_num.setText("x"+products.get(position).getGoodsDetail().getNum());
                masonryView.TextView_price.setText(products.get(position).getGoodsDetail().getPrice()+"积分");
                masonryView.TextView_vipprice.setVisibility(View.GONE);
                masonryView.TextView_guige.setText(products.get(position).getGoodsDetail().getAttrDetail());
            }
            // This pass overrides the type blocks. Status "0" shows both totals. Otherwise pay
            // type "1" shows only the member total and any other pay type shows only the plain
            // total. For example, a type "3" order with status "2" and pay type "1" ends with the
            // member total visible even though the type block hid it.
            if (products.get(position).getStatus().equals("0")){
                masonryView.TextView_total_price.setVisibility(View.VISIBLE);
                masonryView.TextView_total_vipprice.setVisibility(View.VISIBLE);

            }else if (products.get(position).getPayType().equals("1")){
                masonryView.TextView_total_price.setVisibility(View.GONE);
                masonryView.TextView_total_vipprice.setVisibility(View.VISIBLE);
            }else {
                masonryView.TextView_total_price.setVisibility(View.VISIBLE);
                masonryView.TextView_total_vipprice.setVisibility(View.GONE);
            }
            // Stores the bind-time index on the row view.
            masonryView.itemView.setTag(position);

        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // Each status sets the progress bar and the text. The first two states make the text
            // visible again, because NO_MORE_DATA hides it and a recycled footer would otherwise
            // stay hidden.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    // 上拉加载更多
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    // 正在加载中
                    footViewHolder.ProgressBar_date.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    break;
                case NO_MORE_DATA:
                    // 没有加载更多了
                    footViewHolder.ProgressBar_date.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_tv.setText("");
                    // 8 is the value of View.GONE, so the no-more-data state hides both the text
                    // and the no-data layout.
                    footViewHolder.foot_view_item_tv.setVisibility(8);
                    footViewHolder.LinearLayout_nodata.setVisibility(8);
                    break;
            }
        }
    }



    @Override
    public int getItemCount() {
        // A non-empty list adds one slot for the footer, for example 3 orders give 4. An empty
        // list gives 0, so no footer is shown.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, for example position 3 of 4. getItemCount returns 0 for
        // an empty list, so no position reaches this test then.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * With refresh, the rows are replaced, and a null list leaves them empty. Otherwise the new
     * orders are appended after the existing ones, and a null list makes addAll throw. Either way
     * the footer moves to the new last position.
     */
    public void addMoreItem(List<GoodsOrderListBean.OrderListBean> list, Boolean refresh) {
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
   * Typically set to LOADING_MORE before a page request and to PULLUP_LOAD_MORE or NO_MORE_DATA
   * after it. The full redraw rebinds the footer with the new state.
   */
  public void changeMoreStatus(int status){
      load_more_status=status;
      notifyDataSetChanged();
  }


    /**
     * Finds every child view once when the holder is created. Binding only changes their text,
     * visibility and paint flags, so recycled holders keep whatever the previous row left unless
     * it is reset.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {

        ImageView ImageView_good;
        LinearLayout layout_content;
        TextView TextView_status;
        TextView TextView_dian;
        TextView TextView_name;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_guige;
        TextView TextView_totalnum;
        TextView TextView_total_price;
        TextView TextView_total_vipprice;
        Button Button_cancel;
        Button Button_shouhou;
        Button Button_delete;
        Button Button_pay;
        Button Button_shouhuo;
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
            Button_cancel = (Button) itemView.findViewById(R.id.Button_cancel);
            Button_shouhou = (Button)itemView.findViewById(R.id.Button_shouhou);
            Button_delete = (Button)itemView.findViewById(R.id.Button_delete);
            Button_pay = (Button)itemView.findViewById(R.id.Button_pay);
            Button_shouhuo = (Button)itemView.findViewById(R.id.Button_shouhuo);

        }

    }

    /**
     * Footer holder whose progress bar, text and no-data layout are switched by load_more_status.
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
     * Each method matches one tappable area of a row: the content area, cancel, delete, pay and
     * the confirm-receipt button. Each receives the tapped view, the order bean and its bind-time
     * position.
     */
    public static interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, GoodsOrderListBean.OrderListBean data, int position);
        void onCancleOrder(View view, GoodsOrderListBean.OrderListBean data, int position);
        void onDelOrder(View view, GoodsOrderListBean.OrderListBean data, int position);
        void onPayOrder(View view, GoodsOrderListBean.OrderListBean data, int position);
        void onSureOrder(View view, GoodsOrderListBean.OrderListBean data, int position);
    }
}
