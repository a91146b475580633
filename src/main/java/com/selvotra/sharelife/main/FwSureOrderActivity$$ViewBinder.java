/*
 * Binds the confirm-order activity's view fields to their layout views and releases them again.
 * bind looks up each view by resource id in source, casts it to the field's type and stores it on
 * target, and hooks two views to the activity's click methods through debounced listeners. unbind
 * later sets every field that bind filled back to null. bind must run after the activity's content
 * view is set, because every lookup needs the view to already be in the hierarchy.
 */
package com.selvotra.sharelife.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * The activity hands itself to ButterKnife.bind, which uses this class for it. Each assignment
 * writes straight to target's fields, so those fields in FwSureOrderActivity must stay
 * non-private.
 */
public class FwSureOrderActivity$$ViewBinder<T extends FwSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup asks finder for the view with the given id inside source. The quoted text names
   * the field and, where present, the click method, and it goes into the error raised when a
   * required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    // findRequiredView fails at once when the id is not in the layout, so a layout edit that drops
    // one of these ids breaks the whole screen at bind time, not later at first use.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView returns the view as the field's declared type, so the layout element must match
    // that type.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // Lookups follow the order of the fields in the activity, but no field depends on another, so
    // the order only matters for the shared view local.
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
    view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel'");
    target.ImageViewDel = finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
    view = finder.findRequiredView(source, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    target.TextViewGoodNum = finder.castView(view, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    view = finder.findRequiredView(source, R.id.ImageView_add, "field 'ImageViewAdd'");
    target.ImageViewAdd = finder.castView(view, R.id.ImageView_add, "field 'ImageViewAdd'");
    view = finder.findRequiredView(source, R.id.TextView_edit_num, "field 'TextViewEditNum'");
    target.TextViewEditNum = finder.castView(view, R.id.TextView_edit_num, "field 'TextViewEditNum'");
    // TextViewEditNum just above is declared as a LinearLayout, and LinearLayoutTypeShangmen,
    // LinearLayoutTypeDaodian and LinearLayoutData are RelativeLayouts. The cast follows these
    // declared field types, not the id names.
    view = finder.findRequiredView(source, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
    target.LinearLayoutBuynum = finder.castView(view, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
    view = finder.findRequiredView(source, R.id.TextView_type_shangmen, "field 'TextViewTypeShangmen'");
    target.TextViewTypeShangmen = finder.castView(view, R.id.TextView_type_shangmen, "field 'TextViewTypeShangmen'");
    view = finder.findRequiredView(source, R.id.TextView_time_shangmen, "field 'TextViewTimeShangmen'");
    target.TextViewTimeShangmen = finder.castView(view, R.id.TextView_time_shangmen, "field 'TextViewTimeShangmen'");
    view = finder.findRequiredView(source, R.id.ImageView_righthead, "field 'ImageViewRighthead'");
    target.ImageViewRighthead = finder.castView(view, R.id.ImageView_righthead, "field 'ImageViewRighthead'");
    view = finder.findRequiredView(source, R.id.LinearLayout_time_shangmen, "field 'LinearLayoutTimeShangmen'");
    target.LinearLayoutTimeShangmen = finder.castView(view, R.id.LinearLayout_time_shangmen, "field 'LinearLayoutTimeShangmen'");
    view = finder.findRequiredView(source, R.id.LinearLayout_type_shangmen, "field 'LinearLayoutTypeShangmen'");
    target.LinearLayoutTypeShangmen = finder.castView(view, R.id.LinearLayout_type_shangmen, "field 'LinearLayoutTypeShangmen'");
    view = finder.findRequiredView(source, R.id.TextView_type_daodian, "field 'TextViewTypeDaodian'");
    target.TextViewTypeDaodian = finder.castView(view, R.id.TextView_type_daodian, "field 'TextViewTypeDaodian'");
    view = finder.findRequiredView(source, R.id.TextView_time_daodian, "field 'TextViewTimeDaodian'");
    target.TextViewTimeDaodian = finder.castView(view, R.id.TextView_time_daodian, "field 'TextViewTimeDaodian'");
    view = finder.findRequiredView(source, R.id.LinearLayout_time_daodian, "field 'LinearLayoutTimeDaodian'");
    target.LinearLayoutTimeDaodian = finder.castView(view, R.id.LinearLayout_time_daodian, "field 'LinearLayoutTimeDaodian'");
    view = finder.findRequiredView(source, R.id.LinearLayout_type_daodian, "field 'LinearLayoutTypeDaodian'");
    target.LinearLayoutTypeDaodian = finder.castView(view, R.id.LinearLayout_type_daodian, "field 'LinearLayoutTypeDaodian'");
    // This view is both a field and a click target, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.TextView_quan, "field 'TextViewQuan' and method 'toSelectQuan'");
    target.TextViewQuan = finder.castView(view, R.id.TextView_quan, "field 'TextViewQuan'");
    // The debounced listener ignores a repeat tap that lands before the main thread re-enables
    // clicks, so a double tap opens the coupon screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Calls the activity's toSelectQuan, which is also marked with @OnClick for this id.
        target.toSelectQuan(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
    target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
    view = finder.findRequiredView(source, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    target.TextViewTotalnum = finder.castView(view, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    view = finder.findRequiredView(source, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    target.TextViewTotalVipprice = finder.castView(view, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    // The id is Button_jiesuan, but the field is ButtonSure, and unbind clears it under that field
    // name.
    view = finder.findRequiredView(source, R.id.Button_jiesuan, "field 'ButtonSure'");
    target.ButtonSure = finder.castView(view, R.id.Button_jiesuan, "field 'ButtonSure'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    view = finder.findRequiredView(source, R.id.ImageView_good, "field 'ImageViewGood'");
    target.ImageViewGood = finder.castView(view, R.id.ImageView_good, "field 'ImageViewGood'");
    view = finder.findRequiredView(source, R.id.TextView_fuwu_name, "field 'TextViewFuwuName'");
    target.TextViewFuwuName = finder.castView(view, R.id.TextView_fuwu_name, "field 'TextViewFuwuName'");
    view = finder.findRequiredView(source, R.id.TextView_guige, "field 'TextViewGuige'");
    target.TextViewGuige = finder.castView(view, R.id.TextView_guige, "field 'TextViewGuige'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    target.TextViewVipprice = finder.castView(view, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    // This is the second view that gets a click handler. It opens the time popup through
    // toSelectTime.
    view = finder.findRequiredView(source, R.id.LinearLayout_select_time, "field 'LinearLayoutSelectTime' and method 'toSelectTime'");
    target.LinearLayoutSelectTime = finder.castView(view, R.id.LinearLayout_select_time, "field 'LinearLayoutSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The view passed in is the tapped layout, but toSelectTime anchors its popup on
        // LinearLayoutData, not on this view.
        target.toSelectTime(v);
      }
    });
  }

  /**
   * unbind clears the same 37 fields that bind set, one for one, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    // Only the activity's references are dropped. Any listeners set in bind stay on the views
    // themselves.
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
    target.ImageViewDel = null;
    target.TextViewGoodNum = null;
    target.ImageViewAdd = null;
    target.TextViewEditNum = null;
    target.LinearLayoutBuynum = null;
    target.TextViewTypeShangmen = null;
    target.TextViewTimeShangmen = null;
    target.ImageViewRighthead = null;
    target.LinearLayoutTimeShangmen = null;
    target.LinearLayoutTypeShangmen = null;
    target.TextViewTypeDaodian = null;
    target.TextViewTimeDaodian = null;
    target.LinearLayoutTimeDaodian = null;
    target.LinearLayoutTypeDaodian = null;
    target.TextViewQuan = null;
    target.ImageViewHead = null;
    target.TextViewTotalnum = null;
    target.TextViewTotalPrice = null;
    target.TextViewTotalVipprice = null;
    target.ButtonSure = null;
    target.LinearLayoutData = null;
    target.ImageViewGood = null;
    target.TextViewFuwuName = null;
    target.TextViewGuige = null;
    target.TextViewPrice = null;
    target.TextViewVipprice = null;
    target.LinearLayoutSelectTime = null;
  }
}
