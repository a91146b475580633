/*
 * Connects MineOrderActivity's layout to its view fields and click handlers. bind looks up each
 * required view by resource id in the source, casts it to the target field's type and stores it
 * there. For the five tab labels it also attaches a debouncing click listener that forwards to the
 * matching handler on the target. unbind clears the same twelve fields. bind must run after the
 * layout is inflated, because every lookup is required.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class MineOrderActivity$$ViewBinder<T extends MineOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, the finder throws with the
   * description string. A layout missing any of these twelve ids therefore fails here, not later
   * with a null field.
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
    // The description names both the field and the method because this one view feeds the
    // TextViewAll field and the toAllOrder click handler. The next four tabs follow the same
    // pattern.
    view = finder.findRequiredView(source, R.id.TextView_all, "field 'TextViewAll' and method 'toAllOrder'");
    target.TextViewAll = finder.castView(view, R.id.TextView_all, "field 'TextViewAll'");
    // The listener routes the click through doClick, which calls the target's handler; rapid
    // repeat taps are debounced, so one tab press starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toAllOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_dfk, "field 'TextViewDfk' and method 'toDfkOrder'");
    target.TextViewDfk = finder.castView(view, R.id.TextView_dfk, "field 'TextViewDfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toDfkOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_dfh, "field 'TextViewDfh' and method 'toDfhOrder'");
    target.TextViewDfh = finder.castView(view, R.id.TextView_dfh, "field 'TextViewDfh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toDfhOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_dsh, "field 'TextViewDsh' and method 'toDshOrder'");
    target.TextViewDsh = finder.castView(view, R.id.TextView_dsh, "field 'TextViewDsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toDshOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_finish, "field 'TextViewFinish' and method 'toDoneOrder'");
    target.TextViewFinish = finder.castView(view, R.id.TextView_finish, "field 'TextViewFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toDoneOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  /**
   * Nulls every field that bind set, so the target holds no views afterwards; the click listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewAll = null;
    target.TextViewDfk = null;
    target.TextViewDfh = null;
    target.TextViewDsh = null;
    target.TextViewFinish = null;
    target.RecyclerViewGoods = null;
    target.risSwipeRefreshLayout = null;
    target.LinearLayoutData = null;
  }
}
