/*
 * Checks the main screen against the backend's own home data. After launch the test fetches the
 * same getNewIndexData reply through the API and compares slot texts, carousel items and the
 * intents that taps start. A second test checks that the cart and mine tabs start the login screen
 * until a user signs in, and then show their fragments. A third raises the backend version so an
 * update prompt appears, follows the APK download to external storage and reads its version file.
 * It then drives the install-permission callback through a refusal and the settings screen.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.MineFragment;
import com.selvotra.sharelife.bean.NewMainData;
import com.selvotra.sharelife.buycar.BuycarFragment;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.fuwu.FwDetialActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.DianPuActivity;
import com.selvotra.sharelife.main.HdGoodsListActivity;
import com.selvotra.sharelife.widget.PromptDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the home tab, the tabs that need a user, and the update check with its download. */
public class HomeTest extends AppTest {

    /** A finger's touch on the view: down, then up (for views that act on touches, not clicks). */
    static void tap(View v) {
        // Both events share one downTime, and the up comes 50 ms after the down at the same point
        // (5, 5) inside the view, so touch-handling views see a whole tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs queued main-thread work so that starts posted by the touch handlers are recorded
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PromptDialog on screen, or null. */
    /** Install refused at first, then allowed in the settings screen, which answers cancelled: no failure shown. */
    static void grantedInSettings(Activity a) {
        // Cleared so that the check at the end sees only toasts raised after this point.
        ShadowToast.reset();
        ((ActivityCompat.OnRequestPermissionsResultCallback) a).onRequestPermissionsResult(0,
                new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal shows a prompt; its OK starts the settings screen for a result.
        click(prompt().findViewById(R.id.dialog_prompt_ok_button));
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        // Granted in the shadow package manager as if the user allowed it in settings, even though
        // settings answers cancelled.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        } finally {
            shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(false); // the shadow keeps it for later tests
        }
        // With the permission now present, a cancelled result must not end in the failure toast.
        assertNotEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    static Dialog prompt() {
        // The isShowing check skips prompts that were already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PromptDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The left item of a carousel page that shows this name. */
    static View carouselItem(View pager, String name) {
        // getTouchables gathers the clickable views across the pager's laid-out pages; a left item
        // is one with the LinearLayout_pic1 id, matched on the text of its TextView_name1.
        for (View v : pager.getTouchables()) {
            if (v.getId() == R.id.LinearLayout_pic1 && name.contentEquals(((TextView) v.findViewById(R.id.TextView_name1)).getText())) {
                return v;
            }
        }
        throw new AssertionError("no carousel item " + name);
    }

    @Test
    public void homeShowsTheBackendsHomeAndRoutesTaps() throws Exception {
        // The number of requests held before launch; the count falling back to this value means
        // the launch requests, the version check among them, are finished.
        final int running = RetrofitFactory.getInstence().getCompositeDisposable().size();
        final MainActivity main = launch();
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getNewIndexData");
        // Reads the same home reply directly so that the screen can be compared with it.
        NewMainData home = RetrofitFactory.getInstence().API().postGetMainData(map).blockingFirst().getData();
        await("the home tab and the version check", () -> text(main, R.id.TextView_jinak1).length() > 0
                && RetrofitFactory.getInstence().getCompositeDisposable().size() <= running);
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("首页", "分类", "服务", "购物车", "我的")));
        assertEquals(home.getTodayRecommend().getBurst().getTitleFirst(), text(main, R.id.TextView_title_bust1));
        assertEquals(home.getDongDa().getData().get(0).getData().getName(), text(main, R.id.TextView_jinak1));
        assertEquals(home.getJinSheng().getData().get(3).getData().getName(), text(main, R.id.TextView_lvyou4));
        assertEquals(home.getRecommend().getSnackGoods().getData().get(4).getData().getName(), text(main, R.id.TextView_tuijian_goods5));
        for (NewMainData.TodayRecommendBean.BurstBean.DataBeanX b : home.getTodayRecommend().getBurst().getData()) {
            // Each burst and service item must appear somewhere in its own carousel.
            assertNotNull(b.getData().getName(), withText(main.findViewById(R.id.loop_view_pager1), b.getData().getName()));
        }
        for (NewMainData.TodayRecommendBean.ServiceBean.DataBeanXXX s : home.getTodayRecommend().getService().getData()) {
            assertNotNull(s.getData().getName(), withText(main.findViewById(R.id.loop_view_pager2), s.getData().getName()));
        }
        // The backend's version matches the app's here, so no update prompt may appear.
        assertNull("same version: nothing offered", prompt());
        assertEquals("signed out: no new-message dot", View.INVISIBLE, main.findViewById(R.id.ImageView_red).getVisibility());

        // The banner pager reacts to touches, so it gets tap() rather than click(); its first page
        // opens the first banner's goods by SKU.
        tap(main.findViewById(R.id.loop_view_pager));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetialDataActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(home.getBanner().get(0).getData().getSku(), next.getStringExtra("SKU"));
        // The first child of the looping pager is its ViewPager; moving 3 pages on reaches banner
        // 3, whose tap is checked by its ID extra.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.loop_view_pager)).getChildAt(0);
        banners.setCurrentItem(banners.getCurrentItem() + 3, false);
        tap(main.findViewById(R.id.loop_view_pager));
        assertEquals(home.getBanner().get(3).getData().getId(), shadowOf(main).getNextStartedActivity().getStringExtra("ID"));

        click(main.findViewById(R.id.LinearLayout_jiank2));
        next = shadowOf(main).getNextStartedActivity();
        // The second health slot opens the goods of item 1 of the dongDa block.
        assertEquals(home.getDongDa().getData().get(1).getData().getSku(), next.getStringExtra("SKU"));

        click(main.findViewById(R.id.ImageView_ad));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(HdGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(home.getAdvertising().getData().getData().getId(), next.getStringExtra("ID"));

        NewMainData.TodayRecommendBean.ServiceBean.DataBeanXXX service = home.getTodayRecommend().getService().getData().get(0);
        click(carouselItem(main.findViewById(R.id.loop_view_pager2), service.getData().getName()));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FwDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(service.getData().getId(), next.getStringExtra("ID"));
        // Service items pass both their id and their H5 URL.
        assertEquals(service.getH5Url(), next.getStringExtra("URL"));

        click(main.findViewById(R.id.TextView_more_jiank));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(DianPuActivity.class.getName(), next.getComponent().getClassName());

        // A tap on a slot while the home answer is still on its way (a new connection to a server that never answers) does nothing.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Clearing the singleton makes home() build a new RetrofitFactory, so its connection
            // uses the port set just above.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            org.robolectric.util.ReflectionHelpers.setStaticField(RetrofitFactory.class, "instance", null);
            // The slot is clicked before any reply has arrived, and the test passes as long as
            // nothing is thrown.
            click(home().findViewById(R.id.LinearLayout_jiank1));
        }
    }

    @Test
    public void cartAndMineTabsAskForLoginUntilSomeoneSignsIn() throws Exception {
        MainActivity main = launch();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        // While signed out, tab 3 starts login and the bar falls back to tab 0.
        bar.selectTab(3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, bar.getCurrentSelectedPosition());
        bar.selectTab(4);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, the same tabs swap fragments into frame_content and start no activity,
        // which the last assertion checks.
        signIn();
        bar.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof BuycarFragment);
        bar.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MineFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        // Version 2 is newer than the app's, so launch offers an update; the finally block
        // restores 1 so that later tests see no prompt.
        backend.setVersion("2", "2.0");
        try {
            final MainActivity main = launch();
            await("the update prompt", () -> prompt() != null);
            Dialog prompt = prompt();
            assertTrue(texts(prompt.getWindow().getDecorView()).contains("有新的版本，是否更新?"));
            click(prompt.findViewById(R.id.dialog_prompt_ok_button));
            // The download is expected in the app's external files directory under this name.
            final File apk = new File(Environment.getExternalStorageDirectory(), "Android/data/" + main.getPackageName() + "/files/sharelife.apk");
            // The download is finished when the file exists and the latest dialog no longer shows.
            await("the APK download", () -> apk.isFile() && !ShadowDialog.getLatestDialog().isShowing());
            try (ZipFile zip = new ZipFile(apk)) {
                // The APK is a zip whose assets/version.txt must name 2.0, the version served.
                assertTrue(new java.util.Scanner(zip.getInputStream(zip.getEntry("assets/version.txt"))).nextLine().contains("2.0"));
            }
            grantedInSettings(main);
        } finally {
            backend.setVersion("1", "1.0");
        }
    }
}
