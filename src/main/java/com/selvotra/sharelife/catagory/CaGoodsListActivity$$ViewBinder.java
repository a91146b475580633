/*
 * Looks up each required view of the category goods screen in the given source, casts it, and
 * stores it in the matching field of the target activity. It also wires the three sort-tab text
 * views to the activity's toGetOne, toGetTwo and toGetThree handlers. bind has to run after the
 * activity's layout is set, or the id lookups have nothing to find. unbind clears every field that
 * bind filled, so the target stops holding references to its views.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class CaGoodsListActivity$$ViewBinder<T extends com.selvotra.sharelife.catagory.CaGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the field in the error raised when the id is absent from the
    // layout; it plays no part in a successful lookup.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView turns the found View into the field's declared type, so the layout must use a
    // compatible widget for each id.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // This id feeds both a field and a click method, which is why the description names both.
    view = finder.findRequiredView(source, R.id.TextView_xinpin, "field 'TextViewXinpin' and method 'toGetOne'");
    target.TextViewXinpin = finder.castView(view, R.id.TextView_xinpin, "field 'TextViewXinpin'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab
    // starts one reload instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The handler receives the clicked view, which the activity methods accept but do not
        // read.
        target.toGetOne(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.View_line1, "field 'ViewLine1'");
    // The divider views are declared as plain View in the activity, so the found view is assigned
    // without a cast.
    target.ViewLine1 = view;
    view = finder.findRequiredView(source, R.id.TextView_remai, "field 'TextViewRemai' and method 'toGetTwo'");
    target.TextViewRemai = finder.castView(view, R.id.TextView_remai, "field 'TextViewRemai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toGetTwo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.View_line2, "field 'ViewLine2'");
    target.ViewLine2 = view;
    view = finder.findRequiredView(source, R.id.TextView_tuijian, "field 'TextViewTuijian' and method 'toGetThree'");
    target.TextViewTuijian = finder.castView(view, R.id.TextView_tuijian, "field 'TextViewTuijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toGetThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.View_line3, "field 'ViewLine3'");
    target.ViewLine3 = view;
    view = finder.findRequiredView(source, R.id.rv_poi, "field 'RecyclerViewList'");
    target.RecyclerViewList = finder.castView(view, R.id.rv_poi, "field 'RecyclerViewList'");
    view = finder.findRequiredView(source, R.id.TextView_total_data, "field 'TextViewTotalData'");
    target.TextViewTotalData = finder.castView(view, R.id.TextView_total_data, "field 'TextViewTotalData'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay attached to the views
    // themselves.
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewXinpin = null;
    target.ViewLine1 = null;
    target.TextViewRemai = null;
    target.ViewLine2 = null;
    target.TextViewTuijian = null;
    target.ViewLine3 = null;
    target.RecyclerViewList = null;
    target.TextViewTotalData = null;
    target.risSwipeRefreshLayout = null;
    target.LinearLayoutData = null;
  }
}
