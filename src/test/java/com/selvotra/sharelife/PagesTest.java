/*
 * Checks the web pages behind the mine tab's items. open clicks an item and returns the WebView of
 * the screen it started. page(WebView) fetches the last loaded URL again so the test can search
 * the HTML. mineTab launches the main screen, selects tab index 4 and idles the main looper so the
 * tab is laid out before items are clicked. The first test seeds points and balance, then matches
 * each page's URL, with the token URL-encoded, and its content. The second reads the coupon page's
 * android bridge and calls its coupon method with the arguments the page itself passes.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.Aboutusctivity;
import com.selvotra.sharelife.Mine.JifenUrlActivity;
import com.selvotra.sharelife.Mine.MineJifenActivity;
import com.selvotra.sharelife.Mine.MineSyActivity;
import com.selvotra.sharelife.Mine.MineYhqActivity;
import com.selvotra.sharelife.Mine.MineYueActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.fuwu.ServiceFragment;
import com.selvotra.sharelife.food.FoodListActivity;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's web pages (points, balance, coupons, rewards, points rule, about us). */
public class PagesTest extends AppTest {

    /** Taps the item on the mine tab and opens the screen it starts; returns its WebView. */
    static WebView open(Activity from, int item, Class<? extends Activity> screen) {
        // Each page screen is expected to hold its WebView under the shared WebView_rule id, so
        // one helper serves all of them.
        click(from.findViewById(item));
        return (WebView) next(screen).findViewById(R.id.WebView_rule);
    }

    /** What the WebView loaded, fetched as the WebView does (it drops tabs and newlines from a URL). */
    static String page(WebView web) throws Exception {
        // The trim also drops leading and trailing spaces before the URL is fetched.
        return page(shadowOf(web).getLastLoadedUrl().replaceAll("[\\t\\n\\r]", "").trim());
    }

    static Activity mineTab() throws Exception {
        // Index 4 is the mine tab, the same index PasswordTest taps.
        MainActivity main = launch();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Idling the main looper runs the work posted by the tab switch, so the tab's items can be
        // found afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void minePagesShowTheUsersOwnState() throws Exception {
        PersonInfo me = signIn();
        // One sign-in is logged and the sign log is read back, giving the points total the page
        // must show between tags: if getIntegralNum returns "5", the page must contain ">5<".
        RetrofitFactory.getInstence().API().addSignLog(req("addSignLog")).blockingFirst();
        String points = RetrofitFactory.getInstence().API().getSignLog(req("getSignLog")).blockingFirst().getData().getIntegralNum();
        // A balance of "88.50" added on the backend must appear on the balance page as "¥88.50".
        backend.addBalance(me.getMobile(), "88.50");
        Activity mine = mineTab();
        // The token is URL-encoded in the expected URLs, so a "+" in a token is expected as "%2B".
        String query = "?userId=" + me.getUserId() + "&token=" + URLEncoder.encode(me.getToken(), "UTF-8");

        WebView web = open(mine, R.id.TextView_jifen, MineJifenActivity.class);
        assertEquals("http://www.shop.example/Home/user/my_integral" + query, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains(">" + points + "<"));
        // The rule screen is opened from the points screen itself, whose activity is the WebView's
        // context.
        WebView rule = open((Activity) web.getContext(), R.id.TextView_right_textView, JifenUrlActivity.class);
        assertTrue(page(rule).contains("积分规则"));

        web = open(mine, R.id.TextView_yue, MineYueActivity.class);
        assertEquals("http://www.shop.example/Home/user/my_balance" + query, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("¥88.50"));

        web = open(mine, R.id.TextView_yhq, MineYhqActivity.class);
        // Only the coupon page adds type=android to the shared query.
        assertEquals("http://www.shop.example/Home/user/my_coupon" + query + "&type=android", shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("3元外卖券 ×2"));

        web = open(mine, R.id.TextView_shouyi, MineSyActivity.class);
        // The rewards page must contain a registration link that carries the user's own id.
        assertTrue(page(web).contains("promotionRegister/pid/" + me.getUserId()));

        web = open(mine, R.id.TextView_aboutus, Aboutusctivity.class);
        assertTrue(page(web).contains("关于我们"));
    }

    @Test
    public void couponPageButtonsOpenWhatTheirActNames() throws Exception {
        PersonInfo me = signIn();
        WebView web = open(mineTab(), R.id.TextView_yhq, MineYhqActivity.class);
        Activity coupons = (Activity) web.getContext();
        // The bridge object registered under the name android is fetched from the shadow WebView.
        // Its coupon method is looked up by reflection, and setAccessible lets invoke reach it
        // even if its class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method coupon = bridge.getClass().getMethod("coupon", String.class, String.class);
        coupon.setAccessible(true);
        // The pattern captures a single-digit action and a quoted argument from calls such as
        // android.coupon('3','...'). Because the map is keyed by the digit, repeated buttons with
        // the same action collapse, and the size of 3 expects three distinct actions.
        Matcher m = Pattern.compile("android\\.coupon\\('(\\d)','([^']*)'\\)").matcher(page(web));
        Map<String, String> acts = new HashMap<>();
        while (m.find()) {
            acts.put(m.group(1), m.group(2));
        }
        assertEquals(3, acts.size());

        coupon.invoke(bridge, "1", acts.get("1"));
        Intent next = shadowOf(coupons).getNextStartedActivity();
        // Action 1 starts MainActivity with LOCATION "2". Building that intent shows that it opens
        // on ServiceFragment.
        assertEquals("2", next.getStringExtra("LOCATION"));
        MainActivity services = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(services.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ServiceFragment);

        coupon.invoke(bridge, "2", acts.get("2"));
        // Action 2 opens the food list.
        assertEquals(FoodListActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        coupon.invoke(bridge, "3", acts.get("3"));
        next = shadowOf(coupons).getNextStartedActivity();
        // Action 3 dials its second argument: the argument from the page becomes the "tel:" data
        // of an ACTION_DIAL intent.
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:" + acts.get("3"), next.getData().toString());
    }
}
