/*
 * Walks the services part of the app from the services tab through a category's list, a service's
 * web page and the order preview to the pay screen, checking prices, the visit-time picker,
 * coupons, the address choice and the collect toggle. Screens are reached by real clicks; each
 * started activity is taken from Robolectric's queue with started and built with open, and
 * activity results are passed back by hand with receiveResult. After the pay hand-off, the stored
 * order is fetched through the API to confirm what the server kept. The static helpers here are
 * also imported by ServiceOrderTest.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.bean.ServiceOrderListBean;
import com.selvotra.sharelife.fuwu.CommentActivity;
import com.selvotra.sharelife.fuwu.FwDetialActivity;
import com.selvotra.sharelife.fuwu.ServiceListActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.FwSureOrderActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.main.YhqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services tab, a category's services, a service's page and collect state, and booking it. */
public class ServiceTest extends AppTest {

    @Test
    public void serviceIsBookedFromTheTabAndHandedToPayment() throws Exception {
        signIn();
        addAddress();
        MainActivity main = home();
        // Tab 2 is the services tab; its category list loads asynchronously, hence the wait.
        main.bottomNavigationBar.selectTab(2);
        await("the service categories", () -> shown(main).contains("家电清洗"));
        // Choosing row 1 of the category list changes what is displayed, so the first category
        // text awaited above is gone.
        click(row(main, R.id.RecyclerView_datalist, 1).findViewById(R.id.layout_content));
        assertFalse(shown(main).contains("家电清洗"));
        click(row(main, R.id.RecyclerView_data_sublist, 0).findViewById(R.id.layout_content));
        ServiceListActivity list = open(ServiceListActivity.class);
        await("the services of 水电维修", () -> shown(list).contains("水管维修"));
        click(row(list, R.id.rlv, 0).findViewById(R.id.layout_content));
        FwDetialActivity detail = open(FwDetialActivity.class);
        // Row 0 of the list is service 504, whose rule page URL carries its id and the android
        // type.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.WebView_rule)).getLastLoadedUrl().endsWith("service/detail?serviceId=504&type=android"));
        click(detail.findViewById(R.id.sure_btn));
        FwSureOrderActivity sure = open(FwSureOrderActivity.class);
        await("the order preview", () -> shown(sure).contains("水管维修"));
        assertTrue(shown(sure).contains("收货地址：幸福路88号3单元"));
        // One unit comes to 80.00; after one add the count is 2 and the member total 140.00, that
        // is 70.00 per unit.
        assertEquals("合计：¥80.00", text(sure, R.id.TextView_total_price));
        click(sure.findViewById(R.id.ImageView_add));
        assertEquals("2", text(sure, R.id.TextView_good_num));
        assertEquals("会员价合计: ¥140.00", text(sure, R.id.TextView_total_vipprice));

        // The picker is a popup window; row 1 of its date list and row 0 of its hour list give the
        // slot shown as the day followed by 09:00-11:00.
        click(sure.findViewById(R.id.LinearLayout_select_time));
        View popup = popup().getContentView();
        click(row(popup, R.id.RecyclerView_date, 1).findViewById(R.id.TextView_date));
        // The day label is read from the row itself so the assertion does not hang on the current
        // date.
        String day = text(row(popup, R.id.RecyclerView_date, 1), R.id.TextView_date);
        click(row(popup, R.id.RecyclerView_time, 0).findViewById(R.id.TextView_time));
        click(popup.findViewById(R.id.Button_sure));
        assertEquals(day + " 09:00-11:00", text(sure, R.id.TextView_time_shangmen));
        // the picker opened again and confirmed keeps the chosen day
        click(sure.findViewById(R.id.LinearLayout_select_time));
        click(popup().getContentView().findViewById(R.id.Button_sure));
        assertEquals(day + " 09:00-11:00", text(sure, R.id.TextView_time_shangmen));

        // Coupons open for a result, which Robolectric does not deliver by itself, so the coupon
        // screen is built from the captured intent and its result handed back with receiveResult.
        click(sure.findViewById(R.id.TextView_quan));
        ShadowActivity.IntentForResult forCoupons = shadowOf(sure).getNextStartedActivityForResult();
        YhqActivity coupons = Robolectric.buildActivity(YhqActivity.class, forCoupons.intent).setup().get();
        View couponList = row(coupons, R.id.RecyclerView_quan, 0);
        // The first two coupons of the first group are chosen; together they take 15 off.
        click(row(couponList, R.id.RecyclerView_goods, 0).findViewById(R.id.ImageButton_eatadd));
        click(row(couponList, R.id.RecyclerView_goods, 1).findViewById(R.id.ImageButton_eatadd));
        click(coupons.findViewById(R.id.TextView_right_textView));
        shadowOf(sure).receiveResult(forCoupons.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-15", text(sure, R.id.TextView_quan));
        // Two units at 80.00 make 160.00, and 15 off leaves 145.00.
        assertEquals("合计: ¥145.00", text(sure, R.id.TextView_total_price));
        // one more, then one less: the coupons stay
        click(sure.findViewById(R.id.ImageView_add));
        click(sure.findViewById(R.id.ImageView_del));
        assertEquals("-15", text(sure, R.id.TextView_quan));

        // Checkout books the order and finishes the preview before PayActivity is started.
        click(sure.findViewById(R.id.Button_jiesuan));
        await("the pay screen", () -> sure.isFinishing());
        Intent pay = started(PayActivity.class);
        // PRICE is 160.00 − 15 = 145.00 and VIPPRICE is 140.00 − 15 = 125.00.
        assertEquals("145.00", pay.getStringExtra("PRICE"));
        assertEquals("125.00", pay.getStringExtra("VIPPRICE"));
        assertEquals("1", pay.getStringExtra("ORDERTYPE"));
        // The first order listed under status "0" is the one just booked, tied to the pay screen
        // through its payId.
        ServiceOrderListBean.OrderListBean order = RetrofitFactory.getInstence().API()
                .myServiceOrder(req("myServiceOrder", "status", "0")).blockingFirst().getData().getOrderList().get(0);
        assertEquals(pay.getStringExtra("ORDERID"), order.getPayId());
        assertEquals("2", order.getNum());
        // compareTo ignores scale, so a server total of 145 or 145.0 still equals 145.00.
        assertEquals(0, new BigDecimal("145.00").compareTo(new BigDecimal(order.getTotalPrice())));
        // The chosen visit slot is what the order detail stores as its service time.
        assertEquals(day + " 09:00-11:00", RetrofitFactory.getInstence().API().myServiceOrderDetail(
                req("myServiceOrderDetail", "outTradeNo", order.getOutTradeNo())).blockingFirst().getData().getServiceTime());
    }

    @Test
    public void detailCollectsShowsCommentsAndSendsSignedOutUsersToLogin() throws Exception {
        signIn();
        // The detail first loads whether this service is collected, which the text colour shows.
        FwDetialActivity detail = detailOf("32", 0);
        // textcolorb is the colour before collecting; a rebuilt detail after collecting shows
        // textcolor.
        await("the collect state", () -> ((TextView) detail.findViewById(R.id.TextView_sc)).getCurrentTextColor() == color(R.color.textcolorb));
        click(detail.findViewById(R.id.TextView_sc));
        await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new activity from the same intent loads the collect state again instead of reusing the
        // first screen's views.
        FwDetialActivity again = Robolectric.buildActivity(FwDetialActivity.class, detail.getIntent()).setup().get();
        await("the kept collect state", () -> ((TextView) again.findViewById(R.id.TextView_sc)).getCurrentTextColor() == color(R.color.textcolor));
        click(again.findViewById(R.id.TextView_sc));
        await("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // The page's JavaScript interface named "android" is taken from the WebView shadow and its
        // commentList called by reflection, as the page script would; setAccessible lets the call
        // through even if that class is not public.
        Object page = shadowOf((WebView) again.findViewById(R.id.WebView_rule)).getJavascriptInterface("android");
        Method commentList = page.getClass().getMethod("commentList", String.class);
        commentList.setAccessible(true);
        commentList.invoke(page, "502");
        CommentActivity comments = open(CommentActivity.class);
        // The comments screen loads the comments page for the service id passed in, here 502.
        assertTrue(shadowOf((WebView) comments.findViewById(R.id.WebView_rule)).getLastLoadedUrl().endsWith("service/comments?serviceId=502"));

        // A userId of "-1" with token "0" is the signed-out state, as SettingsTest sees after
        // logout; collecting and booking then both start LoginActivity.
        Application.getInstance().personInfo.setUserId("-1");
        Application.getInstance().personInfo.setToken("0");
        click(again.findViewById(R.id.TextView_sc));
        started(LoginActivity.class);
        click(again.findViewById(R.id.sure_btn));
        started(LoginActivity.class);
    }

    @Test
    public void homeServiceNeedsAnAddressAVisitTimeAndItsMinimum() throws Exception {
        signIn();
        // Opened before any address exists, the preview of service 501 shows the no-address prompt
        // and checkout is refused with a toast.
        FwSureOrderActivity sure = sureOrderOf("501");
        assertEquals(View.VISIBLE, sure.findViewById(R.id.TextView_noaddress).getVisibility());
        click(sure.findViewById(R.id.Button_jiesuan));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());

        // The address is added after the preview loaded, so this preview only shows it once it is
        // picked from the address book.
        addAddress();
        // the address picked in the book is shown
        click(sure.findViewById(R.id.TextView_noaddress));
        // FoodTest.started gives the intent-for-result the preview sent; the book's result is fed
        // back by hand.
        ShadowActivity.IntentForResult pick = FoodTest.started(sure, AddressActivity.class);
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick.intent).setup().get();
        await("the book", () -> shown(book).contains("张三"));
        click(row(book, R.id.rlv, 0).findViewById(R.id.layout_content));
        shadowOf(sure).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals(View.VISIBLE, sure.findViewById(R.id.LinearLayout_address).getVisibility());
        // A fresh preview of 501 shows its minimum: the count starts at 2, removing one keeps it
        // at 2, and the total is 100.00.
        FwSureOrderActivity again = sureOrderOf("501");
        assertEquals("每单最少需要购买2小时", text(again, R.id.TextView_guige));
        assertEquals("2", text(again, R.id.TextView_good_num));
        click(again.findViewById(R.id.ImageView_del));
        assertEquals("2", text(again, R.id.TextView_good_num));
        assertEquals("合计: ¥100.00", text(again, R.id.TextView_total_price));
        // the time picker confirmed without an hour asks for one
        click(again.findViewById(R.id.LinearLayout_select_time));
        click(popup().getContentView().findViewById(R.id.Button_sure));
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        // Checkout without a visit time gives the same toast and leaves the preview open.
        click(again.findViewById(R.id.Button_jiesuan));
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void shopServiceShowsTheShopAndGoesWithoutAVisitTime() throws Exception {
        signIn();
        // Service 506 is served in the shop: the shop address and opening hours show and the
        // visit-time block is gone, so checkout needs no chosen time.
        FwSureOrderActivity sure = sureOrderOf("506");
        assertTrue(shown(sure).contains("店铺地址：健康大道66号"));
        assertEquals("09:00-21:00", text(sure, R.id.TextView_time_daodian));
        assertEquals(View.GONE, sure.findViewById(R.id.LinearLayout_type_shangmen).getVisibility());
        click(sure.findViewById(R.id.Button_jiesuan));
        await("the pay screen", () -> sure.isFinishing());
        Intent pay = started(PayActivity.class);
        // The single unit's price, 168.00, is handed to the pay screen.
        assertEquals("168.00", pay.getStringExtra("PRICE"));
        // back from the pay screen: no goods order to open
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.back_iv));
        assertTrue(payScreen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The newest order under status "-1" is this one; its service time is the shop's hours,
        // not a picked slot.
        String outTradeNo = RetrofitFactory.getInstence().API().myServiceOrder(req("myServiceOrder", "status", "-1"))
                .blockingFirst().getData().getOrderList().get(0).getOutTradeNo();
        assertEquals("09:00-21:00", RetrofitFactory.getInstence().API()
                .myServiceOrderDetail(req("myServiceOrderDetail", "outTradeNo", outTradeNo)).blockingFirst().getData().getServiceTime());
    }

