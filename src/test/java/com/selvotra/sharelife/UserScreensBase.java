package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the promotion, points, sign-in, message, membership and share tests. */
public abstract class UserScreensBase extends AppTest {

    /** The app as it starts from its launcher. */
    static Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs the seed user 13800000000 in through the app's API (with an SMS code, whatever device it used before). */
    static PersonInfo signInSeedUser() {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getVerificationCode");
        map.put("mobile", "13800000000");
        map.put("userId", "");
        map.put("token", "");
        RetrofitFactory.getInstence().API().getYzm(map).blockingFirst();
        map = new HashMap<>();
        map.put("interfaceName", "login_new");
        map.put("mobile", "13800000000");
        map.put("password", "123456");
        map.put("code", backend.lastCode("13800000000"));
        map.put("appType", "android");
        map.put("appToken", "test-device");
        PersonInfo p = RetrofitFactory.getInstence().API().getLogin(map).blockingFirst().getData();
        Application.getInstance().setPersion(p);
        return p;
    }

    static void address(PersonInfo p) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addDeliveryAddress");
        map.put("userId", p.getUserId());
        map.put("token", p.getToken());
        map.put("name", "张三");
        map.put("mobile", p.getMobile());
        map.put("addr", "幸福路1号");
        map.put("is_default", "1");
        RetrofitFactory.getInstence().API().postAddAddress(map).blockingFirst();
    }

    /** Builds the activity the app started next, which must be of that class. */
    static Activity open(Class<? extends Activity> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The intent of the next started activity if it is of that class (kept for open()), else null. */
    static Intent peek(Class<? extends Activity> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
    }

    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    /** The shown TextView under v whose text is t, or null. */
    static View find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps v as a finger would: the nearest view up the tree that takes clicks gets it. */
    static void tap(View v) {
        View c = v;
        while (!c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
        assertTrue(c.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
