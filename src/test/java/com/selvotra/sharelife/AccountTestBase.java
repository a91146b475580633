package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotra.sharelife.http.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the account tests (register, login, passwords): taps, typing, toasts, SMS codes. */
abstract class AccountTestBase extends AppTest {

    /** The app's launcher, as the manifest declares it. */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Taps the bottom tab at the position. */
    static void tapTab(MainActivity main, int position) {
        List<View> tabs = new ArrayList<>();
        findTabs(main.findViewById(R.id.bottom_navigation_bar), tabs);
        tabs.get(position).performClick();
    }

    private static void findTabs(View v, List<View> out) {
        if (v.getClass().getSuperclass().getSimpleName().equals("BottomNavigationTab")) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findTabs(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The screen the activity started last, which must be of the class, brought up as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("not started for a result: " + finished.getClass().getSimpleName(), r);
        } while (!r.intent.getComponent().getClassName().equals(finished.getClass().getName()));
        shadowOf(from).receiveResult(r.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the text of the toast that answers it. */
    static String toastOnTap(Activity a, int id) throws Exception {
        final int before = ShadowToast.shownToastCount();
        tap(a, id);
        await("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the mobile, taps the screen's get-code label, waits for its countdown and returns the SMS code sent. */
    static String smsCode(final Activity a, int mobileId, final int labelId, String mobile) throws Exception {
        type(a, mobileId, mobile);
        tap(a, labelId);
        await("the code countdown", () -> text(a, labelId).startsWith("获取验证码("));
        return backend.lastCode(mobile);
    }

    /** A new user registered through the app's API with the password, not signed in on any device; returns the mobile. */
    static String registered(String password) {
        String mobile = newMobile();
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getVerificationCode");
        map.put("mobile", mobile);
        RetrofitFactory.getInstence().API().getYzm(map).blockingFirst();
        map = new HashMap<>();
        map.put("interfaceName", "register");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("password2", password);
        map.put("verificationCode", backend.lastCode(mobile));
        assertEquals(1, RetrofitFactory.getInstence().API().getRegister(map).blockingFirst().getCode());
        return mobile;
    }

    /** The code login_new answers for that mobile, password and device, sent through the app's API. */
    static int loginCode(String mobile, String password, String device) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "login_new");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("appType", "android");
        map.put("appToken", device);
        return RetrofitFactory.getInstence().API().getLogin(map).blockingFirst().getCode();
    }
}
