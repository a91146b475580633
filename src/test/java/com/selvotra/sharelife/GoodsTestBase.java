package com.selvotra.sharelife;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.selvotra.sharelife.bean.BuyCarListBean;
import com.selvotra.sharelife.http.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the goods tests: layout passes after the main looper ran, taps by shown text. */
abstract class GoodsTestBase extends AppTest {

    /** Runs the main looper, then lays out the view tree at phone size, so RecyclerView rows exist. */
    static void idleAndLayout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(root);
    }

    static void idleAndLayout(Activity a) {
        idleAndLayout(a.getWindow().getDecorView());
    }

    /** Taps the shown text t (or its nearest clickable parent), as a finger would. */
    static void tap(View root, String t) {
        idleAndLayout(root);
        View v = withText(root, t);
        assertNotNull("no \"" + t + "\" shown in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        clickShown(v);
    }

    /** The texts shown after a layout pass. */
    static List<String> screen(Activity a) {
        idleAndLayout(a);
        return texts(a);
    }

    /** Both texts are shown, the first above the second. */
    static boolean before(Activity a, String first, String second) {
        List<String> shown = screen(a);
        return shown.indexOf(first) >= 0 && shown.indexOf(first) < shown.indexOf(second);
    }

    /** A tap on a shown view, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void clickShown(View v) {
        assertTrue("tapped a view that is not shown", v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, String t) {
        idleAndLayout(root);
        return withText(root, t) != null;
    }

    static boolean shows(Activity a, String t) {
        return shows(a.getWindow().getDecorView(), t);
    }

    /** A field the screen keeps to itself (its state after a reply). */
    static Object field(Object o, String name) throws Exception {
        return field(o, o.getClass(), name);
    }

    static Object field(Object o, Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The signed-in user's cart lines as "sku x num", read through the app's own API. */
    static List<String> cart() {
        List<String> out = new ArrayList<>();
        for (BuyCarListBean.ListBean l : RetrofitFactory.getInstence().API().getGoodsCart(req("getGoodsCart")).blockingFirst().getData().getList()) {
            out.add(l.getNowSku() + " x " + l.getNum());
        }
        return out;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
