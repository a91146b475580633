/*
 * Copies view references out of an inflated layout into a CatagoryFragment and clears them again.
 * bind looks up each id in source through the finder, casts the found view to the field's type and
 * stores it on the target. unbind sets the same seven fields back to null, so the fragment holds
 * no views after its layout is released.
 */
package com.selvotra.sharelife.catagory;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class CatagoryFragment$$ViewBinder<T extends CatagoryFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind
     * time; the quoted field text is what the failure message names.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // Find bind views
        target.backIv = finder.castView(finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.TextViewRightTextView = finder.castView(finder.findRequiredView(source, R.id.TextView_right_textView,
                "field 'TextViewRightTextView'"), R.id.TextView_right_textView,
                "field 'TextViewRightTextView'");
        target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.RecyclerViewList = finder.castView(finder.findRequiredView(source, R.id.rlv,
                "field 'RecyclerViewList'"), R.id.rlv,
                "field 'RecyclerViewList'");
        target.risSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.risSwipeRefreshLayout,
                "field 'risSwipeRefreshLayout'"), R.id.risSwipeRefreshLayout,
                "field 'risSwipeRefreshLayout'");

        target.LinearLayoutData = finder.castView(finder.findRequiredView(source, R.id.LinearLayout_data,
                "field 'LinearLayoutData'"), R.id.LinearLayout_data,
                "field 'LinearLayoutData'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind must be cleared here, so a field added there needs a matching
        // line in this method.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.RecyclerViewList = null;
        target.risSwipeRefreshLayout = null;
        target.LinearLayoutData = null;
    }
}
