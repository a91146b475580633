/*
 * Connects an activity's view fields to the views in its inflated layout, as a ButterKnife view
 * binder. bind looks up each required view by its id inside source, casts it to the field's
 * declared type and stores it on the target; unbind clears the same fields. bind has to run before
 * the activity reads any of these fields, and after unbind every field is null again.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class PayPswActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.PayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails rather than returning null when the id is missing from source, and
    // the quoted field description is what appears in that failure message; the result of castView
    // is inferred from the field's type.
    target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.phoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumberEt = finder.castView((View) finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'"), R.id.phone_number_et, "field 'phoneNumberEt'");
    target.yzm = finder.castView((View) finder.findRequiredView(source, R.id.yzm, "field 'yzm'"), R.id.yzm, "field 'yzm'");
    target.yzmEt = finder.castView((View) finder.findRequiredView(source, R.id.yzm_et, "field 'yzmEt'"), R.id.yzm_et, "field 'yzmEt'");
    target.getPswTv = finder.castView((View) finder.findRequiredView(source, R.id.get_psw_tv, "field 'getPswTv'"), R.id.get_psw_tv, "field 'getPswTv'");
    target.newPsw = finder.castView((View) finder.findRequiredView(source, R.id.new_psw, "field 'newPsw'"), R.id.new_psw, "field 'newPsw'");
    target.newPswEt = finder.castView((View) finder.findRequiredView(source, R.id.new_psw_et, "field 'newPswEt'"), R.id.new_psw_et, "field 'newPswEt'");
    target.surePsw = finder.castView((View) finder.findRequiredView(source, R.id.sure_psw, "field 'surePsw'"), R.id.sure_psw, "field 'surePsw'");
    target.surePswEt = finder.castView((View) finder.findRequiredView(source, R.id.sure_psw_et, "field 'surePswEt'"), R.id.sure_psw_et, "field 'surePswEt'");
    target.sureBtn = finder.castView((View) finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn'"), R.id.sure_btn, "field 'sureBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views be garbage collected along with the old layout; the
    // list of fields must stay in step with the assignments in bind.
    target.backIv = null;
    target.titleTv = null;
    target.phoneNumber = null;
    target.phoneNumberEt = null;
    target.yzm = null;
    target.yzmEt = null;
    target.getPswTv = null;
    target.newPsw = null;
    target.newPswEt = null;
    target.surePsw = null;
    target.surePswEt = null;
    target.sureBtn = null;
  }
}
