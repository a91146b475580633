/*
 * Connects the review screen's twenty view fields to the views of its inflated layout and later
 * releases them. bind looks each view up by resource id in the source through ButterKnife's
 * Finder, casts it to the field's declared type and assigns it on the target. unbind sets the same
 * twenty fields back to null. bind has to run after the layout is in place and before any of the
 * fields is used.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * The type bound lets bind and unbind write the package-private fields of ServicePingJiaActivity,
 * or of a subclass, directly.
 */
public class ServicePingJiaActivity$$ViewBinder<T extends ServicePingJiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by a lookup followed by a cast, and the shared local view only carries the
   * found view from one step to the next. If an id is missing from the source or a view has the
   * wrong type, ButterKnife raises an error that quotes the field description, and the fields
   * after it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument names the field only for that error message and does not affect
    // the lookup.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // EditTextNote is the text field whose trimmed content the activity checks and sends as the
    // review text.
    view = finder.findRequiredView(source, R.id.EditText_note, "field 'EditTextNote'");
    target.EditTextNote = finder.castView(view, R.id.EditText_note, "field 'EditTextNote'");
    // The next twelve lookups come in four groups of three, one group per picture slot: a picture
    // ImageView, a delete ImageView and a RelativeLayout, each found by its own id.
    view = finder.findRequiredView(source, R.id.ImageView_picone, "field 'ImageViewPicone'");
    target.ImageViewPicone = finder.castView(view, R.id.ImageView_picone, "field 'ImageViewPicone'");
    view = finder.findRequiredView(source, R.id.ImageView_delone, "field 'ImageViewDelone'");
    target.ImageViewDelone = finder.castView(view, R.id.ImageView_delone, "field 'ImageViewDelone'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picone, "field 'RelativeLayoutPicone'");
    target.RelativeLayoutPicone = finder.castView(view, R.id.RelativeLayout_picone, "field 'RelativeLayoutPicone'");
    view = finder.findRequiredView(source, R.id.ImageView_pictwo, "field 'ImageViewPictwo'");
    target.ImageViewPictwo = finder.castView(view, R.id.ImageView_pictwo, "field 'ImageViewPictwo'");
    view = finder.findRequiredView(source, R.id.ImageView_deltwo, "field 'ImageViewDeltwo'");
    target.ImageViewDeltwo = finder.castView(view, R.id.ImageView_deltwo, "field 'ImageViewDeltwo'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_pictwo, "field 'RelativeLayoutPictwo'");
    target.RelativeLayoutPictwo = finder.castView(view, R.id.RelativeLayout_pictwo, "field 'RelativeLayoutPictwo'");
    view = finder.findRequiredView(source, R.id.ImageView_picthree, "field 'ImageViewPicthree'");
    target.ImageViewPicthree = finder.castView(view, R.id.ImageView_picthree, "field 'ImageViewPicthree'");
    view = finder.findRequiredView(source, R.id.ImageView_delthree, "field 'ImageViewDelthree'");
    target.ImageViewDelthree = finder.castView(view, R.id.ImageView_delthree, "field 'ImageViewDelthree'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picthree, "field 'RelativeLayoutPicthree'");
    target.RelativeLayoutPicthree = finder.castView(view, R.id.RelativeLayout_picthree, "field 'RelativeLayoutPicthree'");
    view = finder.findRequiredView(source, R.id.ImageView_picfour, "field 'ImageViewPicfour'");
    target.ImageViewPicfour = finder.castView(view, R.id.ImageView_picfour, "field 'ImageViewPicfour'");
    view = finder.findRequiredView(source, R.id.ImageView_delfour, "field 'ImageViewDelfour'");
    target.ImageViewDelfour = finder.castView(view, R.id.ImageView_delfour, "field 'ImageViewDelfour'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_picfour, "field 'RelativeLayoutPicfour'");
    target.RelativeLayoutPicfour = finder.castView(view, R.id.RelativeLayout_picfour, "field 'RelativeLayoutPicfour'");
    // The activity's publish check reads these three rating bars, and getdata sends their values
    // as the composite, quality and attitude scores.
    view = finder.findRequiredView(source, R.id.RatingBar_one, "field 'RatingBarOne'");
    target.RatingBarOne = finder.castView(view, R.id.RatingBar_one, "field 'RatingBarOne'");
    view = finder.findRequiredView(source, R.id.RatingBar_two, "field 'RatingBarTwo'");
    target.RatingBarTwo = finder.castView(view, R.id.RatingBar_two, "field 'RatingBarTwo'");
    view = finder.findRequiredView(source, R.id.RatingBar_three, "field 'RatingBarThree'");
    target.RatingBarThree = finder.castView(view, R.id.RatingBar_three, "field 'RatingBarThree'");
  }

  /**
   * Clears exactly the fields that bind set, so the target stops referencing the views. Code that
   * reads one of them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.EditTextNote = null;
    target.ImageViewPicone = null;
    target.ImageViewDelone = null;
    target.RelativeLayoutPicone = null;
    target.ImageViewPictwo = null;
    target.ImageViewDeltwo = null;
    target.RelativeLayoutPictwo = null;
    target.ImageViewPicthree = null;
    target.ImageViewDelthree = null;
    target.RelativeLayoutPicthree = null;
    target.ImageViewPicfour = null;
    target.ImageViewDelfour = null;
    target.RelativeLayoutPicfour = null;
    target.RatingBarOne = null;
    target.RatingBarTwo = null;
    target.RatingBarThree = null;
  }
}
