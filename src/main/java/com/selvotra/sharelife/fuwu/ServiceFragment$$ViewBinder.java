/*
 * Attaches the views of a ServiceFragment's layout to its fields and detaches them again. bind
 * looks up each view by resource id in the source and casts it to the field's type, and unbind
 * sets the same eight fields back to null, so the fragment holds no view references once its view
 * is torn down.
 */
package com.selvotra.sharelife.fuwu;

import android.view.View;

import com.selvotra.sharelife.R;

public class ServiceFragment$$ViewBinder<T extends com.selvotra.sharelife.fuwu.ServiceFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field description when an id is missing from the source,
   * so every id bound here must exist in the layout the fragment binds.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.RecyclerView_datalist, "field 'RecyclerViewDatalist'");
    target.RecyclerViewDatalist = finder.castView(view, R.id.RecyclerView_datalist, "field 'RecyclerViewDatalist'");
    view = finder.findRequiredView(source, R.id.RecyclerView_data_sublist, "field 'RecyclerViewDataSublist'");
    target.RecyclerViewDataSublist = finder.castView(view, R.id.RecyclerView_data_sublist, "field 'RecyclerViewDataSublist'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
  }

  /**
   * Must stay in step with bind: a field added there needs a matching null here, or the fragment
   * keeps a reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.RecyclerViewDatalist = null;
    target.RecyclerViewDataSublist = null;
    target.LinearLayoutData = null;
    target.risSwipeRefreshLayout = null;
  }
}
