/*
 * Binds a PayDoneActivity's view fields to views found by id, and clears them again. bind looks up
 * all thirteen ids in source and casts each view into its field. It also attaches debounced click
 * listeners to Button_back and Button_detial, which call toMain and toDetial on the target. unbind
 * sets the same thirteen fields back to null.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class PayDoneActivity$$ViewBinder<T extends PayDoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description with the field name. findRequiredView fails with an error
   * quoting that description when the id is absent from source, so every one of these views must
   * exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. It is assigned just before both the cast
    // and any listener setup that follows.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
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
    view = finder.findRequiredView(source, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    target.TextViewTotalnum = finder.castView(view, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    view = finder.findRequiredView(source, R.id.TextView_num, "field 'TextViewNum'");
    target.TextViewNum = finder.castView(view, R.id.TextView_num, "field 'TextViewNum'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_payprice, "field 'TextViewPayprice'");
    target.TextViewPayprice = finder.castView(view, R.id.TextView_payprice, "field 'TextViewPayprice'");
    // This one view is both stored in a field and given a listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.Button_back, "field 'ButtonBack' and method 'toMain'");
    target.ButtonBack = finder.castView(view, R.id.Button_back, "field 'ButtonBack'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls toMain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toMain(clicked);
      }
    });
    // Same pattern as Button_back: the field is stored and a debounced click is routed to
    // toDetial.
    view = finder.findRequiredView(source, R.id.Button_detial, "field 'ButtonDetial' and method 'toDetial'");
    target.ButtonDetial = finder.castView(view, R.id.Button_detial, "field 'ButtonDetial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toDetial(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.ImageViewGoods = null;
    target.TextViewName = null;
    target.TextViewNote = null;
    target.TextViewTotalnum = null;
    target.TextViewNum = null;
    target.TextViewPrice = null;
    target.TextViewPayprice = null;
    target.ButtonBack = null;
    target.ButtonDetial = null;
  }
}
