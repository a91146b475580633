/*
 * Connects five view fields of a YhqActivity to the views with the matching ids: bind finds each
 * required view in the source and casts it to the field's type, and unbind nulls the same five
 * fields. The layout with these ids must be set before bind runs, since every lookup is required.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class YhqActivity$$ViewBinder<T extends com.selvotra.sharelife.main.YhqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The list field RecyclerViewQuan is bound to the id RecyclerView_quan.
    view = finder.findRequiredView(source, R.id.RecyclerView_quan, "field 'RecyclerViewQuan'");
    target.RecyclerViewQuan = finder.castView(view, R.id.RecyclerView_quan, "field 'RecyclerViewQuan'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null and hold no views.
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.RecyclerViewQuan = null;
  }
}
