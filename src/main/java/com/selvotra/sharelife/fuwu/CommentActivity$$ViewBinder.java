/*
 * Connects CommentActivity's five view fields to the inflated layout. bind looks up each id in the
 * source as a required view and casts it into the matching field, and unbind sets the same fields
 * back to null. bind has to run after the content view is set, which CommentActivity.onCreate does
 * by calling ButterKnife.bind.
 */
package com.selvotra.sharelife.fuwu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is what the finder puts in its error when a
   * required view is absent or has the wrong type.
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
   * Only the fields are cleared, so the target no longer holds references to its views once it is
   * torn down.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.WebViewRule = null;
  }
}
