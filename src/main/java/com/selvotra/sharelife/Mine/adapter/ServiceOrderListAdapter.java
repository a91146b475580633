/*
 * Binds a list of service orders into a RecyclerView and appends one footer row after them that
 * shows the load-more state. Callers fill the list through setData or addMoreItem and move the
 * footer between its three states through changeMoreStatus; each of these calls
 * notifyDataSetChanged, so every visible row is rebound. Each order row shows a Glide-loaded
 * image, the name and shop, prices that take the unit into account, and action buttons whose
 * visibility depends on the order's status, comment flag and pay type. Taps on the row body and on
 * each button go to one optional OnRecyclerViewItemClickListener.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.selvotra.sharelife.bean.ServiceOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states passed to changeMoreStatus: PULLUP_LOAD_MORE shows a hint text, LOADING_MORE
     * shows a progress bar with text, and NO_MORE_DATA hides the footer's contents.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Read only when the footer is bound, so a change takes effect through the rebind that
     * changeMoreStatus triggers.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private LayoutInflater mInflater;
    /**
     * Backing list owned by the adapter; the mutators clear it or add to it in place and never
     * swap it for a caller's list.
     */
    private List<ServiceOrderListBean.OrderListBean> products;
    Context m_context;
    private Boolean m_isDelFlag = false;
    private Boolean m_isDelTag = false;

    /**
     * View types returned by getItemViewType, where only the last position is a footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Boolean misRefrash = false;

    public ServiceOrderListAdapter(Context activity) {
        this.m_context = activity;
        this.mInflater = LayoutInflater.from(activity);
        products = new ArrayList<>();
    }

    /**
     * Replaces the contents with a copy of the given list's elements. The list must be non-null
     * because addAll is called on it.
     */
    public void setData(List<ServiceOrderListBean.OrderListBean> list, Boolean isRefrash) {
        products.clear();
        products.addAll(list);
        misRefrash = isRefrash;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and rebinds all rows.
     */
    public void setDelStatus(Boolean delFlag) {
        m_isDelFlag = delFlag;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and rebinds all rows.
     */
    public void setDelTag(Boolean DelTag) {
        m_isDelTag = DelTag;
        notifyDataSetChanged();
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Each callback receives the tapped view, the order at the position the row was bound
         * with, and that position.
         */
        void onItemClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onCancleClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onDelClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onPayClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onFinishClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onPingjiaClick(View view, ServiceOrderListBean.OrderListBean entity, int position);

        void onConnectClick(View view, ServiceOrderListBean.OrderListBean entity, int position);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Order rows are inflated with the parent's context and the footer with the adapter's
        // inflater. getItemViewType only yields these two types, so the final null return is not
        // reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_service_order_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView vh = (MasonryView) holder;

            // The listeners capture the position from this bind, and every mutator calls
            // notifyDataSetChanged, so the rows are rebound before that index can refer to a
            // different order. Each listener does nothing while no listener is set.
            vh.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, products.get(position), position);
                    }
                }
            });

            vh.Button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCancleClick(view, products.get(position), position);
                    }
                }
            });
            vh.Button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelClick(view, products.get(position), position);
                    }
                }
            });
            vh.Button_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPayClick(view, products.get(position), position);
                    }
                }
            });

            vh.Button_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPingjiaClick(view, products.get(position), position);
                    }
                }
            });

            vh.Button_shouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onFinishClick(view, products.get(position), position);
                    }
                }
            });
            vh.Button_connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onConnectClick(view, products.get(position), position);
                    }
                }
            });

            // The same drawable serves as placeholder and error image. DiskCacheStrategy.SOURCE
            // makes Glide keep the original downloaded data on disk rather than the resized
            // result.
            Glide.with(m_context)
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_good);
            ((MasonryView) holder).TextView_name.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_dian.setText(products.get(position).getShopName());

            // A restriction of "0" hides the minimum-quantity line. Any other value shows a line
            // built from the restriction followed by the unit. Restriction must be non-null
            // because equals is called on it.
            if (products.get(position).getRestriction().equals("0")) {
                ((MasonryView) holder).TextView_guige.setVisibility(View.GONE);
            } else {
                ((MasonryView) holder).TextView_guige.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_guige.setText("每单最少需要购买" + products.get(position).getRestriction() + products.get(position).getUnit());
            }
            SpannableString spanString_price = null, spanString_vip_price = null;
            // A null or empty unit gives plain "¥price" strings with no gray span.
            if (products.get(position).getUnit() == null || products.get(position).getUnit().isEmpty()) {
                String newPrice = "¥" + products.get(position).getPrice();
                String newPrice_vip = "¥" + products.get(position).getDiscountPrice();
                spanString_price = new SpannableString(newPrice);
                spanString_vip_price = new SpannableString(newPrice_vip);
            } else {
                // the "/unit" suffix is shown in gray
                String newPrice = "¥" + products.get(position).getPrice() + "/" + products.get(position).getUnit();
                String newPrice_vip = "¥" + products.get(position).getDiscountPrice() + "/" + products.get(position).getUnit();
                spanString_price = new SpannableString(newPrice);
                spanString_vip_price = new SpannableString(newPrice_vip);
                // The gray span starts at the slash and runs to the end. For example, price "12"
                // and unit "kg" give "¥12/kg", indexOf("/") is 3, and characters 3 to 6 ("/kg")
                // are gray while "¥12" keeps the default color.
                spanString_price.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.grayc)), newPrice.indexOf("/"), spanString_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString_vip_price.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.grayc)), newPrice_vip.indexOf("/"), spanString_vip_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((MasonryView) holder).TextView_price.setText(spanString_price);
            ((MasonryView) holder).TextView_vipprice.setText(spanString_vip_price);

            ((MasonryView) holder).TextView_num.setText("x" + products.get(position).getNum());
            // Exactly one of the status blocks below runs, chosen by the status string. The status
            // blocks set the buttons and the totals' text, and the pay-type block after them sets
            // the final visibility of the two totals. Status must be non-null.
            if (products.get(position).getStatus().equals("0")) {//等待支付
                ((MasonryView) holder).TextView_status.setText("等待买家付款");
                ((MasonryView) holder).Button_cancel.setVisibility(View.VISIBLE);
                ((MasonryView) holder).Button_pay.setVisibility(View.VISIBLE);
                ((MasonryView) holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView) holder).Button_pingjia.setVisibility(View.GONE);
                ((MasonryView) holder).Button_shouhuo.setVisibility(View.GONE);
                ((MasonryView) holder).Button_connect.setVisibility(View.GONE);
                ((MasonryView) holder).TextView_total_price.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_price.setText("合计: ¥" + products.get(position).getTotalPrice());
                ((MasonryView) holder).TextView_total_vipprice.setText("会员价合计: ¥" + products.get(position).getDiscountPrice());
            }
            // Status "1" offers only the finish and contact buttons.
            if (products.get(position).getStatus().equals("1")) {//进行中
                ((MasonryView) holder).TextView_status.setText("进行中");
                ((MasonryView) holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView) holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView) holder).Button_delete.setVisibility(View.GONE);
                ((MasonryView) holder).Button_pingjia.setVisibility(View.GONE);
                ((MasonryView) holder).Button_shouhuo.setVisibility(View.VISIBLE);
                ((MasonryView) holder).Button_connect.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_price.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.GONE);
                ((MasonryView) holder).TextView_total_price.setText("合计: ¥" + products.get(position).getTotalPrice());
            }
            // Status "3" offers delete and contact, and the evaluate button only when isComment is
            // "0".
            if (products.get(position).getStatus().equals("3")) {//已完成
                ((MasonryView) holder).TextView_status.setText("订单已完成");
                ((MasonryView) holder).Button_cancel.setVisibility(View.GONE);
                ((MasonryView) holder).Button_pay.setVisibility(View.GONE);
                ((MasonryView) holder).Button_delete.setVisibility(View.VISIBLE);
                ((MasonryView) holder).Button_shouhuo.setVisibility(View.GONE);
                ((MasonryView) holder).Button_connect.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_price.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.GONE);
                ((MasonryView) holder).TextView_total_price.setText("合计: ¥" + products.get(position).getTotalPrice());
                if (products.get(position).getIsComment().equals("0")) {
                    ((MasonryView) holder).Button_pingjia.setVisibility(View.VISIBLE);
                } else {
                    ((MasonryView) holder).Button_pingjia.setVisibility(View.GONE);
                }
            }

            // This block runs after the status blocks, so it overrides the totals' visibility they
            // set. Status "0" keeps both totals. Otherwise payType "1" shows only the member
            // total, with the discount price, and any other pay type shows only the regular total.
            // PayType must be non-null for non-"0" statuses.
            if (products.get(position).getStatus().equals("0")) {
                ((MasonryView) holder).TextView_total_price.setVisibility(View.VISIBLE);
                ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.VISIBLE);
            } else {
                if (products.get(position).getPayType().equals("1")) {
                    ((MasonryView) holder).TextView_total_price.setVisibility(View.GONE);
                    ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.VISIBLE);
                    ((MasonryView) holder).TextView_total_vipprice.setText("会员价合计: ¥" + products.get(position).getDiscountPrice());
                } else {
                    ((MasonryView) holder).TextView_total_price.setVisibility(View.VISIBLE);
                    ((MasonryView) holder).TextView_total_vipprice.setVisibility(View.GONE);
                }
            }
            // Stores the bind-time index on the row's root view.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder vh = (FootViewHolder) holder;
            // Values other than the three constants hit the default case, and the footer keeps
            // whatever it showed when last bound.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    vh.ProgressBar_date.setVisibility(View.GONE);
                    vh.foot_view_item_tv.setText("上拉加载更多...");
                    vh.foot_view_item_tv.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    vh.ProgressBar_date.setVisibility(View.VISIBLE);
                    vh.foot_view_item_tv.setText("正在加载更多数据...");
                    vh.foot_view_item_tv.setVisibility(View.VISIBLE);
                    break;
                // In this state the text, the progress bar and the no-data layout are all hidden,
                // so the footer row stays in the list but shows nothing.
                case NO_MORE_DATA:
                    vh.ProgressBar_date.setVisibility(View.GONE);
                    vh.foot_view_item_tv.setText("");
                    vh.foot_view_item_tv.setVisibility(View.GONE);
                    vh.LinearLayout_nodata.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer takes one extra slot only when there is at least one order, so an empty list
        // shows no rows at all, not even the footer. For example, 3 orders give a count of 4,
        // where positions 0 to 2 are orders and position 3 is the footer.
        if (products != null && products.size() > 0) {
            return products.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 orders the count is 4, so position 3
        // satisfies 3 + 1 == 4.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * With isRef true the list is replaced, and a null newDatas leaves it empty. With isRef false
     * the new items are appended after the current ones, and newDatas must be non-null.
     */
    public void addMoreItem(List<ServiceOrderListBean.OrderListBean> newDatas, Boolean isRef) {
        if (isRef) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        } else {
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Expects one of PULLUP_LOAD_MORE, LOADING_MORE or NO_MORE_DATA and rebinds everything so the
     * footer picks up the new state.
     */
    public void changeMoreStatus(int statu) {
        load_more_status = statu;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer's text, progress bar and no-data layout, looked up once by id from
     * recycler_load_more_layout.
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
     * Caches every child view of an order row, looked up by id once per inflated view so that
     * rebinding does not search the hierarchy again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;//content
        ImageView ImageView_good;
        TextView TextView_status;
        TextView TextView_dian;
        TextView TextView_name;
        TextView TextView_guige;
        TextView TextView_price;
        TextView TextView_vipprice;
        TextView TextView_num;
        TextView TextView_totalnum;
        TextView TextView_total_price;
        TextView TextView_total_vipprice;
        Button Button_cancel;
        Button Button_pingjia;
        Button Button_delete;
        Button Button_pay;
        Button Button_shouhuo;
        Button Button_connect;

        public MasonryView(View view) {
            super(view);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            ImageView_good = (ImageView) view.findViewById(R.id.ImageView_good);
            TextView_status = (TextView) view.findViewById(R.id.TextView_status);
            TextView_dian = (TextView) view.findViewById(R.id.TextView_dian);
            TextView_name = (TextView) view.findViewById(R.id.TextView_name);
            TextView_guige = (TextView) view.findViewById(R.id.TextView_guige);
            TextView_price = (TextView) view.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) view.findViewById(R.id.TextView_vipprice);
            TextView_num = (TextView) view.findViewById(R.id.TextView_num);
            TextView_totalnum = (TextView) view.findViewById(R.id.TextView_totalnum);
            TextView_total_price = (TextView) view.findViewById(R.id.TextView_total_price);
            TextView_total_vipprice = (TextView) view.findViewById(R.id.TextView_total_vipprice);
            Button_cancel = (Button) view.findViewById(R.id.Button_cancel);
            Button_pingjia = (Button) view.findViewById(R.id.Button_pingjia);
            Button_delete = (Button) view.findViewById(R.id.Button_delete);
            Button_pay = (Button) view.findViewById(R.id.Button_pay);
            Button_shouhuo = (Button) view.findViewById(R.id.Button_shouhuo);
            Button_connect = (Button) view.findViewById(R.id.Button_connect);
        }
    }
}
