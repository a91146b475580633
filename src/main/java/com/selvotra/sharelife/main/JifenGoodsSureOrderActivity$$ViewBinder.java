/*
 * Binds each view field of JifenGoodsSureOrderActivity to its layout view and clears those fields
 * again. ButterKnife calls bind with the target activity and a source to search. For each of the
 * 24 fields, bind looks up the view by resource ID, casts it to the field's declared type and
 * stores it. unbind sets the same 24 fields back to null. The two methods must cover the same set
 * of fields, so a field added to one needs a matching line in the other.
 */
package com.selvotra.sharelife.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * The type bound keeps this binder to JifenGoodsSureOrderActivity and its subclasses, so every
 * field assignment below compiles against the activity's package-private fields.
 */
public class JifenGoodsSureOrderActivity$$ViewBinder<T extends com.selvotra.sharelife.main.JifenGoodsSureOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; it holds each found view only until the next
        // line casts and stores it.
        View view;
        // findRequiredView fails instead of returning null when the ID is absent from the inflated
        // layout. The quoted field description appears in that failure message, so binding stops
        // at the first missing view.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        // castView takes its target type from the field being assigned, here ImageView, so a
        // layout view of a different class fails here rather than later in the activity.
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
        target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
        view = finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'");
        target.TextViewPhone = finder.castView(view, R.id.TextView_phone, "field 'TextViewPhone'");
        view = finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'");
        target.TextViewAddress = finder.castView(view, R.id.TextView_address, "field 'TextViewAddress'");
        view = finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
        target.LinearLayoutAddress = finder.castView(view, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
        view = finder.findRequiredView(source, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
        target.TextViewNoaddress = finder.castView(view, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
        view = finder.findRequiredView(source, R.id.TextView_dianname, "field 'TextViewDianname'");
        target.TextViewDianname = finder.castView(view, R.id.TextView_dianname, "field 'TextViewDianname'");
        // RecyclerViewGoods must be bound before the activity's onCreate sets its layout manager
        // and adapter, which is why ButterKnife.bind runs before that setup.
        view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel'");
        target.ImageViewDel = finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
        view = finder.findRequiredView(source, R.id.TextView_good_num, "field 'TextViewGoodNum'");
        target.TextViewGoodNum = finder.castView(view, R.id.TextView_good_num, "field 'TextViewGoodNum'");
        view = finder.findRequiredView(source, R.id.ImageView_add, "field 'ImageViewAdd'");
        target.ImageViewAdd = finder.castView(view, R.id.ImageView_add, "field 'ImageViewAdd'");
        // The ID is named like a text view, but castView follows the field's declared type. The
        // activity declares TextViewEditNum as a LinearLayout, so the layout view must be a
        // LinearLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.TextView_edit_num, "field 'TextViewEditNum'");
        target.TextViewEditNum = finder.castView(view, R.id.TextView_edit_num, "field 'TextViewEditNum'");
        view = finder.findRequiredView(source, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
        target.LinearLayoutBuynum = finder.castView(view, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
        view = finder.findRequiredView(source, R.id.TextView_type, "field 'TextViewType'");
        target.TextViewType = finder.castView(view, R.id.TextView_type, "field 'TextViewType'");
        view = finder.findRequiredView(source, R.id.LinearLayout_type, "field 'LinearLayoutType'");
        target.LinearLayoutType = finder.castView(view, R.id.LinearLayout_type, "field 'LinearLayoutType'");
        view = finder.findRequiredView(source, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
        target.TextViewTotalnum = finder.castView(view, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
        view = finder.findRequiredView(source, R.id.TextView_jifen, "field 'TextViewJifen'");
        target.TextViewJifen = finder.castView(view, R.id.TextView_jifen, "field 'TextViewJifen'");
        view = finder.findRequiredView(source, R.id.LinearLayout_jifen, "field 'LinearLayoutJifen'");
        target.LinearLayoutJifen = finder.castView(view, R.id.LinearLayout_jifen, "field 'LinearLayoutJifen'");
        view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        view = finder.findRequiredView(source, R.id.Button_sure, "field 'ButtonSure'");
        target.ButtonSure = finder.castView(view, R.id.Button_sure, "field 'ButtonSure'");
        // This binding comes last but is not special. The activity uses this view as the container
        // it hides at start and shows once order data arrives.
        view = finder.findRequiredView(source, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
        target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
    }

    /**
     * unbind touches only the fields, not the views themselves. It leaves listeners set by the
     * activity on those views in place.
     */
    @Override
    public void unbind(T target) {
        // Nulling each reference lets the views and their layout be collected while the activity
        // object is still held. After this, any activity code that dereferences these fields
        // throws NullPointerException.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.TextViewName = null;
        target.TextViewPhone = null;
        target.TextViewAddress = null;
        target.LinearLayoutAddress = null;
        target.TextViewNoaddress = null;
        target.TextViewDianname = null;
        target.RecyclerViewGoods = null;
        target.ImageViewDel = null;
        target.TextViewGoodNum = null;
        target.ImageViewAdd = null;
        target.TextViewEditNum = null;
        target.LinearLayoutBuynum = null;
        target.TextViewType = null;
        target.LinearLayoutType = null;
        target.TextViewTotalnum = null;
        target.TextViewJifen = null;
        target.LinearLayoutJifen = null;
        target.TextViewTotalPrice = null;
        target.ButtonSure = null;
        target.LinearLayoutData = null;
    }
}
