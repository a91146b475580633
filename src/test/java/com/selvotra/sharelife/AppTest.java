package com.selvotra.sharelife;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: the backend replacement runs on this machine and the JVM's proxy
 * setting sends every URL the app names to it; the app itself runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // ButterKnife re-enables clicks from a posted task, which a test that ended on a click leaves unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds: the app's answers arrive on other threads. */
    protected static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(done.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** A mobile number no earlier test has used. */
    protected static String newMobile() {
        return String.valueOf(13000000000L + MOBILES.incrementAndGet());
    }

    /** Registers a new user and signs in through the app's own API, as LoginActivity does. */
    protected static PersonInfo signIn() {
        String mobile = newMobile();
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getVerificationCode");
        map.put("mobile", mobile);
        map.put("userId", "");
        map.put("token", "");
        RetrofitFactory.getInstence().API().getYzm(map).blockingFirst();
        map = new HashMap<>();
        map.put("interfaceName", "register");
        map.put("mobile", mobile);
        map.put("password", "secret123");
        map.put("password2", "secret123");
        map.put("verificationCode", backend.lastCode(mobile));
        RetrofitFactory.getInstence().API().getRegister(map).blockingFirst();
        map = new HashMap<>();
        map.put("interfaceName", "login_new");
        map.put("mobile", mobile);
        map.put("password", "secret123");
        map.put("appType", "android");
        map.put("appToken", "test-device");
        PersonInfo p = RetrofitFactory.getInstence().API().getLogin(map).blockingFirst().getData();
        Application.getInstance().setPersion(p);
        return p;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
