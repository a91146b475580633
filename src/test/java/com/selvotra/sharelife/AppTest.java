package com.selvotra.sharelife;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.model.BaseEntity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs on this machine and the JVM's proxy
 * setting sends every URL the app names to it; the app itself runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /** On a test class: the phone has its SD card in for each of its tests (its screens keep pictures or caches there). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface MountedStorage {
    }

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // ButterKnife re-enables clicks from a posted task, which a test that ended on a click leaves unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A request that the test before left on its way would answer to a main looper that has been reset.
        RetrofitFactory.getInstence().getCompositeDisposable().clear();
    }

    @Before
    public void mountStorage() {
        if (getClass().isAnnotationPresent(MountedStorage.class)) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
    }

    /**
     * Runs the main looper until the condition holds and no request of the app is still on its way:
     * the app's answers arrive on other threads.
     */
    protected static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(done.call()) && RetrofitFactory.getInstence().getCompositeDisposable().size() == 0) {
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
        String mobile = registered("secret123");
        PersonInfo p = login(mobile, "secret123", "test-device", null).getData();
        Application.getInstance().setPersion(p);
        return p;
    }

    /** Asks for an SMS code to the mobile through the app's API; returns the code the backend sent. */
    protected static String requestSmsCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getVerificationCode");
        map.put("mobile", mobile);
        RetrofitFactory.getInstence().API().getYzm(map).blockingFirst();
        return backend.lastCode(mobile);
    }

    /** A new user registered through the app's API with the password, not signed in on any device; returns the mobile. */
    protected static String registered(String password) {
        String mobile = newMobile();
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "register");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("password2", password);
        map.put("verificationCode", requestSmsCode(mobile));
        assertEquals(1, RetrofitFactory.getInstence().API().getRegister(map).blockingFirst().getCode());
        return mobile;
    }

    /** login_new through the app's API for that mobile, password and device, with the SMS code unless it is null. */
    protected static BaseEntity<PersonInfo> login(String mobile, String password, String device, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "login_new");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("appType", "android");
        map.put("appToken", device);
        if (code != null) {
            map.put("code", code);
        }
        return RetrofitFactory.getInstence().API().getLogin(map).blockingFirst();
    }

    /** A request of the app's own API as the signed-in user: the interface name, then key, value pairs. */
    protected static Map<String, String> req(String op, String... kv) {
        PersonInfo p = Application.getInstance().personInfo;
        Map<String, String> m = new HashMap<>();
        m.put("interfaceName", op);
        m.put("userId", p.getUserId());
        m.put("token", p.getToken());
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Sets the signed-in user's pay password through the SMS-code reset, as ForPayPswActivity does. */
    protected static void setPayPassword(String password) {
        PersonInfo p = Application.getInstance().personInfo;
        Map<String, String> m = req("forgetPayPassword", "mobile", p.getMobile(), "payPassword", password, "payPassword2", password,
                "verificationCode", requestSmsCode(p.getMobile()));
        assertEquals(1, RetrofitFactory.getInstence().API().getForgetPsw(m).blockingFirst().getCode());
        p.setIsHavePayPassword("1");
    }

    /** Pays the order under payId from the balance, as PayActivity does: a pay password set, the balance topped up. */
    protected static void pay(PersonInfo p, String payId) {
        setPayPassword("135790");
        backend.addBalance(p.getMobile(), "500");
        assertEquals(1, RetrofitFactory.getInstence().API().payAction(req("payAction",
                "payId", payId, "payType", "1", "payPassword", "135790")).blockingFirst().getCode());
    }

    /** The app as its launcher starts it: the manifest's launcher activity with the launch intent. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<MainActivity> launcher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (ActivityController<MainActivity>) Robolectric.buildActivity(cls, launch).setup();
    }

    protected static MainActivity launch() throws Exception {
        return launcher().get();
    }

    /** The main screen built without an intent: the screen the others are started from. */
    protected static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen the app started next, which must be of that class, brought up as the system would. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return nextController(cls).get();
    }

    protected static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes the next click only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view tree out at phone size, so that RecyclerView rows exist. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shown TextView under v whose text is exactly t, or null. */
    protected static TextView withText(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = withText(((ViewGroup) v).getChildAt(i), t);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The first view of the class under v (v included), or null. */
    protected static <V> V first(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts an app with a launcher activity on the phone (the WeChat or Alipay app). */
    protected static void installApp(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".Launcher");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    /** The page at the URL as the backend serves it (through the proxy setting, like the app's own requests). */
    protected static String page(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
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
