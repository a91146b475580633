/*
 * Looks up the fragment's web view and floating button by id and casts them into its fields, then
 * sends button taps through a debouncing listener to toQuit. unbind sets both fields back to null,
 * so the fragment keeps no views once its view is gone.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class GoodsDetialTuwenSFragment$$ViewBinder<T extends GoodsDetialTuwenSFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.WebView_canshu, "field 'WebViewCanshu'");
        target.WebViewCanshu = finder.castView(view, R.id.WebView_canshu, "field 'WebViewCanshu'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'toQuit'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps gives a single
        // scroll to the top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toQuit(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.WebViewCanshu = null;
        target.fab = null;
    }
}
