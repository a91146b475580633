/*
 * Lists one group's coupons with plus and minus buttons that set how many of each are picked,
 * keeping the summed price of picks within a top price. Picks live in static state of YhqActivity:
 * m_select_num_list holds a count per position of this list, and m_YhqBean holds one entry per
 * picked coupon id with its count and price. setData loads the coupons and the cap and starts the
 * running total from YhqActivity.pickedTotal(). Each accepted tap then moves the position count,
 * the running total and the matching m_YhqBean entry together. Prices, stock and the cap given to
 * setData are strings parsed with Integer.parseInt.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.FwSureOrderBean;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.main.YhqActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class YhqSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int load_more_status = PULLUP_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    private Boolean misRefrash = false;
    public int m_target_position=0;
    /**
     * Cap on the summed price of picked coupons, set from setData or setTopPrice.
     */
    public int m_top_price=0;
    /**
     * Running total of picked coupon prices; the plus button refuses a coupon whose price would
     * take it above m_top_price.
     */
    public int m_sel_top_price=0;
    private LayoutInflater mInflater;
    /**
     * Static, so one listener is shared by every instance.
     */
    public static OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Static, and set to the application context by every constructor call, so the latest value
     * serves all instances; the application context outlives any activity.
     */
    static Context m_context;
    /**
     * Coupons of one group, created empty in the constructor and changed in place.
     */
    private List<FwSureOrderBean.CouponDetailBean.CouponListBean> products;
    private int m_select_num=0;
    private boolean isFirstSelect=true;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FwSureOrderBean.CouponDetailBean.CouponListBean data,String top_price);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }



    /**
     * Row holder: name and stock texts, the picked count, the coupon picture and the plus and
     * minus buttons.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView TextView_price;
        TextView TextView_num;
        TextView TextView_select_num;
        ImageView ImageView_pic;
        ImageButton ImageButton_eatadd;
        ImageButton ImageButton_eatdel;

        public MasonryView(View itemView) {
            super(itemView);
            TextView_price=(TextView)itemView.findViewById(R.id.TextView_price);
            TextView_num=(TextView)itemView.findViewById(R.id.TextView_num);
            ImageView_pic = (ImageView) itemView.findViewById(R.id.ImageView_pic);
            ImageButton_eatdel=(ImageButton)itemView.findViewById(R.id.ImageButton_eatdel);
            TextView_select_num=(TextView)itemView.findViewById(R.id.TextView_select_num);
            ImageButton_eatadd=(ImageButton)itemView.findViewById(R.id.ImageButton_eatadd);

        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar ProgressBar_date;
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) itemView.findViewById(R.id.ProgressBar_date);
        }
    }

    public YhqSubListAdapter(Context cx) {
        // Glide loads and resource lookups use this application context; the inflater still comes
        // from cx.
        m_context = cx.getApplicationContext();
        mInflater = LayoutInflater.from(cx);
        products = new ArrayList<>();

    }

    /**
     * topprice must parse as an int, or NumberFormatException is thrown. The running total starts
     * from the coupons already held in YhqActivity, so a rebind keeps it in step with them.
     */
    public void setData(List<FwSureOrderBean.CouponDetailBean.CouponListBean> d,Boolean b,String topprice) {
        products.clear();
        products.addAll(d);
        misRefrash=b;
        m_top_price=Integer.parseInt(topprice);
        m_sel_top_price=YhqActivity.pickedTotal();
        m_select_num=0;
        notifyDataSetChanged();
    }
    public void setTarget(int position) {
        m_target_position=position;
        notifyDataSetChanged();
    }
    /**
     * Changes the cap directly and redraws. The running total is kept, so coupons already picked
     * may exceed the new cap until some are removed.
     */
    public void setTopPrice(int topprice) {
        m_top_price=topprice;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Rows are inflated against the parent without attaching, because RecyclerView adds the
        // view itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quan_sub_item, parent, false);
            holder = new MasonryView(view);
            return holder;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            holder = new FootViewHolder(view);
            return holder;
        }


        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both button handlers are replaced on every bind and use the position captured then,
        // reading the count from YhqActivity.m_select_num_list at that same index. That list must
        // have an entry for every position shown.
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).ImageButton_eatdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A minus tap acts only while the count at this position is at least 1, so the
                    // count never goes below 0. It lowers the count, subtracts the coupon price
                    // from the running total, and then updates the shared entry with the same
                    // coupon id.
                    if (YhqActivity.m_select_num_list.get(position).getNum()>=1) {
                        YhqActivity.m_select_num_list.get(position).setNum(YhqActivity.m_select_num_list.get(position).getNum()-1);
                        m_sel_top_price=m_sel_top_price-Integer.parseInt(products.get(position).getPrice());
                        if(YhqActivity.m_YhqBean!=null&&YhqActivity.m_YhqBean.size()>0){
                            for (int i=0;i<YhqActivity.m_YhqBean.size();i++){
                                if (YhqActivity.m_YhqBean.get(i).getCouponId().equals(products.get(position).getCouponId())){
                                    // The first entry with a matching id loses one from its count,
                                    // or is removed when its count is 1 or less, and the loop
                                    // stops there. For example, an entry with count 2 drops to 1,
                                    // and a later tap removes it.
                                    if(YhqActivity.m_YhqBean.get(i).getNum()>1){
                                        YhqActivity.m_YhqBean.get(i).setNum(YhqActivity.m_YhqBean.get(i).getNum()-1);
                                    }else{
                                        YhqActivity.m_YhqBean.remove(i);
                                    }
                                    break;
                                }
                            }
                        }

                        ((MasonryView) holder).TextView_select_num.setText(String.valueOf(YhqActivity.m_select_num_list.get(position).getNum()));
                    }
                }
            });
            ((MasonryView) holder).ImageButton_eatadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       // A coupon can be added only if stock is above 0, fewer than the stock are
                       // selected, and the total with this price added stays within the cap.
                       if(Integer.parseInt(products.get(position).getNum())>0
                               &&YhqActivity.m_select_num_list.get(position).getNum()<Integer.parseInt(products.get(position).getNum())
                        &&m_sel_top_price+Integer.parseInt(products.get(position).getPrice())<=m_top_price){
                           // Worked example: with a cap of 100, a total of 70 and a price of 20,
                           // the sum is 90, so the coupon is added and the total becomes 90. A
                           // second tap would give 110 and is refused. With stock 3 and 3 already
                           // picked, a tap is refused whatever the total.
                           isFirstSelect=false;
                              YhqActivity.m_select_num_list.get(position).setNum(YhqActivity.m_select_num_list.get(position).getNum()+1);
                              m_sel_top_price=m_sel_top_price+Integer.parseInt(products.get(position).getPrice());
                              // The shared list keeps one entry per coupon id: an existing entry
                              // gains one, otherwise a new entry starts at count 1 with the parsed
                              // price.
                              if(YhqActivity.m_YhqBean!=null&&YhqActivity.m_YhqBean.size()>0) {
                                  boolean isexists = false;
                                  for (int i = 0; i < YhqActivity.m_YhqBean.size(); i++) {
                                      if (YhqActivity.m_YhqBean.get(i).getCouponId().equals(products.get(position).getCouponId())) {
                                          YhqActivity.m_YhqBean.get(i).setNum(YhqActivity.m_YhqBean.get(i).getNum()+1);
                                          isexists = true;
                                          break;
                                      }
                                  }
                                  if (!isexists) {
                                      YhqBean yhqBean = new YhqBean();
                                      yhqBean.setCouponId(products.get(position).getCouponId());
                                      yhqBean.setNum(1);
                                      yhqBean.setPrice(Integer.parseInt(products.get(position).getPrice())  );
                                      YhqActivity.m_YhqBean.add(yhqBean);
                                  }
                              }else{//不存在
                                  // With no entries in the shared list, the coupon goes in as its
                                  // first entry.
                                  YhqBean yhqBean = new YhqBean();
                                  yhqBean.setCouponId(products.get(position).getCouponId());
                                  yhqBean.setNum(1);
                                  yhqBean.setPrice(Integer.parseInt(products.get(position).getPrice()) );
                                  YhqActivity.m_YhqBean.add(yhqBean);
                              }

                              ((MasonryView) holder).TextView_select_num.setText(String.valueOf(YhqActivity.m_select_num_list.get(position).getNum()));
                          }
                }
            });
            ((MasonryView) holder).TextView_price.setText(products.get(position).getName());
            ((MasonryView) holder).TextView_select_num.setText(String.valueOf(YhqActivity.m_select_num_list.get(position).getNum()));

            // Glide gets the application context, so the load is not tied to an activity's
            // lifecycle; the same image shows while loading and on failure.
            Glide.with(m_context.getApplicationContext()).load(products.get(position).getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MasonryView) holder).ImageView_pic);

            // The stock prefix is three characters, so the colour span from index 3 covers the
            // stock number and the trailing unit. For example, stock "12" colours the last three
            // characters.
            SpannableString m_Yhq = new SpannableString("剩余："+products.get(position).getNum()+"张");
            m_Yhq.setSpan(new ForegroundColorSpan(m_context.getResources().getColor(R.color.textcolorg)), 3, m_Yhq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//改变字体颜色

            ((MasonryView) holder).TextView_num.setText(m_Yhq);
            holder.itemView.setTag(position);
        }  else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Footer text and progress bar follow load_more_status; other values leave the footer
            // unchanged.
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
                    footViewHolder.foot_view_item_tv.setText("");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (products != null && products.size() > 0) {
            return products.size();
        }else{
            return 0;
        }
    }

    /**
     * With b true the coupons are replaced, and a null newDatas empties them; with b false
     * newDatas is appended and must not be null. Unlike setData, this leaves the cap and the
     * running total untouched.
     */
    public void addMoreItem(List<FwSureOrderBean.CouponDetailBean.CouponListBean> newDatas, Boolean b) {
        if(b) {
            products.clear();
            if (newDatas != null) {
                products.addAll(newDatas);
            }
        }else{
            products.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the footer state and redraws so a bound footer shows it.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a coupon row, matching getItemCount.
        return TYPE_ITEM;
    }
}
