/*
 * Connects ShouHouDetialActivity's title-bar fields and its WebView to the inflated layout when
 * ButterKnife.bind runs, and nulls them again in unbind.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class ShouHouDetialActivity$$ViewBinder<T extends ShouHouDetialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a layout missing one fails binding with the quoted field description;
   * castView converts each view to its field's declared type, and no click listeners are
   * installed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.WebView_rule, "field 'WebViewRule'");
    target.WebViewRule = finder.castView(view, R.id.WebView_rule, "field 'WebViewRule'");
  }

  /**
   * Clears the five fields bind set, so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.WebViewRule = null;
  }
}
