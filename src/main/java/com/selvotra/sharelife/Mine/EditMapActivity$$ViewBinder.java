/*
 * Binds EditMapActivity's annotated view fields by looking up each required view id in the source,
 * casting it to the field's type and storing it on the target. It also attaches debounced click
 * listeners that forward to toSelectPosition and toPosition. bind must run before the activity
 * reads any of these fields, and unbind nulls the same eleven fields afterwards.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class EditMapActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.EditMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error, so a renamed id fails at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.TextView_city_name, "field 'TextViewCityName'");
    target.TextViewCityName = finder.castView(view, R.id.TextView_city_name, "field 'TextViewCityName'");
    view = finder.findRequiredView(source, R.id.EditText_search, "field 'EditTextSearch'");
    target.EditTextSearch = finder.castView(view, R.id.EditText_search, "field 'EditTextSearch'");
    // The description names both the field and the click method because this one view supplies
    // both.
    view = finder.findRequiredView(source, R.id.LinearLayout_search, "field 'LinearLayoutSearch' and method 'toSelectPosition'");
    target.LinearLayoutSearch = finder.castView(view, R.id.LinearLayout_search, "field 'LinearLayoutSearch'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSelectPosition(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ImageView_position, "field 'ImageViewPosition' and method 'toPosition'");
    target.ImageViewPosition = finder.castView(view, R.id.ImageView_position, "field 'ImageViewPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPosition(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RecyclerView_address, "field 'RecyclerViewAddress'");
    target.RecyclerViewAddress = finder.castView(view, R.id.RecyclerView_address, "field 'RecyclerViewAddress'");
    view = finder.findRequiredView(source, R.id.TextView_nodata, "field 'TextViewNodata'");
    target.TextViewNodata = finder.castView(view, R.id.TextView_nodata, "field 'TextViewNodata'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewCityName = null;
    target.EditTextSearch = null;
    target.LinearLayoutSearch = null;
    target.mMapView = null;
    target.ImageViewPosition = null;
    target.RecyclerViewAddress = null;
    target.TextViewNodata = null;
  }
}
