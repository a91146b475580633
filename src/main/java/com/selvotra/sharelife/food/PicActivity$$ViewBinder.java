/*
 * Butter Knife binder for PicActivity: bind looks up the head image view in the source and assigns
 * it to the target's field, and unbind clears that field again.
 */
package com.selvotra.sharelife.food;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

// Generated code from Butter Knife. Do not modify!
public class PicActivity$$ViewBinder<T extends com.selvotra.sharelife.food.PicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view, so a missing id makes the lookup fail, and the description names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
    target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
  }

  @Override public void unbind(T target) {
    target.ImageViewHead = null;
  }
}
