/*
 * Runs the screen that sets or resets the user's payment password in two requests. The first
 * request sends an 11-digit phone number to get a verification code, and the second sends that
 * code with the new password typed twice. Both requests read the same global user record from
 * Application and handle the response codes the same way: code 1 passes the data to
 * handleResponse, code 2 logs the user out and opens login, and any other code shows the server
 * message. handleResponse picks its action from the data's runtime type. A VerificationCode starts
 * a countdown that locks the get-code label, and a Tmp records the new password state and closes
 * the screen.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.bean.VerificationCode;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

public class ForPayPswActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.phone_number_et)
    EditText phoneNumberEt;
    @Bind(R.id.yzm)
    TextView yzm;
    @Bind(R.id.yzm_et)
    EditText yzmEt;
    @Bind(R.id.get_psw_tv)
    TextView getPswTv;
    @Bind(R.id.new_psw)
    TextView newPsw;
    @Bind(R.id.new_psw_et)
    EditText newPswEt;
    @Bind(R.id.sure_psw)
    TextView surePsw;
    @Bind(R.id.sure_psw_et)
    EditText surePswEt;
    @Bind(R.id.sure_btn)
    Button sureBtn;

    /**
     * Sent as interfaceName by toForPsw and assigned in onCreate from the TYPE extra.
     */
    private String minterfaceName;
    private String m_type;
    /**
     * Null until a code request succeeds. handleResponse assigns it, and onDestroy cancels and
     * clears it.
     */
    MyCountDownTimer myCountDownTimer;

    /**
     * Stores type as the "TYPE" extra that onCreate reads back. "SETPAYPSW" selects the
     * set-password title, and any other value selects the forgot-password title.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ForPayPswActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        ButterKnife.bind(this);

        // Requires extras holding TYPE, as start supplies. Without it, m_type is null and the
        // equals call below throws.
        m_type = (String) getIntent().getExtras().getSerializable("TYPE");
        if (m_type.equals("SETPAYPSW")) {
            titleTv.setText("设置支付密码");
            minterfaceName = "forgetPayPassword";

        } else {
            titleTv.setText("忘记支付密码");
            minterfaceName = "forgetPayPassword";
        }

        // Masks both password fields so the typed characters show as dots.
        newPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());


    }


    /**
     * Public with a single View parameter, the signature a layout onClick attribute calls.
     */
    public void toFinish(View view) {
        finish();
    }

    /**
     * Checks only that the phone field is non-empty and exactly 11 characters long. A 10-character
     * entry shows the format toast, and no request is sent.
     */
    public void toForGetyzm(View view) {
        if (phoneNumberEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入手机号");
        } else if (phoneNumberEt.getText().toString().length() != 11) {
            T.showShort(this, "手机号格式不正确");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", "getVerificationCode");
            map.put("mobile", phoneNumberEt.getText().toString());
            // Attaches userId and token only when they differ from "-1" and "0", the values the
            // code-2 branches write on logout. A logged-out user therefore asks for a code with
            // the phone number alone.
            if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null
                    && Application.getInstance().personInfo.getToken() != null
                    && !Application.getInstance().personInfo.getToken().equals("0")
                    && !Application.getInstance().personInfo.getUserId().equals("-1")) {

                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }

            RetrofitFactory.getInstence().API().getYzm(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<VerificationCode>(this, false, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<VerificationCode> verificationCodeBaseEntity) throws Exception {
                            // Code 2 means the account is signed in on another device. The user
                            // record is reset to the logged-out values, passed back through
                            // setPersion, and the login screen is started.
                            if (verificationCodeBaseEntity.getCode() == 1) {
                                handleResponse(verificationCodeBaseEntity.getData());
                            }else if (verificationCodeBaseEntity.getCode() == 2) {
                                T.showLong(ForPayPswActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(ForPayPswActivity.this);
                            } else {
                                T.showShort(ForPayPswActivity.this, verificationCodeBaseEntity.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                            T.showShort(ForPayPswActivity.this, errorMsg);
                        }
                    });
        }
    }

    /**
     * Runs the checks in order, and the first one that fails shows its toast and stops the method.
     * The new password needs at least 6 characters, so "12345" is rejected and "1234567" passes.
     * The confirmation must match the new password exactly.
     */
    public void toForPsw(View view) {
        if (phoneNumberEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入手机号");
        } else if (phoneNumberEt.getText().toString().length() != 11) {
            T.showShort(this, "手机号格式不正确");
        } else if (yzmEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入验证码");
        } else if (newPswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入新密码");
        } else if (newPswEt.getText().toString().length() < 6) {
            T.showShort(this, "请输入6位新密码");
        } else if (surePswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请确认新密码");
        } else if (!surePswEt.getText().toString().equals(newPswEt.getText().toString())) {
            T.showShort(this, "两次输入的密码不一致");
        } else {
            // Sends both password copies together with the phone number and the code. The
            // interface name comes from minterfaceName, set in onCreate.
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", minterfaceName);
            map.put("mobile", phoneNumberEt.getText().toString());
            map.put("payPassword", newPswEt.getText().toString());
            map.put("payPassword2", surePswEt.getText().toString());
            map.put("verificationCode", yzmEt.getText().toString());
            // This check differs from the one in toForGetyzm. It excludes only null or empty
            // values, so the logged-out values "-1" and "0" are still included when present.
            if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().isEmpty()
                    && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().isEmpty()) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }

            RetrofitFactory.getInstence().API().getForgetPsw(map).compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<Tmp>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<Tmp> response) throws Exception {
                            // Uses the same code 1 / code 2 / other-code handling as the
                            // verification-code request.
                            if (response.getCode() == 1) {
                                handleResponse(response.getData());
                            }else if (response.getCode() == 2) {
                                T.showLong(ForPayPswActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(ForPayPswActivity.this);
                            } else {
                                T.showShort(ForPayPswActivity.this, response.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                            T.showShort(ForPayPswActivity.this, errorMsg);
                        }
                    });
        }
    }

    //统一处理接口
    protected <T> void handleResponse(T data) {
        // Selects the action by the data's runtime type. Null data, which can arrive with code 1,
        // matches neither branch, so nothing happens.
        if (data instanceof VerificationCode) {
            // Sets 60000 ms with a tick every 1000 ms. The label counts down in whole seconds
            // until onFinish runs.
            myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
            myCountDownTimer.start();
        }
        if (data instanceof Tmp) {
            // "1" marks the user as having a payment password. The updated record is passed to
            // setPersion, the same call the logout branches use.
            Application.getInstance().personInfo.setIsHavePayPassword("1");
            Application.getInstance().setPersion(Application.getInstance().personInfo);
            // the type variable T hides the imported toast class here
            com.selvotra.sharelife.utils.T.showShort(this, "支付密码设置成功");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching getPswTv after the
        // activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /*定义一个倒计时的内部类*/
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Runs when the 60 seconds end, relabelling the view "get again" and making it clickable
         * again.
         */
        @Override
        public void onFinish() {
            getPswTv.setText("重新获取");
            getPswTv.setClickable(true);
        }

        /**
         * Keeps the label unclickable while counting so no second request can start. The seconds
         * come from integer division, so 59500 ms left shows "59s". The smaller 13 sp text leaves
         * room for the seconds suffix.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            getPswTv.setClickable(false);
            getPswTv.setTextSize(13.0f);
            getPswTv.setText("获取验证码" + "(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
