/*
 * Connects FwDetialActivity's eight view fields to its layout and sends clicks on three of them to
 * the activity: TextView_kefu to toKefu, TextView_sc to toCollect, and sure_btn to toPay. Each id
 * is looked up as a required view and cast to its field's type. unbind nulls the same eight fields
 * and leaves the click listeners on the views.
 */
package com.selvotra.sharelife.fuwu;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class FwDetialActivity$$ViewBinder<T extends FwDetialActivity> implements ButterKnife.ViewBinder<T> {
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
    // When an id also drives a method, the lookup message names both, so a missing view reports
    // the field and the handler that depend on it. The listener is attached to the view found
    // here, not to the cast field.
    view = finder.findRequiredView(source, R.id.TextView_kefu, "field 'TextViewKefu' and method 'toKefu'");
    target.TextViewKefu = finder.castView(view, R.id.TextView_kefu, "field 'TextViewKefu'");
    // DebouncingOnClickListener ignores a tap that follows too closely on one it has just handled,
    // so a quick double tap calls toKefu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toKefu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_sc, "field 'TextViewSc' and method 'toCollect'");
    target.TextViewSc = finder.castView(view, R.id.TextView_sc, "field 'TextViewSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCollect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toPay'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPay(p0);
      }
    });
  }

  /**
   * The anonymous listeners set in bind still reference target through the views, because only the
   * fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.WebViewRule = null;
    target.TextViewKefu = null;
    target.TextViewSc = null;
    target.sureBtn = null;
  }
}
