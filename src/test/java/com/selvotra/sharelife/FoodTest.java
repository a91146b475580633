/*
 * Drives the food ordering screens under Robolectric the way a user would: it signs in, seeds
 * addresses through the backend API, fills a cart on the food list, then walks the confirm screen
 * through address, time, coupons and note before checking the pay screen's extras and the stored
 * order. Robolectric records activity starts without running them, so each step takes the recorded
 * start with started, builds that activity from its intent and feeds its result back with
 * receiveResult. Every tap idles the main looper, and views are measured and laid out by hand
 * before text lookups.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.Mine.MineYhqActivity;
import com.selvotra.sharelife.bean.FoodOrderDetialBean;
import com.selvotra.sharelife.food.FoodListActivity;
import com.selvotra.sharelife.food.PicActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.FoodSureOrderActivity;
import com.selvotra.sharelife.main.FoodSureOrderNoteActivity;
import com.selvotra.sharelife.main.FoodYhqActivity;
import com.selvotra.sharelife.main.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Food ordering, from the coupon page's JavaScript call to the pay screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodTest extends AppTest {

    @Test
    public void orderFoodFromCouponPage() throws Exception {
        signIn();
        // 张三 is saved with is_default "1" and 李四 with "0", which is why the confirm screen opens
        // on 张三 and the test switches to 李四 later.
        addAddress("张三", "北京市朝阳区一号", "1");
        addAddress("李四", "北京市海淀区二号", "0");
        FoodListActivity food = openFoodList();
        assertTrue(shown(food, "宫保鸡丁饭") && shown(food, "饮品"));

        // await polls until the cart badge reads 1 instead of asserting right after the tap.
        tapInRow(food, "宫保鸡丁饭", R.id.ImageButton_eatadd);
        await("one in the cart", () -> "1".equals(text(food, R.id.TextView_car_num)));
        tapInRow(food, "宫保鸡丁饭", R.id.ImageButton_eatadd);
        await("two in the cart", () -> "2".equals(text(food, R.id.TextView_car_num)));
        // The row's own counter matches the cart badge.
        assertEquals("2", ((TextView) near(food, "宫保鸡丁饭", R.id.TextView_num)).getText().toString());
        // Two at ¥22.00 make ¥44.00; the member price is ¥19.00 each, so ¥38.00.
        assertEquals("¥44.00", text(food, R.id.TextView_total_price));
        assertEquals("¥38.00", text(food, R.id.TextView_total_vipprice));

        // The cart bar opens a popup whose content has to be laid out before its rows can be found
        // by text.
        tap(food.findViewById(R.id.RelativeLayout_car));
        View cart = popup().getContentView();
        layoutToContent(cart);
        assertTrue(texts(cart).contains("宫保鸡丁饭"));
        // Removing from inside the popup lowers the food list's badge too, so the popup and the
        // list work on one cart.
        tapInRow(cart, "宫保鸡丁饭", R.id.ImageButton_eatdel);
        await("one left", () -> "1".equals(text(food, R.id.TextView_car_num)));
        // Laid out again so the popup row shows the changed count.
        layoutToContent(cart);
        assertEquals("1", ((TextView) near(cart, "宫保鸡丁饭", R.id.TextView_num)).getText().toString());
        tapInRow(cart, "宫保鸡丁饭", R.id.ImageButton_eatadd);
        await("two again", () -> "2".equals(text(food, R.id.TextView_car_num)));

        // The reviews tab loads a page whose JavaScript interface, named android, is called
        // directly here with a picture URL.
        tap(food.findViewById(R.id.TextView_pingjia));
        WebView page = (WebView) food.findViewById(R.id.WebView_pingjia);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("food/comments?type=android"));
        Object js = shadowOf(page).getJavascriptInterface("android");
        call(js, "commentList", "http://www.app.example/Public/img/food/F801.png");
        // The picture screen is built from the intent the food list recorded.
        ImageView shown = (ImageView) Robolectric.buildActivity(PicActivity.class, started(food, PicActivity.class).intent)
                .setup().get().findViewById(R.id.ImageView_head);
        // Glide fits the square picture it fetched into the view (the placeholder keeps its own size).
        await("the picture", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == Math.min(shown.getWidth(), shown.getHeight()));

        tap(food.findViewById(R.id.Button_sure));
        FoodSureOrderActivity sure = Robolectric.buildActivity(FoodSureOrderActivity.class,
                started(food, FoodSureOrderActivity.class).intent).setup().get();
        // The preview section stays hidden until the confirm screen has its order data.
        await("the preview", () -> sure.findViewById(R.id.LinearLayout_data).getVisibility() == View.VISIBLE);
        assertEquals("收货人：张三", text(sure, R.id.TextView_name));
        assertEquals("共2件商品", text(sure, R.id.TextView_totalnum));

        // address: the user picks the second one
        fromAddressBook(sure, sure.findViewById(R.id.LinearLayout_address), "李四");
        assertEquals("收货人：李四", text(sure, R.id.TextView_name));

        // delivery time: the day's last slot (late in the day there is only one)
        tap(sure.findViewById(R.id.TextView_time));
        View times = popup().getContentView();
        layoutToContent(times);
        // Date and slot are read from the popup itself, so the later assertions hold whatever the
        // clock says.
        String day = text(times, R.id.TextView_date);
        List<String> slots = texts(times.findViewById(R.id.RecyclerView_time));
        String slot = slots.get(slots.size() - 1);
        tapText(times, slot);
        tap(times.findViewById(R.id.Button_sure));
        // The confirm screen joins date and slot with one space; the stored order keeps the same
        // string.
        assertEquals(day + " " + slot, text(sure, R.id.TextView_time));

        // coupons: two of 3 yuan
        tap(sure.findViewById(R.id.TextView_quan));
        ShadowActivity.IntentForResult quan = started(sure, FoodYhqActivity.class);
        FoodYhqActivity yhq = Robolectric.buildActivity(FoodYhqActivity.class, quan.intent).setup().get();
        layoutToContent(yhq.getWindow().getDecorView());
        // Two taps choose the 3-yuan coupon twice: 2 × 3 = 6 off.
        tapInRow(yhq, "3元外卖券", R.id.ImageButton_eatadd);
        tapInRow(yhq, "3元外卖券", R.id.ImageButton_eatadd);
        // The title bar's right text confirms the choice and sets the coupon screen's result.
        tap(yhq.findViewById(R.id.TextView_right_textView));
        // Robolectric does not route results between activities, so the coupon screen's code and
        // intent are handed to the confirm screen here.
        shadowOf(sure).receiveResult(quan.intent, shadowOf(yhq).getResultCode(), shadowOf(yhq).getResultIntent());
        assertEquals("-6", text(sure, R.id.TextView_quan));
        // ¥44.00 − 6 = ¥38.00.
        assertEquals("合计: ¥38.00", text(sure, R.id.TextView_total_price));

        // note
        tap(sure.findViewById(R.id.TextView_note));
        ShadowActivity.IntentForResult note = started(sure, FoodSureOrderNoteActivity.class);
        FoodSureOrderNoteActivity noteScreen = Robolectric.buildActivity(FoodSureOrderNoteActivity.class, note.intent).setup().get();
        ((EditText) noteScreen.findViewById(R.id.EditText_note)).setText("少放辣");
        tap(noteScreen.findViewById(R.id.TextView_right_textView));
        // The note comes back the same way as the coupons and reaches the stored order's remarks.
        shadowOf(sure).receiveResult(note.intent, shadowOf(noteScreen).getResultCode(), shadowOf(noteScreen).getResultIntent());

        tap(sure.findViewById(R.id.Button_sure));
        // The confirm screen finishes once it has started the pay screen.
        await("the pay screen", sure::isFinishing);
        Intent pay = started(sure, PayActivity.class).intent;
        // PRICE is the discounted total 38.00; VIPPRICE is the member total 38.00 − 6 = 32.00.
        assertEquals("38.00", pay.getStringExtra("PRICE"));
        assertEquals("32.00", pay.getStringExtra("VIPPRICE"));
        assertEquals("2", pay.getStringExtra("ORDERTYPE"));

        // The order is read back from the backend, so these checks show that address, time, note
        // and price reached the server, and that the new order's status is 0.
        FoodOrderDetialBean order = lastOrder();
        assertEquals("李四", order.getDeliveryAddress().getName());
        assertEquals(day + " " + slot, order.getDeliveryTime());
        assertEquals("少放辣", order.getRemarks());
        assertEquals("38.00", order.getTotalPrice());
        assertEquals("0", order.getStatus());
    }

    @Test
    public void specItemsArePickedInThePopupAndTakenOutInTheCart() throws Exception {
        signIn();
        FoodListActivity food = foodList();
        // A multi-size dish opens a spec popup from its add button instead of adding straight to
        // the cart.
        tapInRow(food, "红烧牛肉面", R.id.ImageButton_eatadd);
        View spec = popup().getContentView();
        layoutToContent(spec);
        assertEquals("份量", text(spec, R.id.TextView_guige_one));
        assertEquals("¥22.00", text(spec, R.id.TextView_price));
        // Choosing 大份 moves the price from ¥22.00 to ¥26.00 before the buy.
        tapText(spec, "大份");
        assertEquals("¥26.00", text(spec, R.id.TextView_price));
        tap(spec.findViewById(R.id.Button_buy));
        await("the chosen size in the cart", () -> "1".equals(text(food, R.id.TextView_car_num)));
        assertEquals("¥26.00", text(food, R.id.TextView_total_price));

        // The row's minus button only toasts for a spec item; removal goes through the cart popup,
        // which lists the item with its size in brackets.
        tapInRow(food, "红烧牛肉面", R.id.ImageButton_eatdel);
        assertEquals("多规格商品请在购物车内删除", ShadowToast.getTextOfLatestToast());

        tap(food.findViewById(R.id.RelativeLayout_car));
        View cart = popup().getContentView();
        layoutToContent(cart);
        assertTrue(texts(cart).contains("红烧牛肉面(大份)"));
        // Clearing empties the cart, closes the popup, hides the cart bar and turns the checkout
        // button back into the ¥20.00 starting-price label.
        tap(cart.findViewById(R.id.TextView_clear));
        await("the emptied cart", () -> "¥20.00起送".equals(text(food, R.id.Button_sure)));
        assertFalse(popup().isShowing());
        assertEquals(View.INVISIBLE, food.findViewById(R.id.RelativeLayout_car).getVisibility());
    }

    @Test
    public void checkoutBelowTheStartingPriceIsRefused() throws Exception {
        signIn();
        FoodListActivity food = foodList();
        // The drink alone turns the checkout button on, but the confirm screen refuses it as under
        // ¥20.00 and keeps the preview gone.
        tapInRow(food, "现磨豆浆", R.id.ImageButton_eatadd);
        await("the drink in the cart", () -> "去结算".equals(text(food, R.id.Button_sure)));
        tap(food.findViewById(R.id.Button_sure));
        FoodSureOrderActivity sure = Robolectric.buildActivity(FoodSureOrderActivity.class,
                started(food, FoodSureOrderActivity.class).intent).setup().get();
        await("the refusal", () -> "未达到起送价¥20.00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, sure.findViewById(R.id.LinearLayout_data).getVisibility());
    }

    @Test
    public void theConfirmScreenChecksAddressTimeNoteAndCoupons() throws Exception {
        signIn();
        FoodListActivity food = foodList();
        tapInRow(food, "宫保鸡丁饭", R.id.ImageButton_eatadd);
        await("one in the cart", () -> "1".equals(text(food, R.id.TextView_car_num)));
        tap(food.findViewById(R.id.Button_sure));
        FoodSureOrderActivity sure = Robolectric.buildActivity(FoodSureOrderActivity.class,
                started(food, FoodSureOrderActivity.class).intent).setup().get();
        await("the preview", () -> sure.findViewById(R.id.LinearLayout_data).getVisibility() == View.VISIBLE);

        // no address yet
        assertEquals(View.VISIBLE, sure.findViewById(R.id.TextView_noaddress).getVisibility());
        // Submitting without an address only toasts and stays on the screen.
        tap(sure.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        // the empty address book left with back: still none
        fromAddressBook(sure, sure.findViewById(R.id.TextView_noaddress), null);
        tap(sure.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        // an address added in the book, then picked there, is shown
        addAddress("张三", "北京市朝阳区一号", "1");
        fromAddressBook(sure, sure.findViewById(R.id.TextView_noaddress), "张三");
        assertTrue(visible(sure.findViewById(R.id.TextView_name)));

        // the time picker confirmed as it opens keeps the first slot
        String first = text(sure, R.id.TextView_time);
        tap(sure.findViewById(R.id.TextView_time));
        View times = popup().getContentView();
        tap(times.findViewById(R.id.Button_sure));
        // Before the popup the field held just the slot; confirming puts the popup's date in front
        // of it.
        assertEquals(text(times, R.id.TextView_date) + " " + first, text(sure, R.id.TextView_time));

        // a blank note is refused
        tap(sure.findViewById(R.id.TextView_note));
        FoodSureOrderNoteActivity note = Robolectric.buildActivity(FoodSureOrderNoteActivity.class,
                started(sure, FoodSureOrderNoteActivity.class).intent).setup().get();
        ((EditText) note.findViewById(R.id.EditText_note)).setText("   ");
        tap(note.findViewById(R.id.TextView_right_textView));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        // A refused note keeps the note screen open.
        assertFalse(note.isFinishing());

        // coupons: none chosen is refused; together they stay under the group's top price (10)
        tap(sure.findViewById(R.id.TextView_quan));
        FoodYhqActivity yhq = Robolectric.buildActivity(FoodYhqActivity.class,
                started(sure, FoodYhqActivity.class).intent).setup().get();
        tap(yhq.findViewById(R.id.TextView_right_textView));
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        tapInRow(yhq, "5元外卖券", R.id.ImageButton_eatadd);
        tapInRow(yhq, "3元外卖券", R.id.ImageButton_eatadd);
        tapInRow(yhq, "3元外卖券", R.id.ImageButton_eatadd);
        tap(yhq.findViewById(R.id.TextView_right_textView));
        // 5 + 3 = 8 fits under 10, but the second 3-yuan tap would make 11, so the result reports
        // 8.
        assertEquals("8", shadowOf(yhq).getResultIntent().getStringExtra("delprice"));
    }

    @Test
    public void signedInElsewhereSendsTheUserToLogin() throws Exception {
        // The signed-in user logs in again under the device id test-device; the food list then
        // resets the stored user id to -1, toasts and starts the login screen.
        login(signIn().getMobile(), "secret123", "test-device", null);
        FoodListActivity food = Robolectric.buildActivity(FoodListActivity.class).setup().get();
        await("the login screen", () -> "-1".equals(Application.getInstance().personInfo.getUserId()));
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        started(food, LoginActivity.class);
    }

    // ---- helpers ----

    /** Mine tab -> 优惠券 page -> the page's JavaScript coupon("2"), as the page would call it. */
    private FoodListActivity openFoodList() throws Exception {
        MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // The coupon entry is looked up until the mine tab has put it on screen.
        await("the mine tab", () -> main.findViewById(R.id.TextView_yhq) != null);
        tap(main.findViewById(R.id.TextView_yhq));
        MineYhqActivity yhq = Robolectric.buildActivity(MineYhqActivity.class, started(main, MineYhqActivity.class).intent).setup().get();
        WebView page = (WebView) yhq.findViewById(R.id.WebView_rule);
        // Calls the page's bridge method coupon with the strings "2" and "", which starts the food
        // list.
        call(shadowOf(page).getJavascriptInterface("android"), "coupon", "2", "");
        FoodListActivity food = Robolectric.buildActivity(FoodListActivity.class, started(yhq, FoodListActivity.class).intent).setup().get();
        // m_foodsublist is a static list on FoodListActivity; a nonempty list marks the menu as
        // loaded.
        await("the menu", () -> !FoodListActivity.m_foodsublist.isEmpty());
        layoutToContent(food.getWindow().getDecorView());
        return food;
    }

    /** The last start of that screen (the host records every start, of any activity, in one list). */
    /**
     * Opens the address book with the screen's view, taps the named address there (for null, leaves the book
     * with back once it has loaded) and hands the book's answer back to the screen.
     */
    static void fromAddressBook(Activity screen, View opener, String name) throws Exception {
        tap(opener);
        ShadowActivity.IntentForResult pick = started(screen, AddressActivity.class);
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick.intent).setup().get();
        // With a null name the condition holds at once, so nothing in the book is waited for.
        await("the address book", () -> name == null || shown(book, name));
        if (name == null) {
            tap(book.findViewById(R.id.back_iv));
        } else {
            tapText(book, name);
        }
        // Whatever the book set as its result, a pick or a back with none, reaches the screen's
        // onActivityResult.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    /**
     * Takes the activity's recorded starts in order and drops those for other classes until one of
     * the given class comes up; when none are left, assertNotNull fails with the class's simple
     * name. Skipped starts are consumed, so a later call cannot find them.
     */
    static ShadowActivity.IntentForResult started(Activity a, Class<?> screen) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull(screen.getSimpleName() + " not started", r);
        } while (!r.intent.getComponent().getClassName().equals(screen.getName()));
        return r;
    }

    /**
     * Builds the food list directly, without the coupon page's route, and waits for its menu.
     */
    private FoodListActivity foodList() throws Exception {
        FoodListActivity food = Robolectric.buildActivity(FoodListActivity.class).setup().get();
        await("the menu", () -> !FoodListActivity.m_foodsublist.isEmpty());
        return food;
    }

    /**
     * Invokes the first declared method of that name, private ones included, passing the strings
     * as its arguments; the count has to match the method's, overloads are not told apart, and an
     * absent name fails the test.
     */
    static void call(Object target, String name, String... args) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                // The cast spreads the strings as separate arguments instead of passing the array
                // as one.
                m.invoke(target, (Object[]) args);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    static void addAddress(String name, String addr, String isDefault) {
        // blockingFirst waits for the reply, so the address exists before the next step; code 1 is
        // the success reply.
        assertEquals(1, RetrofitFactory.getInstence().API().postAddAddress(req("addDeliveryAddress", "name", name, "mobile", "13912345678",
                "addr", addr, "detail", "", "city", "北京市", "lng", "116.4", "lat", "39.9", "is_default", isDefault)).blockingFirst().getCode());
    }

    /** The user's newest food order, read through the app's own API. */
    static FoodOrderDetialBean lastOrder() {
        // Takes the first entry of page 1 (ten per page) as the newest order, then fetches its
        // detail by outTradeNo.
        String no = RetrofitFactory.getInstence().API().myFoodOrder(req("myFoodOrder", "page", "1", "pageSize", "10"))
                .blockingFirst().getData().getOrderList().get(0).getOutTradeNo();
        return RetrofitFactory.getInstence().API().myFoodOrderDetail(req("myFoodOrderDetail", "outTradeNo", no)).blockingFirst().getData();
    }

    /** A user's tap: the click, then the screen settles before the next one. */
    static void tap(View v) {
        // performClick returns false when the view has no click listener, which fails the test;
        // idling then runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out at phone width and as tall as its content (at most phone height). */
    static void layoutToContent(View v) {
        // Width is exactly 1080 pixels; height may be anything up to 1920, so the content decides
        // it.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // At least 1 pixel tall, so a view that measures to zero height still gets laid out.
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    static boolean shown(Activity a, String text) {
        // Laid out first so the text list reflects the current content.
        layoutToContent(a.getWindow().getDecorView());
        return texts(a).contains(text);
    }

    /** Taps the view with that id in the row showing the text (the nearest enclosing one). */
    static void tapInRow(Activity a, String text, int id) {
        layoutToContent(a.getWindow().getDecorView());
        tapInRow(a.getWindow().getDecorView(), text, id);
    }

    static void tapInRow(View root, String text, int id) {
        View v = near(root, text, id);
        // The target must be shown, not merely present, so a hidden button in the row fails before
        // the tap.
        assertTrue("shown: " + v, visible(v));
        tap(v);
    }

    /** The view with that id in the row showing the text (the nearest enclosing one). */
    static View near(Activity a, String text, int id) {
        layoutToContent(a.getWindow().getDecorView());
        return near(a.getWindow().getDecorView(), text, id);
    }

    static View near(View root, String text, int id) {
        View v = withText(root, text);
        assertNotNull(text, v);
        // Starts at the text's parent and climbs until an ancestor contains the id; findViewById
        // also searches an ancestor's children, so the first hit is the nearest row holding both
        // the text and the target.
        ViewParent p = v.getParent();
        while (((View) p).findViewById(id) == null) p = p.getParent();
        return ((View) p).findViewById(id);
    }

    /** Shown: it and every view around it are VISIBLE. */
    static boolean visible(View v) {
        while (v != null) {
            if (v.getVisibility() != View.VISIBLE) return false;
            // Climbing ends at the window root, whose parent is not a View.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return true;
    }

    /** Taps the nearest clickable view around the text. */
    static void tapText(Activity a, String text) {
        layoutToContent(a.getWindow().getDecorView());
        tapText(a.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }
}
