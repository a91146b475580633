/*
 * Binds the pay-password screen's twelve views to the matching fields of the activity, and clears
 * those same fields again on unbind.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class ForPayPswActivity$$ViewBinder<T extends ForPayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
    target.yzm = finder.castView(view, R.id.yzm, "field 'yzm'");
    view = finder.findRequiredView(source, R.id.yzm_et, "field 'yzmEt'");
    target.yzmEt = finder.castView(view, R.id.yzm_et, "field 'yzmEt'");
    view = finder.findRequiredView(source, R.id.get_psw_tv, "field 'getPswTv'");
    target.getPswTv = finder.castView(view, R.id.get_psw_tv, "field 'getPswTv'");
    view = finder.findRequiredView(source, R.id.new_psw, "field 'newPsw'");
    target.newPsw = finder.castView(view, R.id.new_psw, "field 'newPsw'");
    view = finder.findRequiredView(source, R.id.new_psw_et, "field 'newPswEt'");
    target.newPswEt = finder.castView(view, R.id.new_psw_et, "field 'newPswEt'");
    view = finder.findRequiredView(source, R.id.sure_psw, "field 'surePsw'");
    target.surePsw = finder.castView(view, R.id.sure_psw, "field 'surePsw'");
    view = finder.findRequiredView(source, R.id.sure_psw_et, "field 'surePswEt'");
    target.surePswEt = finder.castView(view, R.id.sure_psw_et, "field 'surePswEt'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
  }

  /**
   * Nulls every field set in bind, so the activity keeps no view references after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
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
