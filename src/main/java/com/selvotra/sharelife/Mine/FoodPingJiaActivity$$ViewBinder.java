/*
 * Copies ten views out of the inflated layout into the matching package-visible fields of
 * FoodPingJiaActivity, and clears them again on unbind. ButterKnife.bind(this) in the activity's
 * onCreate reaches this binder, so each field is set before initTitle touches it. Every lookup
 * uses findRequiredView, so a layout without one of these ids fails at bind time rather than
 * leaving a null field.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class FoodPingJiaActivity$$ViewBinder<T extends FoodPingJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused: each id is looked up and then cast to the field's declared
    // type, with the quoted field name used only in the failure message.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.EditText_note, "field 'EditTextNote'");
    target.EditTextNote = finder.castView(view, R.id.EditText_note, "field 'EditTextNote'");
    view = finder.findRequiredView(source, R.id.RecyclerView_data, "field 'RecyclerViewData'");
    target.RecyclerViewData = finder.castView(view, R.id.RecyclerView_data, "field 'RecyclerViewData'");
    view = finder.findRequiredView(source, R.id.RatingBar_one, "field 'RatingBarOne'");
    target.RatingBarOne = finder.castView(view, R.id.RatingBar_one, "field 'RatingBarOne'");
    view = finder.findRequiredView(source, R.id.RatingBar_two, "field 'RatingBarTwo'");
    target.RatingBarTwo = finder.castView(view, R.id.RatingBar_two, "field 'RatingBarTwo'");
    view = finder.findRequiredView(source, R.id.RatingBar_three, "field 'RatingBarThree'");
    target.RatingBarThree = finder.castView(view, R.id.RatingBar_three, "field 'RatingBarThree'");
    view = finder.findRequiredView(source, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
    target.LinearLayoutData = finder.castView(view, R.id.LinearLayout_Data, "field 'LinearLayoutData'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls exactly the ten fields that bind assigned, so the activity no longer holds
    // views after it is torn down.
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.EditTextNote = null;
    target.RecyclerViewData = null;
    target.RatingBarOne = null;
    target.RatingBarTwo = null;
    target.RatingBarThree = null;
    target.LinearLayoutData = null;
  }
}
