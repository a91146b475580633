/*
 * Feeds a RecyclerView with address rows followed by a single load-more footer row. setData and
 * addMoreItem replace or extend the address list, and changeMoreStatus sets the footer state; each
 * calls notifyDataSetChanged, so every visible row is rebound. onBindViewHolder fills a row from
 * its PersionAddress, shows either the edit button or the delete checkbox according to the
 * address's is_delete flag, and records checked addresses in checkedItems. Content, edit and
 * checkbox events all go to the one listener set through setOnItemClickListener.
 */
package com.selvotra.sharelife.Mine.adapter;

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

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.PersionAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //没有加载更多 隐藏
    public static final int NO_MORE_DATA = 2;
    /**
     * View types from getItemViewType: the last row is TYPE_FOOTER and every row before it is
     * TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * When true, each bind clears that row's checkbox and drops its address from checkedItems
     * instead of restoring the saved state; only setData changes it.
     */
    private Boolean misRefrash = false;

    // Addresses whose delete checkbox is currently checked, so reused rows show their own state.
    private List<PersionAddress> checkedItems = new ArrayList<>();

    /**
     * onBindViewHolder indexes this list directly, so item positions run from 0 to products.size()
     * - 1 and the footer sits one past the end.
     */
    private List<PersionAddress> products;

    //上拉加载更多状态-默认为0
    private int load_more_status = PULLUP_LOAD_MORE;
    private LayoutInflater mInflater;
    Context m_context;

    /**
     * The list starts empty, so getItemCount is 0 and nothing, not even the footer, shows until
     * data arrives.
     */
    public AddressListAdapter(Context context) {
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        products = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list stay
     * unseen until the next call; the flag decides whether checkbox states are reset on the
     * rebind.
     */
    public void setData(List<PersionAddress> goodsListData,Boolean ismRefrash) {
        products.clear();
        products.addAll(goodsListData);
        misRefrash = ismRefrash;
        notifyDataSetChanged();
    }


    /**
     * Row callbacks: a tap on the content area, a tap on the edit button, and a check or uncheck
     * of the delete checkbox together with its new state.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, PersionAddress data);

        void onEditClick(View view, PersionAddress data);

        void onDeleteItemClick(View view,PersionAddress data,Boolean ischeck);
    }

    /**
     * Each instance of this adapter keeps its own listener.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.address_item, parent, false);
            return new MasonryView(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(
                    R.layout.recycler_load_more_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MasonryView) {
            final MasonryView masonryHolder = (MasonryView) holder;

            // The listeners capture this bind's position; every mutator here calls
            // notifyDataSetChanged, so rows are rebound and the captured index renewed after each
            // list change.
            masonryHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, products.get(position));
                    }
                }
            });

            masonryHolder.LinearLayout_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onEditClick(v, products.get(position));
                    }
                }
            });
            // The previous bind's listener is detached first, so setting the state here fires no
            // callback.
            masonryHolder.CheckBox_righthead.setOnCheckedChangeListener(null);
            // Example: after setData(list, true), a row whose address was checked shows unchecked
            // and leaves checkedItems; after setData(list, false), the same row shows checked
            // again if checkedItems still holds it. Matching uses PersionAddress equality.
            if(misRefrash){
                checkedItems.remove(products.get(position));
                masonryHolder.CheckBox_righthead.setChecked(false);
            }else{
                masonryHolder.CheckBox_righthead.setChecked(checkedItems.contains(products.get(position)));
            }
            masonryHolder.CheckBox_righthead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try{
                        if (isChecked) {
                            // The address is recorded before the listener runs, so a later rebind
                            // of this position restores the checked state.
                            checkedItems.add(products.get(position));
                            if (mOnItemClickListener != null) {

                                mOnItemClickListener.onDeleteItemClick(buttonView, products.get(position),true);
                            }
                        }else{
                            checkedItems.remove(products.get(position));
                            mOnItemClickListener.onDeleteItemClick(buttonView, products.get(position),false);
                        }
                    }catch (Exception e){

                        // Exceptions from the list access or the listener are printed and go no
                        // further; the checkbox still shows the state the user set.
                        e.printStackTrace();
                    }
             }
            });

            // Only the exact string "1" marks the default address; INVISIBLE rather than GONE
            // keeps the marker's space in the layout either way.
            if(products.get(position).getIs_default().equals("1")){
                masonryHolder.ImageView_moren.setVisibility(View.VISIBLE);
            }else{
                masonryHolder.ImageView_moren.setVisibility(View.INVISIBLE);
            }

            // A null is_delete counts as false: the edit button shows and the checkbox is hidden,
            // while true swaps them, so each row shows exactly one of the two controls.
            if(products.get(position).getIs_delete()!=null&&products.get(position).getIs_delete()) {
                masonryHolder.LinearLayout_edit.setVisibility(View.GONE);
                masonryHolder.CheckBox_righthead.setVisibility(View.VISIBLE);
            }else{
                masonryHolder.LinearLayout_edit.setVisibility(View.VISIBLE);
                masonryHolder.CheckBox_righthead.setVisibility(View.GONE);
            }

            masonryHolder.TextView_name.setText(products.get(position).getName());
            masonryHolder.TextView_phone.setText(products.get(position).getMobile());
            masonryHolder.TextView_address.setText(products.get(position).getAddr());
            masonryHolder.TextView_addressdetial.setText(products.get(position).getDetail());




            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer follows load_more_status; NO_MORE_DATA hides the spinner and clears the
            // text, so the footer row stays but shows nothing.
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
        // One extra row for the footer, but only when there is at least one address: 3 addresses
        // give 4 rows, an empty list gives 0 rows and no footer.
        return products.size()>0?products.size()+1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 addresses getItemCount is 4, so position 3 passes 3 + 1 == 4 and becomes the
        // footer while positions 0 to 2 are addresses.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public static class MasonryView extends RecyclerView.ViewHolder {
        LinearLayout layout_content;
        ImageView ImageView_moren;
        TextView TextView_name,TextView_phone,TextView_address,TextView_addressdetial;
        LinearLayout LinearLayout_edit;
        CheckBox CheckBox_righthead;


        public MasonryView(View view) {
            super(view);

            layout_content = (LinearLayout)view.findViewById(R.id.layout_content);

            ImageView_moren = (ImageView)view.findViewById(R.id.ImageView_moren);

            TextView_name = (TextView)view.findViewById(R.id.TextView_name);
            TextView_phone = (TextView)view.findViewById(R.id.TextView_phone);
            TextView_address = (TextView)view.findViewById(R.id.TextView_address);
            TextView_addressdetial = (TextView)view.findViewById(R.id.TextView_addressdetial);
            LinearLayout_edit = (LinearLayout)view.findViewById(R.id.LinearLayout_edit);

            CheckBox_righthead = (CheckBox)view.findViewById(R.id.CheckBox_righthead);



        }
    }


    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar ProgressBar_date;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
            ProgressBar_date = (ProgressBar) view.findViewById(R.id.ProgressBar_date);
        }
    }

    /**
     * 添加数据
     */
    public void addMoreItem(List<PersionAddress> datas, Boolean isRefresh) {
        // On refresh the list is replaced and a null argument leaves it empty; otherwise the new
        // addresses are appended after the current ones, and the footer stays last.
        if(isRefresh) {
            products.clear();
            if (datas != null) {
                products.addAll(datas);
            }
        }else{
            products.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多状态的改变
     */
    public void changeMoreStatus(int status) {
        // Values other than the three constants match no case in onBindViewHolder, so the footer
        // keeps whatever it last showed.
        load_more_status = status;
        notifyDataSetChanged();
    }


}
