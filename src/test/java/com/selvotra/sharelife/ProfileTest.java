/*
 * Tests the profile screen reached from the mine tab: nickname, sex, birthday and head picture are
 * edited and saved, and the test checks what the backend keeps when the user signs in again.
 * Further tests cover the in-app clip screen, a save made with a token that another login has
 * replaced, and a birthday later than today. The static helpers write JPEGs of a known size and
 * solid colour, read files and streams into bytes, and find touchable views by their text. With
 * these, the tests compare the uploaded picture byte for byte and measure what was cropped. The
 * first click on the title's right text starts editing and the second saves, so the tests click it
 * in pairs.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.ClipPictureActivity;
import com.selvotra.sharelife.Mine.HeadActivity;
import com.selvotra.sharelife.Mine.PersionCenterActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, PersionCenterActivity (editUserInfo with the head picture over OkGo), ClipPictureActivity, HeadActivity. */
@AppTest.MountedStorage
public class ProfileTest extends AppTest {

    /** A JPEG of the given size, as the gallery or the camera leaves it. */
    static File jpeg(String name, int w, int h) throws Exception {
        // A solid fill lets isRed() recognise the picture later, whatever part of it is shown.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 40, 40));
        // The file goes into the app's own files directory, so the app can read it back by its
        // path.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The stream is closed by try-with-resources before the file is returned, so the data
            // is complete when it is read.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The middle of the picture has the colour jpeg() paints. */
    static boolean isRed(Bitmap b) {
        // Only the centre pixel is tested, which survives cropping to the middle.
        int px = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The bounds are loose because JPEG compression shifts the painted 200, 40, 40 slightly.
        return Color.red(px) > 150 && Color.green(px) < 100 && Color.blue(px) < 100;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop stops on 0 or -1, the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static byte[] read(File f) throws Exception {
        return read(new java.io.FileInputStream(f));
    }

    /** The same user logs in once more (a new token): what the backend keeps for them. */
    static PersonInfo loginAgain(PersonInfo me) {
        // Logs in with the test accounts' password; this issues a new token, so the app's current
        // token is replaced.
        return login(me.getMobile(), "secret123", "test-device", null).getData();
    }

    /** Signed in, the mine tab, then its head picture: the profile screen. */
    static PersionCenterActivity openProfile(ActivityController<MainActivity> main) throws Exception {
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Idling the main looper lets the tab switch finish, so the head view is on screen before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.get().findViewById(R.id.ImageView_head));
        return next(PersionCenterActivity.class);
    }

    @Test
    public void nicknameAndHeadPictureAreSavedKeptAndShown() throws Exception {
        PersonInfo me = signIn();
        ActivityController<MainActivity> main = launcher();
        PersionCenterActivity pc = openProfile(main);
        assertEquals(me.getMobile(), text(pc, R.id.TextView_phone));

        // This first click turns on editing, which is why the name field is enabled below.
        click(pc.findViewById(R.id.TextView_right_textView));
        EditText name = (EditText) pc.findViewById(R.id.TextView_name);
        assertTrue(name.isEnabled());
        name.setText("小明");
        click(pc.findViewById(R.id.RelativeLayout_sex));
        // Button_nv sets the sex to 女, as asserted after the save.
        click(popup().getContentView().findViewById(R.id.Button_nv));
        click(pc.findViewById(R.id.RelativeLayout_date));
        // Only the year is set, so the saved birthday is checked against 1990 with any month and
        // day.
        pickDay(1990);
        click(pc.findViewById(R.id.ImageView_head));
        PopupWindow sheet = popup();
        click(sheet.getContentView().findViewById(R.id.gallery));
        ShadowActivity.IntentForResult pick = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with a 400x300 file, which the app then sends on to cropping.
        shadowOf(pc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("photo.jpg", 400, 300))));
        // The system's crop screen writes the square where the app asked.
        ShadowActivity.IntentForResult crop = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test stands in for the crop screen by putting a 300x300 JPEG at the output path the
        // app asked for.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(jpeg("square.jpg", 300, 300).renameTo(cropped));
        shadowOf(pc).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The second click saves the edits.
        click(pc.findViewById(R.id.TextView_right_textView));
        await("the profile to be saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        final PersonInfo saved = Application.getInstance().personInfo;
        assertEquals("小明", saved.getName());
        assertEquals("女", saved.getSex());
        assertTrue(saved.getBirthday().matches("1990-\\d\\d-\\d\\d"));
        assertFalse(name.isEnabled());
        // The picture fetched from the URL the backend returned must be byte for byte the cropped
        // file.
        assertArrayEquals(read(cropped), read(new URL(saved.getHeadPortrait()).openStream()));
        // A fresh login shows that the backend stored the name, birthday and picture, not just the
        // app.
        PersonInfo again = loginAgain(me);
        assertEquals("小明", again.getName());
        assertEquals(saved.getBirthday(), again.getBirthday());
        assertEquals(saved.getHeadPortrait(), again.getHeadPortrait());

        // Pausing and resuming the main screen makes the mine tab show the saved nickname.
        main.pause().resume();
        assertEquals("小明", text(main.get(), R.id.TextView_name));
        click(pc.findViewById(R.id.ImageView_head));
        Intent head = shadowOf(pc).getNextStartedActivity();
        assertEquals(HeadActivity.class.getName(), head.getComponent().getClassName());
        // HeadActivity is built from the intent the profile started, so it receives the same
        // extras.
        final ImageView shown = (ImageView) Robolectric.buildActivity(HeadActivity.class, head).setup().get().findViewById(R.id.ImageView_head);
        // Glide fits the square picture it fetched into the view (the placeholder keeps its own size).
        await("the uploaded head picture", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == Math.min(shown.getWidth(), shown.getHeight()));
        // The account signed in now has no nickname or picture, so resuming shows the default name
        // and the headmr placeholder.
        main.pause();
        signIn();
        main.resume();
        assertEquals("昵称", text(main.get(), R.id.TextView_name));
        assertEquals(R.mipmap.headmr, shadowOf(((ImageView) main.get().findViewById(R.id.ImageView_head)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clipPictureCropsTheSquareItsCallerAsksFor() throws Exception {
        signIn();
        PersionCenterActivity pc = openProfile(launcher());
        // clipPhotoBySelf is private and is reached by reflection, here with an 800x400 picture.
        Method bySelf = PersionCenterActivity.class.getDeclaredMethod("clipPhotoBySelf", String.class);
        bySelf.setAccessible(true);
        bySelf.invoke(pc, jpeg("wide.jpg", 800, 400).getPath());
        ShadowActivity.IntentForResult req = shadowOf(pc).getNextStartedActivityForResult();
        File out = new File(req.intent.getStringExtra("image_path_after_crop"));
        // The output is deleted first, so that after the cancel its absence shows nothing was
        // written.
        out.delete();

        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, req.intent).setup().get();
        click(byText(clip, "取消"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
        assertFalse(out.exists());

        // A fresh clip screen is built from the same request, because the cancelled one has
        // finished.
        clip = Robolectric.buildActivity(ClipPictureActivity.class, req.intent).setup().get();
        click(byText(clip, "确定"));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        // Cropping the wide 800x400 picture gives the 300x300 square the caller asked for.
        assertEquals(300, o.outWidth);
        assertEquals(300, o.outHeight);
        // Returning the result makes the profile load the cropped file into its head view; isRed
        // shows it is the picture and not a placeholder.
        shadowOf(pc).receiveResult(req.intent, Activity.RESULT_OK, null);
        ImageView head = (ImageView) pc.findViewById(R.id.ImageView_head);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertTrue(isRed(shown));
    }

    @Test
    public void savingWithATokenReplacedElsewhereSignsOut() throws Exception {
        PersonInfo me = signIn();
        PersionCenterActivity pc = openProfile(launcher());
        // The second login replaces the token the profile screen still holds.
        loginAgain(me);

        click(pc.findViewById(R.id.TextView_right_textView));
        // The save goes out with the stale token, so the backend rejects it.
        click(pc.findViewById(R.id.TextView_right_textView));
        await("the sign-out", () -> "您的账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        // "-1" is the user id the app holds when no one is signed in.
        assertEquals("-1", Application.getInstance().personInfo.getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
    }

    /** In the date dialog: the year wheel to the given year, the other wheels as they are, then 确定. */
    static void pickDay(int year) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog is taken as the year wheel; the others keep their
        // current values.
        first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(year);
        click(byText(picker.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void aBirthdayAfterTodayIsRefused() throws Exception {
        signIn();
        PersionCenterActivity pc = openProfile(launcher());
        click(pc.findViewById(R.id.RelativeLayout_date));
        // Before editing is turned on, tapping the date row shows no dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(pc.findViewById(R.id.TextView_right_textView));
        click(pc.findViewById(R.id.RelativeLayout_date));
        // Next year is chosen, which is always after today.
        pickDay(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        assertEquals("选择日期应该小于当前日期", ShadowToast.getTextOfLatestToast());
        // The refused date is not written to the field, which stays empty.
        assertEquals("", text(pc, R.id.TextView_date));
    }

    static TextView byText(Activity a, String t) {
        return byText(a.getWindow().getDecorView(), t);
    }

    static TextView byText(android.view.View root, String t) {
        // Only touchable views are searched, so plain labels with the same text are skipped.
        for (android.view.View v : root.getTouchables()) {
            // contentEquals compares against any CharSequence, styled text included.
            if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        // Failing with the text sought names the missing button in the test report.
        throw new AssertionError("no " + t);
    }
}
