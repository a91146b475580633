/*
 * Binds the register screen's views into a RegisterActivity instance and releases them again. bind
 * looks up each of the sixteen view ids in the source, casts the view to the type of the matching
 * field and stores it on the target. It also attaches a debounced click listener to the protocol
 * text that calls toAboutus. unbind sets the same sixteen fields back to null, so bind must run
 * before the fields are used and unbind after they are no longer needed.
 */
package com.selvotra.sharelife.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * T is bounded by RegisterActivity so the binder can write that class's package-private fields
 * directly on target.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, and the
    // quoted text only names the field in that failure message, so every field below is non-null
    // once bind returns.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    // castView converts the generic View to the field's declared type, here ImageView, reusing the
    // same id and text for its error message.
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.login_iv, "field 'loginIv'");
    target.loginIv = finder.castView(view, R.id.login_iv, "field 'loginIv'");
    view = finder.findRequiredView(source, R.id.ic_account, "field 'icAccount'");
    target.icAccount = finder.castView(view, R.id.ic_account, "field 'icAccount'");
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.ic_psw, "field 'icPsw'");
    target.icPsw = finder.castView(view, R.id.ic_psw, "field 'icPsw'");
    view = finder.findRequiredView(source, R.id.psw_et, "field 'pswEt'");
    target.pswEt = finder.castView(view, R.id.psw_et, "field 'pswEt'");
    view = finder.findRequiredView(source, R.id.ic_again_psw, "field 'icAgainPsw'");
    target.icAgainPsw = finder.castView(view, R.id.ic_again_psw, "field 'icAgainPsw'");
    view = finder.findRequiredView(source, R.id.again_psw_et, "field 'againPswEt'");
    target.againPswEt = finder.castView(view, R.id.again_psw_et, "field 'againPswEt'");
    view = finder.findRequiredView(source, R.id.ic_verification_code, "field 'icVerificationCode'");
    target.icVerificationCode = finder.castView(view, R.id.ic_verification_code, "field 'icVerificationCode'");
    view = finder.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt'");
    target.verificationCodeEt = finder.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'");
    view = finder.findRequiredView(source, R.id.TextView_getyzm, "field 'TextViewGetyzm'");
    target.TextViewGetyzm = finder.castView(view, R.id.TextView_getyzm, "field 'TextViewGetyzm'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.select_protocol_cbx, "field 'selectProtocolCbx'");
    target.selectProtocolCbx = finder.castView(view, R.id.select_protocol_cbx, "field 'selectProtocolCbx'");
    // The description names both the field and the click method because this one view feeds two
    // bindings, so a missing protocol_tv is reported for both.
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'toAboutus'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so rapid
    // repeat taps on the protocol text do not each call toAboutus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.toAboutus(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_ll, "field 'protocolLl'");
    target.protocolLl = finder.castView(view, R.id.protocol_ll, "field 'protocolLl'");
  }

  /**
   * Clearing the fields drops the target's references to the view hierarchy; the click listener
   * set on protocol_tv is not removed here and stays on the view.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.ll = null;
    target.loginIv = null;
    target.icAccount = null;
    target.accountEt = null;
    target.icPsw = null;
    target.pswEt = null;
    target.icAgainPsw = null;
    target.againPswEt = null;
    target.icVerificationCode = null;
    target.verificationCodeEt = null;
    target.TextViewGetyzm = null;
    target.registerBtn = null;
    target.selectProtocolCbx = null;
    target.protocolTv = null;
    target.protocolLl = null;
  }
}
