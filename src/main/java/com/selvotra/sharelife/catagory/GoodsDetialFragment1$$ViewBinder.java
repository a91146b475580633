/*
 * Connects GoodsDetialFragment1's view fields and click handlers to the views of an inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. For three of the ids, bind also installs a click listener that calls
 * back into the fragment. unbind sets every field that bind filled back to null, and it is the
 * counterpart that runs when the fragment's view is torn down.
 */
package com.selvotra.sharelife.catagory;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.rollviewpager.RollPagerView;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.widget.MyRecycleView;
import com.selvotra.sharelife.widget.MyScrollView;
import com.selvotra.sharelife.widget.SlideDetailsLayout;

public class GoodsDetialFragment1$$ViewBinder<T extends com.selvotra.sharelife.catagory.GoodsDetialFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the quoted description when the id is absent
   * from source, so every view listed here must exist in the layout. castView fails the same way
   * when the view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loop_view_pager, "field 'loopViewPager'");
    target.loopViewPager = (RollPagerView) finder.castView(view, R.id.loop_view_pager, "field 'loopViewPager'");
    view = finder.findRequiredView(source, R.id.ImageView_good, "field 'ImageViewGood'");
    target.ImageViewGood = (ImageView) finder.castView(view, R.id.ImageView_good, "field 'ImageViewGood'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = (TextView) finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_vip_price, "field 'TextViewVipPrice'");
    target.TextViewVipPrice = (TextView) finder.castView(view, R.id.TextView_vip_price, "field 'TextViewVipPrice'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = (TextView) finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_socket, "field 'TextViewSocket'");
    target.TextViewSocket = (TextView) finder.castView(view, R.id.TextView_socket, "field 'TextViewSocket'");
    // The description names both a field and a method because this one view fills TextViewGuige
    // and also routes its clicks to toSelect.
    view = finder.findRequiredView(source, R.id.TextView_guige, "field 'TextViewGuige' and method 'toSelect'");
    target.TextViewGuige = (TextView) finder.castView(view, R.id.TextView_guige, "field 'TextViewGuige'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step,
    // posted to the main thread after a click, has run. So a quick double tap reaches toSelect
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toSelect(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout_guige, "field 'LinearLayoutGuige'");
    target.LinearLayoutGuige = (LinearLayout) finder.castView(view, R.id.LinearLayout_guige, "field 'LinearLayoutGuige'");
    view = finder.findRequiredView(source, R.id.LinearLayout_tuijian, "field 'LinearLayoutTuijian'");
    target.LinearLayoutTuijian = (LinearLayout) finder.castView(view, R.id.LinearLayout_tuijian, "field 'LinearLayoutTuijian'");
    view = finder.findRequiredView(source, R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
    target.MyRecycleViewData = (MyRecycleView) finder.castView(view, R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
    view = finder.findRequiredView(source, R.id.nsv_content, "field 'nsvContent'");
    target.nsvContent = (MyScrollView) finder.castView(view, R.id.nsv_content, "field 'nsvContent'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'svSwitch'");
    target.svSwitch = (SlideDetailsLayout) finder.castView(view, R.id.sv_switch, "field 'svSwitch'");
    // Same pattern as above: fab is stored on the fragment, and its clicks go to toQuit, which
    // scrolls the page back up and closes the detail panel.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'toQuit'");
    target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toQuit(clicked);
      }
    });
    // Clicks on RelativeLayoutTuwen go to toopen, which opens the slide-out detail panel.
    view = finder.findRequiredView(source, R.id.RelativeLayout_tuwen, "field 'RelativeLayoutTuwen' and method 'toopen'");
    target.RelativeLayoutTuwen = (RelativeLayout) finder.castView(view, R.id.RelativeLayout_tuwen, "field 'RelativeLayoutTuwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toopen(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment stops referencing views after its
   * view is destroyed. The fragment reaches this method through ButterKnife.unbind in
   * onDestroyView. The listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.loopViewPager = null;
    target.ImageViewGood = null;
    target.TextViewPrice = null;
    target.TextViewVipPrice = null;
    target.TextViewName = null;
    target.TextViewSocket = null;
    target.TextViewGuige = null;
    target.LinearLayoutGuige = null;
    target.LinearLayoutTuijian = null;
    target.MyRecycleViewData = null;
    target.nsvContent = null;
    target.flContent = null;
    target.svSwitch = null;
    target.fab = null;
    target.RelativeLayoutTuwen = null;
  }
}
