/*
 * Robolectric tests that walk the address screens as a user would: filling forms, picking places
 * in map pickers, searching places and managing the address list. Results are handed between
 * activities by hand through ShadowActivity. Each test signs in first. The private helpers set the
 * GPS provider state, add addresses through the app's Retrofit API, and drive a picker from its
 * started intent to its returned result. Screens are built with Robolectric.buildActivity or taken
 * from what the previous screen started. Asynchronous loads are awaited before views are laid out
 * and clicked.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.selvotra.sharelife.Mine.AddAddresActivity;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.Mine.EditAddressActivity;
import com.selvotra.sharelife.Mine.EditMapActivity;
import com.selvotra.sharelife.Mine.MapActivity;
import com.selvotra.sharelife.Mine.PoiSearchActivity;
import com.selvotra.sharelife.Mine.SettingActivity;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery addresses (list, add, edit, delete, select) and the map pickers, against the
 * backend replacement and the Baidu stand-ins.
 */
public class AddressTest extends AppTest {

    /**
     * Goes from the mine tab through settings to the address book, then adds, edits and deletes
     * one address, checking the toast and the list after each step.
     */
    @Test
    public void addEditAndDeleteAnAddressFromSettings() throws Exception {
        signIn();
        // GPS has to be on, because with it off the address field shows a prompt instead of
        // opening the map, as theFormsOwnChecks shows.
        gps(true);
        MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        await("the mine tab", () -> main.findViewById(R.id.ImageView_setting) != null);
        click(main.findViewById(R.id.ImageView_setting));
        SettingActivity settings = next(SettingActivity.class);
        click(settings.findViewById(R.id.TextView_address));
        ActivityController<AddressActivity> book = nextController(AddressActivity.class);
        RecyclerView list = (RecyclerView) book.get().findViewById(R.id.rlv);

        // add: the map's first nearby place, refined by the reverse geocode
        click(book.get().findViewById(R.id.sure_btn));
        // The book is paused while the form covers it and resumed afterwards, and the list is
        // checked only after the resume.
        book.pause();
        AddAddresActivity add = next(AddAddresActivity.class);
        ((TextView) add.findViewById(R.id.TextView_name)).setText("张三");
        ((TextView) add.findViewById(R.id.EditText_phone)).setText("13912345678");
        ((TextView) add.findViewById(R.id.EditText_detial)).setText("3单元501");
        click(add.findViewById(R.id.EditText_address));
        // Takes the first nearby place from MapActivity and hands its result back to the form.
        pick(add, MapActivity.class, 0);
        // The address text comes from an asynchronous geocode, so it is awaited instead of
        // asserted at once.
        await("the geocoded address", () -> text(add, R.id.EditText_address).equals("北京市东城区春明街12号春明花园"));
        click(add.findViewById(R.id.sure_btn));
        await("the address saved", add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        book.resume();
        await("the list", () -> list.getAdapter().getItemCount() == 2);
        // Rows exist as child views only after a layout pass, which texts and getChildAt depend
        // on.
        layout(book.get());
        assertTrue(texts(list).containsAll(Arrays.asList("张三", "13912345678", "北京市东城区春明街12号春明花园", "3单元501")));

        // edit: EditMapActivity opens on the saved point; pick another place
        click(list.getChildAt(0).findViewById(R.id.LinearLayout_edit));
        book.pause();
        EditAddressActivity editor = next(EditAddressActivity.class);
        click(editor.findViewById(R.id.EditText_address));
        pick(editor, EditMapActivity.class, 1);
        await("the new geocoded address", () -> text(editor, R.id.EditText_address).endsWith("安和大厦"));
        ((TextView) editor.findViewById(R.id.TextView_name)).setText("李四");
        click(editor.findViewById(R.id.sure_btn));
        await("the address changed", editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        book.resume();
        // Lays out again on each try, since the changed row may arrive after several passes of the
        // wait.
        await("the changed row", () -> {
            layout(book.get());
            return texts(list).contains("李四");
        });

        // delete: 管理, tick the row, 删除地址
        click(book.get().findViewById(R.id.TextView_right_textView));
        layout(book.get());
        click(list.getChildAt(0).findViewById(R.id.CheckBox_righthead));
        click(book.get().findViewById(R.id.sure_btn));
        await("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Select mode answers with result code 1, both when backing out of an empty book and when
     * tapping a row.
     */
    @Test
    public void selectModeReturnsTheTappedAddressToTheOrderScreen() throws Exception {
        signIn();
        // with no address, leaving the book still answers 1, with a blank address
        AddressActivity empty = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("TYPE", "select")).setup().get();
        click(empty.findViewById(R.id.back_iv));
        assertEquals(1, shadowOf(empty).getResultCode());
        // Backing out with no address still returns a PersionAddress, only with a null addr.
        assertNull(((PersionAddress) shadowOf(empty).getResultIntent()
                .getSerializableExtra(PersionAddress.class.getName())).getAddr());

        // The first address is saved as the default, which the order screen shows when it opens.
        save("王五", "1");
        save("赵六", "0");
        GoodsSureOrderActivity order = Robolectric.buildActivity(GoodsSureOrderActivity.class,
                new Intent().putExtra("ORDERLIST", "{\"1001-1\":\"1\"}").putExtra("SKU", "1001-1")).setup().get();
        await("the default address", () -> text(order, R.id.TextView_name).contains("王五"));
        click(order.findViewById(R.id.LinearLayout_address));
        // The book is built from the intent the order screen started, so whatever that screen put
        // in it travels along.
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, asked.intent).setup().get();
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rlv);
        await("both addresses", () -> list.getAdapter().getItemCount() == 3);
        layout(book);
        // Row 1 holds the second, non-default address, as the name asserted below proves.
        click(list.getChildAt(1).findViewById(R.id.layout_content));
        assertTrue(book.isFinishing());
        assertEquals(1, shadowOf(book).getResultCode());
        // The result goes back by hand through receiveResult, with the request intent the order
        // screen started.
        shadowOf(order).receiveResult(asked.intent, 1, shadowOf(book).getResultIntent());
        assertEquals("收货人：赵六", text(order, R.id.TextView_name));
        // The shown address is the saved addr followed by its detail field.
        assertEquals("收货地址：北京市东城区安和路88号安和大厦2号楼", text(order, R.id.TextView_address));
    }

    /**
     * Goes from the form through the map to the place search, changes city, runs three searches,
     * returns a place through both screens, then checks a second search screen's history.
     */
    @Test
    public void poiSearchPicksACityAPlaceAndKeepsTheHistory() throws Exception {
        signIn();
        gps(true);
        AddAddresActivity add = Robolectric.buildActivity(AddAddresActivity.class).setup().get();
        click(add.findViewById(R.id.EditText_address));
        ShadowActivity.IntentForResult toMap = shadowOf(add).getNextStartedActivityForResult();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap.intent).setup().get();
        await("the located city", () -> text(map, R.id.TextView_city_name).equals("北京市"));
        click(map.findViewById(R.id.LinearLayout_search));
        ShadowActivity.IntentForResult toSearch = shadowOf(map).getNextStartedActivityForResult();
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, toSearch.intent).setup().get();
        // A fresh search screen shows the empty-history text before any pick.
        assertTrue(texts(search).contains("暂无历史记录"));

