/*
 * Shows shopping-cart entries in a RecyclerView, one row per entry, with picture, name, price,
 * discounted price, optional attribute label, quantity, an invalid marker and a selection
 * checkbox. The row buttons never edit the list themselves. They report the requested quantity or
 * selection to the single registered OnRecyclerViewItemClickListener. The list only changes
 * through setData or addMoreItem, and each of those redraws every row. Footer binding depends on
 * the load status set through changeMoreStatus.
 */
package com.selvotra.sharelife.buycar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.BuyCarListBean;

import java.util.ArrayList;
import java.util.List;

public class BuyCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created empty in the constructor and refilled in place, so it is never null. Positions
     * passed to the listener index into this list.
     */
    private List<BuyCarListBean.ListBean> products;
    private LayoutInflater mInflater;
    /**
     * 上拉、正在加载
     */
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * Values for load_more_status. changeMoreStatus should receive one of these, because the
     * footer switch ignores any other value.
     */
    public static final int LOADING_MORE = 1;
    /**
     * 没有数据
     */
    public static final int NO_MORE_DATA = 2;

    private int load_more_status = PULLUP_LOAD_MORE;
    Context m_context;
    private Boolean misRefrash = false;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    // 点击事件
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Replaces the whole content. A null list leaves the cart empty instead of failing, and the
     * full rebind refreshes every visible row.
     */
    public void setData(List<BuyCarListBean.ListBean> newsModelList, Boolean refrash) {
        products.clear();
        if (newsModelList != null) {
            products.addAll(newsModelList);
        }
        misRefrash = refrash;
        notifyDataSetChanged();
    }

    public BuyCarListAdapter(Context context) {
        this.m_context = context;
        this.mInflater = LayoutInflater.from(context);
        products = new ArrayList<>();
    }

    /**
     * item显示类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder builds MasonryView rows here.
        return TYPE_ITEM;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * In onItemClick, type is "1" for the plus button and "-1" for the minus button, and num is
     * the quantity the row is asking for, not a difference.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuyCarListBean.ListBean category, int num, String type, int position);
        void onAddItemClick(View view, BuyCarListBean.ListBean topgoodsBean, int position, int num);
        void onDeleteItemClick(View view, BuyCarListBean.ListBean topgoodsBean, int position);
        void onItemGuigeClick(View view, BuyCarListBean.ListBean category, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buycar_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            //脚布局
            View view = mInflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }

        // Any view type other than the two constants gets no holder.
        return null;
    }

    /**
     * Static, so it is shared by every adapter instance and holds the quantity of whichever row
     * was bound last.
     */
    private static int goodsnum;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            MasonryView masonryView = (MasonryView) holder;
            // The placeholder shows while loading and also when the load fails, so a missing
            // picture still fills the slot.
            Glide.with(m_context)
                    .load(products.get(position).getPic())
                    .asBitmap()
                    .placeholder(R.mipmap.goodmrd)
                    .error(R.mipmap.goodmrd)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(masonryView.ImageView_goods);
            masonryView.TextView_name.setText(products.get(position).getName());
            masonryView.TextView_price.setText("¥"+products.get(position).getPrice());
            masonryView.TextView_vipprice.setText("¥"+products.get(position).getDiscountPrice());

            // Calls equals on the bean value, so that value must not be null. Only "1" shows the
            // attribute name. INVISIBLE keeps the label's space, so rows stay aligned.
            if (products.get(position).getIsHaveAttr().equals("1")){
                masonryView.TextView_guige.setVisibility(View.VISIBLE);
                masonryView.TextView_guige.setText(products.get(position).getAttrName());
            }else {
                masonryView.TextView_guige.setVisibility(View.INVISIBLE);
            }

            // Each listener captures the position from bind time. This matches the list only
            // because every data change rebinds all rows.
            masonryView.TextView_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemGuigeClick(v,products.get(position),position);
                    }
                }
            });

            // The quantity text must be a plain integer string such as "2", because parseInt here
            // and in the click handlers throws NumberFormatException on anything else.
            masonryView.TextView_good_num.setText(products.get(position).getNum());
            goodsnum = Integer.parseInt(products.get(position).getNum());
            // Only "0" hides the invalid marker. Any other value shows it.
            if (products.get(position).getIsInvalid().equals("0")){
                masonryView.TextView_shixiao.setVisibility(View.GONE);
            }else {
                masonryView.TextView_shixiao.setVisibility(View.VISIBLE);
            }

            masonryView.ImageView_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the quantity shown on screen rather than the bean. For example, a row
                    // showing "3" reports 4 with type "1". The text is not changed here, so the
                    // shown number stays until the next rebind.
                    int num = Integer.parseInt(((MasonryView) holder).TextView_good_num.getText().toString()) + 1;
                    if (mOnItemClickListener!=null ){
                        mOnItemClickListener.onItemClick(v,products.get(position),num,"1",position);
                    }
                }
            });

            masonryView.ImageView_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown "3" reports 2. Shown "1" stays at 1 but is still reported with type
                    // "-1", so the quantity never drops below 1.
                    int num = Integer.parseInt(((MasonryView) holder).TextView_good_num.getText().toString());
                    if (num>1){
                        num--;
                    }
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,products.get(position),num,"-1",position);
                    }
                }
            });

            // Detaches the listener before setting the checked state. Otherwise a recycled
            // holder's old listener would fire for the previous row when setChecked changes the
            // state.
            masonryView.CheckBox_left.setOnCheckedChangeListener(null);
            if (products.get(position).getIsTarget().equals("1")){
                masonryView.CheckBox_left.setChecked(true);
            }else {
                masonryView.CheckBox_left.setChecked(false);
            }

            // Checking a row reports it with its displayed quantity, and unchecking reports it for
            // removal. Any exception thrown inside, including a parse failure, is printed and
            // swallowed, so the checkbox keeps its new state.
            masonryView.CheckBox_left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked){
                            if (mOnItemClickListener!=null){
                                mOnItemClickListener.onAddItemClick(buttonView,products.get(position),position,Integer.parseInt(((MasonryView) holder).TextView_good_num.getText().toString()));
                            }
                        }else {
                            mOnItemClickListener.onDeleteItemClick(buttonView,products.get(position),position);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // The tag stores the bind-time position for code that reads it from the item view.
            masonryView.itemView.setTag(position);
        }else if (holder instanceof FootViewHolder){
              FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Maps the load status to the footer's spinner and text. NO_MORE_DATA hides the text
            // entirely.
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
                    footViewHolder.foot_view_item_tv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Because products is never null, this amounts to products.size(), and an empty list gives
        // 0.
        if (products != null && products.size() > 0) {
            return products.size();
        } else {
            return 0;
        }
    }


    /**
     * Refreshing replaces the content and accepts null. Appending passes newList straight to
     * addAll, which throws NullPointerException on null.
     */
    public void addMoreItem(List<BuyCarListBean.ListBean> newList, Boolean isRefresh) {
        if (isRefresh){
            products.clear();
            if (null != newList) {
                products.addAll(newList);
            }
        }else{
            products.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding never repeats findViewById.
     */
    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView ImageView_goods;
        TextView TextView_name;
        TextView TextView_guige;
        TextView TextView_price;
        TextView TextView_vipprice;
        ImageView ImageView_del;
        TextView TextView_good_num;
        ImageView ImageView_add;
        LinearLayout layout_content;
        CheckBox CheckBox_left;
        TextView TextView_shixiao;

        public MasonryView(View itemView) {
            super(itemView);
            layout_content = (LinearLayout) itemView.findViewById(R.id.layout_content);
            ImageView_goods = (ImageView) itemView.findViewById(R.id.ImageView_goods);
            CheckBox_left = (CheckBox) itemView.findViewById(R.id.CheckBox_left);
            TextView_name = (TextView) itemView.findViewById(R.id.TextView_good_name);
            TextView_shixiao = (TextView) itemView.findViewById(R.id.TextView_shixiao);
            TextView_guige = (TextView) itemView.findViewById(R.id.TextView_guige);
            TextView_price = (TextView) itemView.findViewById(R.id.TextView_price);
            TextView_vipprice = (TextView) itemView.findViewById(R.id.TextView_vipprice);
            TextView_good_num = (TextView) itemView.findViewById(R.id.TextView_good_num);
            ImageView_del = (ImageView) itemView.findViewById(R.id.ImageView_del);
            ImageView_add = (ImageView) itemView.findViewById(R.id.ImageView_add);
        }
    }

    /**
     * Stores the status and rebinds everything so the footer picks up the new text.
     */
    public void changeMoreStatus(int status){
        load_more_status=status;
        notifyDataSetChanged();
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View view){
            super(view);
            foot_view_item_tv= (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date= (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }
}
