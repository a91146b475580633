/*
 * Looks up each bound view of a CollectActivity by resource id in the given source, casts it to
 * its field's type and stores it on the target, then attaches click handlers to the goods and
 * service tab labels; unbind sets the same fields back to null. findRequiredView fails when an id
 * is absent, so bind must run against a source whose layout already holds every id listed here,
 * which is why the activity binds right after setContentView.
 */
package com.selvotra.sharelife.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each cast reads it straight after its find, so
        // only the order inside each find/cast pair matters.
        View view;
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // The description names both the field and the click method, so a missing id reports both
        // bindings in its error message.
        view = finder.findRequiredView(source, R.id.TextView_goods, "field 'TextViewGoods' and method 'toGetOne'");
        target.TextViewGoods = finder.castView(view, R.id.TextView_goods, "field 'TextViewGoods'");
        // The debouncing listener lets one click through and drops further clicks until it
        // re-enables itself on the main thread, so a quick double tap calls toGetOne once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.toGetOne(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.TextView_fw, "field 'TextViewFw' and method 'toGetTwo'");
        target.TextViewFw = finder.castView(view, R.id.TextView_fw, "field 'TextViewFw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.toGetTwo(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        target.RecyclerViewGoods = finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        view = finder.findRequiredView(source, R.id.RecyclerView_service, "field 'RecyclerViewService'");
        target.RecyclerViewService = finder.castView(view, R.id.RecyclerView_service, "field 'RecyclerViewService'");
        view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn'");
        target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
        view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        // ViewOne and ViewTwo are declared as plain View, so they are stored without a cast.
        view = finder.findRequiredView(source, R.id.View_one, "field 'ViewOne'");
        target.ViewOne = view;
        view = finder.findRequiredView(source, R.id.View_two, "field 'ViewTwo'");
        target.ViewTwo = view;
        view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    }

    /**
     * Clears every field that bind assigned; the click listeners set in bind stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.TextViewGoods = null;
        target.TextViewFw = null;
        target.RecyclerViewGoods = null;
        target.RecyclerViewService = null;
        target.sureBtn = null;
        target.risSwipeRefreshLayout = null;
        target.ViewOne = null;
        target.ViewTwo = null;
        target.LinearLayoutData = null;
    }
}
