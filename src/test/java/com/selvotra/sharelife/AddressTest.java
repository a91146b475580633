package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.AddAddresActivity;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.Mine.EditAddressActivity;
import com.selvotra.sharelife.Mine.EditMapActivity;
import com.selvotra.sharelife.Mine.MapActivity;
import com.selvotra.sharelife.Mine.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the delivery addresses (list, add, edit, delete, select) and the map pickers, against the
 * backend replacement and the Baidu stand-ins.
 */
public class AddressTest extends AppTest {

    @Test
    public void addEditAndDeleteAnAddressFromSettings() throws Exception {
        signIn();
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        await("the mine tab", () -> main.findViewById(R.id.ImageView_setting) != null);
        main.findViewById(R.id.ImageView_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class).setup().get();
        settings.findViewById(R.id.TextView_address).performClick();
        ActivityController<AddressActivity> book = next(settings, AddressActivity.class).setup();
        RecyclerView list = (RecyclerView) book.get().findViewById(R.id.rlv);

        // add: the map's first nearby place, refined by the reverse geocode
        book.get().findViewById(R.id.sure_btn).performClick();
        book.pause();
        AddAddresActivity add = next(book.get(), AddAddresActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.TextView_name)).setText("张三");
        ((TextView) add.findViewById(R.id.EditText_phone)).setText("13912345678");
        ((TextView) add.findViewById(R.id.EditText_detial)).setText("3单元501");
        add.findViewById(R.id.EditText_address).performClick();
        pick(add, MapActivity.class, 0);
        await("the geocoded address", () -> text(add, R.id.EditText_address).equals("北京市东城区春明街12号春明花园"));
        add.findViewById(R.id.sure_btn).performClick();
        await("the address saved", add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        book.resume();
        await("the list", () -> list.getAdapter().getItemCount() == 2);
        layout(book.get());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("张三", "13912345678", "北京市东城区春明街12号春明花园", "3单元501")));

        // edit: EditMapActivity opens on the saved point; pick another place
        list.getChildAt(0).findViewById(R.id.LinearLayout_edit).performClick();
        book.pause();
        EditAddressActivity editor = next(book.get(), EditAddressActivity.class).setup().get();
        editor.findViewById(R.id.EditText_address).performClick();
        pick(editor, EditMapActivity.class, 1);
        await("the new geocoded address", () -> text(editor, R.id.EditText_address).endsWith("安和大厦"));
        ((TextView) editor.findViewById(R.id.TextView_name)).setText("李四");
        editor.findViewById(R.id.sure_btn).performClick();
        await("the address changed", editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        book.resume();
        await("the changed row", () -> {
            layout(book.get());
            return texts(list).contains("李四");
        });

        // delete: 管理, tick the row, 删除地址
        book.get().findViewById(R.id.TextView_right_textView).performClick();
        layout(book.get());
        list.getChildAt(0).findViewById(R.id.CheckBox_righthead).performClick();
        book.get().findViewById(R.id.sure_btn).performClick();
        await("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the picker the screen asked for (request code 1), taps its nth nearby place, hands the result back. */
    private static void pick(Activity form, Class<? extends Activity> picker, int n) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(picker, asked.intent).setup().get();
        RecyclerView places = (RecyclerView) map.findViewById(R.id.RecyclerView_address);
        await("the nearby places", () -> places.getAdapter().getItemCount() > n + 1);
        layout(map);
        places.getChildAt(n).findViewById(R.id.layout_content).performClick();
        assertEquals(1, shadowOf(map).getResultCode());
        shadowOf(form).receiveResult(asked.intent, 1, shadowOf(map).getResultIntent());
    }

    private static <A extends Activity> ActivityController<A> next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
