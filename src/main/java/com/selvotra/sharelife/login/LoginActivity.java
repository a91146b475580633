/*
 * Login screen that checks a phone number and password, sends a login request and acts on the
 * server's result code. On success it stores the returned profile and closes; code 2 reveals an
 * SMS code row, code 3 opens password reset, and code 9 marks the user logged out and opens a new
 * login screen. A separate request fetches an SMS code and starts a 60-second countdown on the
 * resend button. onCreate records a device identifier, which is sent as appToken. Leaving through
 * the back key or goFinish reopens MainActivity when the stored token is "0", and every finish
 * plays a slide-out animation.
 */
package com.selvotra.sharelife.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.MainActivity;
import com.selvotra.sharelife.Mine.ModifyPswActivity;
import com.selvotra.sharelife.Mine.PayPswActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.VerificationCode;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册界面
 */

public class LoginActivity extends BaseActivity {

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
    @Bind(R.id.view)
    View view;
    @Bind(R.id.ic_verification_code)
    ImageView icVerificationCode;
    @Bind(R.id.verification_code_et)
    EditText verificationCodeEt;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.forget_psw_tv)
    TextView forgetPswTv;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.ic_verification_code1)
    ImageView icVerificationCode1;
    @Bind(R.id.verification_code_et1)
    EditText verificationCodeEt1;
    @Bind(R.id.TextView_getyzm)
    TextView TextViewGetyzm;
    /**
     * Created only after a code request succeeds; it stays null until then, which is why onDestroy
     * checks it before cancelling.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Hidden SMS code row; its visibility decides whether toLogin demands a code and sends it.
     */
    @Bind(R.id.LinearLayout_code)
    LinearLayout LinearLayoutCode;
    @Bind(R.id.view_line4)
    View viewLine4;

    // 获取IMIE串号
    private String szImei;
    /**
     * Fetched lazily by hideInput on first use.
     */
    InputMethodManager inputMethodManager = null;

    /*************************************Activity启动*********************************************/
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Reading the device id needs READ_PHONE_STATE; without it szImei stays null and the
        // fallback below supplies a value. Any exception here is swallowed for the same reason.
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // When the default getDeviceId is empty, the slot-0 variant is tried, but only on
                // API 23 and above.
                if (tm.getDeviceId() == null || tm.getDeviceId().equals("")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        szImei = tm.getDeviceId(0);
                    }
                } else {
                    szImei = tm.getDeviceId();//获取手机的imei码作为手机的唯一编号
                }
            }
        } catch (Exception e) {

        }

        // 无法获取有效IMEI时改用ANDROID_ID或序列号
        if (szImei == null || szImei.isEmpty() || szImei.contains("000000000000")) {
            // A missing id, or one that contains twelve zeros in a row, is replaced by ANDROID_ID,
            // and by Build.SERIAL if that is unusable too; szImei can still end up null if an
            // exception is thrown.
            try {
                szImei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (szImei == null || szImei.isEmpty() || szImei.contains("000000000000")) {
                    szImei = Build.SERIAL;
                }
            } catch (Exception e) {

            }
        }
    }

    /***********************************登录服务********************************************/

    /**
     * 登陆服务
     */
    public void toLogin(View v) {
        // The checks run in order and only the first failure is shown: empty phone, phone not
        // exactly 11 characters, empty password, password outside 6–18 characters. A 5-character
        // password, for example, fails the fourth check.
        if (accountEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入手机号");
        } else if (accountEt.getText().toString().length() != 11) {
            T.showShort(this, "手机号格式不正确");
        } else if (verificationCodeEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入密码");
        } else if (verificationCodeEt.getText().toString().length() > 18 || verificationCodeEt.getText().toString().length() < 6) {
            T.showShort(this, "密码格式不正确");
        } else {
            //mobile,password,appType，appToken
            //登陆
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("interfaceName", "login_new");
            map.put("mobile", accountEt.getText().toString());
            map.put("password", verificationCodeEt.getText().toString());
            map.put("appType", "android");
            map.put("appToken", szImei);
            // Once a code 2 reply has shown the code row, login is sent only with a non-empty SMS
            // code; otherwise the map is sent without one.
            if (LinearLayoutCode.getVisibility() == View.VISIBLE) {
                if (verificationCodeEt1.getText().toString().isEmpty()) {
                    T.showShort(this, "请输入短信验证码");
                } else {
                    map.put("code", verificationCodeEt1.getText().toString());
                    login(map);
                }
            } else {
                login(map);
            }
        }
    }

    /**
     * 登陆请求
     *
     * @param map
     */
    public void login(Map<String, String> map) {
        // compose applies setThread's scheduling and bindToLifecycle, so the subscription ends
        // with the activity's lifecycle.
        RetrofitFactory.getInstence().API()
                .getLogin(map)
                .compose(this.<BaseEntity<PersonInfo>>setThread())
                .compose(bindToLifecycle())

                .subscribe(new BaseObserver<PersonInfo>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<PersonInfo> t) throws Exception {


                        // Result codes: 1 is success, 9 means signed in elsewhere, 2 needs an SMS
                        // code, 3 requires a password reset; any other code shows the server's
                        // message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData(), 1);
                        } else if (t.getCode() == 9) {
                            T.showLong(LoginActivity.this, "您的账号已在其他设备登录");
                            // Setting userId to "-1" and token to "0" and then saving the profile
                            // puts the app in the logged-out state that goFinish and onKeyDown
                            // test for.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            //跳回登陆界面
                            LoginActivity.start(LoginActivity.this);
                        } else if (t.getCode() == 2) {
                            //需要验证码登陆
                            hideInput();
                            // Showing the row and its divider makes later toLogin calls require
                            // and send the SMS code.
                            LinearLayoutCode.setVisibility(View.VISIBLE);
                            viewLine4.setVisibility(View.VISIBLE);
                            T.showShort(LoginActivity.this, "请获取短信验证码");
                        } else if (t.getCode() == 3) {
                            //重置密码
                            Intent intent = new Intent(LoginActivity.this, ModifyPswActivity.class);
                            // The reset screen receives the returned user id and token; request
                            // code 2 lets onActivityResult close this screen when the reset screen
                            // returns result 1.
                            intent.putExtra("USERID", t.getData().getUserId());
                            intent.putExtra("TOKEN", t.getData().getToken());
                            startActivityForResult(intent, 2);
                        } else {
                            T.showShort(LoginActivity.this, t.getMsg());
                        }
                    }


                    @Override
                    protected void onFailure(String s, boolean b) throws Exception {
                        // The failure text passed by BaseObserver is shown as a toast.
                        T.showShort(LoginActivity.this, s);
                    }


                });
    }

    /**
     * 获取短信验证码
     */
    public void toGetyzm(View v) {
        // The same phone checks as in toLogin run before a code is requested.
        if (accountEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入手机号");
        } else if (accountEt.getText().toString().length() != 11) {
            T.showShort(this, "手机号格式不正确");
        } else {
            //获取短信验证码
            Map<String, String> map = new HashMap<String, String>();
            //mobile
            map.put("interfaceName", "getVerificationCode");
            map.put("mobile", accountEt.getText().toString());
            map.put("userId", "");
            map.put("token", "");

            // Uses the same threading and lifecycle binding as login.
            RetrofitFactory.getInstence().API()
                    .getYzm(map)
                    .compose(this.<BaseEntity<VerificationCode>>setThread())
                    .compose(bindToLifecycle())

                    .subscribe(new BaseObserver<VerificationCode>(this, false, RetrofitFactory.getInstence().getCompositeDisposable()) {

                        @Override
                        protected void onSuccees(BaseEntity<VerificationCode> t) throws Exception {
                            // Here code 2 means signed in elsewhere, unlike the login reply, where
                            // 2 asks for an SMS code; code 1 starts the resend countdown.
                            if (t.getCode() == 1) {
                                handleResponse(t.getData(), 1);
                            } else if (t.getCode() == 2) {
                                T.showLong(LoginActivity.this, "您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                //跳回登陆界面
                                LoginActivity.start(LoginActivity.this);
                            } else {
                                T.showShort(LoginActivity.this, t.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String s, boolean b) throws Exception {
                            T.showShort(LoginActivity.this, s);
                        }

                    });
        }
    }

    //处理服务器返回类型
    protected <T> void handleResponse(T t, int num) {
        // Branches on the payload's runtime type: a PersonInfo is saved as the current profile and
        // closes the screen, and a VerificationCode starts the countdown; a null or any other
        // payload does nothing.
        if (t instanceof PersonInfo) {
            //获取登陆为PersonInfo对象
            Application.getInstance().setPersion((PersonInfo) t);
            //关闭登录页

            hideInput();
            // finish is the override below, so this close also plays the slide-out animation.
            this.finish();

        }
        //获取验证码后启动计时器
        if (t instanceof VerificationCode) {
            // 60000 ms with 1000 ms ticks, so the button counts down for about sixty seconds
            // before it is enabled again.
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
            myCountDownTimer.start();
        }
    }



   /* **************************连续##秒定时器***********************************************/

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 间隔秒为单位数
         *
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable while the timer ticks; for example, 45000 ms remaining
            // shows 获取验证码(45s), because integer division drops the fraction.
            TextViewGetyzm.setClickable(false);
            TextViewGetyzm.setTextSize(13);
            TextViewGetyzm.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        /**
         * 倒计时完毕触发
         */
        @Override
        public void onFinish() {
            // Enables the button again for another request once the countdown ends.
            TextViewGetyzm.setText("重新获取");
            TextViewGetyzm.setClickable(true);
        }
    }

    /*****************************注册服务页面切换**********************************************/

    /**
     * 点击跳转到忘记密码页面
     *
     * @param v
     */
    public void toForpsw(View v) {
        PayPswActivity.start(this, "FORGETPSW");
    }

    /**
     * 点击跳转到注册页面
     *
     * @param v
     */
    public void toRegister(View v) {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        // Request code 1 lets onActivityResult close this screen when registration returns result
        // 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 注册成功后activity返回LoginActivity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        // Both registration (1) and password reset (2) close the login screen only on result code
        // 1; any other result keeps it open.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case 2:
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /************************************关闭界面******************************************/

    /**
     * 关闭界面
     */
    public void goFinish(View v) {
        //首页退出登陆时的返回
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getToken() != null
                && Application.getInstance().personInfo.getToken().equals("0")) {
            // A token of "0", such as the one set on code 9, marks the logged-out state, so the
            // main screen is reopened with "0" before this one closes.
            MainActivity.start(this, "0");

        }
        // The keyboard is hidden before finish, while the focused view still has a window token.
        hideInput();
        this.finish();
    }


    //关闭返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does the same as goFinish and returns true, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getToken() != null
                    && Application.getInstance().personInfo.getToken().equals("0")) {
                MainActivity.start(this, "0");
            }
            hideInput();
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the automatic close after a successful login.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching the button after the screen is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //	 隐藏键盘
    @Override
    public void hideInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // 得到InputMethodManager的实例
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            // 隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