        // the cities come from areaList; pick one
        RecyclerView cities = (RecyclerView) search.findViewById(R.id.rv);
        await("the cities", () -> cities.getAdapter().getItemCount() == 25);
        click(search.findViewById(R.id.TextView_city_name));
        layout(search);
        // row finds the city by its text, not by its position.
        click(row(cities, "杭州市"));
        assertEquals("杭州市", text(search, R.id.TextView_city_name));
        assertEquals(View.GONE, search.findViewById(R.id.FrameLayout_city_list).getVisibility());

        // search in that city: no keyword, no match, then a match
        click(search.findViewById(R.id.TextView_search));
        // An empty keyword answers only with a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.EditText_search)).setText("花苑");
        click(search.findViewById(R.id.TextView_search));
        await("no match", () -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) search.findViewById(R.id.EditText_search)).setText("公寓");
        click(search.findViewById(R.id.TextView_search));
        RecyclerView places = (RecyclerView) search.findViewById(R.id.rv_poi);
        await("the places found", () -> places.getAdapter().getItemCount() == 2);
        layout(search);
        click(row(places, "柳浪公寓").findViewById(R.id.layout_content));
        // The search answers with code 2 and the map passes the pick on with code 1; each result
        // is handed back to the screen below it.
        assertEquals(2, shadowOf(search).getResultCode());
        shadowOf(map).receiveResult(toSearch.intent, 2, shadowOf(search).getResultIntent());
        assertEquals(1, shadowOf(map).getResultCode());
        shadowOf(add).receiveResult(toMap.intent, 1, shadowOf(map).getResultIntent());
        await("the geocoded address", () -> text(add, R.id.EditText_address).equals("杭州市西湖区柳浪街9号柳浪公寓"));

        // the next search screen offers the pick from its history
        PoiSearchActivity again = Robolectric.buildActivity(PoiSearchActivity.class, toSearch.intent).setup().get();
        FlowLayout chips = (FlowLayout) again.findViewById(R.id.fl);
        assertEquals("柳浪公寓", texts(chips).get(0));
        // Tapping a chip returns the stored place at once, with its city and latitude.
        click(chips.getChildAt(0));
        Intent picked = shadowOf(again).getResultIntent();
        assertEquals(2, shadowOf(again).getResultCode());
        assertEquals("杭州市", picked.getStringExtra("city"));
        assertEquals("30.2585", picked.getStringExtra("lat"));
    }

    /**
     * Checks that a location report arriving while the city list is open updates the list's first
     * row.
     */
    @Test
    public void poiSearchHeaderShowsTheCityOfANewFix() throws Exception {
        signIn();
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class,
                new Intent().putExtra("city", "北京市")).setup().get();
        RecyclerView cities = (RecyclerView) search.findViewById(R.id.rv);
        await("the cities", () -> cities.getAdapter().getItemCount() == 25);
        click(search.findViewById(R.id.TextView_city_name));
        layout(search);
        click(cities.getChildAt(0).findViewById(R.id.TextView_position));
        // the phone has moved; the SDK's next periodic report (the stand-in reports once per start())
        System.setProperty("sharelife.location.city", "上海市");
        try {
            search.mLocationClient.start();
            // Idling the main looper delivers the posted report before the list is laid out again.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("sharelife.location.city");
        }
        layout(search);
        assertEquals("上海市", texts(cities.getChildAt(0)).get(0));
    }

    /**
     * Checks the form's messages field by field, the GPS prompt, and the delete button with no row
     * ticked.
     */
    @Test
    public void theFormsOwnChecks() throws Exception {
        signIn();
        AddAddresActivity add = Robolectric.buildActivity(AddAddresActivity.class).setup().get();
        // filled one by one, in the form's order (the address field as a map pick leaves it)
        String[] fields = {null, "张三", "13912345678", "北京市东城区春明街12号春明花园", "3单元501"};
        int[] ids = {0, R.id.TextView_name, R.id.EditText_phone, R.id.EditText_address, R.id.EditText_detial};
        String[] says = {"请输入收货人姓名", "请输入收货人联系电话", "请选择所在地址", "请输入详细地址"};
        for (int i = 0; i < says.length; i++) {
            // The address is typed straight into its field, as a map pick would leave it.
            if (i > 0) ((TextView) add.findViewById(ids[i])).setText(fields[i]);
            click(add.findViewById(R.id.sure_btn));
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        // the location switch off: a prompt instead of the map
        gps(false);
        click(add.findViewById(R.id.EditText_address));
        // No activity is started; the shown dialog takes the map's place.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // deleting with nothing ticked
        save("王五", "1");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("TYPE", "normal")).setup().get();
        await("the book", () -> ((RecyclerView) book.findViewById(R.id.rlv)).getAdapter().getItemCount() == 2);
        // Entering manage mode relabels the bottom button as delete, which the next line checks.
        click(book.findViewById(R.id.TextView_right_textView));
        assertEquals("删除地址", text(book, R.id.sure_btn));
        click(book.findViewById(R.id.sure_btn));
        assertEquals("请选择要删除的地址", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the picker the screen asked for (request code 1), taps its nth nearby place, hands the result back. */
    private static void pick(Activity form, Class<? extends Activity> picker, int n) throws Exception {
        // The form must have started exactly the expected picker, which is then built from that
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(picker, asked.intent).setup().get();
        RecyclerView places = (RecyclerView) map.findViewById(R.id.RecyclerView_address);
        // Waits for more than n + 1 places, so n = 1 needs at least 3, before tapping row n.
        await("the nearby places", () -> places.getAdapter().getItemCount() > n + 1);
        layout(map);
        click(places.getChildAt(n).findViewById(R.id.layout_content));
        // Pickers answer with code 1, which the form receives with its original request intent.
        assertEquals(1, shadowOf(map).getResultCode());
        shadowOf(form).receiveResult(asked.intent, 1, shadowOf(map).getResultIntent());
    }

    /** Adds an address through the app's own API, as AddAddresActivity sends it. */
    private static void save(String name, String isDefault) {
        // Saves through the API and blocks for the reply, asserting code 1. isDefault "1" picks
        // one fixed address and any other value the other; the point, city and detail are the
        // same.
        assertEquals(1, RetrofitFactory.getInstence().API().postAddAddress(req("addDeliveryAddress", "name", name, "mobile", "13912345678",
                "addr", isDefault.equals("1") ? "北京市东城区春明街12号春明花园" : "北京市东城区安和路88号安和大厦",
                "lng", "116.4102", "lat", "39.9134", "city", "北京市", "detail", "2号楼", "is_default", isDefault)).blockingFirst().getCode());
    }

    private static void gps(boolean on) {
        // Changes only the GPS provider of the shadow LocationManager.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The shown row of the list that holds the text. */
    private static View row(RecyclerView rv, String text) {
        // Only rows currently laid out are searched, so callers lay the screen out first; a miss
        // fails with every visible text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }
}
