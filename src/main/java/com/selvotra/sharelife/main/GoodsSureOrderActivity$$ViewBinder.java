/*
 * Connects each view field of GoodsSureOrderActivity to its view in the layout, and later clears
 * those fields. bind looks up every id inside source, casts the view to the type of the field and
 * assigns it. unbind sets the same fields back to null. bind only works after the activity has set
 * its content view, because every lookup is required. After unbind, any use of these fields in the
 * activity throws NullPointerException.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * The bound T lets one binder serve GoodsSureOrderActivity and any subclass of it, because it only
 * touches fields declared in that class, and those fields must be reachable from this package.
 */
public class GoodsSureOrderActivity$$ViewBinder<T extends GoodsSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched; for an activity it is the activity itself.
   * Every lookup uses findRequiredView, which throws IllegalStateException when the id is missing.
   * So a layout that lacks any one of these ids fails the whole bind, and the quoted description
   * is used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView casts to the declared type of the assigned field. If the layout holds a different
    // kind of view under an id, the cast fails at bind time, even where the field's name points to
    // another widget kind.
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
    view = finder.findRequiredView(source, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
    target.TextViewNoaddress = finder.castView(view, R.id.TextView_noaddress, "field 'TextViewNoaddress'");
    view = finder.findRequiredView(source, R.id.TextView_dianname, "field 'TextViewDianname'");
    target.TextViewDianname = finder.castView(view, R.id.TextView_dianname, "field 'TextViewDianname'");
    view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
    view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel'");
    target.ImageViewDel = finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
    view = finder.findRequiredView(source, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    target.TextViewGoodNum = finder.castView(view, R.id.TextView_good_num, "field 'TextViewGoodNum'");
    view = finder.findRequiredView(source, R.id.ImageView_add, "field 'ImageViewAdd'");
    target.ImageViewAdd = finder.castView(view, R.id.ImageView_add, "field 'ImageViewAdd'");
    view = finder.findRequiredView(source, R.id.TextView_edit_num, "field 'TextViewEditNum'");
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
    view = finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    target.LinearLayoutAddress = finder.castView(view, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
  }

  /**
   * Clears the same fields that bind assigned, one for one. A field that is bound but not cleared
   * here would keep pointing at the old view tree.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewName = null;
    target.TextViewPhone = null;
    target.TextViewAddress = null;
    target.TextViewNoaddress = null;
    target.TextViewDianname = null;
    target.RecyclerViewGoods = null;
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
    target.LinearLayoutAddress = null;
    target.LinearLayoutData = null;
  }
}
