/*
 * Exercises the settings screen reached from the mine tab: the new-message sound checkbox and its
 * persistence, clearing three cache locations, logging out, and the version check with its
 * download and install request. Files are written into the app cache, the external cache and
 * Glide's disk-cache directory before the screen opens, so the cache size label starts above zero.
 * The restart test builds a second Application by hand to show the sound choice is read back from
 * storage. The update test changes the backend's version and restores it in a finally block so
 * later tests see the default.
 */
package com.selvotra.sharelife;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.SettingActivity;
import com.selvotra.sharelife.glide.GlideCatchConfig;
import com.selvotra.sharelife.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static com.selvotra.sharelife.HomeTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity (new-message sound, clear cache, logout, update). */
@AppTest.MountedStorage
public class SettingsTest extends AppTest {

    /** Signed in: the mine tab, then its settings button. */
    static SettingActivity openSettings(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Idling the main looper lets the mine page appear before its settings button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ImageView_setting));
        return next(SettingActivity.class);
    }

    static void fill(File dir, String name, int bytes) throws Exception {
        // Creates the directory if needed, then writes a file of the given number of zero bytes.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[bytes]);
        }
    }

    static int count(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, which counts
        // as zero.
        return files == null ? 0 : files.length;
    }

    @Test
    public void soundCacheAndLogout() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // 20 KiB go into each cache directory and 1 KiB into Glide's.
        fill(app.getCacheDir(), "a.tmp", 20 * 1024);
        fill(app.getExternalCacheDir(), "b.tmp", 20 * 1024);
        final File glide = new File(GlideCatchConfig.GLIDE_CARCH_DIRPATH, GlideCatchConfig.GLIDE_CARCH_DIR);
        fill(glide, "c.0", 1024);
        SettingActivity settings = openSettings(launch());

        CheckBox sound = (CheckBox) settings.findViewById(R.id.CheckBox_new_message);
        // Sound starts on; one click turns voice prompts off in the app's configure.
        assertTrue(sound.isChecked());
        click(sound);
        assertFalse(Application.getInstance().configure.isVoicePrompt());

        // The size label reads "0K" only after clearing.
        assertNotEquals("0K", text(settings, R.id.TextView_room));
        click(settings.findViewById(R.id.activity_settings_clear));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, R.id.TextView_room));
        assertEquals(0, count(app.getCacheDir()));
        assertEquals(0, count(app.getExternalCacheDir()));
        // Glide's file is awaited, unlike the two cache directories checked at once.
        await("Glide's disk cache to be cleared", () -> !new File(glide, "c.0").exists());

        // Logout asks for confirmation; confirming resets userId to "-1", finishes settings and
        // starts MainActivity with LOCATION "0".
        click(settings.findViewById(R.id.Button_quit));
        Dialog sure = prompt();
        click(sure.findViewById(R.id.dialog_prompt_ok_button));
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
        assertTrue(settings.isFinishing());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals("0", home.getStringExtra("LOCATION"));
        // On the rebuilt home the mine tab now leads to LoginActivity, since the user is signed
        // out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSettingIsKeptAcrossARestart() throws Exception {
        signIn();
        click(openSettings(launch()).findViewById(R.id.CheckBox_new_message));

        // The process ends and the Application starts again, reading what it stored.
        Application fresh = new Application();
        // attachBaseContext is protected in ContextWrapper, so reflection gives the new
        // Application the running app's base context and with it the same stored data.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(fresh, RuntimeEnvironment.getApplication().getBaseContext());
        // onCreate makes the new Application the one getInstance returns.
        fresh.onCreate();
        assertTrue(Application.getInstance() == fresh);
        // Voice prompt stays off after the restart, and a new settings screen shows the box
        // unchecked.
        assertFalse(fresh.configure.isVoicePrompt());
        assertFalse(((CheckBox) openSettings(launch()).findViewById(R.id.CheckBox_new_message)).isChecked());
    }

    @Test
    public void updateRowOffersOnlyAnotherVersion() throws Exception {
        signIn();
        SettingActivity same = openSettings(launch());
        // With the default backend version, once the check dialog closes the row reads as up to
        // date and is not clickable.
        await("the version check", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前是最新版本", text(same, R.id.TextView_new));
        assertFalse(same.findViewById(R.id.activity_settings_version).isClickable());

        // A newer backend version makes the row show New and become clickable; the finally block
        // puts version 1 back.
        backend.setVersion("3", "3.0");
        try {
            final SettingActivity settings = openSettings(launch());
            await("the version check", () -> "New".equals(text(settings, R.id.TextView_new)));
            assertTrue(settings.findViewById(R.id.activity_settings_version).isClickable());
            // The APK is deleted first so a non-empty file later proves this run downloaded it.
            final File apk = new File(Environment.getExternalStorageDirectory(), "Android/data/" + settings.getPackageName() + "/files/sharelife.apk");
            apk.delete();
            click(settings.findViewById(R.id.activity_settings_version));
            // a download cancelled, then started again, goes on to the install
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
            await("the cancel", () -> true);
            // The last permission request is kept so the wait can tell the new install request
            // from any earlier one.
            final Object before = shadowOf(settings).getLastRequestedPermission();
            click(settings.findViewById(R.id.activity_settings_version));
            await("the install permission request", () -> shadowOf(settings).getLastRequestedPermission() != before
                    && shadowOf(settings).getLastRequestedPermission().requestedPermissions[0].equals("android.permission.REQUEST_INSTALL_PACKAGES"));
            assertTrue(apk.length() > 0);
            HomeTest.grantedInSettings(settings);
        } finally {
            backend.setVersion("1", "1.0");
        }
    }
}
