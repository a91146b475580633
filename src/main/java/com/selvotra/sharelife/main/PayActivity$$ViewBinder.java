/*
 * Wires the payment screen's views into a PayActivity. bind looks up each required view by
 * resource id through the Finder, casts it to the field's type, assigns it, and attaches the
 * confirm button's click handler. unbind clears the same twelve fields. bind must run before the
 * activity touches any of these fields, and after unbind they are null again.
 */
package com.selvotra.sharelife.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup. castView converts each view to the
    // declared field type and fails if the view has a different type.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.CheckBox_yue, "field 'CheckBoxYue'");
    target.CheckBoxYue = finder.castView(view, R.id.CheckBox_yue, "field 'CheckBoxYue'");
    view = finder.findRequiredView(source, R.id.CheckBox_weixin, "field 'CheckBoxWeixin'");
    target.CheckBoxWeixin = finder.castView(view, R.id.CheckBox_weixin, "field 'CheckBoxWeixin'");
    view = finder.findRequiredView(source, R.id.CheckBox_zhifubao, "field 'CheckBoxZhifubao'");
    target.CheckBoxZhifubao = finder.castView(view, R.id.CheckBox_zhifubao, "field 'CheckBoxZhifubao'");
    view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    // The description names both the field and toPay because this one view feeds the field and the
    // click binding.
    view = finder.findRequiredView(source, R.id.Button_sure, "field 'ButtonSure' and method 'toPay'");
    target.ButtonSure = finder.castView(view, R.id.Button_sure, "field 'ButtonSure'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled. A fast double tap therefore calls toPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay(v);
      }
    });
    view = finder.findRequiredView(source, R.id.RelativeLayout_data, "field 'RelativeLayoutData'");
    target.RelativeLayoutData = finder.castView(view, R.id.RelativeLayout_data, "field 'RelativeLayoutData'");
    view = finder.findRequiredView(source, R.id.LinearLayout_pay, "field 'LinearLayoutPay'");
    target.LinearLayoutPay = finder.castView(view, R.id.LinearLayout_pay, "field 'LinearLayoutPay'");
    view = finder.findRequiredView(source, R.id.TextView_canlpay, "field 'TextViewCanlpay'");
    target.TextViewCanlpay = finder.castView(view, R.id.TextView_canlpay, "field 'TextViewCanlpay'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding view references. Any access
   * afterwards needs a fresh bind.
   */
  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.CheckBoxYue = null;
    target.CheckBoxWeixin = null;
    target.CheckBoxZhifubao = null;
    target.TextViewTotalPrice = null;
    target.ButtonSure = null;
    target.RelativeLayoutData = null;
    target.LinearLayoutPay = null;
    target.TextViewCanlpay = null;
  }
}
