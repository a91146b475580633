/*
 * Exercises food orders and their reviews under Robolectric with native graphics and mounted
 * storage. Orders are placed through the app's own Retrofit API (`order`), paid with `pay` and
 * moved on with `backend.advanceOrder`. The test then drives the order list, the detail and the
 * review screens. Each next screen is built from the intent the previous one started, and the list
 * is refreshed by pausing and resuming its controller. `order` returns a payId, while the screens
 * and `advanceOrder` take the outTradeNo, so `outTradeNo` maps one to the other. Review pictures
 * are added by answering the gallery pick with a JPEG written to the files dir.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.FoodOrderActivity;
import com.selvotra.sharelife.Mine.FoodOrderDetialActivity;
import com.selvotra.sharelife.Mine.FoodPingJiaActivity;
import com.selvotra.sharelife.bean.FoodSureOrderBean;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.selvotra.sharelife.FoodTest.addAddress;
import static com.selvotra.sharelife.FoodTest.layoutToContent;
import static com.selvotra.sharelife.FoodTest.near;
import static com.selvotra.sharelife.FoodTest.shown;
import static com.selvotra.sharelife.FoodTest.started;
import static com.selvotra.sharelife.FoodTest.tap;
import static com.selvotra.sharelife.FoodTest.tapInRow;
import static com.selvotra.sharelife.FoodTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Food orders (list, detail, cancel, delete, confirm) and their review with pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@AppTest.MountedStorage
public class FoodOrderTest extends AppTest {

    @Test
    public void foodOrdersFromTheMineTab() throws Exception {
        // The returned person is needed later to pay.
        PersonInfo p = signIn();
        addAddress("张三", "北京市朝阳区一号", "1");
        // After payment, two advances take this order to dispatched; both must report true.
        String delivered = order("F801");
        pay(p, delivered);
        String dispatched = outTradeNo(delivered);
        assertTrue(backend.advanceOrder(dispatched) && backend.advanceOrder(dispatched));
        // A second, unpaid order with two dishes, whose total the detail shows as 20.00.
        order("F803", "F805");

        ActivityController<FoodOrderActivity> list = openOrders();
        FoodOrderActivity orders = list.get();
        await("both orders", () -> shown(orders, "宫保鸡丁饭") && shown(orders, "鲜肉煎饺"));
        // the dispatched one: its receipt confirmed (sureOrder; the list's public shouhuo, which no control calls)
        orders.shouhuo(true, dispatched);
        await("the confirmation sent", () -> true);
        // Resuming reloads the list: the confirmed order now reads as delivered, and the other is
        // still waiting for payment.
        list.pause().resume();
        await("the confirmed order", () -> "订单已送达".equals(inRow(orders, "宫保鸡丁饭", R.id.TextView_status)));
        assertEquals("等待买家付款", inRow(orders, "鲜肉煎饺", R.id.TextView_status));

        // the unpaid one: its detail, cancelled there
        tapInRow(orders, "鲜肉煎饺", R.id.layout_content);
        FoodOrderDetialActivity detail = Robolectric.buildActivity(FoodOrderDetialActivity.class,
                started(orders, FoodOrderDetialActivity.class).intent).setup().get();
        await("the detail", () -> shown(detail, "合计: ¥20.00"));
        assertTrue(shown(detail, "取消订单") && shown(detail, "去付款"));
        tap(detail.findViewById(R.id.Button_cancel));
        // Cancelling asks for confirmation in a prompt. After OK the detail closes, and a reload
        // shows the order as invalid.
        ok();
        await("the detail closes", detail::isFinishing);
        list.pause().resume();
        await("the cancelled order", () -> "订单已失效".equals(inRow(orders, "鲜肉煎饺", R.id.TextView_status)));
        // An invalid order offers delete, which removes its row from the list.
        tapInRow(orders, "鲜肉煎饺", R.id.Button_delete);
        await("the deleted order gone", () -> !shown(orders, "鲜肉煎饺"));

        // the delivered one: a review with a picture
        tapInRow(orders, "宫保鸡丁饭", R.id.Button_pingjia);
        FoodPingJiaActivity review = Robolectric.buildActivity(FoodPingJiaActivity.class,
                started(orders, FoodPingJiaActivity.class).intent).setup().get();
        ((EditText) review.findViewById(R.id.EditText_note)).setText("味道很好，送得也快");
        ((RatingBar) review.findViewById(R.id.RatingBar_one)).setRating(5);
        ((RatingBar) review.findViewById(R.id.RatingBar_two)).setRating(4);
        ((RatingBar) review.findViewById(R.id.RatingBar_three)).setRating(5);
        // Cell 0 receives a picture 200 wide and cell 1 one 120 wide. Deleting cell 0 moves the
        // 120 one to cell 0, so the next add goes to cell 1 again with width 80. Two pictures are
        // sent, 120 and 80 wide.
        addPicture(review, 0, 200);
        addPicture(review, 1, 120);
        tap(cell(review, 0).findViewById(R.id.ImageView_delone));
        addPicture(review, 1, 80);
        tap(review.findViewById(R.id.TextView_right_textView));
        await("the review sent", review::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The public comments page must show the text, the overall rating of 5.0 and uploaded
        // picture paths.
        String comments = page("http://www.shop.example/Home/food/comments?type=android");
        assertTrue(comments.contains("味道很好，送得也快") && comments.contains("综合5.0") && comments.contains("/Public/upload/"));
        // After splitting on `src="`, parts 1 and 2 begin with the two picture URLs, cut at the
        // closing quote. Since the widths differ (120 vs 80), the two fetched files must differ.
        String[] pics = comments.split("src=\"");
        assertFalse(page(pics[1].substring(0, pics[1].indexOf('"'))).equals(page(pics[2].substring(0, pics[2].indexOf('"')))));

        // After the reload the reviewed order no longer shows its review button.
        list.pause().resume();
        await("no second review", () -> shown(orders, "宫保鸡丁饭")
                && !visible(near(orders, "宫保鸡丁饭", R.id.Button_pingjia)));

        // eleven orders: page two, then back from an order
        for (int i = 0; i < 10; i++) order("F801");
        ActivityController<FoodOrderActivity> again = openOrders();
        RecyclerView rv = (RecyclerView) again.get().findViewById(R.id.RecyclerView_goods);
        GoodsOrderTest.pageTwoThenBack(again, rv, 11);
    }

    @Test
    public void theDetailShowsTheButtonsItsStatusAllows() throws Exception {
        PersonInfo p = signIn();
        addAddress("张三", "北京市朝阳区一号", "1");
        String payId = order("F801");
        String no = outTradeNo(payId);
        // The detail is opened directly with the order's outTradeNo as TradeNo.
        ActivityController<FoodOrderDetialActivity> c = Robolectric.buildActivity(FoodOrderDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodOrderDetialActivity.class).putExtra("TradeNo", no)).setup();
        FoodOrderDetialActivity detail = c.get();
        await("the unpaid order", () -> shown(detail, "去付款"));
        tap(detail.findViewById(R.id.Button_pay));
        Intent pay = started(detail, com.selvotra.sharelife.main.PayActivity.class).intent;
        // The pay screen gets the payId, not the outTradeNo, with order type 2.
        assertEquals(payId, pay.getStringExtra("ORDERID"));
        assertEquals("2", pay.getStringExtra("ORDERTYPE"));

        pay(p, payId);
        String[] notes = {"商家已接单,请耐心等待", "商家已派送,请耐心等待", "感谢您的信任,期待再次光临"};
        // Each advance after payment moves to the next note. None of these states offers cancel or
        // pay, and review plus delete appear only at the last, delivered note.
        for (String n : notes) {
            assertTrue(backend.advanceOrder(no));
            c.pause().resume();
            await(n, () -> shown(detail, n));
            assertFalse(shown(detail, "取消订单") || shown(detail, "去付款"));
            assertEquals(n.startsWith("感谢"), shown(detail, "评价") && shown(detail, "删除订单"));
        }
        tap(detail.findViewById(R.id.Button_delete));
        await("the detail closes", detail::isFinishing);
        // After the delete, the server's first page of food orders is empty.
        assertTrue(RetrofitFactory.getInstence().API().myFoodOrder(req("myFoodOrder", "page", "1", "pageSize", "10"))
                .blockingFirst().getData().getOrderList().isEmpty());
    }

    @Test
    public void aReviewNeedsTextAndEveryRating() throws Exception {
        signIn();
        addAddress("张三", "北京市朝阳区一号", "1");
        String unpaid = outTradeNo(order("F801"));
        FoodPingJiaActivity review = Robolectric.buildActivity(FoodPingJiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodPingJiaActivity.class).putExtra("TradeNo", unpaid)).setup().get();
        View send = review.findViewById(R.id.TextView_right_textView);
        ((EditText) review.findViewById(R.id.EditText_note)).setText("  ");
        tap(send);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.EditText_note)).setText("不错");
        tap(send);
        // The checks run in order: the text first, then the ratings. After the first two bars are
        // set, the prompt asks for the third bar, 服务态度.
        assertEquals("请评价综合评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.RatingBar_one)).setRating(3);
        ((RatingBar) review.findViewById(R.id.RatingBar_two)).setRating(3);
        tap(send);
        assertEquals("请评价服务态度", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.RatingBar_three)).setRating(3);
        tap(send);
        // With every local check passed the request is sent; the server refuses to review an
        // unpaid order, and the screen stays open.
        await("the server's refusal", () -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    // ---- helpers ----

    private ActivityController<FoodOrderActivity> openOrders() throws Exception {
        MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Waits until the mine tab's view holding the food orders entry exists. Tapping it starts
        // `FoodOrderActivity`, which is built from that intent. The controller is returned so
        // tests can pause and resume it.
        await("the mine tab", () -> main.findViewById(R.id.RelativeLayout_meishi) != null);
        tap(main.findViewById(R.id.RelativeLayout_meishi));
        return Robolectric.buildActivity(FoodOrderActivity.class, started(main, FoodOrderActivity.class).intent).setup();
    }

    static String inRow(Activity a, String text, int id) {
        // Throws `ClassCastException` when the view that `near` returns is not a `TextView`.
        return ((TextView) near(a, text, id)).getText().toString();
    }

    /** Taps 确定 in the latest prompt. */
    static void ok() {
        // Null, and the next line throws, when no dialog has been shown.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.dialog_prompt_ok_button));
    }

    /** The picture grid's cell i. */
    static View cell(Activity review, int i) {
        // Laying out first makes the grid attach its cells. `getChildAt` indexes attached cells
        // only.
        layoutToContent(review.getWindow().getDecorView());
        return ((android.view.ViewGroup) review.findViewById(R.id.RecyclerView_data)).getChildAt(i);
    }

    /** + (the picture cell) -> 从相册选择 -> the gallery hands back a JPEG of that width. */
    static void addPicture(Activity review, int at, int width) throws Exception {
        // The cell's picture opens a popup, and its gallery entry starts a pick for a result,
        // which must be `ACTION_PICK`.
        tap(cell(review, at).findViewById(R.id.ImageView_picone));
        tap(popup().getContentView().findViewById(R.id.gallery));
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A solid bitmap 150 high; only the width varies between calls, so the encoded files
        // differ.
        Bitmap b = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 160, 60));
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dish.jpg");
        // try-with-resources closes the stream, so the file is fully written before the result is
        // delivered.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the pick with `RESULT_OK` and the file's URI as the chosen picture.
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** A food order through the app's own API (cart, preview, addFoodOrder); returns its payId. */
    static String order(String... skus) {
        // Each sku goes into the food cart once, with num 1.
        for (String sku : skus) {
            RetrofitFactory.getInstence().API().addFoodCart(req("addFoodCart", "sku", sku, "num", "1")).blockingFirst();
        }
        // The order preview supplies the default address id and the first offered delivery hour
        // used for the order.
        FoodSureOrderBean pre = RetrofitFactory.getInstence().API().sureFoodOrder(req("sureFoodOrder")).blockingFirst().getData();
        // The payId is read from the status field of the `addFoodOrder` reply.
        return RetrofitFactory.getInstence().API().addFoodOrder(req("addFoodOrder",
                "addressId", pre.getDeliveryAddress().getAddressId(),
                "deliveryTime", pre.getDeliveryTime().getHour().get(0))).blockingFirst().getData().getStatus();
    }

    /** The outTradeNo of the order under that payId. */
    static String outTradeNo(String payId) {
        // Searches only the first page of 10 orders. The `AssertionError` below ends the test when
        // no order there has that payId.
        for (com.selvotra.sharelife.bean.FoodOrderListBean.OrderListBean o : RetrofitFactory.getInstence().API()
                .myFoodOrder(req("myFoodOrder", "page", "1", "pageSize", "10")).blockingFirst().getData().getOrderList()) {
            if (o.getPayId().equals(payId)) return o.getOutTradeNo();
        }
        throw new AssertionError("no order " + payId);
    }
}
