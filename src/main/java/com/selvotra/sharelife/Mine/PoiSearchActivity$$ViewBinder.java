/*
 * Binds the search screen's layout views to fields of a PoiSearchActivity and wires its click
 * handlers. bind looks up each view by resource id, casts it to the field's declared type and
 * stores it on the target. Four of the views also get a click listener that forwards to a target
 * method: toAddress, toDelContent, toSearchPoi and toDelHis. unbind sets every bound field back to
 * null, so it must only run after bind.
 */
package com.selvotra.sharelife.Mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.selvotra.sharelife.R;

/**
 * The generic bound lets the same binder serve PoiSearchActivity and any subclass, since every
 * field and method it touches is declared there.
 */
public class PoiSearchActivity$$ViewBinder<T extends PoiSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. A missing id or a view of the wrong type
   * makes ButterKnife throw, and the quoted description string names the field in that error. The
   * order of the lookups does not matter, because each one stands alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = (TextView) finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the method because this one view feeds both the
    // field and the click handler attached just below.
    view = finder.findRequiredView(source, R.id.TextView_city_name, "field 'TextViewCityName' and method 'toAddress'");
    target.TextViewCityName = (TextView) finder.castView(view, R.id.TextView_city_name, "field 'TextViewCityName'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap reaches toAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toAddress(view);
      }
    });
    view = finder.findRequiredView(source, R.id.EditText_search, "field 'EditTextSearch'");
    target.EditTextSearch = (EditText) finder.castView(view, R.id.EditText_search, "field 'EditTextSearch'");
    view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel' and method 'toDelContent'");
    target.ImageViewDel = (ImageView) finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toDelContent(view);
      }
    });
    // The search button gets the same debounced wiring. toSearchPoi therefore runs the city search
    // once per tap.
    view = finder.findRequiredView(source, R.id.TextView_search, "field 'TextViewSearch' and method 'toSearchPoi'");
    target.TextViewSearch = (TextView) finder.castView(view, R.id.TextView_search, "field 'TextViewSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toSearchPoi(view);
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout_search, "field 'LinearLayoutSearch'");
    target.LinearLayoutSearch = (LinearLayout) finder.castView(view, R.id.LinearLayout_search, "field 'LinearLayoutSearch'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = (IndexBar) finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.FrameLayout_city_list, "field 'FrameLayoutCityList'");
    target.FrameLayoutCityList = (FrameLayout) finder.castView(view, R.id.FrameLayout_city_list, "field 'FrameLayoutCityList'");
    view = finder.findRequiredView(source, R.id.FrameLayout_history_list, "field 'FrameLayoutHistoryList'");
    // The field is declared as a LinearLayout, so the cast uses that type whatever the id's name
    // suggests. The layout must hold a LinearLayout, or a subclass of one, at this id.
    target.FrameLayoutHistoryList = (LinearLayout) finder.castView(view, R.id.FrameLayout_history_list, "field 'FrameLayoutHistoryList'");
    view = finder.findRequiredView(source, R.id.rv_poi, "field 'rvPoi'");
    target.rvPoi = (RecyclerView) finder.castView(view, R.id.rv_poi, "field 'rvPoi'");
    view = finder.findRequiredView(source, R.id.FrameLayout_poi_list, "field 'FrameLayoutPoiList'");
    target.FrameLayoutPoiList = (FrameLayout) finder.castView(view, R.id.FrameLayout_poi_list, "field 'FrameLayoutPoiList'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = (FlowLayout) finder.castView(view, R.id.fl, "field 'fl'");
    // The history-delete icon is the fourth and last view with a click handler. It forwards to
    // toDelHis, which asks for confirmation before clearing the history.
    view = finder.findRequiredView(source, R.id.ImageView_hisdel, "field 'ImageViewHisdel' and method 'toDelHis'");
    target.ImageViewHisdel = (ImageView) finder.castView(view, R.id.ImageView_hisdel, "field 'ImageViewHisdel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toDelHis(view);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_his, "field 'TextViewHis'");
    target.TextViewHis = (TextView) finder.castView(view, R.id.TextView_his, "field 'TextViewHis'");
  }

  /**
   * Nulls the same 18 fields that bind sets. The click listeners stay attached to the views, and
   * their target references are not cleared here.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewCityName = null;
    target.EditTextSearch = null;
    target.ImageViewDel = null;
    target.TextViewSearch = null;
    target.LinearLayoutSearch = null;
    target.rv = null;
    target.mIndexBar = null;
    target.FrameLayoutCityList = null;
    target.FrameLayoutHistoryList = null;
    target.rvPoi = null;
    target.FrameLayoutPoiList = null;
    target.fl = null;
    target.ImageViewHisdel = null;
    target.TextViewHis = null;
  }
}
