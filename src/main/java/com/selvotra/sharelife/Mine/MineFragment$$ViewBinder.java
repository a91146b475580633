/*
 * Connects MineFragment's view fields and click handlers to the views of an inflated layout. bind
 * looks up each resource id through the Finder, casts the result into the matching field on the
 * target and, for clickable entries, attaches a listener that forwards to a fragment method.
 * unbind clears every field that bind assigned, so the fragment keeps no view references once its
 * view is destroyed. MineFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, and that pairing must be kept.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * The bound type is T rather than MineFragment, so a subclass of MineFragment can reuse this
 * binder. Fields and handler methods are reached directly on the target, so they must stay
 * non-private and in this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that MineFragment passes in. findRequiredView throws if an id is not
   * found, and the description string names the field in that error, so every id listed here must
   * exist in fragment_mine. One local variable, view, is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only feeds the error message. For click targets it also names the handler
    // method, for example "and method 'toCollect'".
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ImageView_setting, "field 'ImageViewSetting'");
    target.ImageViewSetting = finder.castView(view, R.id.ImageView_setting, "field 'ImageViewSetting'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
    target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    // The listener is set on the looked-up view, which is the same object castView stores into the
    // field, so the field and the click target never diverge.
    view = finder.findRequiredView(source, R.id.TextView_shoucang, "field 'TextViewShoucang' and method 'toCollect'");
    target.TextViewShoucang = finder.castView(view, R.id.TextView_shoucang, "field 'TextViewShoucang'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on this view
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final so the anonymous listener can capture it. The view therefore
        // holds a reference to the fragment for as long as the view lives.
        target.toCollect(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_jifen, "field 'TextViewJifen' and method 'toJifen'");
    target.TextViewJifen = finder.castView(view, R.id.TextView_jifen, "field 'TextViewJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toJifen(v);
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout_top, "field 'LinearLayoutTop'");
    target.LinearLayoutTop = finder.castView(view, R.id.LinearLayout_top, "field 'LinearLayoutTop'");
    view = finder.findRequiredView(source, R.id.ImageView_righthead, "field 'ImageViewRighthead'");
    target.ImageViewRighthead = finder.castView(view, R.id.ImageView_righthead, "field 'ImageViewRighthead'");
    view = finder.findRequiredView(source, R.id.TextView_totaldd, "field 'TextViewTotaldd'");
    target.TextViewTotaldd = finder.castView(view, R.id.TextView_totaldd, "field 'TextViewTotaldd'");
    // The four order-status views below are bound identically. They differ only in the fragment
    // method they call, and each of those methods passes a different status string to
    // MineOrderActivity.
    view = finder.findRequiredView(source, R.id.TextView_dfk, "field 'TextViewDfk' and method 'todfkGoodsOrder'");
    target.TextViewDfk = finder.castView(view, R.id.TextView_dfk, "field 'TextViewDfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.todfkGoodsOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_dfh, "field 'TextViewDfh' and method 'todfhGoodsOrder'");
    target.TextViewDfh = finder.castView(view, R.id.TextView_dfh, "field 'TextViewDfh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.todfhGoodsOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_dsh, "field 'TextViewDsh' and method 'todshGoodsOrder'");
    target.TextViewDsh = finder.castView(view, R.id.TextView_dsh, "field 'TextViewDsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.todshGoodsOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_ywc, "field 'TextViewYwc' and method 'todoneGoodsOrder'");
    target.TextViewYwc = finder.castView(view, R.id.TextView_ywc, "field 'TextViewYwc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.todoneGoodsOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_shouh, "field 'TextViewShouh' and method 'toshouhou'");
    target.TextViewShouh = finder.castView(view, R.id.TextView_shouh, "field 'TextViewShouh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toshouhou(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_righthead1, "field 'ImageViewRighthead1'");
    target.ImageViewRighthead1 = finder.castView(view, R.id.ImageView_righthead1, "field 'ImageViewRighthead1'");
    view = finder.findRequiredView(source, R.id.TextView_totaldd1, "field 'TextViewTotaldd1'");
    target.TextViewTotaldd1 = finder.castView(view, R.id.TextView_totaldd1, "field 'TextViewTotaldd1'");
    // A RelativeLayout row takes a click listener the same way a TextView does, because
    // setOnClickListener is defined on View.
    view = finder.findRequiredView(source, R.id.RelativeLayout_meishi, "field 'RelativeLayoutMeishi' and method 'toFoodOrder'");
    target.RelativeLayoutMeishi = finder.castView(view, R.id.RelativeLayout_meishi, "field 'RelativeLayoutMeishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFoodOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_righthead2, "field 'ImageViewRighthead2'");
    target.ImageViewRighthead2 = finder.castView(view, R.id.ImageView_righthead2, "field 'ImageViewRighthead2'");
    view = finder.findRequiredView(source, R.id.TextView_totaldd2, "field 'TextViewTotaldd2'");
    target.TextViewTotaldd2 = finder.castView(view, R.id.TextView_totaldd2, "field 'TextViewTotaldd2'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_fuwu, "field 'RelativeLayoutFuwu' and method 'toServiceOrder'");
    target.RelativeLayoutFuwu = finder.castView(view, R.id.RelativeLayout_fuwu, "field 'RelativeLayoutFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toServiceOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.LinearLayout_one, "field 'LinearLayoutOne'");
    target.LinearLayoutOne = finder.castView(view, R.id.LinearLayout_one, "field 'LinearLayoutOne'");
    // This binding and the ones after it form the account-service rows. Their handlers mostly run
    // the fragment's login check before opening a screen.
    view = finder.findRequiredView(source, R.id.TextView_huiyuan, "field 'TextViewHuiyuan' and method 'toMem'");
    target.TextViewHuiyuan = finder.castView(view, R.id.TextView_huiyuan, "field 'TextViewHuiyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMem(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_yue, "field 'TextViewYue' and method 'toyue'");
    target.TextViewYue = finder.castView(view, R.id.TextView_yue, "field 'TextViewYue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toyue(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_yhq, "field 'TextViewYhq' and method 'toyhq'");
    target.TextViewYhq = finder.castView(view, R.id.TextView_yhq, "field 'TextViewYhq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toyhq(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_aboutus, "field 'TextViewAboutus' and method 'toAboutus'");
    target.TextViewAboutus = finder.castView(view, R.id.TextView_aboutus, "field 'TextViewAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAboutus(v);
      }
    });
    // This row and the order-status views above all open MineOrderActivity. This one passes "-1",
    // while the status views pass "0" to "3".
    view = finder.findRequiredView(source, R.id.RelativeLayout_good_order, "field 'RelativeLayoutGoodOrder' and method 'toAllGoodsOrder'");
    target.RelativeLayoutGoodOrder = finder.castView(view, R.id.RelativeLayout_good_order, "field 'RelativeLayoutGoodOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAllGoodsOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_code, "field 'TextViewCode' and method 'toMineCode'");
    target.TextViewCode = finder.castView(view, R.id.TextView_code, "field 'TextViewCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMineCode(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_shouyi, "field 'TextViewShouyi' and method 'toMineShouyi'");
    target.TextViewShouyi = finder.castView(view, R.id.TextView_shouyi, "field 'TextViewShouyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMineShouyi(v);
      }
    });
  }

  /**
   * Nulling the fields lets the fragment outlive its view hierarchy without keeping it in memory.
   * The click listeners stay on the views and are discarded with them. Any field added in bind
   * needs a matching line here, or the old view leaks across view re-creation.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ImageViewSetting = null;
    target.ll = null;
    target.ImageViewHead = null;
    target.TextViewName = null;
    target.TextViewShoucang = null;
    target.TextViewJifen = null;
    target.LinearLayoutTop = null;
    target.ImageViewRighthead = null;
    target.TextViewTotaldd = null;
    target.TextViewDfk = null;
    target.TextViewDfh = null;
    target.TextViewDsh = null;
    target.TextViewYwc = null;
    target.TextViewShouh = null;
    target.ImageViewRighthead1 = null;
    target.TextViewTotaldd1 = null;
    target.RelativeLayoutMeishi = null;
    target.ImageViewRighthead2 = null;
    target.TextViewTotaldd2 = null;
    target.RelativeLayoutFuwu = null;
    target.LinearLayoutOne = null;
    target.TextViewHuiyuan = null;
    target.TextViewYue = null;
    target.TextViewYhq = null;
    target.TextViewAboutus = null;
    target.RelativeLayoutGoodOrder = null;
    target.TextViewCode = null;
    target.TextViewShouyi = null;
  }
}
