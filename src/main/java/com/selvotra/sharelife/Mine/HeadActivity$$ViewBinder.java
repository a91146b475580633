/*
 * Binds the single head-image view to the activity's ImageViewHead field, throwing if it is absent
 * or of the wrong type. unbind clears that field.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class HeadActivity$$ViewBinder<T extends HeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
    target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
  }

  @Override
  public void unbind(T target) {
    target.ImageViewHead = null;
  }
}
