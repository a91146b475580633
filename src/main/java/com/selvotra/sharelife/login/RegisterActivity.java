/*
 * Registration screen that checks a phone number, requests a verification code for it, and then
 * submits the phone, the password pair and the code to the server. Both requests follow the same
 * shape: local checks stop at the first failing field, a parameter map names the server operation
 * in interfaceName, and the response is routed by its code, where 1 passes the data to
 * handleResponse. handleResponse picks its action from the data's runtime type: a VerificationCode
 * starts a sixty-second countdown that disables the get-code label, while a PersonInfo is stored
 * in Application and ends the screen with result code 1. onDestroy cancels any running countdown.
 */
package com.selvotra.sharelife.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.VerificationCode;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.login_iv)
    ImageView loginIv;
    @Bind(R.id.ic_account)
    ImageView icAccount;
    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.ic_psw)
    ImageView icPsw;
    @Bind(R.id.psw_et)
    EditText pswEt;
    @Bind(R.id.ic_again_psw)
    ImageView icAgainPsw;
    @Bind(R.id.again_psw_et)
    EditText againPswEt;
    @Bind(R.id.ic_verification_code)
    ImageView icVerificationCode;
    @Bind(R.id.verification_code_et)
    EditText verificationCodeEt;
    @Bind(R.id.TextView_getyzm)
    TextView TextViewGetyzm;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.select_protocol_cbx)
    CheckBox selectProtocolCbx;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.protocol_ll)
    LinearLayout protocolLl;
    /**
     * Set only after a code request succeeds and null until then, which is why onDestroy checks it
     * before cancelling.
     */
    MyCountDownTimer myCountDownTimer;

    /**
     * Launcher that starts this screen from any context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, since binding looks up views in the inflated layout; every
        // @Bind field is null before this call.
        ButterKnife.bind(this);
    }

    /**
     * Click handler that closes the screen without setting a result.
     */
    public void goFinish(View view) {
        finish();
    }

    //获取验证码
    public void toGetyzm(View view) {
        // Checks run in order and only the first failing message is shown. For example, a 10-digit
        // number passes the empty check but fails the length check below. Only the length is
        // tested, so any 11 characters pass.
        if (accountEt.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入手机号");
        } else if (accountEt.getText().toString().length() != 11) {
            com.selvotra.sharelife.utils.T.showShort(this, "手机号格式不正确");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", "getVerificationCode");
            map.put("mobile", accountEt.getText().toString());
            // The code request carries no user identity: userId and token are sent as empty
            // strings.
            map.put("userId", "");
            map.put("token", "");
            // setThread and the bindToLifecycle transformer are applied before subscribing, and
            // the observer is given the shared CompositeDisposable from RetrofitFactory; this
            // observer passes false where the register request passes true.
            RetrofitFactory.getInstence().API().getYzm(map).compose(setThread()).compose(this.<BaseEntity<VerificationCode>>bindToLifecycle())
                    .subscribe(new BaseObserver<VerificationCode>(this, false, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<VerificationCode> baseBean) throws Exception {
                            // Code 1 is success; the VerificationCode payload is only used to pick
                            // the countdown branch in handleResponse, and none of its fields are
                            // read.
                            if (baseBean.getCode() == 1) {
                                RegisterActivity.this.handleResponse(baseBean.getData());
                            } else if (baseBean.getCode() == 2) {
                                com.selvotra.sharelife.utils.T.showLong(RegisterActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(RegisterActivity.this);
                            } else {
                                // Any other code shows the server's own message text.
                                com.selvotra.sharelife.utils.T.showShort(RegisterActivity.this, baseBean.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                            com.selvotra.sharelife.utils.T.showShort(RegisterActivity.this, msg);
                        }
                    });
        }
    }

    /**
     * Dispatches on the runtime type of the response data, so one method serves both requests.
     * Data that is null or of any other type fails both instanceof checks, and nothing happens.
     */
    protected <T> void handleResponse(T t) {
        if (t instanceof VerificationCode) {
            // 60 000 ms in total, with a tick every 1 000 ms.
            myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000);
            myCountDownTimer.start();
        } else if (t instanceof PersonInfo) {
            Application.getInstance().setPersion((PersonInfo) t);
            com.selvotra.sharelife.utils.T.showShort(this, "注册成功");
            // Result code 1 with an empty Intent reports success to the launching activity when it
            // started this screen for a result.
            setResult(1, new Intent());
            finish();
        }
    }

    //倒计时
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the label unclickable, so a new code cannot be requested through it
            // until onFinish.
            TextViewGetyzm.setClickable(false);
            TextViewGetyzm.setTextSize(13);
            // Integer division truncates the remaining time, so 45 300 ms left shows 45s.
            TextViewGetyzm.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the label after the full 60 seconds so another code can be requested.
            TextViewGetyzm.setText("重新获取");
            TextViewGetyzm.setClickable(true);
        }
    }

    //注册
    public void toRegister(View view) {
        // Uses the same first-failure ordering as toGetyzm, extended to the password, its
        // confirmation, the code and the agreement checkbox; nothing is sent until every check
        // passes.
        if (accountEt.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入手机号");
        } else if (accountEt.getText().toString().length() != 11) {
            com.selvotra.sharelife.utils.T.showShort(this, "手机号格式不正确");
        } else if (pswEt.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入密码");
        } else if (!(pswEt.getText().toString().length() >= 6 && pswEt.getText().toString().length() <= 18)) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入6-18位密码");
        } else if (againPswEt.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请再次输入密码");
        } else if (!againPswEt.getText().toString().equals(pswEt.getText().toString())) {
            com.selvotra.sharelife.utils.T.showShort(this, "两次输入的密码不一致");
        } else if (verificationCodeEt.getText().toString().isEmpty()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请输入验证码");
        } else if (!selectProtocolCbx.isChecked()) {
            com.selvotra.sharelife.utils.T.showShort(this, "请同意相关协议");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", "register");
            map.put("mobile", accountEt.getText().toString());
            map.put("password", pswEt.getText().toString());
            map.put("password2", againPswEt.getText().toString());
            map.put("verificationCode", verificationCodeEt.getText().toString());
            // Same pipeline as the code request; on code 1 the PersonInfo reaches handleResponse,
            // which saves it and closes the screen.
            RetrofitFactory.getInstence().API().getRegister(map).compose(setThread()).compose(this.<BaseEntity<PersonInfo>>bindToLifecycle())
                    .subscribe(new BaseObserver<PersonInfo>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<PersonInfo> baseBean) throws Exception {
                            if (baseBean.getCode() == 1) {
                                RegisterActivity.this.handleResponse(baseBean.getData());
                            } else if (baseBean.getCode() == 2) {
                                com.selvotra.sharelife.utils.T.showLong(RegisterActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(RegisterActivity.this);
                            } else {
                                com.selvotra.sharelife.utils.T.showShort(RegisterActivity.this, baseBean.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                            com.selvotra.sharelife.utils.T.showShort(RegisterActivity.this, msg);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // TextViewGetyzm after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @OnClick(R.id.protocol_tv)
    public void toAboutus(View view) {
        // Opens AgreeRuleActivity with the address of the registration rules page; the view binder
        // wires this to protocol_tv's click.
        AgreeRuleActivity.start(this, "http://www.app.example/Public/apphtml/registered_rule.html");
    }
}
