/*
 * Connects the views of the inflated order-confirmation layout to the matching fields of a
 * GoodsCarSureOrderActivity, and later clears them. bind looks up each view by its resource id in
 * the source, casts it to the type of the receiving field and stores it. unbind sets the same
 * fields back to null. The activity calls ButterKnife.bind(this) right after setContentView, so
 * every id must already exist in that layout. The fields hold views only between bind and unbind.
 */
package com.selvotra.sharelife.buycar;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class GoodsCarSureOrderActivity$$ViewBinder<T extends com.selvotra.sharelife.buycar.GoodsCarSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements reuses the local view: a required lookup, then a cast into the field.
   * A missing id or a wrong type stops binding at that view and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted field
    // description only names the field in that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView returns the view typed as the target field, here an ImageView, so the field's
    // declared type decides what the layout element must be.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'");
    target.TextViewPhone = finder.castView(view, R.id.TextView_phone, "field 'TextViewPhone'");
    view = finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'");
    target.TextViewAddress = finder.castView(view, R.id.TextView_address, "field 'TextViewAddress'");
    view = finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    target.LinearLayoutAddress = finder.castView(view, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    view = finder.findRequiredView(source, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
    target.TextViewNoaddress = finder.castView(view, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
    view = finder.findRequiredView(source, R.id.TextView_dianname, "field 'TextViewDianname'");
    target.TextViewDianname = finder.castView(view, R.id.TextView_dianname, "field 'TextViewDianname'");
    view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    // The field is declared as MyRecycleView, so the element with this id must be that class or a
    // subclass for the cast to succeed.
    target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    view = finder.findRequiredView(source, R.id.TextView_num_limit, "field 'TextViewNumLimit'");
    target.TextViewNumLimit = finder.castView(view, R.id.TextView_num_limit, "field 'TextViewNumLimit'");
    view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel'");
    target.ImageViewDel = finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
    view = finder.findRequiredView(source, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    target.TextViewGoodNum = finder.castView(view, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    view = finder.findRequiredView(source, R.id.ImageView_add, "field 'ImageViewAdd'");
    target.ImageViewAdd = finder.castView(view, R.id.ImageView_add, "field 'ImageViewAdd'");
    view = finder.findRequiredView(source, R.id.TextView_edit_num, "field 'TextViewEditNum'");
    // The cast target is the field's declared type, LinearLayout, whatever the id's name suggests.
    target.TextViewEditNum = finder.castView(view, R.id.TextView_edit_num, "field 'TextViewEditNum'");
    view = finder.findRequiredView(source, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
    target.LinearLayoutBuynum = finder.castView(view, R.id.LinearLayout_buynum, "field 'LinearLayoutBuynum'");
    view = finder.findRequiredView(source, R.id.TextView_type, "field 'TextViewType'");
    target.TextViewType = finder.castView(view, R.id.TextView_type, "field 'TextViewType'");
    view = finder.findRequiredView(source, R.id.LinearLayout_type, "field 'LinearLayoutType'");
    target.LinearLayoutType = finder.castView(view, R.id.LinearLayout_type, "field 'LinearLayoutType'");
    view = finder.findRequiredView(source, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    target.TextViewTotalnum = finder.castView(view, R.id.TextView_totalnum, "field 'TextViewTotalnum'");
    view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
    view = finder.findRequiredView(source, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    target.TextViewTotalVipprice = finder.castView(view, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
    view = finder.findRequiredView(source, R.id.Button_sure, "field 'ButtonSure'");
    target.ButtonSure = finder.castView(view, R.id.Button_sure, "field 'ButtonSure'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    view = finder.findRequiredView(source, R.id.View_line, "field 'ViewLine'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.ViewLine = view;
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding. The views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewName = null;
    target.TextViewPhone = null;
    target.TextViewAddress = null;
    target.LinearLayoutAddress = null;
    target.TextViewNoaddress = null;
    target.TextViewDianname = null;
    target.RecyclerViewGoods = null;
    target.TextViewNumLimit = null;
    target.ImageViewDel = null;
    target.TextViewGoodNum = null;
    target.ImageViewAdd = null;
    target.TextViewEditNum = null;
    target.LinearLayoutBuynum = null;
    target.TextViewType = null;
    target.LinearLayoutType = null;
    target.TextViewTotalnum = null;
    target.TextViewTotalPrice = null;
    target.TextViewTotalVipprice = null;
    target.ButtonSure = null;
    target.LinearLayoutData = null;
    target.ViewLine = null;
  }
}
