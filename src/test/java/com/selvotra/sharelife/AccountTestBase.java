package com.selvotra.sharelife;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the account tests (register, login, passwords): tabs, taps, typing, toasts, SMS codes. */
abstract class AccountTestBase extends AppTest {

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

    /** The code login_new answers for that mobile, password and device, sent through the app's API. */
    static int loginCode(String mobile, String password, String device) {
        return login(mobile, password, device, null).getCode();
    }
}
