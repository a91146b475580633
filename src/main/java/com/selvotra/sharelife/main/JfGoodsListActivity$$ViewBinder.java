/*
 * Connects the goods list screen's eight view fields to their layout views through ButterKnife:
 * bind finds each required view by id in source and casts it to the type of the matching field on
 * target, and unbind sets the same eight fields back to null.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class JfGoodsListActivity$$ViewBinder<T extends JfGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when source has no view with that
   * id, so the layout must contain all eight ids; castView fails the same way when the found view
   * does not fit the field's type.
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
    view = finder.findRequiredView(source, R.id.rlv, "field 'RecyclerViewList'");
    target.RecyclerViewList = finder.castView(view, R.id.rlv, "field 'RecyclerViewList'");
    view = finder.findRequiredView(source, R.id.TextView_total_data, "field 'TextViewTotalData'");
    target.TextViewTotalData = finder.castView(view, R.id.TextView_total_data, "field 'TextViewTotalData'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  /**
   * Drops the view references so the target stops holding them; the fields must not be used after
   * this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.RecyclerViewList = null;
    target.TextViewTotalData = null;
    target.risSwipeRefreshLayout = null;
    target.LinearLayoutData = null;
  }
}
