/*
 * Binds the menu screen's view fields and its four click handlers for FoodListActivity. bind looks
 * up each view by its id inside source, casts it to the field's type and stores it on the target.
 * For the food tab, comments tab, cart area and confirm button it also installs a listener that
 * calls the matching target method. unbind later nulls the same fields, so it must run after bind
 * and only when the target is finished with its views.
 */
package com.selvotra.sharelife.food;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class FoodListActivity$$ViewBinder<T extends com.selvotra.sharelife.food.FoodListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target, from ButterKnife.bind, before the activity touches any of these fields.
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * immediately instead of leaving a null field. The quoted strings only describe the field or
   * method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // This view is both stored and wired: the field is cast first, then the same view object gets
    // the click listener below, which is why view is reused rather than looked up again.
    view = finder.findRequiredView(source, R.id.TextView_diancan, "field 'TextViewDiancan' and method 'toDiancan'");
    target.TextViewDiancan = finder.castView(view, R.id.TextView_diancan, "field 'TextViewDiancan'");
    // DebouncingOnClickListener drops extra clicks that arrive in the same instant, so a double
    // tap on the food tab calls toDiancan once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toDiancan();
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_pingjia, "field 'TextViewPingjia' and method 'toPingjia'");
    target.TextViewPingjia = finder.castView(view, R.id.TextView_pingjia, "field 'TextViewPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toPingjia();
      }
    });
    view = finder.findRequiredView(source, R.id.RecyclerView_datalist, "field 'RecyclerViewDatalist'");
    target.RecyclerViewDatalist = finder.castView(view, R.id.RecyclerView_datalist, "field 'RecyclerViewDatalist'");
    view = finder.findRequiredView(source, R.id.RecyclerView_data_sublist, "field 'RecyclerViewDataSublist'");
    target.RecyclerViewDataSublist = finder.castView(view, R.id.RecyclerView_data_sublist, "field 'RecyclerViewDataSublist'");
    view = finder.findRequiredView(source, R.id.ImageView_buycar, "field 'ImageViewBuycar'");
    target.ImageViewBuycar = finder.castView(view, R.id.ImageView_buycar, "field 'ImageViewBuycar'");
    view = finder.findRequiredView(source, R.id.TextView_car_num, "field 'TextViewCarNum'");
    target.TextViewCarNum = finder.castView(view, R.id.TextView_car_num, "field 'TextViewCarNum'");
    // The cart area opens or closes the cart popup through tocar. Debouncing matters here because
    // buycarmwindow toggles, so two quick taps would otherwise open and close it at once.
    view = finder.findRequiredView(source, R.id.RelativeLayout_car, "field 'RelativeLayoutCar' and method 'tocar'");
    target.RelativeLayoutCar = finder.castView(view, R.id.RelativeLayout_car, "field 'RelativeLayoutCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.tocar();
      }
    });
    // Confirm-order button; a single tap starts the order screen once even if tapped twice
    // quickly.
    view = finder.findRequiredView(source, R.id.Button_sure, "field 'ButtonSure' and method 'toSureOrder'");
    target.ButtonSure = finder.castView(view, R.id.Button_sure, "field 'ButtonSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toSureOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout_buy, "field 'LinearLayoutBuy'");
    target.LinearLayoutBuy = finder.castView(view, R.id.LinearLayout_buy, "field 'LinearLayoutBuy'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_diancan, "field 'RelativeLayoutDiancan'");
    target.RelativeLayoutDiancan = finder.castView(view, R.id.RelativeLayout_diancan, "field 'RelativeLayoutDiancan'");
    view = finder.findRequiredView(source, R.id.WebView_pingjia, "field 'WebViewPingjia'");
    target.WebViewPingjia = finder.castView(view, R.id.WebView_pingjia, "field 'WebViewPingjia'");
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.TextView_total, "field 'TextViewTotal'");
    target.TextViewTotal = finder.castView(view, R.id.TextView_total, "field 'TextViewTotal'");
    view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    view = finder.findRequiredView(source, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    target.TextViewTotalVipprice = finder.castView(view, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    view = finder.findRequiredView(source, R.id.LinearLayout_price, "field 'LinearLayoutPrice'");
    target.LinearLayoutPrice = finder.castView(view, R.id.LinearLayout_price, "field 'LinearLayoutPrice'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.LinearLayout_list, "field 'LinearLayoutList'");
    target.LinearLayoutList = finder.castView(view, R.id.LinearLayout_list, "field 'LinearLayoutList'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer refers to its
   * views after destruction. The click listeners installed in bind stay on the views; only the
   * references held by the target are dropped.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.layoutTitle = null;
    target.TextViewDiancan = null;
    target.TextViewPingjia = null;
    target.RecyclerViewDatalist = null;
    target.RecyclerViewDataSublist = null;
    target.ImageViewBuycar = null;
    target.TextViewCarNum = null;
    target.RelativeLayoutCar = null;
    target.ButtonSure = null;
    target.LinearLayoutBuy = null;
    target.RelativeLayoutDiancan = null;
    target.WebViewPingjia = null;
    target.risSwipeRefreshLayout = null;
    target.TextViewTotal = null;
    target.TextViewTotalPrice = null;
    target.TextViewTotalVipprice = null;
    target.LinearLayoutPrice = null;
    target.LinearLayoutData = null;
    target.titleTv = null;
    target.LinearLayoutList = null;
  }
}
