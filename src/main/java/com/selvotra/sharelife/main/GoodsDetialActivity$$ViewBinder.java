/*
 * Connects a GoodsDetialActivity to the views of its layout and later lets go of them. bind looks
 * up each id in the source through the Finder and casts the view into the matching field. For the
 * cart, collect and buy views it also sets a debouncing click listener that forwards to toBuycar,
 * toCollect or toPay. unbind nulls every field that bind set, so the fields are usable only
 * between the two calls.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class GoodsDetialActivity$$ViewBinder<T extends com.selvotra.sharelife.main.GoodsDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail when the id is absent, rather than leaving the field null;
    // the quoted text names the field for that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.WebView_rule, "field 'WebViewRule'");
    target.WebViewRule = finder.castView(view, R.id.WebView_rule, "field 'WebViewRule'");
    // This view both fills a field and takes clicks, so its description names the field and the
    // handler method together.
    view = finder.findRequiredView(source, R.id.TextView_buycar, "field 'TextViewBuycar' and method 'toBuycar'");
    target.TextViewBuycar = finder.castView(view, R.id.TextView_buycar, "field 'TextViewBuycar'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so taps landing in the same moment reach toBuycar only once.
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
    view = finder.findRequiredView(source, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
  }

  /**
   * Clears the same nine fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.WebViewRule = null;
    target.TextViewBuycar = null;
    target.TextViewSc = null;
    target.sureBtn = null;
    target.LinearLayoutData = null;
  }
}
