/*
 * Finds the required ImageView_head view in the source and casts it into the activity's
 * ImageViewHead field; unbind sets that field back to null.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class GoodsPicActivity$$ViewBinder<T extends GoodsPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
        target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
    }

    @Override public void unbind(T target) {
        target.ImageViewHead = null;
    }
}
