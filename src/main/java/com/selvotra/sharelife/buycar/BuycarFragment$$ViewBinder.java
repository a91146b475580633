/*
 * Connects a BuycarFragment to its layout through ButterKnife. bind looks up each required view by
 * resource id in the source and casts it into the matching fragment field, and unbind sets the
 * same fields back to null. Each lookup passes a label that names the field, and that label
 * appears in the error raised when the view is absent. The fields are assigned directly, so they
 * cannot be private. bind needs the layout to exist already; unbind releases the fragment's
 * references to those views.
 */
package com.selvotra.sharelife.buycar;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * Generic over T, so subclasses of BuycarFragment can use the same bindings.
 */
public class BuycarFragment$$ViewBinder<T extends com.selvotra.sharelife.buycar.BuycarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view and then casts it
        // to the type the field declares.
        View view;
        // findRequiredView throws with the 'backIv' label if the layout has no back_iv; castView
        // throws if the view does not match the field's type.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // The id and the field name differ here: the id rlv fills the field RecyclerViewList.
        view = finder.findRequiredView(source, R.id.rlv, "field 'RecyclerViewList'");
        target.RecyclerViewList = finder.castView(view, R.id.rlv, "field 'RecyclerViewList'");
        view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        view = finder.findRequiredView(source, R.id.CheckBox_all, "field 'CheckBoxAll'");
        target.CheckBoxAll = finder.castView(view, R.id.CheckBox_all, "field 'CheckBoxAll'");
        view = finder.findRequiredView(source, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        target.TextViewTotalPrice = finder.castView(view, R.id.TextView_total_price, "field 'TextViewTotalPrice'");
        view = finder.findRequiredView(source, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
        target.TextViewTotalVipprice = finder.castView(view, R.id.TextView_total_vipprice, "field 'TextViewTotalVipprice'");
        view = finder.findRequiredView(source, R.id.Button_sure_goods, "field 'ButtonSureGoods'");
        target.ButtonSureGoods = finder.castView(view, R.id.Button_sure_goods, "field 'ButtonSureGoods'");
        view = finder.findRequiredView(source, R.id.LinearLayout_buy_bottom, "field 'LinearLayoutBuyBottom'");
        target.LinearLayoutBuyBottom = finder.castView(view, R.id.LinearLayout_buy_bottom, "field 'LinearLayoutBuyBottom'");
        view = finder.findRequiredView(source, R.id.TextView_startprice, "field 'TextViewStartprice'");
        target.TextViewStartprice = finder.castView(view, R.id.TextView_startprice, "field 'TextViewStartprice'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields that bind set, so after unbinding the fragment holds no
        // view references.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.RecyclerViewList = null;
        target.risSwipeRefreshLayout = null;
        target.LinearLayoutData = null;
        target.CheckBoxAll = null;
        target.TextViewTotalPrice = null;
        target.TextViewTotalVipprice = null;
        target.ButtonSureGoods = null;
        target.LinearLayoutBuyBottom = null;
        target.TextViewStartprice = null;
    }
}
