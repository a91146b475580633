/*
 * Covers resetting and changing the login and pay passwords. settings signs a new user in, opens
 * the mine tab and the settings icon, and returns the SettingActivity controller so a test can
 * pause and resume it. passwords fills the old, new and confirm fields, skipping the old field
 * when given null, as the reset screens require. Reset screens take their code from smsCode.
 * Success is judged by the toast, by the screen finishing and by loginCode, which the tests expect
 * to be 1 for the valid password and 0 for a replaced or refused one. The login-change test shows
 * the signed-in user's password is "secret123".
 */
package com.selvotra.sharelife;

import android.os.Looper;

import com.selvotra.sharelife.Mine.ForPayPswActivity;
import com.selvotra.sharelife.Mine.ModifyPayPswActivity;
import com.selvotra.sharelife.Mine.ModifyPswActivity;
import com.selvotra.sharelife.Mine.PayPswActivity;
import com.selvotra.sharelife.Mine.SettingActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot login and pay passwords (SMS code), change them (old one checked). */
public class PasswordTest extends AccountTestBase {

    /** Signs a new user in and opens Settings from the mine tab. */
    private static ActivityController<SettingActivity> settings() throws Exception {
        signIn();
        MainActivity main = launch();
        tapTab(main, 4);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ImageView_setting).performClick();
        // The controller rather than the activity is returned, so a test can drive the lifecycle
        // of Settings later.
        return nextController(SettingActivity.class);
    }

    private static void passwords(android.app.Activity a, String old, String psw, String again) {
        // The reset screens have no old-password field, so null means it is left alone.
        if (old != null) {
            type(a, R.id.old_psw_et, old);
        }
        type(a, R.id.new_psw_et, psw);
        type(a, R.id.sure_psw_et, again);
    }

    @Test
    public void aForgottenLoginPasswordIsResetFromTheLoginScreen() throws Exception {
        String mobile = registered("secret123");
        MainActivity main = launch();
        tapTab(main, 4);
        // Here the mine tab is expected to lead to LoginActivity, since no session exists.
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.forget_psw_tv);
        PayPswActivity forgot = next(PayPswActivity.class);
        // PayPswActivity also serves as the forgot-password screen; its title shows which mode it
        // opened in.
        assertEquals("忘记密码", text(forgot, R.id.title_tv));
        type(forgot, R.id.yzm_et, smsCode(forgot, R.id.phone_number_et, R.id.get_psw_tv, mobile));
        passwords(forgot, null, "renewed1", "renewed1");
        assertEquals("密码找回成功", toastOnTap(forgot, R.id.sure_btn));
        assertTrue(forgot.isFinishing());

        // The login screen left open underneath is reused: the old password must now get the
        // wrong-password toast, and the new one must succeed.
        type(login, R.id.account_et, mobile);
        type(login, R.id.verification_code_et, "secret123");
        assertEquals("密码错误", toastOnTap(login, R.id.login_btn));
        type(login, R.id.verification_code_et, "renewed1");
        tap(login, R.id.login_btn);
        // A finished login screen and the stored mobile together show the sign-in took effect.
        await("the login screen to close", login::isFinishing);
        assertEquals(mobile, Application.getInstance().personInfo.getMobile());
    }

    @Test
    public void aWrongSmsCodeResetsNothing() throws Exception {
        String mobile = registered("secret123");
        // The TYPE extra FORGETPSW opens the forgot mode directly, without navigating from login.
        PayPswActivity forgot = Robolectric.buildActivity(PayPswActivity.class,
                new android.content.Intent().putExtra("TYPE", "FORGETPSW")).setup().get();
        String code = smsCode(forgot, R.id.phone_number_et, R.id.get_psw_tv, mobile);
        // The wrong code is chosen to differ from the real one: "000000" unless the real code is
        // "000000", in which case "111111" is used.
        type(forgot, R.id.yzm_et, code.equals("000000") ? "111111" : "000000");
        passwords(forgot, null, "renewed1", "renewed1");
        assertEquals("验证码错误", toastOnTap(forgot, R.id.sure_btn));
        assertFalse(forgot.isFinishing());
        // The new password failing and the old one still working shows the refused reset left the
        // account unchanged.
        assertEquals(0, loginCode(mobile, "renewed1", "test-device"));
        assertEquals(1, loginCode(mobile, "secret123", "test-device"));
    }

    @Test
    public void thePayPasswordIsSetFromSettingsAndChangedOnlyWithTheRightOldOne() throws Exception {
        ActivityController<SettingActivity> controller = settings();
        SettingActivity settings = controller.get();
        // Before a pay password exists, the entry reads as setting one; after it exists, as
        // changing one.
        assertEquals("支付密码设置", text(settings, R.id.TextView_paypsw));
        tap(settings, R.id.TextView_paypsw);
        ForPayPswActivity set = next(ForPayPswActivity.class);
        assertEquals("设置支付密码", text(set, R.id.title_tv));
        type(set, R.id.yzm_et, smsCode(set, R.id.phone_number_et, R.id.get_psw_tv, Application.getInstance().personInfo.getMobile()));
        passwords(set, null, "pay1234", "pay1234");
        assertEquals("支付密码设置成功", toastOnTap(set, R.id.sure_btn));
        assertTrue(set.isFinishing());

        // Re-running onCreate reloads the user from storage, as a restart would, before Settings
        // refreshes.
        Application.getInstance().onCreate(); // a restart: the user is read back from Shared
        // Settings updates its label on resume, so a pause and resume is needed to see the new
        // state.
        controller.pause().resume();
        assertEquals("支付密码修改", text(settings, R.id.TextView_paypsw));
        tap(settings, R.id.TextView_paypsw);
        ModifyPayPswActivity modify = next(ModifyPayPswActivity.class);
        passwords(modify, "pay0000", "pay5678", "pay5678");
        // A wrong old pay password gives a toast and keeps the screen open for another try.
        assertEquals("原支付密码错误", toastOnTap(modify, R.id.sure_btn));
        assertFalse(modify.isFinishing());
        passwords(modify, "pay1234", "pay5678", "pay5678");
        assertEquals("支付密码修改成功", toastOnTap(modify, R.id.sure_btn));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void aForgottenPayPasswordIsResetFromTheChangeScreen() throws Exception {
        PersonInfo p = signIn();
        setPayPassword("pay1234");

        // The change screen is built directly, with no extras.
        ModifyPayPswActivity modify = Robolectric.buildActivity(ModifyPayPswActivity.class).setup().get();
        tap(modify, R.id.TextView_forget);
        ForPayPswActivity forgot = next(ForPayPswActivity.class);
        // The forget link opens ForPayPswActivity with a different title from the one Settings
        // shows, so one screen covers both setting and forgetting.
        assertEquals("忘记支付密码", text(forgot, R.id.title_tv));
        type(forgot, R.id.yzm_et, smsCode(forgot, R.id.phone_number_et, R.id.get_psw_tv, p.getMobile()));
        passwords(forgot, null, "pay9999", "pay9999");
        assertEquals("支付密码设置成功", toastOnTap(forgot, R.id.sure_btn));

        // The change screen left open behind the reset now refuses "pay1234" and accepts
        // "pay9999", the password set by the reset.
        passwords(modify, "pay1234", "pay5678", "pay5678");
        assertEquals("原支付密码错误", toastOnTap(modify, R.id.sure_btn));
        passwords(modify, "pay9999", "pay5678", "pay5678");
        assertEquals("支付密码修改成功", toastOnTap(modify, R.id.sure_btn));
    }

    @Test
    public void theLoginPasswordIsChangedFromSettingsOnlyWithTheRightOldOne() throws Exception {
        SettingActivity settings = settings().get();
        String mobile = Application.getInstance().personInfo.getMobile();
        // The token is recorded before the change so the test can show that a new one replaces it.
        String token = Application.getInstance().personInfo.getToken();
        tap(settings, R.id.TextView_loginpsw);
        ModifyPswActivity modify = next(ModifyPswActivity.class);
        passwords(modify, "secret000", "changed1", "changed1");
        assertEquals("原密码错误", toastOnTap(modify, R.id.sure_btn));
        passwords(modify, "secret123", "changed1", "changed1");
        assertEquals("登录密码修改成功", toastOnTap(modify, R.id.sure_btn));
        assertTrue(modify.isFinishing());
        assertEquals(mobile, Application.getInstance().personInfo.getMobile());
        // After the change the user keeps the same mobile but holds a different token.
        assertNotEquals(token, Application.getInstance().personInfo.getToken());
        assertEquals(0, loginCode(mobile, "secret123", "test-device"));
        assertEquals(1, loginCode(mobile, "changed1", "test-device"));
    }
}
