/*
 * Drives the service-order screens against the test backend: orders are booked through the order
 * helper, optionally paid with pay, and then the list, detail and review activities are opened and
 * clicked as a user would. Each test signs in and adds an address first, because order reads the
 * default delivery address before booking. The order list activity stays open across steps, so
 * later clicks on its row 0 see the changes made on the detail and review screens. Status tabs,
 * the payment hand-off, cancelling, review checks and deletion are each judged by the shown texts
 * and the latest toast.
 */
package com.selvotra.sharelife;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.selvotra.sharelife.Mine.MineServiceOrderListActivity;
import com.selvotra.sharelife.Mine.ServiceOrderDetialActivity;
import com.selvotra.sharelife.Mine.ServicePingJiaActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.selvotra.sharelife.ServiceTest.addAddress;
import static com.selvotra.sharelife.ServiceTest.host;
import static com.selvotra.sharelife.ServiceTest.open;
import static com.selvotra.sharelife.ServiceTest.row;
import static com.selvotra.sharelife.ServiceTest.shown;
import static com.selvotra.sharelife.ServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's service orders by status, an order's detail and actions, and its review. */
public class ServiceOrderTest extends AppTest {

    @Test
    public void paidServiceIsConfirmedReviewedAndDeleted() throws Exception {
        PersonInfo me = signIn();
        addAddress();
        // Service 504 is booked and paid, so the list shows it under the in-progress status.
        pay(me, order("504"));
        MainActivity main = home();
        main.bottomNavigationBar.selectTab(4);
        // Idling the main looper runs any work the tab switch posted, so the mine page's views
        // exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.RelativeLayout_fuwu));
        MineServiceOrderListActivity list = open(MineServiceOrderListActivity.class);
        await("the paid order", () -> shown(list).contains("水管维修"));
        assertEquals("进行中", text(row(list, R.id.RecyclerView_goods, 0), R.id.TextView_status));
        // Confirming receipt on the in-progress row moves the order to completed, where the review
        // entry appears.
        click(row(list, R.id.RecyclerView_goods, 0).findViewById(R.id.Button_shouhuo));
        await("the completed order", () -> shown(list).contains("订单已完成"));
        assertTrue(shown(list).contains("评价"));
        click(row(list, R.id.RecyclerView_goods, 0).findViewById(R.id.layout_content));
        ServiceOrderDetialActivity detail = open(ServiceOrderDetialActivity.class);
        await("the order detail", () -> shown(detail).contains("服务已完成，待评价"));
        assertTrue(shown(detail).containsAll(Arrays.asList("服务方式: 上门服务", "评价")));

        // The detail's review button opens the review screen for this order.
        click(detail.findViewById(R.id.Button_pingjia));
        ServicePingJiaActivity review = open(ServicePingJiaActivity.class);
        ((EditText) review.findViewById(R.id.EditText_note)).setText("师傅准时，修得很好");
        ((RatingBar) review.findViewById(R.id.RatingBar_one)).setRating(5);
        ((RatingBar) review.findViewById(R.id.RatingBar_two)).setRating(4);
        ((RatingBar) review.findViewById(R.id.RatingBar_three)).setRating(5);
        // The right title text submits; the note and all three ratings are set first because the
        // submit checks them in that order, as reviewNeedsTextRatingsAndACompletedOrder shows.
        click(review.findViewById(R.id.TextView_right_textView));
        // The review screen finishing is the sign that the submit succeeded.
        await("the review to be sent", review::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The review is looked for on the comments page of the first service in category 33,
        // fetched through the API and loaded with page.
        String comments = RetrofitFactory.getInstence().API().getServiceListByCategoryId(req("getServiceListByCategoryId",
                "categoryId", "33", "page", "1", "pageSize", "10")).blockingFirst().getData().getList().get(0).getH5UrlCommont();
        assertTrue(page(comments).contains("师傅准时，修得很好"));

        // The list activity is still alive, so its row 0 opens the same order's detail again, now
        // reviewed.
        click(row(list, R.id.RecyclerView_goods, 0).findViewById(R.id.layout_content));
        ServiceOrderDetialActivity reviewed = open(ServiceOrderDetialActivity.class);
        await("the reviewed order", () -> shown(reviewed).contains("服务已完成"));
        // Once reviewed, the detail no longer offers the review action.
        assertFalse(shown(reviewed).contains("评价"));
        click(reviewed.findViewById(R.id.Button_delete));
        await("the detail to close", reviewed::isFinishing);
        // Reselecting the all tab reloads the list; an empty result shows up as the no-data toast
        // rather than as a row.
        click(list.findViewById(R.id.TextView_all));
        await("the emptied list", () -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(list).contains("水管维修"));
    }

    @Test
    public void statusTabsFilterAndAnUnpaidOrderIsPaidOrCancelled() throws Exception {
        PersonInfo me = signIn();
        addAddress();
        // Service 502 is booked but never paid; the value order returns is later compared with the
        // pay screen's ORDERID.
        String unpaid = order("502");
        pay(me, order("504"));
        // Status "-1" opens the list on the view where both the paid and the unpaid order show.
        MineServiceOrderListActivity.start(host(), "-1");
        MineServiceOrderListActivity list = open(MineServiceOrderListActivity.class);
        await("both orders", () -> shown(list).containsAll(Arrays.asList("空调深度清洗", "水管维修")));
        // the paid order shows its own member total, the unpaid one both totals
        assertTrue(shown(list).containsAll(Arrays.asList("会员价合计: ¥70.00", "合计: ¥120.00", "会员价合计: ¥99.00")));
        // The in-progress tab drops the unpaid order.
        click(list.findViewById(R.id.TextView_jxz));
        await("the order in progress alone", () -> !shown(list).contains("空调深度清洗"));
        // The next tab keeps only the unpaid order, which then sits at row 0.
        click(list.findViewById(R.id.TextView_dfk));
        await("the unpaid order alone", () -> !shown(list).contains("水管维修"));
        assertTrue(shown(list).contains("等待买家付款"));

        // Pay on the unpaid row hands the order to PayActivity with its id and ORDERTYPE "1", the
        // type ServiceTest also sees for a freshly booked service.
        click(row(list, R.id.RecyclerView_goods, 0).findViewById(R.id.Button_pay));
        Intent pay = started(PayActivity.class);
        assertEquals(unpaid, pay.getStringExtra("ORDERID"));
        assertEquals("1", pay.getStringExtra("ORDERTYPE"));

        // Cancel asks for confirmation in a dialog; once confirmed, the filtered list reloads
        // empty because the cancelled order was its only row.
        click(row(list, R.id.RecyclerView_goods, 0).findViewById(R.id.Button_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_ok_button));
        await("the cancelled order to go", () -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(list).contains("空调深度清洗"));
    }

    @Test
    public void reviewNeedsTextRatingsAndACompletedOrder() throws Exception {
        PersonInfo me = signIn();
        addAddress();
        pay(me, order("504"));
        // The paid order is found under status "1" to get the outTradeNo that the review screen is
        // started with.
        String outTradeNo = RetrofitFactory.getInstence().API().myServiceOrder(req("myServiceOrder", "status", "1"))
                .blockingFirst().getData().getOrderList().get(0).getOutTradeNo();
        ServicePingJiaActivity.start(host(), outTradeNo);
        ServicePingJiaActivity review = open(ServicePingJiaActivity.class);
        // An empty note is refused first, then missing ratings; only a complete form reaches the
        // server.
        click(review.findViewById(R.id.TextView_right_textView));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.EditText_note)).setText("还没做完");
        click(review.findViewById(R.id.TextView_right_textView));
        assertEquals("请评价综合评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.RatingBar_one)).setRating(3);
        ((RatingBar) review.findViewById(R.id.RatingBar_two)).setRating(3);
        ((RatingBar) review.findViewById(R.id.RatingBar_three)).setRating(3);
        click(review.findViewById(R.id.TextView_right_textView));
        // The server refuses because the order is paid but not completed, and the review screen
        // stays open.
        await("the refusal", () -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    // ---- helpers ----

    /** Books one of the service at the user's default address, as FwSureOrderActivity sends it; returns the payId. */
    private static String order(String serviceId) {
        // sureServiceOrder returns the preview with the default delivery address, which is why
        // callers add an address first; its id goes to addServiceOrder with one unit and a fixed
        // visit slot.
        String addressId = RetrofitFactory.getInstence().API().sureServiceOrder(req("sureServiceOrder", "serviceId", serviceId))
                .blockingFirst().getData().getDeliveryAddress().getAddressId();
        // The value returned is the response's status field, which the tests use as the order's id
        // for payment.
        return RetrofitFactory.getInstence().API().addServiceOrder(req("addServiceOrder", "serviceId", serviceId, "num", "1",
                "addressId", addressId, "homeTime", "2030-01-02 09:00-11:00")).blockingFirst().getData().getStatus();
    }
}
