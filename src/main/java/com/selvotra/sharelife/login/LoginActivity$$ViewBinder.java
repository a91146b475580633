/*
 * Fills LoginActivity's sixteen annotated view fields from a source and clears them again. bind
 * resolves each id in turn, and unbind sets the same sixteen fields to null, so both lists must
 * change together whenever a field is added or removed.
 */
package com.selvotra.sharelife.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * butterknife 编译期生成的绑定类
 */

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each step overwrites it before the cast.
        View view;
        // findRequiredView reports the quoted field description when the id is missing, so a
        // layout without any of these ids fails here instead of leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.login_iv, "field 'loginIv'");
        target.loginIv = (ImageView) finder.castView(view, R.id.login_iv, "field 'loginIv'");
        view = (View) finder.findRequiredView(source, R.id.ic_account, "field 'icAccount'");
        target.icAccount = (ImageView) finder.castView(view, R.id.ic_account, "field 'icAccount'");
        view = (View) finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
        target.accountEt = (EditText) finder.castView(view, R.id.account_et, "field 'accountEt'");
        // The field is typed as plain View, so the found view is stored directly with no castView
        // check.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.ic_verification_code, "field 'icVerificationCode'");
        target.icVerificationCode = (ImageView) finder.castView(view, R.id.ic_verification_code, "field 'icVerificationCode'");
        view = (View) finder.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt'");
        target.verificationCodeEt = (EditText) finder.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'");
        view = (View) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
        target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view = (View) finder.findRequiredView(source, R.id.forget_psw_tv, "field 'forgetPswTv'");
        target.forgetPswTv = (TextView) finder.castView(view, R.id.forget_psw_tv, "field 'forgetPswTv'");
        view = (View) finder.findRequiredView(source, R.id.register_tv, "field 'registerTv'");
        target.registerTv = (TextView) finder.castView(view, R.id.register_tv, "field 'registerTv'");
        // These three ids belong to the SMS code row that LoginActivity reveals when the login
        // reply demands a code; they are still required, so the layout must contain them even
        // while the row is hidden.
        view = (View) finder.findRequiredView(source, R.id.ic_verification_code1, "field 'icVerificationCode1'");
        target.icVerificationCode1 = (ImageView) finder.castView(view, R.id.ic_verification_code1, "field 'icVerificationCode1'");
        view = (View) finder.findRequiredView(source, R.id.verification_code_et1, "field 'verificationCodeEt1'");
        target.verificationCodeEt1 = (EditText) finder.castView(view, R.id.verification_code_et1, "field 'verificationCodeEt1'");
        view = (View) finder.findRequiredView(source, R.id.TextView_getyzm, "field 'TextViewGetyzm'");
        target.TextViewGetyzm = (TextView) finder.castView(view, R.id.TextView_getyzm, "field 'TextViewGetyzm'");
        // This row container and the divider below it are the views LoginActivity switches to
        // visible for code login.
        view = (View) finder.findRequiredView(source, R.id.LinearLayout_code, "field 'LinearLayoutCode'");
        target.LinearLayoutCode = (LinearLayout) finder.castView(view, R.id.LinearLayout_code, "field 'LinearLayoutCode'");
        // Stored without a cast, like view above.
        view = (View) finder.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
        target.viewLine4 = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the view references, so the activity does not keep its old
        // view hierarchy after unbinding.
        target.backIv = null;
        target.ll = null;
        target.loginIv = null;
        target.icAccount = null;
        target.accountEt = null;
        target.view = null;
        target.icVerificationCode = null;
        target.verificationCodeEt = null;
        target.loginBtn = null;
        target.forgetPswTv = null;
        target.registerTv = null;
        target.icVerificationCode1 = null;
        target.verificationCodeEt1 = null;
        target.TextViewGetyzm = null;
        target.LinearLayoutCode = null;
        target.viewLine4 = null;
    }

}
