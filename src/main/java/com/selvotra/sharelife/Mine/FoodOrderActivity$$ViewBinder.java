/*
 * Binds the seven views that FoodOrderActivity marks with @Bind to their layout ids, and clears
 * them again. bind must run after the activity's content view is set, because it looks each id up
 * in that view tree. unbind nulls the same seven fields.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * ButterKnife.bind(this) in the activity routes through this class. The type bound keeps the
 * target's field types checked against the layout.
 */
public class FoodOrderActivity$$ViewBinder<T extends FoodOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to its field's declared type. If an id is absent,
   * findRequiredView fails with the quoted field description, so a missing id surfaces at bind
   * time rather than as a later null.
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
    view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  /**
   * Nulling every bound field drops the references to the activity's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.RecyclerViewGoods = null;
    target.risSwipeRefreshLayout = null;
    target.LinearLayoutData = null;
  }
}
