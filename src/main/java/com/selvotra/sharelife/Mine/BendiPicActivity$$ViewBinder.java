/*
 * Binds the single ImageView_head view to BendiPicActivity's ImageViewHead field. bind fails if
 * the id is missing from the layout, and unbind nulls the field.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class BendiPicActivity$$ViewBinder<T extends BendiPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
        target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
    }

    @Override public void unbind(T target) {
        target.ImageViewHead = null;
    }
}
