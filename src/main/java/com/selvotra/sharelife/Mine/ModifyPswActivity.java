/*
 * Screen for changing the login password. It reads an optional userId and token from its launch
 * intent, validates three entries in toModify and sends an editPassword_new request. For
 * credentials, it uses the Application's live session first and the launch extras second. On reply
 * code 1, handleResponse copies the returned account into a fresh PersonInfo, saves it as the
 * session, sets result code 1 and closes. Code 2 clears the session and opens login, and other
 * codes or failures show the message.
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
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.PersonInfo1;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码修改
 */
public class ModifyPswActivity extends BaseActivity {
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
     * Credentials passed through start; null when the launching intent lacks them, and used only
     * when the Application session fails its check.
     */
    String m_userid;
    String m_token;


    public static void start(Context context, String userid, String token) {
        Intent starter = new Intent(context, ModifyPswActivity.class);
        starter.putExtra("USERID", userid);
        starter.putExtra("TOKEN", token);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        m_userid = getIntent().getStringExtra("USERID");
        m_token = getIntent().getStringExtra("TOKEN");
        titleTv.setText("登录密码修改");
        // Hides the forget link on this screen.
        TextViewForget.setVisibility(View.GONE);
        newPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Only a PersonInfo1 payload counts; the utils T helper is named in full because the type
     * parameter T hides it. Ten fields are copied one by one into a new PersonInfo, so any other
     * field keeps what new PersonInfo() gives it. Result code 1 is then returned to the caller.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof PersonInfo1) {
            com.selvotra.sharelife.utils.T.showShort(this, "登录密码修改成功");
            PersonInfo personInfo = new PersonInfo();
            PersonInfo1 temp = (PersonInfo1) response;
            personInfo.setIsVip(temp.getIsVip());
            personInfo.setToken(temp.getToken());
            personInfo.setUserId(temp.getUserId());
            personInfo.setIsHavePayPassword(temp.getIsHavePayPassword());
            personInfo.setBirthday(temp.getBirthday());
            personInfo.setHeadPortrait(temp.getHeadPortrait());
            personInfo.setMobile(temp.getMobile());
            personInfo.setMyQrcode(temp.getMyQrcode());
            personInfo.setName(temp.getName());
            personInfo.setSex(temp.getSex());
            Application.getInstance().setPersion(personInfo);
            setResult(1,new Intent());
            finish();

        }

    }

    public void toFinish(View view) {
        finish();
    }

    /**
     * Old and new passwords must each be 6 to 18 characters; for example, a 19-character new
     * password stops at the range toast and nothing is sent. The confirm entry is checked only for
     * emptiness and equality with the new one, which already puts it in range.
     */
    @OnClick(R.id.sure_btn)
    public void toModify(View view) {
        if (oldPswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入旧密码");
        } else if (oldPswEt.getText().toString().length() < 6 || oldPswEt.getText().toString().length() > 18) {
            T.showShort(this, "请输入6-18位旧密码");
        } else if (newPswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请输入新密码");
        } else if (newPswEt.getText().toString().length() < 6 || newPswEt.getText().toString().length() > 18) {
            T.showShort(this, "请输入6-18位新密码");
        } else if (surePswEt.getText().toString().isEmpty()) {
            T.showShort(this, "请确认新密码");
        } else if (!surePswEt.getText().toString().equals(newPswEt.getText().toString())) {
            T.showShort(this, "两次输入的密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("interfaceName", "editPassword_new");
            // Credentials come from the live session when it passes the sentinel check, or else
            // from the launch extras if both are non-empty; with neither, the request carries no
            // userId or token. After a code-2 reply the session holds '-1' and '0', so the extras
            // are used if present.
            if (Application.getInstance().personInfo != null
                    && Application.getInstance().personInfo.getUserId() != null
                    && Application.getInstance().personInfo.getToken() != null
                    && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            } else if (m_userid != null && !m_userid.isEmpty() && m_token != null && !m_token.isEmpty()) {
                map.put("userId", m_userid);
                map.put("token", m_token);
            }
            map.put("oldPassword", oldPswEt.getText().toString());
            map.put("password", newPswEt.getText().toString());
            map.put("password2", surePswEt.getText().toString());
            // Reply handling matches the pay screen, except that success passes a PersonInfo1 to
            // handleResponse.
            RetrofitFactory.getInstence().API().getEditPsw(map).compose(setThread()).compose(bindToLifecycle()).subscribe(new BaseObserver<PersonInfo1>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                @Override
                protected void onSuccees(BaseEntity<PersonInfo1> personInfo1BaseEntity) throws Exception {
                    if (personInfo1BaseEntity.getCode() == 1) {
                        ModifyPswActivity.this.handleResponse(personInfo1BaseEntity.getData());
                    } else if (personInfo1BaseEntity.getCode() == 2) {
                        T.showLong(ModifyPswActivity.this, "您的账号已在其他设备登录");
                        // These sentinels make the session check fail on later requests and send
                        // them to the extras fallback.
                        Application.getInstance().personInfo.setUserId("-1");
                        Application.getInstance().personInfo.setToken("0");
                        Application.getInstance().setPersion(Application.getInstance().personInfo);
                        LoginActivity.start(ModifyPswActivity.this);
                    } else {
                        T.showShort(ModifyPswActivity.this, personInfo1BaseEntity.getMsg());
                    }
                }

                @Override
                protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                    T.showShort(ModifyPswActivity.this, msg);
                }
            });
        }
    }
}
