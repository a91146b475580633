package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the promotion, points, sign-in, message, membership and share tests. */
public abstract class UserScreensBase extends AppTest {

    /** Signs the seed user 13800000000 in through the app's API (with an SMS code, whatever device it used before). */
    static PersonInfo signInSeedUser() {
        PersonInfo p = login("13800000000", "123456", "test-device", requestSmsCode("13800000000")).getData();
        Application.getInstance().setPersion(p);
        return p;
    }

    /** Adds the signed-in user p's default address through the app's API. */
    static void address(PersonInfo p) {
        RetrofitFactory.getInstence().API().postAddAddress(req("addDeliveryAddress", "name", "张三", "mobile", p.getMobile(),
                "addr", "幸福路1号", "is_default", "1")).blockingFirst();
    }

    /** The intent of the next started activity if it is of that class (kept for next()), else null. */
    static Intent peek(Class<? extends Activity> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
    }

    /** The content of the popup window shown last, which must be showing. */
    static View shownPopupContent() {
        assertTrue(popup().isShowing());
        return popup().getContentView();
    }

    /** Shuts the purchase popup and opens the named goods' popup from the list: it counts from 1, and + gives 2. */
    static View nextGoodsPopupCountsFromOne(View popup, Activity list, String name) {
        tap(popup.findViewById(R.id.ImageView_shut));
        tap(withText(list.getWindow().getDecorView(), name));
        View next = shownPopupContent();
        assertEquals("1", text(next, R.id.TextView_good_num));
        tap(next.findViewById(R.id.ImageView_add));
        assertEquals("2", text(next, R.id.TextView_good_num));
        return next;
    }

    /** Taps v as a finger would: the nearest view up the tree that takes clicks gets it. */
    static void tap(View v) {
        View c = v;
        while (!c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
        assertTrue(c.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
