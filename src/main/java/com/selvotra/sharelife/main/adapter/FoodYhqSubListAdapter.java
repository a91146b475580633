/*
 * Shows a list of coupon entries, each with a picture, a name, a remaining count and add and
 * remove buttons, and records the user's picks in static lists held by FoodYhqActivity. The two
 * buttons update two of those lists together: m_SelectYhqBean is matched by title and tracks a
 * count and a summed price against a price ceiling, while m_YhqBean is matched by couponId and
 * holds one YhqBean per chosen coupon with its count. Binding reads each row's count back from
 * m_YhqBean, so any full refresh from setData, setTarget or changeMoreStatus shows what is stored
 * there.
 */
package com.selvotra.sharelife.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.selvotra.sharelife.bean.FoodSureOrderBean;
import com.selvotra.sharelife.bean.FwSureOrderBean;
import com.selvotra.sharelife.bean.YhqBean;
import com.selvotra.sharelife.main.FoodYhqActivity;

import java.util.ArrayList;
import java.util.List;

public class FoodYhqSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it; the application context of the most recently constructed
     * adapter is the one used for colors and Glide.
     */
    static Context m_context;
    /**
     * Built from the constructor's context and used only for the footer layout; item rows inflate
     * from the parent's context instead.
     */
    private LayoutInflater mInflater;
    /**
     * Footer state, one of the three constants below; set through changeMoreStatus and read when a
     * footer holder is bound.
     */
    private int load_more_status = PULLUP_LOAD_MORE;
    private static final int TYPE_ITEM = 0;  //普通Item
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private Boolean misRefrash = false;  //是否是下拉刷新触发的
    //刷新状态
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 2;
    /**
     * Created empty in the constructor and never reassigned, so setData and addMoreItem change
     * this one list in place.
     */
    private List<FoodSureOrderBean.CouponDetailBean.CouponListBean> products = null;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FwSureOrderBean.CouponDetailBean.CouponListBean data,String sel_price);
    }

    /**
     * Static, so calling setOnItemClickListener on any instance replaces the listener seen by all
     * instances.
     */
    public static OnRecyclerViewItemClickListener mOnItemClickListener;

    public int  m_target_position = 0;
    /**
     * m_top_price is the ceiling parsed in setData or set by setTopPrice; setData also resets
     * m_sel_top_price and m_select_num to 0.
     */
    public int  m_top_price = 0;
    public int  m_sel_top_price = 0;
    private int m_select_num = 0;
    /**
     * Puts the application context into the shared static field and keeps an inflater bound to the
     * given context.
     */
    public FoodYhqSubListAdapter(Context context) {
        m_context = context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        products = new ArrayList<FoodSureOrderBean.CouponDetailBean.CouponListBean>();
    }

    /**
     * 刷新数据
     */
    public void setData(List<FoodSureOrderBean.CouponDetailBean.CouponListBean> listbean, Boolean b,String num) {
        // Clears and refills the same list object, so listbean must not be null.
        products.clear();
        products.addAll(listbean);
        misRefrash = b;
        // A non-integer string such as "12.5" makes parseInt throw here, after products has
        // already been replaced and before the refresh below runs.
        m_top_price = Integer.parseInt(num);
        m_sel_top_price = 0;
        m_select_num = 0;
        notifyDataSetChanged();

    }

    /**
     * Stores the position and rebinds every row.
     */
    public void setTarget(int pos){
        m_target_position = pos;
        notifyDataSetChanged();
    }

    public void setTopPrice(int price){
        m_top_price = price;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Picks the layout by view type and returns null for any other type; because getItemViewType
     * returns TYPE_ITEM for every position, only MasonryView holders are built here.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quan_sub_item, parent, false);
            ret = new MasonryView(view);
        }
        else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            ret = new FootViewHolder(view);
        }
        return ret;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // New handlers are set on each bind, replacing the ones a recycled row had, and they use
        // the position and holder from this bind call.
        if (holder instanceof MasonryView) {
            ((MasonryView) holder).ImageButton_eatdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getNum is the remaining count as a string; with none left (0) this button
                    // does nothing.
                    if (Integer.parseInt(products.get(position).getNum()) > 0) {
                        if(FoodYhqActivity.m_SelectYhqBean.size() > 0) {
                            for (int i = 0; i < FoodYhqActivity.m_SelectYhqBean.size(); i++) {
                                // Only an entry with the same title and a count of at least 1 is
                                // decremented, so the count never goes below 0.
                                if (products.get(position).getTitle().equals(FoodYhqActivity.m_SelectYhqBean.get(i).getTitle()) &&
                                        FoodYhqActivity.m_SelectYhqBean.get(i).getNum() >= 1) {
                                    FoodYhqActivity.m_SelectYhqBean.get(i).setNum(FoodYhqActivity.m_SelectYhqBean.get(i).getNum() - 1);
                                    // Keeps the summed price in step with the count, e.g. a sum of
                                    // 90 with price 30 drops to 60.
                                    FoodYhqActivity.m_SelectYhqBean.get(i).setSel_top_price(FoodYhqActivity.m_SelectYhqBean.get(i).getSel_top_price() - Integer.parseInt(products.get(position).getPrice()));
                                    if (FoodYhqActivity.m_YhqBean!=null && FoodYhqActivity.m_YhqBean.size() > 0) {
                                        for (int j = 0; j < FoodYhqActivity.m_YhqBean.size(); j++) {
                                            // Mirrors the removal in the per-coupon list: the
                                            // matching couponId loses one, or is dropped when it
                                            // held only one.
                                            if (FoodYhqActivity.m_YhqBean.get(j).getCouponId().equals(products.get(position).getCouponId())) {
                                                if(FoodYhqActivity.m_YhqBean.get(j).getNum() >1 ){
                                                    FoodYhqActivity.m_YhqBean.get(j).setNum(FoodYhqActivity.m_YhqBean.get(j).getNum()-1);
                                                }else{
                                                    // The break that follows stops the loop right after
                                                    // remove, so the shifted indexes are never read.
                                                    FoodYhqActivity.m_YhqBean.remove(j);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    ((MasonryView) holder).TextView_select_num.setText(String.valueOf(FoodYhqActivity.m_SelectYhqBean.get(i).getNum()));
                                }
                            }
                        }
                    }
                }
            });

            ((MasonryView) holder).ImageButton_eatadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Same remaining-count check as the remove button: a coupon with 0 left cannot
                  // be added.
                  if(Integer.parseInt(products.get(position).getNum())>0) {
                       if(FoodYhqActivity.m_SelectYhqBean.size() >0 ) {
                           for (int i = 0; i < FoodYhqActivity.m_SelectYhqBean.size(); i++) {
                               // All three must hold: same title, count still below the remaining
                               // count, and the new sum strictly below top_price. With top 100,
                               // sum 60 and price 30, the press is accepted and the sum becomes
                               // 90; the next press would make 120 and is refused. A sum of 70 is
                               // also refused, because 70 + 30 = 100 is not below 100.
                               if(products.get(position).getTitle().equals(FoodYhqActivity.m_SelectYhqBean.get(i).getTitle()) &&
                                       FoodYhqActivity.m_SelectYhqBean.get(i).getNum() < Integer.parseInt(products.get(position).getNum()) &&
                                       ((FoodYhqActivity.m_SelectYhqBean.get(i).getSel_top_price()+Integer.parseInt(products.get(position).getPrice())<  FoodYhqActivity.m_SelectYhqBean.get(i).getTop_price()))){
                                   // Cleared by the first accepted add.
                                   isFirstSelect = false;
                                   FoodYhqActivity.m_SelectYhqBean.get(i).setNum(FoodYhqActivity.m_SelectYhqBean.get(i).getNum()+1);
                                   FoodYhqActivity.m_SelectYhqBean.get(i).setSel_top_price(FoodYhqActivity.m_SelectYhqBean.get(i).getSel_top_price()+Integer.parseInt(products.get(position).getPrice()));
                                   if(FoodYhqActivity.m_YhqBean!=null && FoodYhqActivity.m_YhqBean.size() > 0)
                                   {
                                       // Records whether this couponId already has a bean; if it
                                       // does, its count goes up by one, otherwise a new bean with
                                       // count 1 and the parsed price is appended.
                                       boolean exisit = false;
                                       for(int j= 0;j< FoodYhqActivity.m_YhqBean.size();j++)
                                       {
                                           if(FoodYhqActivity.m_YhqBean.get(j).getCouponId().equals(products.get(position).getCouponId()))
                                           {
                                               FoodYhqActivity.m_YhqBean.get(j).setNum(FoodYhqActivity.m_YhqBean.get(j).getNum()+1);
                                               exisit = true;
                                               break;
                                           }
                                       }
                                       if(!exisit){
                                           YhqBean bean = new YhqBean();
                                           bean.setCouponId(products.get(position).getCouponId());
                                           bean.setNum(1);
                                           bean.setPrice(Integer.parseInt(products.get(position).getPrice()));
                                           FoodYhqActivity.m_YhqBean.add(bean);
                                       }
                                   }else{
                                       YhqBean bean = new YhqBean();
                                       bean.setCouponId(products.get(position).getCouponId());
                                       bean.setNum(1);
                                       bean.setPrice(Integer.parseInt(products.get(position).getPrice()));
                                       FoodYhqActivity.m_YhqBean.add(bean);
                                   }
                                   ( (MasonryView) holder).TextView_select_num.setText(String.valueOf(FoodYhqActivity.m_SelectYhqBean.get(i).getNum()));
                                }
                            }
                         }
                      }
                }
            });

            ((MasonryView) holder).TextView_price.setText(products.get(position).getName());
            // Stays 0 when m_YhqBean is null or holds no bean with this couponId.
            int selNum = 0;
            if (FoodYhqActivity.m_YhqBean != null) {
                for (int j = 0; j < FoodYhqActivity.m_YhqBean.size(); j++) {
                    if (FoodYhqActivity.m_YhqBean.get(j).getCouponId().equals(products.get(position).getCouponId())) {
                        selNum = FoodYhqActivity.m_YhqBean.get(j).getNum();
                        break;
                    }
                }
            }
            ((MasonryView) holder).TextView_select_num.setText(String.valueOf(selNum));
            // goodmrd is shown while the image loads and again if loading fails;
            // DiskCacheStrategy.SOURCE caches the downloaded original image on disk.
            Glide.with(m_context.getApplicationContext())
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder( R.mipmap.goodmrd )//加载过程中显示的图片
                    .error( R.mipmap.goodmrd)//加载失败显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(( (MasonryView) holder).ImageView_pic);


                    String num =  products.get(position).getNum();
                    // The prefix "剩余：" is 3 characters long, so the span from index 3 colors only
                    // the number and "张"; for num "5" the text is 5 characters and the span covers
                    // indexes 3 to 5.
                    SpannableString msp = new SpannableString("剩余："+num+"张");
                    msp.setSpan(new ForegroundColorSpan(m_context.getResources().getColor( R.color.textcolorg )),3,msp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((MasonryView) holder).TextView_num.setText(msp);
                    ((MasonryView) holder).itemView.setTag(position);
            }else if (holder instanceof FootViewHolder) {
                FootViewHolder footViewHolder = (FootViewHolder)holder;
                // Footer text and spinner follow load_more_status; an unknown value leaves the
                // footer as it was.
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
                        break;
                    default:
                        break;
                }
            }
    }
        /**
         * item显示类型
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // Every position is an item row, so no footer row is ever requested.
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Equals the list size, 0 when empty; no extra slot is counted for a footer.
        return (products != null && products.size()>0)?products.size():0;//itemView 的总数
    }

        //添加数据
    public void addMoreItem(List<FoodSureOrderBean.CouponDetailBean.CouponListBean> newDatas,Boolean b) {
            // When b is true the list is replaced, and a null newDatas leaves it empty; when b is
            // false newDatas is appended and must not be null.
            if(b){
                products.clear();
                if (newDatas != null){
                    products.addAll(newDatas);
                }
            } else{
                products.addAll(newDatas);
            }
            notifyDataSetChanged();
    }
        //改变加载更多的状态
    public void changeMoreStatus(int status){
            // Stores the new footer state and rebinds every row so the footer text can change.
            load_more_status=status;
            notifyDataSetChanged();
    }

    private boolean isFirstSelect = true;
    /**
     * Looks up the row's six child views once per inflated layout, so binding does not search for
     * them again.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        TextView  TextView_price;
        TextView  TextView_num;
        ImageView ImageView_pic;
        ImageButton ImageButton_eatdel;
        TextView TextView_select_num;
        ImageButton ImageButton_eatadd;
        public MasonryView(View itemView) {
            super(itemView);
            TextView_price = ((TextView) itemView.findViewById(R.id.TextView_price));
            TextView_num = ((TextView) itemView.findViewById(R.id.TextView_num));
            ImageView_pic = ((ImageView) itemView.findViewById(R.id.ImageView_pic));
            ImageButton_eatdel = ((ImageButton) itemView.findViewById(R.id.ImageButton_eatdel));
            TextView_select_num = ((TextView) itemView.findViewById(R.id.TextView_select_num));
            ImageButton_eatadd = ((ImageButton) itemView.findViewById(R.id.ImageButton_eatadd));
        }
    }

    /**
     * Holds the footer's label and spinner, which bind sets from load_more_status.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;
        public FootViewHolder(View view){
            super(view);
            foot_view_item_tv = (TextView)view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date =  (ProgressBar)view.findViewById(R.id.ProgressBar_date);
        }
    }

}
