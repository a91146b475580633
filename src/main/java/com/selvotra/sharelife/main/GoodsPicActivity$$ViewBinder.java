/*
 * Assigns the single image view of a GoodsPicActivity by id from the source layout and sets it
 * back to null on unbind.
 */
package com.selvotra.sharelife.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class GoodsPicActivity$$ViewBinder<T extends GoodsPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ImageViewHead = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'"), R.id.ImageView_head, "field 'ImageViewHead'");
    }

    @Override
    public void unbind(T target) {
        target.ImageViewHead = null;
    }
}
