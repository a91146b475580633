/*
 * Connects the views of ApplyServiceActivity's layout to its fields and wires three click
 * handlers, then clears those links on unbind. bind runs one findRequiredView/castView pair per
 * field in layout order, reusing a single local view variable. For the status label, the reason
 * label and the confirm button it also installs a debounced listener that forwards to toStatus,
 * toReason and toPost. unbind sets the same fields back to null, so the fields are usable only
 * between bind and unbind.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * The generic castView call returns whatever field type it is assigned to, so the unchecked-cast
 * warnings it raises are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class ApplyServiceActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.ApplyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; it only matters between a find and the cast
    // or listener that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView converts the found view to the field's declared type; the id and description are
    // passed again so that a type mismatch is reported against the right field.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.ImageView_goods, "field 'ImageViewGoods'");
    target.ImageViewGoods = finder.castView(view, R.id.ImageView_goods, "field 'ImageViewGoods'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote'");
    target.TextViewNote = finder.castView(view, R.id.TextView_note, "field 'TextViewNote'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    target.TextViewVipprice = finder.castView(view, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    view = finder.findRequiredView(source, R.id.TextView_order_num, "field 'TextViewOrderNum'");
    target.TextViewOrderNum = finder.castView(view, R.id.TextView_order_num, "field 'TextViewOrderNum'");
    view = finder.findRequiredView(source, R.id.TextView_num, "field 'TextViewNum'");
    target.TextViewNum = finder.castView(view, R.id.TextView_num, "field 'TextViewNum'");
    // This description names both the field and the method because the same view also gets a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.TextView_status, "field 'TextViewStatus' and method 'toStatus'");
    target.TextViewStatus = finder.castView(view, R.id.TextView_status, "field 'TextViewStatus'");
    // The listener has to be attached before view is reassigned by the next lookup. A debounced
    // listener drops a repeat click that arrives before the previous one was handled, so a fast
    // double tap on the status label reaches toStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStatus(v);
      }
    });
    // Same pattern as the status label: bind the field, then attach a debounced listener that
    // passes the clicked view to toReason.
    view = finder.findRequiredView(source, R.id.TextView_resion, "field 'TextViewResion' and method 'toReason'");
    target.TextViewResion = finder.castView(view, R.id.TextView_resion, "field 'TextViewResion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReason(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_tui_price, "field 'TextViewTuiPrice'");
    target.TextViewTuiPrice = finder.castView(view, R.id.TextView_tui_price, "field 'TextViewTuiPrice'");
    view = finder.findRequiredView(source, R.id.TextView_note_tui, "field 'TextViewNoteTui'");
    target.TextViewNoteTui = finder.castView(view, R.id.TextView_note_tui, "field 'TextViewNoteTui'");
    view = finder.findRequiredView(source, R.id.ImageView_picone, "field 'ImageViewPicone'");
    target.ImageViewPicone = finder.castView(view, R.id.ImageView_picone, "field 'ImageViewPicone'");
    view = finder.findRequiredView(source, R.id.ImageView_delone, "field 'ImageViewDelone'");
    target.ImageViewDelone = finder.castView(view, R.id.ImageView_delone, "field 'ImageViewDelone'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picone, "field 'RelativeLayoutPicone'");
    target.RelativeLayoutPicone = finder.castView(view, R.id.RelativeLayout_picone, "field 'RelativeLayoutPicone'");
    view = finder.findRequiredView(source, R.id.ImageView_pictwo, "field 'ImageViewPictwo'");
    target.ImageViewPictwo = finder.castView(view, R.id.ImageView_pictwo, "field 'ImageViewPictwo'");
    view = finder.findRequiredView(source, R.id.ImageView_deltwo, "field 'ImageViewDeltwo'");
    target.ImageViewDeltwo = finder.castView(view, R.id.ImageView_deltwo, "field 'ImageViewDeltwo'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_pictwo, "field 'RelativeLayoutPictwo'");
    target.RelativeLayoutPictwo = finder.castView(view, R.id.RelativeLayout_pictwo, "field 'RelativeLayoutPictwo'");
    view = finder.findRequiredView(source, R.id.ImageView_picthree, "field 'ImageViewPicthree'");
    target.ImageViewPicthree = finder.castView(view, R.id.ImageView_picthree, "field 'ImageViewPicthree'");
    view = finder.findRequiredView(source, R.id.ImageView_delthree, "field 'ImageViewDelthree'");
    target.ImageViewDelthree = finder.castView(view, R.id.ImageView_delthree, "field 'ImageViewDelthree'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picthree, "field 'RelativeLayoutPicthree'");
    target.RelativeLayoutPicthree = finder.castView(view, R.id.RelativeLayout_picthree, "field 'RelativeLayoutPicthree'");
    view = finder.findRequiredView(source, R.id.ImageView_picfour, "field 'ImageViewPicfour'");
    target.ImageViewPicfour = finder.castView(view, R.id.ImageView_picfour, "field 'ImageViewPicfour'");
    view = finder.findRequiredView(source, R.id.ImageView_delfour, "field 'ImageViewDelfour'");
    target.ImageViewDelfour = finder.castView(view, R.id.ImageView_delfour, "field 'ImageViewDelfour'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picfour, "field 'RelativeLayoutPicfour'");
    target.RelativeLayoutPicfour = finder.castView(view, R.id.RelativeLayout_picfour, "field 'RelativeLayoutPicfour'");
    // The confirm button's listener calls toPost, which validates the form and starts the upload;
    // the debouncing keeps a fast double tap from reaching toPost twice in a row.
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toPost'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPost(v);
      }
    });
    view = finder.findRequiredView(source, R.id.EditText_note, "field 'EditTextNote'");
    target.EditTextNote = finder.castView(view, R.id.EditText_note, "field 'EditTextNote'");
    view = finder.findRequiredView(source, R.id.RecyclerView_data, "field 'RecyclerViewData'");
    target.RecyclerViewData = finder.castView(view, R.id.RecyclerView_data, "field 'RecyclerViewData'");
    // The three divider fields are declared as plain View, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.View_line1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    view = finder.findRequiredView(source, R.id.View_line2, "field 'ViewLine2'");
    target.ViewLine2 = view;
    view = finder.findRequiredView(source, R.id.View_line3, "field 'ViewLine3'");
    target.ViewLine3 = view;
    // These three layouts are the sections the activity shows or hides by apply type, and
    // LinearLayoutData is the anchor view for its photo-source popup.
    view = finder.findRequiredView(source, R.id.LinearLayout_resation, "field 'LinearLayoutResation'");
    target.LinearLayoutResation = finder.castView(view, R.id.LinearLayout_resation, "field 'LinearLayoutResation'");
    view = finder.findRequiredView(source, R.id.LinearLayout_tuikuan, "field 'LinearLayoutTuikuan'");
    target.LinearLayoutTuikuan = finder.castView(view, R.id.LinearLayout_tuikuan, "field 'LinearLayoutTuikuan'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    view = finder.findRequiredView(source, R.id.TextView_toalnum, "field 'TextViewToalnum'");
    target.TextViewToalnum = finder.castView(view, R.id.TextView_toalnum, "field 'TextViewToalnum'");
    view = finder.findRequiredView(source, R.id.TextView_toalprice, "field 'TextViewToalprice'");
    target.TextViewToalprice = finder.castView(view, R.id.TextView_toalprice, "field 'TextViewToalprice'");
  }

  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.ImageViewGoods = null;
    target.TextViewName = null;
    target.TextViewNote = null;
    target.TextViewPrice = null;
    target.TextViewVipprice = null;
    target.TextViewOrderNum = null;
    target.TextViewNum = null;
    target.TextViewStatus = null;
    target.TextViewResion = null;
    target.TextViewTuiPrice = null;
    target.TextViewNoteTui = null;
    target.ImageViewPicone = null;
    target.ImageViewDelone = null;
    target.RelativeLayoutPicone = null;
    target.ImageViewPictwo = null;
    target.ImageViewDeltwo = null;
    target.RelativeLayoutPictwo = null;
    target.ImageViewPicthree = null;
    target.ImageViewDelthree = null;
    target.RelativeLayoutPicthree = null;
    target.ImageViewPicfour = null;
    target.ImageViewDelfour = null;
    target.RelativeLayoutPicfour = null;
    target.sureBtn = null;
    target.EditTextNote = null;
    target.RecyclerViewData = null;
    target.ViewLine1 = null;
    target.ViewLine2 = null;
    target.ViewLine3 = null;
    target.LinearLayoutResation = null;
    target.LinearLayoutTuikuan = null;
    target.LinearLayoutData = null;
    target.TextViewToalnum = null;
    target.TextViewToalprice = null;
  }
}
