/*
 * Connects SignActivity's view fields and two click handlers to its layout. bind looks up each
 * view by its R.id in source through the ButterKnife Finder, casts it to the field's type and
 * stores it on the target. unbind later clears those same fields. Two of the views also get
 * debouncing click listeners that forward taps to target.toJifen and target.toSign.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * The type bound makes T a SignActivity, so every field written here, and the toJifen and toSign
 * methods, must stay visible to this class on that activity.
 */
public class SignActivity$$ViewBinder<T extends com.selvotra.sharelife.main.SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for the two views that need both a field and a click listener. It is
    // reassigned for the second one, so the first listener has to be attached before that.
    View view;
    // findRequiredView throws if source has no view with this id, naming the field from the
    // description string. castView throws the same way if the view is not of the field's type. A
    // layout change that drops or retypes an id therefore fails here, at bind time, rather than
    // later as a null field.
    target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.ll = finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.TextViewTotalJifen = finder.castView((View) finder.findRequiredView(source, R.id.TextView_total_jifen, "field 'TextViewTotalJifen'"), R.id.TextView_total_jifen, "field 'TextViewTotalJifen'");
    // This view is needed twice, as the TextViewToChange field and as the click source for
    // toJifen, so it is kept in view instead of being passed straight to castView.
    view = (View) finder.findRequiredView(source, R.id.TextView_to_change, "field 'TextViewToChange' and method 'toJifen'");
    target.TextViewToChange = finder.castView(view, R.id.TextView_to_change, "field 'TextViewToChange'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls toJifen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toJifen(view);
      }
    });
    target.TextViewTodaySignStatus = finder.castView((View) finder.findRequiredView(source, R.id.TextView_today_sign_status, "field 'TextViewTodaySignStatus'"), R.id.TextView_today_sign_status, "field 'TextViewTodaySignStatus'");
    target.TextViewSignDays = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_days, "field 'TextViewSignDays'"), R.id.TextView_sign_days, "field 'TextViewSignDays'");
    target.TextViewSignOne = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_one, "field 'TextViewSignOne'"), R.id.TextView_sign_one, "field 'TextViewSignOne'");
    target.ImageViewSignOne = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_one, "field 'ImageViewSignOne'"), R.id.ImageView_sign_one, "field 'ImageViewSignOne'");
    target.TextViewSignTwo = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_two, "field 'TextViewSignTwo'"), R.id.TextView_sign_two, "field 'TextViewSignTwo'");
    target.ImageViewSignTwo = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_two, "field 'ImageViewSignTwo'"), R.id.ImageView_sign_two, "field 'ImageViewSignTwo'");
    target.TextViewSignThree = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_three, "field 'TextViewSignThree'"), R.id.TextView_sign_three, "field 'TextViewSignThree'");
    target.ImageViewSignThree = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_three, "field 'ImageViewSignThree'"), R.id.ImageView_sign_three, "field 'ImageViewSignThree'");
    target.TextViewSignFour = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_four, "field 'TextViewSignFour'"), R.id.TextView_sign_four, "field 'TextViewSignFour'");
    target.ImageViewSignFour = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_four, "field 'ImageViewSignFour'"), R.id.ImageView_sign_four, "field 'ImageViewSignFour'");
    target.TextViewSignFive = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_five, "field 'TextViewSignFive'"), R.id.TextView_sign_five, "field 'TextViewSignFive'");
    target.ImageViewSignFive = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_five, "field 'ImageViewSignFive'"), R.id.ImageView_sign_five, "field 'ImageViewSignFive'");
    target.TextViewSignSix = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_six, "field 'TextViewSignSix'"), R.id.TextView_sign_six, "field 'TextViewSignSix'");
    target.ImageViewSignSix = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_six, "field 'ImageViewSignSix'"), R.id.ImageView_sign_six, "field 'ImageViewSignSix'");
    target.TextViewSignSeven = finder.castView((View) finder.findRequiredView(source, R.id.TextView_sign_seven, "field 'TextViewSignSeven'"), R.id.TextView_sign_seven, "field 'TextViewSignSeven'");
    target.ImageViewSignSeven = finder.castView((View) finder.findRequiredView(source, R.id.ImageView_sign_seven, "field 'ImageViewSignSeven'"), R.id.ImageView_sign_seven, "field 'ImageViewSignSeven'");
    // Same field-plus-listener pattern as TextView_to_change: the button both fills ButtonSign and
    // sends its clicks to toSign.
    view = (View) finder.findRequiredView(source, R.id.Button_sign, "field 'ButtonSign' and method 'toSign'");
    target.ButtonSign = finder.castView(view, R.id.Button_sign, "field 'ButtonSign'");
    // Debounced like the listener above, so a rapid double tap on the sign button reaches toSign
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toSign(view);
      }
    });
    target.TextViewRule = finder.castView((View) finder.findRequiredView(source, R.id.TextView_rule, "field 'TextViewRule'"), R.id.TextView_rule, "field 'TextViewRule'");
  }

  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.ll = null;
    target.TextViewTotalJifen = null;
    target.TextViewToChange = null;
    target.TextViewTodaySignStatus = null;
    target.TextViewSignDays = null;
    target.TextViewSignOne = null;
    target.ImageViewSignOne = null;
    target.TextViewSignTwo = null;
    target.ImageViewSignTwo = null;
    target.TextViewSignThree = null;
    target.ImageViewSignThree = null;
    target.TextViewSignFour = null;
    target.ImageViewSignFour = null;
    target.TextViewSignFive = null;
    target.ImageViewSignFive = null;
    target.TextViewSignSix = null;
    target.ImageViewSignSix = null;
    target.TextViewSignSeven = null;
    target.ImageViewSignSeven = null;
    target.ButtonSign = null;
    target.TextViewRule = null;
  }
}
