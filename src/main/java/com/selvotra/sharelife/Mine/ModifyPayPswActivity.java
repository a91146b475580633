/*
 * Screen for changing the pay password. toModify checks the old, new and confirm entries locally,
 * then sends one editPayPassword request. The request includes the session userId and token from
 * the Application's personInfo only if that session passes a sentinel check. Reply code 1 goes to
 * handleResponse, which shows a toast and closes the screen. Code 2 resets the session to the
 * sentinels and opens login, and any other code or failure shows the message.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

public class ModifyPayPswActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.old_psw)
    TextView oldPsw;
    @Bind(R.id.old_psw_et)
    EditText oldPswEt;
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
    @Bind(R.id.TextView_forget)
    TextView TextViewForget;

    /**
     * Launches the screen with no extras; credentials come only from the Application session.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyPayPswActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_psw);
        // bind must follow setContentView, because the binder looks the ids up in the inflated
        // layout and the field uses below depend on it.
        ButterKnife.bind(this);
        titleTv.setText("支付密码修改");
        TextViewForget.setVisibility(View.VISIBLE);
        newPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void toFinish(View view) {
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and sends nothing.
     * For example, old '1234' fails the length test, while old '123456', new '654321' and confirm
     * '654320' reach the mismatch toast. Only a minimum length of 6 is enforced.
     */
    @OnClick(R.id.sure_btn)
    public void toModify(View view) {
        if (oldPswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入旧密码");
        } else if (oldPswEt.getText().toString().length() < 6) {
            T.showShort(this, "请输入6位旧密码");
        } else if (newPswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入新密码");
        } else if (newPswEt.getText().toString().length() < 6) {
            T.showShort(this, "请输入6位新密码");
        } else if (surePswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请确认新密码");
        } else if (!surePswEt.getText().toString().equals(newPswEt.getText().toString())) {
            T.showShort(this, "两次输入的密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", "editPayPassword");
            // The session counts only when personInfo, userId and token are all present and not
            // the sentinels '-1' and '0' that the code-2 branch writes; otherwise the request goes
            // out without userId and token.
            if (Application.getInstance().personInfo != null
                    && Application.getInstance().personInfo.getUserId() != null
                    && Application.getInstance().personInfo.getToken() != null
                    && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }
            map.put("oldPayPassword", oldPswEt.getText().toString());
            map.put("payPassword", newPswEt.getText().toString());
            map.put("payPassword2", surePswEt.getText().toString());
            // setThread and bindToLifecycle come from BaseActivity; BaseObserver also receives the
            // shared composite disposable held by RetrofitFactory.
            RetrofitFactory.getInstence().API().getEditPayPsw(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<Tmp>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                @Override
                protected void onSuccees(BaseEntity<Tmp> t) throws Exception {
                    if (t.getCode() == 1) {
                        ModifyPayPswActivity.this.handleResponse(t.getData());
                    } else if (t.getCode() == 2) {
                        T.showLong(ModifyPayPswActivity.this, "您的账号已在其他设备登录");
                        // Writing the sentinels makes the check above fail on the next request;
                        // setPersion then stores the cleared session.
                        Application.getInstance().personInfo.setUserId("-1");
                        Application.getInstance().personInfo.setToken("0");
                        Application.getInstance().setPersion(Application.getInstance().personInfo);
                        LoginActivity.start(ModifyPayPswActivity.this);
                    } else {
                        T.showShort(ModifyPayPswActivity.this, t.getMsg());
                    }
                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    T.showShort(ModifyPayPswActivity.this, msg);
                }
            });

        }
    }

    /**
     * The type parameter T hides the toast helper class T inside this method, so the helper is
     * named in full. Only a Tmp payload counts as success, so a null data field leaves the screen
     * open.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof Tmp) {
            com.selvotra.sharelife.utils.T.showShort(this, "支付密码修改成功");
            finish();
        }

    }

    /**
     * Opens ForPayPswActivity, passing the string 'FORGETPAY' as its second argument.
     */
    @OnClick(R.id.TextView_forget)
    public void toForget(View view) {
        ForPayPswActivity.start(this, "FORGETPAY");
    }
}
