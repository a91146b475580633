/*
 * Binds EwmActivity's share button into its field and routes that button's clicks to toShare
 * through ButterKnife's debouncing listener; unbind only clears the field.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class EwmActivity$$ViewBinder<T extends EwmActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id must exist in activity_ewm, or binding fails here.
        view = finder.findRequiredView(source, R.id.Button_share, "field 'ButtonShare' and method 'toShare'");
        target.ButtonShare = finder.castView(view, R.id.Button_share, "field 'ButtonShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.toShare(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.ButtonShare = null;
    }
}
