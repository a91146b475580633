/*
 * Runs a screen that resets either the login password or the pay password using a phone number and
 * a verification code. start passes a TYPE extra, and onCreate uses it to pick the title and the
 * interface name that is later sent to the server. toForGetyzm checks the phone number and asks
 * the server for a code. When that succeeds, handleResponse starts a 60-second countdown on
 * getPswTv. toForPsw checks every field and submits the new password, and a successful reply goes
 * through handleResponse again, which closes the screen. On response code 2, both request handlers
 * reset the stored user id and token and open the login screen.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class PayPswActivity extends BaseActivity {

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
     * Both are set only in onCreate; type decides which password keys toForPsw sends, and
     * interfaceName is sent as the "interfaceName" value.
     */
    private String type,interfaceName;


    /**
     * 启动页面，type 区分找回登录密码还是支付密码
     */
    public static void start(Context caller, String type) {
        final Intent intent = new Intent(caller, PayPswActivity.class);
        intent.putExtra("TYPE",  type);
        caller.startActivity(intent);
    }

    /**
     * Holds the running countdown so that onDestroy can cancel it; it stays null until a code
     * request succeeds.
     */
    MyCountDownTimer myCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        // The extra is read with getSerializable, which works here because a String is
        // Serializable; the value is then compared in onCreate, toForPsw and handleResponse.
        type= (String) getIntent().getExtras().getSerializable("TYPE");
        if (type.equals("FORGETPSW")){
            titleTv.setText("忘记密码");
            interfaceName="forgetPassword";
        }else {
            titleTv.setText("忘记支付密码");
            interfaceName="forgetPayPassword";
        }
    }

    /**
     * Closes the screen; the View parameter is not used.
     */
    public void toFinish(View view) {
        finish();
    }


    /**
     * 获取验证码
     */
    public void toForGetyzm(View view) {
        // The checks run in order and stop at the first one that fails, so only one message is
        // shown per attempt.
        if(phoneNumberEt.getText().toString().isEmpty()){
            T.showShort(this,"请输入手机号");
        }else if(phoneNumberEt.getText().toString().length()!=11){
            T.showShort(this,"手机号格式不正确");
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName","getVerificationCode");
            map.put("mobile",phoneNumberEt.getText().toString());
            // The code request sends an empty userId and an empty token, so it carries no session
            // data.
            map.put("userId","");
            map.put("token","");
            RetrofitFactory.getInstence().API()
                    .getYzm(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<VerificationCode>(this,false,RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<VerificationCode> verificationCodeBaseEntity) throws Exception {
                            // A code of 1 means success, 2 means the session is no longer valid,
                            // and any other code shows the server's message.
                            if (verificationCodeBaseEntity .getCode()==1){
                                PayPswActivity.this.handleResponse(verificationCodeBaseEntity.getData());
                            }else if (verificationCodeBaseEntity.getCode()==2){
                                T.showLong(PayPswActivity.this,"您的账号已在其他设备登录");
                                // The user id "-1" and token "0" are written into personInfo, and
                                // then personInfo is stored through setPersion before the login
                                // screen opens.
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(PayPswActivity.this);
                            }else {
                                T.showShort(PayPswActivity.this,verificationCodeBaseEntity.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                            T.showShort(PayPswActivity.this,msg);
                        }
                    });
        }


    }

    /**
     * 校验输入并提交新密码
     */
    public void toForPsw(View view) {
        // All checks are made before any request is built, so no call is made while one field is
        // empty, out of range or mismatched.
        if(phoneNumberEt.getText().toString().isEmpty()){
            T.showShort(this,"请输入手机号");
        }else if(phoneNumberEt.getText().toString().length()!=11){
            T.showShort(this,"手机号格式不正确");
        }else if(yzmEt.getText().toString().isEmpty()){
            T.showShort(this,"请输入验证码");
        }else if(newPswEt.getText().toString().isEmpty()){
            T.showShort(this,"请输入新密码");
        }else if(newPswEt.getText().toString().length()<6||newPswEt.getText().toString().length()>18){
            T.showShort(this,"请输入6-18位新密码");
        }else if(surePswEt.getText().toString().isEmpty()){
            T.showShort(this,"请确认新密码");
        }else if(!surePswEt.getText().toString().equals(newPswEt.getText().toString())){
            T.showShort(this,"两次输入的密码不一致");
        }
        else {
            Map<String, String> map = new HashMap<>();
            // The login flow sends the keys password and password2, and the pay flow sends
            // payPassword and payPassword2; the mobile and verificationCode keys are the same in
            // both.
            if(type.equals("FORGETPSW")){
                map.put("interfaceName",interfaceName);
                map.put("mobile",phoneNumberEt.getText().toString());
                map.put("password",newPswEt.getText().toString());
                map.put("password2",surePswEt.getText().toString());
                map.put("verificationCode",yzmEt.getText().toString());
            }else {
                map.put("interfaceName",interfaceName);
                map.put("mobile",phoneNumberEt.getText().toString());
                map.put("payPassword",newPswEt.getText().toString());
                map.put("payPassword2",surePswEt.getText().toString());
                map.put("verificationCode",yzmEt.getText().toString());
            }
            // Replies are handled the same way as the code request; only a code of 1 reaches
            // handleResponse, here with a Tmp.
            RetrofitFactory.getInstence().API()
                    .getForgetPsw(map)
                    .compose(setThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<Tmp>(this,true,RetrofitFactory.getInstence().getCompositeDisposable()) {
                        @Override
                        protected void onSuccees(BaseEntity<Tmp> tmpBaseEntity) throws Exception {
                            if (tmpBaseEntity.getCode()==1){
                                PayPswActivity.this.handleResponse(tmpBaseEntity.getData());
                            }else if (tmpBaseEntity.getCode()==2){
                                T.showLong(PayPswActivity.this,"您的账号已在其他设备登录");
                                Application.getInstance().personInfo.setUserId("-1");
                                Application.getInstance().personInfo.setToken("0");
                                Application.getInstance().setPersion(Application.getInstance().personInfo);
                                LoginActivity.start(PayPswActivity.this);
                            }else {
                                T.showShort(PayPswActivity.this,tmpBaseEntity.getMsg());
                            }
                        }

                        @Override
                        protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                            T.showShort(PayPswActivity.this,msg);
                        }
                    });

        }
    }


    /**
     * 处理返回信息
     */
    protected <T> void handleResponse(T tReponse) {
        // The branch is chosen by the runtime class of the payload, because the type parameter is
        // erased; a payload of any other type does nothing.
        if (tReponse instanceof VerificationCode){
            // The countdown lasts 60000 ms and ticks every 1000 ms; onTick shows whole seconds
            // left, so with 59400 ms remaining the label reads "(59s)".
            myCountDownTimer =new MyCountDownTimer(60000, 1000);
            myCountDownTimer.start();
        }else if (tReponse instanceof Tmp){
            // Only the exact value "FORGETPAY" sets the pay-password flag; with any other
            // non-FORGETPSW type, the success message and finish still happen without it.
            if (type.equals("FORGETPAY")){
                Application.getInstance().personInfo.setIsHavePayPassword("1");
            }
            com.selvotra.sharelife.utils.T.showShort(PayPswActivity.this,"密码找回成功");
            finish();
        }

    }


    /**
     * 计时获取验证码
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        // 计时过程
        @Override
        public void onTick(long l) {
            // The view is made unclickable again on every tick, so it stays blocked until onFinish
            // runs.
            getPswTv.setClickable(false);
            getPswTv.setTextSize(13);
            getPswTv.setText("获取验证码" + "(" + l / 1000 + "s)");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            // When the countdown ends, the label changes and clicks are allowed again, so a new
            // code can be requested.
            getPswTv.setText("重新获取");
            //重新设置按钮可以点击
            getPswTv.setClickable(true);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls from touching getPswTv after the
        // screen is destroyed; the null check covers the case where no code was ever requested.
        if (myCountDownTimer != null) {
            // 如果计时器正在计时，取消
            myCountDownTimer.cancel();
            myCountDownTimer = null;}
    }

}