    // ---- helpers ----

    /** The service page of row i of a category's list, opened as the list opens it. */
    private static FwDetialActivity detailOf(String categoryId, int i) throws Exception {
        // The empty second argument opens the list as a category does; waiting for more than i
        // items is needed because row throws while the view holder does not exist.
        ServiceListActivity.start(host(), categoryId, "");
        ServiceListActivity list = open(ServiceListActivity.class);
        await("the services", () -> ((RecyclerView) list.findViewById(R.id.rlv)).getAdapter().getItemCount() > i);
        click(row(list, R.id.rlv, i).findViewById(R.id.layout_content));
        return open(FwDetialActivity.class);
    }

    /**
     * Starts the preview directly for a service id and waits for LinearLayout_data to become
     * visible, the sign that the preview data has loaded.
     */
    private static FwSureOrderActivity sureOrderOf(String serviceId) throws Exception {
        FwSureOrderActivity.start(host(), serviceId);
        FwSureOrderActivity sure = open(FwSureOrderActivity.class);
        await("the order preview", () -> sure.findViewById(R.id.LinearLayout_data).getVisibility() == View.VISIBLE);
        return sure;
    }

    /** An activity to start screens from, as the app's own screens do. */
    static Activity host() {
        // setup runs the activity through create, start and resume so it can start other screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Adds a fixed address for the signed-in user; blockingFirst waits for the response so the
     * address exists before the next step, and the preview later shows it as 幸福路88号3单元.
     */
    static void addAddress() {
        RetrofitFactory.getInstence().API().postAddAddress(req("addDeliveryAddress", "name", "张三",
                "mobile", "13912345678", "addr", "幸福路88号", "detail", "3单元")).blockingFirst();
    }

    /** The next started activity of that class (earlier ones are skipped). */
    static Intent started(Class<?> c) {
        // Intents are consumed from the application's queue: ones of other classes are discarded,
        // so a later call cannot find a screen skipped here, and intents without a component never
        // match.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        // An exhausted queue fails the test, naming the screen that was expected.
        throw new AssertionError(c.getSimpleName() + " was not started");
    }

    static <T extends Activity> T open(Class<T> c) {
        // Builds the screen from the very intent the app sent, so its extras reach the activity.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static View row(Activity a, int listId, int i) {
        // Searches from the activity's decor view, so any list in its window can be found.
        return row(a.getWindow().getDecorView(), listId, i);
    }

    static View row(View root, int listId, int i) {
        // Laying out the whole window first makes the RecyclerView bind its visible rows;
        // findViewHolderForAdapterPosition gives null for a row not laid out, which becomes a
        // clear AssertionError.
        layout(root.getRootView());
        RecyclerView.ViewHolder h = ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i);
        return h.itemView;
    }

    static List<String> shown(Activity a) {
        // Layout first so texts sees freshly bound rows and updated views.
        layout(a.getWindow().getDecorView());
        return texts(a);
    }

    static int color(int id) {
        // Resolves a colour resource to its value, for comparing with getCurrentTextColor.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
