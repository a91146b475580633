/*
 * Fills the activity's eight view fields from its inflated layout by resource ID, and clears them
 * again. bind runs once the layout is set, and unbind sets the same eight fields back to null, so
 * any code that reads these fields after unbind gets null.
 */
package com.selvotra.sharelife.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * Writes straight into fields of T. This works only because those fields are package-private in
 * the activity and this binder sits in the same package; the type bound lets it accept subclasses
 * of the activity too.
 */
public class HdGoodsListActivity$$ViewBinder<T extends HdGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws when the ID is absent from source, and
   * castView, which checks the view against the field type; the quoted field text names the field
   * in that error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.RecyclerViewList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv, "field 'RecyclerViewList'"), R.id.rlv, "field 'RecyclerViewList'");
    target.risSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'"), R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.TextViewRightTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.layoutTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    target.TextViewTotalData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_total_data, "field 'TextViewTotalData'"), R.id.TextView_total_data, "field 'TextViewTotalData'");
    target.LinearLayoutData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'"), R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  @Override
  public void unbind(T target) {
    target.RecyclerViewList = null;
    target.risSwipeRefreshLayout = null;
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewTotalData = null;
    target.LinearLayoutData = null;
  }
}
