/*
 * Connects MapActivity's layout to its fields and click handlers. bind looks up each view by
 * resource ID in source and casts it into the matching target field. It also hooks the search bar
 * to toSelectPosition and the locate button to toPosition through debouncing click listeners.
 * unbind clears the same eleven fields so the activity stops referencing its views.
 */
package com.selvotra.sharelife.Mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.selvotra.sharelife.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Only the field references are dropped; the click listeners set in bind stay attached to the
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

    /**
     * The quoted descriptions only feed error messages. findRequiredView fails when an ID is
     * absent from source, and castView fails when the found view does not match the field's type.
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
      view = finder.findRequiredView(source, R.id.TextView_city_name, "field 'TextViewCityName'");
      target.TextViewCityName = finder.castView(view, R.id.TextView_city_name, "field 'TextViewCityName'");
      view = finder.findRequiredView(source, R.id.EditText_search, "field 'EditTextSearch'");
      target.EditTextSearch = finder.castView(view, R.id.EditText_search, "field 'EditTextSearch'");
      // The description names both the field and the handler because this single view supplies a
      // field and a click target.
      view = finder.findRequiredView(source, R.id.LinearLayout_search, "field 'LinearLayoutSearch' and method 'toSelectPosition'");
      target.LinearLayoutSearch = finder.castView(view, R.id.LinearLayout_search, "field 'LinearLayoutSearch'");
      // The listener goes on the view just found, so it has to be attached before view is
      // reassigned by the next lookup. The target is final so the anonymous listener can still
      // call it after bind returns.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toSelectPosition(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
      target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
      // Same pattern as the search bar: one lookup fills ImageViewPosition and also receives the
      // locate click handler.
      view = finder.findRequiredView(source, R.id.ImageView_position, "field 'ImageViewPosition' and method 'toPosition'");
      target.ImageViewPosition = finder.castView(view, R.id.ImageView_position, "field 'ImageViewPosition'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPosition(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.RecyclerView_address, "field 'RecyclerViewAddress'");
      target.RecyclerViewAddress = finder.castView(view, R.id.RecyclerView_address, "field 'RecyclerViewAddress'");
      view = finder.findRequiredView(source, R.id.TextView_nodata, "field 'TextViewNodata'");
      target.TextViewNodata = finder.castView(view, R.id.TextView_nodata, "field 'TextViewNodata'");
    }
}
