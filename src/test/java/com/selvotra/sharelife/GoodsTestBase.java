package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotra.sharelife.bean.BuyCarListBean;
import com.selvotra.sharelife.http.RetrofitFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the goods tests: layout passes, taps by shown text, the next started screen. */
abstract class GoodsTestBase extends AppTest {

    /** Lays out the view tree at phone size, so RecyclerView rows exist. */
    static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** The shown TextView whose text is exactly t, or null. */
    static TextView withText(View v, String t) {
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

    /** Taps the shown text t (or its nearest clickable parent), as a finger would. */
    static void tap(View root, String t) {
        layout(root);
        View v = withText(root, t);
        assertNotNull("no \"" + t + "\" shown in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The texts shown after a layout pass. */
    static List<String> screen(Activity a) {
        layout(a);
        return texts(a);
    }

    /** Both texts are shown, the first above the second. */
    static boolean before(Activity a, String first, String second) {
        List<String> shown = screen(a);
        return shown.indexOf(first) >= 0 && shown.indexOf(first) < shown.indexOf(second);
    }

    /** A tap on a shown view, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        assertTrue("tapped a view that is not shown", v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, String t) {
        layout(root);
        return withText(root, t) != null;
    }

    static boolean shows(Activity a, String t) {
        return shows(a.getWindow().getDecorView(), t);
    }

    /** The screen the app started last, built and shown as the system would. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A field the screen keeps to itself (its state after a reply). */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The signed-in user's cart lines as "sku x num", read through the app's own API. */
    static List<String> cart() {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getGoodsCart");
        map.put("userId", Application.getInstance().personInfo.getUserId());
        map.put("token", Application.getInstance().personInfo.getToken());
        List<String> out = new ArrayList<>();
        for (BuyCarListBean.ListBean l : RetrofitFactory.getInstence().API().getGoodsCart(map).blockingFirst().getData().getList()) {
            out.add(l.getNowSku() + " x " + l.getNum());
        }
        return out;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
