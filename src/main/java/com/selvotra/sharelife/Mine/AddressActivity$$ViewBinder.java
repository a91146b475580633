/*
 * Binds the address screen's views to AddressActivity fields by resource id and wires the bottom
 * button to the activity's toAddAddress handler. bind must run after the layout is set, because
 * every lookup is required and fails if its id is missing. unbind nulls the same seven fields so
 * the activity stops holding the views.
 */
package com.selvotra.sharelife.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView/castView pair looks up one id in source and casts it to the field's
     * type. The quoted text is only used in the error raised when a view is absent or has the
     * wrong type.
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
        view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
        target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
        view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toAddAddress'");
        target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap cannot start two adds or two deletes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.toAddAddress(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.rlv = null;
        target.risSwipeRefreshLayout = null;
        target.sureBtn = null;
    }
}
