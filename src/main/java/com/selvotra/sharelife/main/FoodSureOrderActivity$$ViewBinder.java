/*
 * Connects FoodSureOrderActivity's annotated fields and click methods to the views of its inflated
 * layout. bind looks up each required view by resource id through the Finder, casts it to the
 * field's declared type and stores it in the target. It also attaches debounced click listeners
 * that forward to toSelectTime, toSelectQuan and toNote. unbind clears the same fields afterwards,
 * so bind must run before the activity reads any of them.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * T is bounded by FoodSureOrderActivity so the binder can assign that activity's package-private
 * fields directly, which only works from the same package.
 */
public class FoodSureOrderActivity$$ViewBinder<T extends FoodSureOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views, here the activity passed to ButterKnife.bind. One
     * local view is reused for every lookup, so each listener is attached right after its own
     * lookup, before view is reassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every one
        // of these views must exist in the inflated layout. castView then fails if the found view
        // is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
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
        view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        view = finder.findRequiredView(source, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
        target.TextViewTotalnum = finder.castView(view, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
        view = finder.findRequiredView(source, R.id.TextView_type, "field 'TextViewType'");
        target.TextViewType = finder.castView(view, R.id.TextView_type, "field 'TextViewType'");
        view = finder.findRequiredView(source, R.id.LinearLayout_type, "field 'LinearLayoutType'");
        target.LinearLayoutType = finder.castView(view, R.id.LinearLayout_type, "field 'LinearLayoutType'");
        // The description names both the field and the method because this view also gets a click
        // handler. The text only appears in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.TextView_time, "field 'TextViewTime' and method 'toSelectTime'");
        target.TextViewTime = finder.castView(view, R.id.TextView_time, "field 'TextViewTime'");
        // DebouncingOnClickListener filters rapid repeat clicks, and doClick hands the clicked
        // view to the activity's toSelectTime, which opens the delivery-time popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.toSelectTime(clickedView);
          }
        });
        view = finder.findRequiredView(source, R.id.ImageView_head1, "field 'ImageViewHead1'");
        target.ImageViewHead1 = finder.castView(view, R.id.ImageView_head1, "field 'ImageViewHead1'");
        view = finder.findRequiredView(source, R.id.TextView_quan, "field 'TextViewQuan' and method 'toSelectQuan'");
        target.TextViewQuan = finder.castView(view, R.id.TextView_quan, "field 'TextViewQuan'");
        // Same pattern: a tap on the coupon text calls toSelectQuan, which decides from the
        // current text whether the coupon screen opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.toSelectQuan(clickedView);
          }
        });
        view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
        target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
        view = finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote' and method 'toNote'");
        target.TextViewNote = finder.castView(view, R.id.TextView_note, "field 'TextViewNote'");
        // A tap on the note text calls toNote, which starts the note screen for a result.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.toNote(clickedView);
          }
        });
        view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        view = finder.findRequiredView(source, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
        target.TextViewTotalVipprice = finder.castView(view, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
        // Only the field is bound here; the activity attaches ButtonSure's click handling itself
        // in initTitle.
        view = finder.findRequiredView(source, R.id.Button_sure, "field 'ButtonSure'");
        target.ButtonSure = finder.castView(view, R.id.Button_sure, "field 'ButtonSure'");
        view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
      }


  /**
   * Nulls exactly the fields set in bind, so the target keeps no view references. The click
   * listeners stay on the views, since nothing here removes them.
   */
  @Override public void unbind(T target) {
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
    target.TextViewTotalnum = null;
    target.TextViewType = null;
    target.LinearLayoutType = null;
    target.TextViewTime = null;
    target.ImageViewHead1 = null;
    target.TextViewQuan = null;
    target.ImageViewHead = null;
    target.TextViewNote = null;
    target.TextViewTotalPrice = null;
    target.TextViewTotalVipprice = null;
    target.ButtonSure = null;
    target.LinearLayoutData = null;
  }
}
