/*
 * Connects the search screen's views to the fields of a SearchActivity and routes two clicks to
 * its methods. bind looks up each view by id through the Finder in the given source, casts it to
 * the field's type and stores it on the target. It also puts click listeners on the search button
 * and the history delete icon. unbind sets every field it filled back to null, so the activity
 * stops holding those views.
 */
package com.selvotra.sharelife.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.selvotra.sharelife.R;

public class  SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found with findRequiredView, which in ButterKnife fails with an exception that
     * quotes the description string when the id is missing from the layout. So every id below must
     * exist in the layout given as source. Each castView call then assigns the view to a field of
     * the target's declared type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.EditText_search, "field 'EditTextSearch'");
        target.EditTextSearch = finder.castView(view, R.id.EditText_search, "field 'EditTextSearch'");
        // The description names both the field and the method, so an error for a missing view
        // points at both bindings. The same view object is stored in ButterSerach and also gets
        // the click listener below.
        view = finder.findRequiredView(source, R.id.Button_serach_goods, "field 'ButtonSerach' and method 'getGoods'");
        target.ButtonSerach = finder.castView(view, R.id.Button_serach_goods, "field 'ButtonSerach'");
        // ButterKnife's DebouncingOnClickListener ignores another click that comes in before its
        // reset runs on the main thread, so a quick double tap calls getGoods only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.getGoods(v);
            }
        });
        // Same pattern as the search button. A click here runs toDelHis, which shows a
        // confirmation only when there is history to delete.
        view = finder.findRequiredView(source, R.id.ImageView_hisdel, "field 'ImageViewHisdel' and method 'toDelHis'");
        target.ImageViewHisdel = finder.castView(view, R.id.ImageView_hisdel, "field 'ImageViewHisdel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.toDelHis(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.TextView_his, "field 'TextViewHis'");
        target.TextViewHis = finder.castView(view, R.id.TextView_his, "field 'TextViewHis'");
        view = finder.findRequiredView(source, R.id.FrameLayout_history_list, "field 'FrameLayoutHistoryList'");
        target.FrameLayoutHistoryList = finder.castView(view, R.id.FrameLayout_history_list, "field 'FrameLayoutHistoryList'");
        // The layout id rv_poi is bound to the field rlv. The id and the field name differ, so
        // look for this view under rv_poi in the layout.
        view = finder.findRequiredView(source, R.id.rv_poi, "field 'rlv'");
        target.rlv = finder.castView(view, R.id.rv_poi, "field 'rlv'");
        view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ImageView_del, "field 'ImageViewDel'");
        target.ImageViewDel = finder.castView(view, R.id.ImageView_del, "field 'ImageViewDel'");
        view = finder.findRequiredView(source, R.id.TextView_total_data, "field 'TextViewTotalData'");
        target.TextViewTotalData = finder.castView(view, R.id.TextView_total_data, "field 'TextViewTotalData'");
        view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    }

    /**
     * Only the fields are cleared. Listeners already set on the views stay on them, and no view is
     * removed from the layout.
     */
    @Override public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.EditTextSearch = null;
        target.ButtonSerach = null;
        target.ImageViewHisdel = null;
        target.fl = null;
        target.TextViewHis = null;
        target.FrameLayoutHistoryList = null;
        target.rlv = null;
        target.risSwipeRefreshLayout = null;
        target.ImageViewDel = null;
        target.TextViewTotalData = null;
        target.LinearLayoutData = null;
    }
}
