/*
 * Connects the payment result screen's layout views and two button clicks to WXPayEntryActivity
 * through ButterKnife's ViewBinder contract. ButterKnife.bind on the activity calls bind with a
 * Finder, which resolves each view id against the source, casts it and stores it in the matching
 * package-visible field of the target. The back and detail buttons also get click listeners that
 * call toMain and toDetial. unbind sets every bound field back to null.
 */
package com.selvotra.sharelife.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * The type bound T extends WXPayEntryActivity, so the generated code can assign the activity's
 * package-private fields and call its click methods directly.
 */
public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target parameter is final because the anonymous click listeners below capture it. Each
   * quoted description is used only in the error that ButterKnife raises when a required view is
   * missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the
    // inflated layout or binding stops with an exception naming the field.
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
    view = finder.findRequiredView(source, R.id.Button_back, "field 'ButtonBack' and method 'toMain'");
    target.ButtonBack = finder.castView(view, R.id.Button_back, "field 'ButtonBack'");
    // DebouncingOnClickListener ignores clicks that come before the previous click has been
    // handled, so a quick double tap cannot start the main screen or an order detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMain(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Button_detial, "field 'ButtonDetial' and method 'toDetial'");
    target.ButtonDetial = finder.castView(view, R.id.Button_detial, "field 'ButtonDetial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetial(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_result, "field 'TextViewResult'");
    target.TextViewResult = finder.castView(view, R.id.TextView_result, "field 'TextViewResult'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  /**
   * Only the fields are cleared. The two click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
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
    target.TextViewResult = null;
    target.LinearLayoutData = null;
  }
}
