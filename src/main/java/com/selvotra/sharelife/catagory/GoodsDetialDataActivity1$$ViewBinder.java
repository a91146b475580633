/*
 * Connects GoodsDetialDataActivity1's ten view fields to the views with matching ids in the
 * source, and wires five of those views to click handlers: both back icons call toQuit, the cart
 * label calls toBuycar, the favorite label calls toCollect and the confirm button calls toPay.
 * ButterKnife.bind runs bind during onCreate, and ButterKnife.unbind runs unbind during onDestroy.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class GoodsDetialDataActivity1$$ViewBinder<T extends GoodsDetialDataActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing id stops binding at once.
    view = finder.findRequiredView(source, R.id.iv_good_detai_back1, "field 'ivGoodDetaiBack1' and method 'toQuit'");
    target.ivGoodDetaiBack1 = finder.castView(view, R.id.iv_good_detai_back1, "field 'ivGoodDetaiBack1'");
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toQuit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'toQuit'");
    target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toQuit(v);
      }
    });
    // These views are bound as fields only and get no listener.
    target.pstsTabs = finder.castView(finder.findRequiredView(source, R.id.psts_tabs, "field 'pstsTabs'"), R.id.psts_tabs, "field 'pstsTabs'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llGoodDetail = finder.castView(finder.findRequiredView(source, R.id.ll_good_detail, "field 'llGoodDetail'"), R.id.ll_good_detail, "field 'llGoodDetail'");
    view = finder.findRequiredView(source, R.id.TextView_buycar, "field 'TextViewBuycar' and method 'toBuycar'");
    target.TextViewBuycar = finder.castView(view, R.id.TextView_buycar, "field 'TextViewBuycar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBuycar(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_sc, "field 'TextViewSc' and method 'toCollect'");
    target.TextViewSc = finder.castView(view, R.id.TextView_sc, "field 'TextViewSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toCollect(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toPay'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toPay(v);
      }
    });
    target.appbarparent = finder.castView(finder.findRequiredView(source, R.id.appbarparent, "field 'appbarparent'"), R.id.appbarparent, "field 'appbarparent'");
    target.vpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivGoodDetaiBack1 = null;
    target.ivGoodDetaiBack = null;
    target.pstsTabs = null;
    target.tvTitle = null;
    target.llGoodDetail = null;
    target.TextViewBuycar = null;
    target.TextViewSc = null;
    target.sureBtn = null;
    target.appbarparent = null;
    target.vpContent = null;
  }
}
