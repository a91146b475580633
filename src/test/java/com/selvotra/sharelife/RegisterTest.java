/*
 * Tests registration: the agreement page, getting an SMS code, and the register call. The form
 * checks are tested one by one. Each fill() call sets all four fields again and corrects only the
 * field behind the previous toast, so the next check in order is reached. The refusal test covers
 * a wrong code and a number that is already registered, and checks that no one ends up signed in.
 */
package com.selvotra.sharelife;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.selvotra.sharelife.login.AgreeRuleActivity;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register (getVerificationCode, register) and the agreement page. */
public class RegisterTest extends AccountTestBase {

    /**
     * All four fields are overwritten on each call, so no earlier input carries over.
     */
    private static void fill(RegisterActivity reg, String mobile, String psw, String again, String code) {
        type(reg, R.id.account_et, mobile);
        type(reg, R.id.psw_et, psw);
        type(reg, R.id.again_psw_et, again);
        type(reg, R.id.verification_code_et, code);
    }

    @Test
    public void registerFromTheLoginScreenAfterReadingTheAgreement() throws Exception {
        MainActivity main = launch();
        tapTab(main, 4);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.register_tv);
        final RegisterActivity reg = next(RegisterActivity.class);

        tap(reg, R.id.protocol_tv);
        AgreeRuleActivity rule = next(AgreeRuleActivity.class);
        // The agreement page's content is fetched from the URL the WebView last loaded.
        String url = shadowOf((WebView) rule.findViewById(R.id.WebView_rule)).getLastLoadedUrl();
        assertTrue(page(url).contains("用户注册协议"));
        assertEquals("示例服务协议", text(rule, R.id.title_tv));

        String mobile = newMobile();
        // smsCode asks for a code through the get-code button and returns the code sent to this
        // number.
        String code = smsCode(reg, R.id.account_et, R.id.TextView_getyzm, mobile);
        fill(reg, mobile, "secret123", "secret123", code);
        ((CheckBox) reg.findViewById(R.id.select_protocol_cbx)).setChecked(true);
        assertEquals("注册成功", toastOnTap(reg, R.id.register_btn));
        assertTrue(reg.isFinishing());
        // The screen finishes with result code 1, which the login screen receives below.
        assertEquals(1, shadowOf(reg).getResultCode());
        assertEquals(mobile, Application.getInstance().personInfo.getMobile());
        // Handing the result back makes the login screen finish too.
        returnResult(login, reg);
        assertTrue(login.isFinishing());

        // Now that the user is signed in, the mine tab stays selected instead of opening the login
        // screen.
        tapTab(main, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.bottomNavigationBar.getCurrentSelectedPosition());
    }

    @Test
    public void theFormChecksStopARegistration() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty number is caught by both buttons before any request.
        assertEquals("请输入手机号", toastOnTap(reg, R.id.TextView_getyzm));
        assertEquals("请输入手机号", toastOnTap(reg, R.id.register_btn));
        // A seven-digit number fails the format check.
        fill(reg, "1380000", "secret123", "secret123", "123456");
        assertEquals("手机号格式不正确", toastOnTap(reg, R.id.TextView_getyzm));
        assertEquals("手机号格式不正确", toastOnTap(reg, R.id.register_btn));
        // A five-character password is under the six-character minimum.
        fill(reg, newMobile(), "12345", "12345", "123456");
        assertEquals("请输入6-18位密码", toastOnTap(reg, R.id.register_btn));
        fill(reg, newMobile(), "secret123", "secret124", "123456");
        assertEquals("两次输入的密码不一致", toastOnTap(reg, R.id.register_btn));
        // Once the number and passwords pass, an empty code is caught.
        fill(reg, newMobile(), "secret123", "secret123", "");
        assertEquals("请输入验证码", toastOnTap(reg, R.id.register_btn));
        // With every field valid, only the unchecked agreement is left to stop it.
        fill(reg, newMobile(), "secret123", "secret123", "123456");
        assertEquals("请同意相关协议", toastOnTap(reg, R.id.register_btn));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aWrongCodeAndATakenNumberAreRefused() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((CheckBox) reg.findViewById(R.id.select_protocol_cbx)).setChecked(true);
        String mobile = newMobile();
        String code = smsCode(reg, R.id.account_et, R.id.TextView_getyzm, mobile);
        // Chooses a code that cannot equal the one sent.
        fill(reg, mobile, "secret123", "secret123", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastOnTap(reg, R.id.register_btn));
        // registered() gives a number that already has an account, so the real code is refused for
        // it.
        String taken = registered("secret123");
        fill(reg, taken, "secret123", "secret123", code);
        assertEquals("该手机号已注册", toastOnTap(reg, R.id.register_btn));
        assertFalse(reg.isFinishing());
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
    }
}
