/*
 * Connects ShTypeActivity's view fields and click handlers to the views of its inflated layout,
 * and clears those fields again. ButterKnife.bind finds this binder from the activity's class name
 * plus the $$ViewBinder suffix and calls bind once the layout is set; unbind is the reverse step.
 * bind looks up each id in the source, casts the view to the target field's type and stores it.
 * For the three option rows it also installs click listeners that forward to the activity's
 * tuikuan, tuihtuik and huan methods. Every field that bind assigns is set back to null in unbind.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class ShTypeActivity$$ViewBinder<T extends ShTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after setContentView: source is the activity, and finder resolves ids against it. target
   * is final because the anonymous click listeners below capture it and call back into it. Each
   * lookup is required, so a layout lacking any of these ids makes binding fail with the quoted
   * description, such as "field 'backIv'", in the error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView call reads it right after the
    // matching findRequiredView, so each pair must stay together and in order.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView converts the found View to the field's declared type (ImageView here); a layout
    // element of another type fails here with the same description.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.ImageView_goods, "field 'ImageViewGoods'");
    target.ImageViewGoods = finder.castView(view, R.id.ImageView_goods, "field 'ImageViewGoods'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote'");
    target.TextViewNote = finder.castView(view, R.id.TextView_note, "field 'TextViewNote'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    target.TextViewVipprice = finder.castView(view, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    view = finder.findRequiredView(source, R.id.TextView_order_num, "field 'TextViewOrderNum'");
    target.TextViewOrderNum = finder.castView(view, R.id.TextView_order_num, "field 'TextViewOrderNum'");
    view = finder.findRequiredView(source, R.id.TextView_num, "field 'TextViewNum'");
    target.TextViewNum = finder.castView(view, R.id.TextView_num, "field 'TextViewNum'");
    view = finder.findRequiredView(source, R.id.ImageView_tuikuan, "field 'ImageViewTuikuan'");
    target.ImageViewTuikuan = finder.castView(view, R.id.ImageView_tuikuan, "field 'ImageViewTuikuan'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.LinearLayout_tuikuan, "field 'LinearLayoutTuikuan' and method 'tuikuan'");
    target.LinearLayoutTuikuan = finder.castView(view, R.id.LinearLayout_tuikuan, "field 'LinearLayoutTuikuan'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a quick double tap calls the handler once; doClick receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.tuikuan(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_tuihtuik, "field 'ImageViewTuihtuik'");
    target.ImageViewTuihtuik = finder.castView(view, R.id.ImageView_tuihtuik, "field 'ImageViewTuihtuik'");
    // Same field-plus-listener pattern as the row above, forwarding clicks to tuihtuik.
    view = finder.findRequiredView(source, R.id.LinearLayout_tuihtuik, "field 'LinearLayoutTuihtuik' and method 'tuihtuik'");
    target.LinearLayoutTuihtuik = finder.castView(view, R.id.LinearLayout_tuihtuik, "field 'LinearLayoutTuihtuik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.tuihtuik(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_huan, "field 'ImageViewHuan'");
    target.ImageViewHuan = finder.castView(view, R.id.ImageView_huan, "field 'ImageViewHuan'");
    view = finder.findRequiredView(source, R.id.LinearLayout_huan, "field 'LinearLayoutHuan' and method 'huan'");
    target.LinearLayoutHuan = finder.castView(view, R.id.LinearLayout_huan, "field 'LinearLayoutHuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.huan(v);
      }
    });
    // The remaining text views are plain field bindings with no listeners.
    view = finder.findRequiredView(source, R.id.TextView_jtk, "field 'TextViewJtk'");
    target.TextViewJtk = finder.castView(view, R.id.TextView_jtk, "field 'TextViewJtk'");
    view = finder.findRequiredView(source, R.id.TextView_noteone, "field 'TextViewNoteone'");
    target.TextViewNoteone = finder.castView(view, R.id.TextView_noteone, "field 'TextViewNoteone'");
    view = finder.findRequiredView(source, R.id.TextView_thtk, "field 'TextViewThtk'");
    target.TextViewThtk = finder.castView(view, R.id.TextView_thtk, "field 'TextViewThtk'");
    view = finder.findRequiredView(source, R.id.TextView_notetwo, "field 'TextViewNotetwo'");
    target.TextViewNotetwo = finder.castView(view, R.id.TextView_notetwo, "field 'TextViewNotetwo'");
    view = finder.findRequiredView(source, R.id.TextView_huanh, "field 'TextViewHuanh'");
    target.TextViewHuanh = finder.castView(view, R.id.TextView_huanh, "field 'TextViewHuanh'");
    view = finder.findRequiredView(source, R.id.TextView_notehtree, "field 'TextViewNotehtree'");
    target.TextViewNotehtree = finder.castView(view, R.id.TextView_notehtree, "field 'TextViewNotehtree'");
    view = finder.findRequiredView(source, R.id.TextView_toalnum, "field 'TextViewToalnum'");
    target.TextViewToalnum = finder.castView(view, R.id.TextView_toalnum, "field 'TextViewToalnum'");
    view = finder.findRequiredView(source, R.id.TextView_toalprice, "field 'TextViewToalprice'");
    target.TextViewToalprice = finder.castView(view, R.id.TextView_toalprice, "field 'TextViewToalprice'");
  }

  /**
   * Clears each field that bind set, so the activity stops referencing its views; the click
   * listeners stay attached to the views themselves, and code that reads these fields after unbind
   * gets null.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.ImageViewGoods = null;
    target.TextViewName = null;
    target.TextViewNote = null;
    target.TextViewPrice = null;
    target.TextViewVipprice = null;
    target.TextViewOrderNum = null;
    target.TextViewNum = null;
    target.ImageViewTuikuan = null;
    target.LinearLayoutTuikuan = null;
    target.ImageViewTuihtuik = null;
    target.LinearLayoutTuihtuik = null;
    target.ImageViewHuan = null;
    target.LinearLayoutHuan = null;
    target.TextViewJtk = null;
    target.TextViewNoteone = null;
    target.TextViewThtk = null;
    target.TextViewNotetwo = null;
    target.TextViewHuanh = null;
    target.TextViewNotehtree = null;
    target.TextViewToalnum = null;
    target.TextViewToalprice = null;
  }
}
