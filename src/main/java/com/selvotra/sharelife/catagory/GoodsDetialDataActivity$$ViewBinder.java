/*
 * Connects the goods detail screen's views to its fields and click handlers. bind looks up each of
 * nine views by id in the source, casts it to the field's type and stores it on the target. Five
 * of those views also get a click listener that passes the clicked view to a handler on the
 * target, and both back views go to toQuit. unbind clears the same nine fields, and bind must have
 * run before any of the handlers can fire.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class GoodsDetialDataActivity$$ViewBinder<T extends GoodsDetialDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the quoted description when the id is not
    // found in the source, so a layout without one of these ids stops binding here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_good_detai_back1, "field 'ivGoodDetaiBack1' and method 'toQuit'");
    target.ivGoodDetaiBack1 = finder.castView(view, R.id.iv_good_detai_back1, "field 'ivGoodDetaiBack1'");
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that comes before the main
    // thread has reset it, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toQuit(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'toQuit'");
    target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toQuit(clicked);
      }
    });
    // These four views are only stored as fields and get no listener.
    target.tlTab = finder.castView(finder.findRequiredView(source, R.id.tl_tab, "field 'tlTab'"), R.id.tl_tab, "field 'tlTab'");
    target.llGoodDetail = finder.castView(finder.findRequiredView(source, R.id.ll_good_detail, "field 'llGoodDetail'"), R.id.ll_good_detail, "field 'llGoodDetail'");
    target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    target.appbarparent = finder.castView(finder.findRequiredView(source, R.id.appbarparent, "field 'appbarparent'"), R.id.appbarparent, "field 'appbarparent'");
    view = finder.findRequiredView(source, R.id.TextView_buycar, "field 'TextViewBuycar' and method 'toBuycar'");
    target.TextViewBuycar = finder.castView(view, R.id.TextView_buycar, "field 'TextViewBuycar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toBuycar(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_sc, "field 'TextViewSc' and method 'toCollect'");
    target.TextViewSc = finder.castView(view, R.id.TextView_sc, "field 'TextViewSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toCollect(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toPay'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toPay(clicked);
      }
    });
  }

  /**
   * Sets all nine bound fields back to null; the listeners already set on the views stay on them.
   */
  @Override public void unbind(T target) {
    target.ivGoodDetaiBack1 = null;
    target.ivGoodDetaiBack = null;
    target.tlTab = null;
    target.llGoodDetail = null;
    target.flContent = null;
    target.appbarparent = null;
    target.TextViewBuycar = null;
    target.TextViewSc = null;
    target.sureBtn = null;
  }
}
