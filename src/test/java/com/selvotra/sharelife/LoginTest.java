/*
 * Drives LoginActivity through its outcomes against the test backend. These are a normal login
 * from the mine tab and logout from settings, field checks and a wrong password, and the SMS-code
 * row a new device gets. They also include a forced password change that ends signed in, and a
 * session taken over by another device. Accounts come from registered(), and device ids passed to
 * loginCode and login set which devices the backend has already seen. Results are read from
 * Application.getInstance().personInfo, where the signed-out user has id -1.
 */
package com.selvotra.sharelife;

import android.os.Looper;
import android.view.View;

import com.selvotra.sharelife.Mine.ModifyPswActivity;
import com.selvotra.sharelife.Mine.SettingActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.utils.Shared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (login_new and its codes 1, 2, 3, 9) and out (Settings). */
public class LoginTest extends AccountTestBase {

    /**
     * Fills the mobile and password fields and taps login; the caller waits for whatever follows.
     */
    private static LoginActivity loginAs(LoginActivity login, String mobile, String password) {
        type(login, R.id.account_et, mobile);
        type(login, R.id.verification_code_et, password);
        tap(login, R.id.login_btn);
        return login;
    }

    @Test
    public void logInFromTheMineTabAndOutFromSettings() throws Exception {
        String mobile = registered("secret123");
        MainActivity main = launch();
        tapTab(main, 4);
        final LoginActivity login = loginAs(next(LoginActivity.class), mobile, "secret123");
        // Login finishes asynchronously, and the screen closing marks success.
        await("the login screen to close", login::isFinishing);
        String token = Application.getInstance().personInfo.getToken();
        assertEquals(mobile, Application.getInstance().personInfo.getMobile());
        assertFalse(token.isEmpty());

        // A restart: the Application starts again and reads the user back from Shared.
        Application.getInstance().personInfo = null;
        // Running onCreate with personInfo cleared shows that the user and token were stored, not
        // only kept in memory.
        Application.getInstance().onCreate();
        assertEquals(token, Application.getInstance().personInfo.getToken());

        tapTab(main, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Once signed in, tab 4 stays selected instead of starting login.
        assertEquals(4, main.bottomNavigationBar.getCurrentSelectedPosition());
        main.findViewById(R.id.ImageView_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        tap(settings, R.id.Button_quit);
        // Confirming logout resets the user to id -1 both in memory and in Shared, and a new
        // MainActivity is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_ok_button).performClick();
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
        assertEquals("-1", ((PersonInfo) Shared.get(PersonInfo.class.getName(), PersonInfo.class)).getUserId());
        MainActivity again = next(MainActivity.class);
        tapTab(again, 4);
        // In the new main screen, tab 4 asks for login again.
        next(LoginActivity.class);
    }

    @Test
    public void badInputAndAWrongPasswordShowTheirMessages() throws Exception {
        String mobile = registered("secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each tap reports the first check that fails, in order: empty mobile, bad mobile format,
        // empty password, a five-character password, then the backend's wrong password.
        assertEquals("请输入手机号", toastOnTap(login, R.id.login_btn));
        type(login, R.id.account_et, "1380000");
        assertEquals("手机号格式不正确", toastOnTap(login, R.id.login_btn));
        type(login, R.id.account_et, mobile);
        assertEquals("请输入密码", toastOnTap(login, R.id.login_btn));
        type(login, R.id.verification_code_et, "12345");
        assertEquals("密码格式不正确", toastOnTap(login, R.id.login_btn));
        type(login, R.id.verification_code_et, "secret124");
        assertEquals("密码错误", toastOnTap(login, R.id.login_btn));
        // A failed login keeps the screen open and the user signed out.
        assertFalse(login.isFinishing());
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
    }

    @Test
    public void aNewDeviceGetsTheSmsCodeRowAndLogsInWithTheCode() throws Exception {
        String mobile = registered("secret123");
        // A login from phone-a comes first, so the test device counts as new.
        assertEquals(1, loginCode(mobile, "secret123", "phone-a"));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_et, mobile);
        type(login, R.id.verification_code_et, "secret123");
        // The first tap asks for an SMS code and shows the code row; the second, still without a
        // code, asks for it to be entered.
        assertEquals("请获取短信验证码", toastOnTap(login, R.id.login_btn));
        assertEquals(View.VISIBLE, login.findViewById(R.id.LinearLayout_code).getVisibility());
        assertEquals("请输入短信验证码", toastOnTap(login, R.id.login_btn));
        String code = smsCode(login, R.id.account_et, R.id.TextView_getyzm, mobile);
        // Picks a value certain to differ from the real code: 111111 when the code is 000000, and
        // 000000 otherwise.
        type(login, R.id.verification_code_et1, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastOnTap(login, R.id.login_btn));
        type(login, R.id.verification_code_et1, code);
        tap(login, R.id.login_btn);
        await("the login screen to close", login::isFinishing);
        assertEquals(mobile, Application.getInstance().personInfo.getMobile());
    }

    @Test
    public void aPasswordResetGoesThroughModifyPswAndEndsSignedIn() throws Exception {
        // This seed account's login leads to ModifyPswActivity rather than closing the screen.
        LoginActivity login = loginAs(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
        await("the password change screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        final ModifyPswActivity modify = next(ModifyPswActivity.class);
        type(modify, R.id.old_psw_et, "123456");
        type(modify, R.id.new_psw_et, "changed1");
        type(modify, R.id.sure_psw_et, "changed1");
        assertEquals("登录密码修改成功", toastOnTap(modify, R.id.sure_btn));
        // Result code 1 is handed back by returnResult, and login then finishes signed in.
        assertEquals(1, shadowOf(modify).getResultCode());
        returnResult(login, modify);
        assertTrue(login.isFinishing());
        assertEquals("13800000001", Application.getInstance().personInfo.getMobile());
        LoginActivity again = loginAs(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
        // The tap inside loginAs already went to the backend, and this second tap confirms the old
        // password is refused.
        assertEquals("密码错误", toastOnTap(again, R.id.login_btn));
    }

    @Test
    public void aDeviceWhoseSessionWasTakenOverIsSignedOut() throws Exception {
        String mobile = registered("secret123");
        final LoginActivity login = loginAs(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, "secret123");
        await("the login screen to close", login::isFinishing);
        // The other device gets code 2, the SMS-code step; with the code it gets 1 and takes over
        // the session.
        assertEquals(2, loginCode(mobile, "secret123", "phone-b"));
        assertEquals(1, login(mobile, "secret123", "phone-b", requestSmsCode(mobile)).getCode());

        // When this device tries again it is told the account is signed in elsewhere, and its user
        // is reset to id -1 with token 0.
        LoginActivity here = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(here, R.id.account_et, mobile);
        type(here, R.id.verification_code_et, "secret123");
        assertEquals("您的账号已在其他设备登录", toastOnTap(here, R.id.login_btn));
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
        assertEquals("0", Application.getInstance().personInfo.getToken());
        // A new login screen is started, and on this device it now shows the SMS code row.
        final LoginActivity reopened = loginAs(next(LoginActivity.class), mobile, "secret123");
        await("the SMS code row", () -> reopened.findViewById(R.id.LinearLayout_code).getVisibility() == View.VISIBLE);
    }
}
