/*
 * Connects the views of MineServiceOrderListActivity's layout to that activity's fields, and
 * clears those fields again on unbind. bind looks up each id in source through the finder, casts
 * the view to the field's type and assigns it to target. Five of the views also get a debounced
 * click listener that calls the matching activity method. unbind nulls the same twelve fields that
 * bind sets.
 */
package com.selvotra.sharelife.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * T is bounded by the activity type so that bind and unbind can reach its package-private fields
 * and click methods directly from this class in the same package.
 */
public class MineServiceOrderListActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.MineServiceOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null for a missing id; it fails, and the quoted
        // description names the field in that error. Every id bound here must therefore exist in
        // the activity's layout.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = (TextView) finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // This description names both the field and the method because one view feeds both
        // TextViewAll and the toAllOrder click handler.
        view = finder.findRequiredView(source, R.id.TextView_all, "field 'TextViewAll' and method 'toAllOrder'");
        target.TextViewAll = (TextView) finder.castView(view, R.id.TextView_all, "field 'TextViewAll'");
        // DebouncingOnClickListener is ButterKnife's listener that suppresses rapid repeat taps.
        // doClick forwards the tapped view to the activity, which switches the status tab and
        // reloads page 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAllOrder(v);
            }
        });
        view = finder.findRequiredView(source, R.id.TextView_dfk, "field 'TextViewDfk' and method 'toDfkOrder'");
        target.TextViewDfk = (TextView) finder.castView(view, R.id.TextView_dfk, "field 'TextViewDfk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDfkOrder(v);
            }
        });
        // The TextView_jxz view is paired with the method named toDfhOrder. If either name
        // changes, keep the annotation in the activity and this pairing in step.
        view = finder.findRequiredView(source, R.id.TextView_jxz, "field 'TextViewJxz' and method 'toDfhOrder'");
        target.TextViewJxz = (TextView) finder.castView(view, R.id.TextView_jxz, "field 'TextViewJxz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDfhOrder(v);
            }
        });
        view = finder.findRequiredView(source, R.id.TextView_dpj, "field 'TextViewDpj' and method 'toDshOrder'");
        target.TextViewDpj = (TextView) finder.castView(view, R.id.TextView_dpj, "field 'TextViewDpj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDshOrder(v);
            }
        });
        view = finder.findRequiredView(source, R.id.TextView_finish, "field 'TextViewFinish' and method 'toDoneOrder'");
        target.TextViewFinish = (TextView) finder.castView(view, R.id.TextView_finish, "field 'TextViewFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDoneOrder(v);
            }
        });
        // The last three views get no click handler and are only cast and assigned.
        view = finder.findRequiredView(source, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        target.RecyclerViewGoods = (RecyclerView) finder.castView(view, R.id.RecyclerView_goods, "field 'RecyclerViewGoods'");
        view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.risSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.LinearLayout_data, "field 'LinearLayoutData'");
        target.LinearLayoutData = (LinearLayout) finder.castView(view, R.id.LinearLayout_data, "field 'LinearLayoutData'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay on the views, but
        // the activity no longer references them.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.TextViewAll = null;
        target.TextViewDfk = null;
        target.TextViewJxz = null;
        target.TextViewDpj = null;
        target.TextViewFinish = null;
        target.RecyclerViewGoods = null;
        target.risSwipeRefreshLayout = null;
        target.LinearLayoutData = null;
    }
}
