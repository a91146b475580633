/*
 * Exercises the goods order screens against the test backend. Orders are created through the app's
 * own API calls (placeOrder, paidOrder) and moved along with backend.advanceOrder. The list screen
 * is then checked status tab by status tab while orders are cancelled, received and deleted. The
 * detail screen is opened by outTradeNo for each status in turn to check which buttons it shows
 * and what totals it reads, and a paid order's cancellation is checked on the balance page. rows,
 * confirm and pageTwoThenBack are shared by the tests; rows leaves out one trailing adapter item,
 * so it counts orders only.
 */
package com.selvotra.sharelife;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.GoodsOrderDetialActivity;
import com.selvotra.sharelife.Mine.MineOrderActivity;
import com.selvotra.sharelife.Mine.ShTypeActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.PayActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.selvotra.sharelife.CartTest.own;
import static com.selvotra.sharelife.CartTest.row;
import static com.selvotra.sharelife.CartTest.shown;
import static com.selvotra.sharelife.PayTest.orderStatus;
import static com.selvotra.sharelife.PayTest.placeOrder;
import static com.selvotra.sharelife.PayTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods order list by status and the order detail with their actions. */
public class GoodsOrderTest extends AppTest {

    /** Places an order and pays it from the balance; returns its outTradeNo. */
    static String paidOrder(PersonInfo p, String sku) {
        // The payment below needs this pay password and enough balance, so 300 is credited first,
        // which covers a single item.
        setPayPassword("112233");
        backend.addBalance(p.getMobile(), "300");
        // placeOrder returns two ids: index 0 is the payId the payment call takes, and index 1 is
        // the outTradeNo that screens and advanceOrder use.
        String[] o = placeOrder(sku, "1");
        // Paid straight through the API with payType 1 and the password set above; blockingFirst
        // waits for the reply, and code 1 means it was accepted.
        assertEquals(1, RetrofitFactory.getInstence().API().payAction(req("payAction", "payId", o[0], "payType", "1",
                "payPassword", "112233", "outTradeNo", o[1])).blockingFirst().getCode());
        return o[1];
    }

    static void confirm() throws Exception {
        // The cancel button opens a PromptDialog; its text is checked before OK is clicked, so any
        // other dialog fails the test instead of being confirmed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定取消订单?"));
        click(d.findViewById(R.id.dialog_prompt_ok_button));
    }

    /** With page one shown, loads page two (all rows), then leaves the screen and comes back: page one alone is shown. */
    static void pageTwoThenBack(ActivityController<?> screen, RecyclerView rv, int all) throws Exception {
        // The page size is 10, so page one holds 10 rows whenever there are more orders than that.
        await("page one", () -> rows(rv) == 10);
        GoodsListsTest.scrollToEnd(rv);
        // Scrolling to the end loads the rest, so all is the full order count.
        await("page two", () -> rows(rv) == all);
        // Pause then resume makes the screen reload, and the test expects it to start again from
        // page one.
        screen.pause().resume();
        await("page one again", () -> true);
        assertEquals(10, rows(rv));
    }

    static int rows(RecyclerView rv) {
        // getItemCount counts one extra item past the orders, so one is subtracted; max keeps an
        // empty adapter (count 0) at 0 rather than -1.
        return Math.max(0, rv.getAdapter().getItemCount() - 1);
    }

    @Test
    public void ordersListByStatusAndAreCancelledConfirmedAndDeleted() throws Exception {
        PersonInfo p = signIn();
        // Index 1 is the outTradeNo; this order is never paid.
        String unpaid = placeOrder("1002", "1")[1];
        String shipped = paidOrder(p, "1003");
        // The paid order is moved on to shipped, and the test stops unless the backend did so.
        assertTrue(backend.advanceOrder(shipped));
        MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // The mine tab's content appears only after selectTab has run, so the order entry is
        // awaited before it is clicked.
        await("the mine tab", () -> main.findViewById(R.id.RelativeLayout_good_order) != null);
        click(main.findViewById(R.id.RelativeLayout_good_order));
        MineOrderActivity orders = next(MineOrderActivity.class);
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.RecyclerView_goods);
        // Both orders show on the all tab with the newest first: the shipped sku 1003 order is row
        // 0 and the unpaid one is row 1.
        await("all orders", () -> rows(rv) == 2);
        assertEquals("海南香蕉", text(row(orders, rv, 0), R.id.TextView_name));
        assertEquals("卖家已发货", text(row(orders, rv, 0), R.id.TextView_status));
        assertEquals("等待买家付款", text(row(orders, rv, 1), R.id.TextView_status));

        // unpaid: cancel it
        click(orders.findViewById(R.id.TextView_dfk));
        // The unpaid tab must hold exactly the one unpaid order.
        await("the unpaid orders", () -> rows(rv) == 1 && "赣南脐橙".equals(text(row(orders, rv, 0), R.id.TextView_name)));
        click(row(orders, rv, 0).findViewById(R.id.Button_cancel));
        confirm();
        await("the cancellation", () -> rows(rv) == 0);
        // With the only unpaid order cancelled, the empty list is reported with the no-data toast.
        assertEquals("没有相关数据", ShadowToast.getTextOfLatestToast());

        // shipped: confirm receipt
        click(orders.findViewById(R.id.TextView_dsh));
        await("the shipped orders", () -> rows(rv) == 1);
        // The shipped row offers the receive button; tapping it completes the order, which then
        // leaves the shipped tab.
        assertEquals(View.VISIBLE, row(orders, rv, 0).findViewById(R.id.Button_shouhuo).getVisibility());
        click(row(orders, rv, 0).findViewById(R.id.Button_shouhuo));
        await("the receipt", () -> rows(rv) == 0);

        // completed: open it and delete it from the detail
        click(orders.findViewById(R.id.TextView_finish));
        await("the completed orders", () -> rows(rv) == 1);
        assertEquals("订单已完成", text(row(orders, rv, 0), R.id.TextView_status));
        // Tapping the row's content opens that order's detail.
        click(row(orders, rv, 0).findViewById(R.id.layout_content));
        GoodsOrderDetialActivity detail = next(GoodsOrderDetialActivity.class);
        // The detail loads asynchronously and counts as ready once it shows this order's number.
        await("the order detail", () -> shown(detail, R.id.TextView_ordernum).equals("订单编号: " + shipped));
        // A completed order offers delete and after-sale but not cancel.
        assertEquals(View.VISIBLE, own(detail, R.id.Button_delete).getVisibility());
        assertEquals(View.VISIBLE, own(detail, R.id.Button_shouhou).getVisibility());
        assertEquals(View.GONE, own(detail, R.id.Button_cancel).getVisibility());
        click(own(detail, R.id.Button_delete));
        // A successful delete closes the detail screen.
        await("the deletion", () -> detail.isFinishing());
        click(orders.findViewById(R.id.TextView_all));
        // On the all tab nothing is left, since one order was cancelled and the other deleted.
        await("the orders left", () -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()) && rows(rv) == 0);

        // eleven orders, the newest a promotion paid from the balance: its member total; page two, then back from an order
        for (int i = 0; i < 10; i++) placeOrder("1002", "1");
        // The eleventh and newest order is the sku 1005 promotion paid from the balance, so it is
        // row 0.
        paidOrder(p, "1005");
        // Status -1 selects all orders, as in the API call further down; the controller lets the
        // test drive pause and resume.
        MineOrderActivity.start(main, "-1");
        ActivityController<MineOrderActivity> list = nextController(MineOrderActivity.class);
        RecyclerView all = (RecyclerView) list.get().findViewById(R.id.RecyclerView_goods);
        await("page one", () -> rows(all) == 10);
        // The promotion row shows its member-price total.
        assertEquals("会员价合计: ¥19.90", text(row(list.get(), all, 0), R.id.TextView_total_vipprice));
        // 11 orders: page one has 10, and page two brings the count to 11.
        pageTwoThenBack(list, all, 11);
    }

    @Test
    public void detailShowsTheButtonsItsStatusAllows() throws Exception {
        PersonInfo p = signIn();
        String[] unpaid = placeOrder("1002", "1");
        MainActivity main = home();
        // The detail is started with the outTradeNo, index 1.
        GoodsOrderDetialActivity.start(main, unpaid[1]);
        GoodsOrderDetialActivity d0 = next(GoodsOrderDetialActivity.class);
        await("the unpaid order", () -> shown(d0, R.id.TextView_ordernum).equals("订单编号: " + unpaid[1]));
        assertEquals("张三", shown(d0, R.id.TextView_name));
        assertEquals("(含配送费：¥8.00)", shown(d0, R.id.TextView_shippingFee));
        // The 37.90 total includes the 8.00 delivery fee shown on its own line.
        assertEquals("合计: ¥37.90", shown(d0, R.id.TextView_price));
        assertEquals(View.VISIBLE, own(d0, R.id.TextView_time).getVisibility());
        // An unpaid order shows its time field and the pay button, but no receive button.
        assertEquals(View.VISIBLE, own(d0, R.id.Button_pay).getVisibility());
        assertEquals(View.GONE, own(d0, R.id.Button_shouhuo).getVisibility());
        click(own(d0, R.id.Button_pay));
        // Pay starts PayActivity with the payId (index 0), not the outTradeNo.
        Intent pay = shadowOf(d0).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid[0], pay.getStringExtra("ORDERID"));

        // paid: only cancel, which refunds the balance
        String paid = paidOrder(p, "1003");
        GoodsOrderDetialActivity.start(main, paid);
        GoodsOrderDetialActivity d1 = next(GoodsOrderDetialActivity.class);
        // The detail counts as loaded once the payment line shows balance payment.
        await("the paid order", () -> shown(d1, R.id.TextView_paytype).equals("付款方式: 余额支付"));
        // 21.80 is what this order took from the balance; the cancellation test checks the same
        // amount coming back.
        assertEquals("会员价合计: ¥21.80", shown(d1, R.id.TextView_vipprice));
        assertEquals(View.VISIBLE, own(d1, R.id.Button_cancel).getVisibility());
        assertEquals(View.GONE, own(d1, R.id.Button_pay).getVisibility());
        assertEquals(View.GONE, own(d1, R.id.Button_shouhou).getVisibility());

        // shipped: confirm receipt, after which after-sale opens
        assertTrue(backend.advanceOrder(paid));
        // A fresh detail is opened after advanceOrder so that it reads the shipped status.
        GoodsOrderDetialActivity.start(main, paid);
        GoodsOrderDetialActivity d2 = next(GoodsOrderDetialActivity.class);
        await("the shipped order", () -> shown(d2, R.id.TextView_status).equals("商家已发货"));
        assertEquals(View.VISIBLE, own(d2, R.id.Button_shouhuo).getVisibility());
        assertEquals(View.VISIBLE, own(d2, R.id.TextView_lxsj).getVisibility());
        click(own(d2, R.id.Button_shouhuo));
        // The screen updates in place after receipt: a visible delete button marks the order
        // completed, and the backend then reports status 3.
        await("the completed order", () -> own(d2, R.id.Button_delete).getVisibility() == View.VISIBLE);
        assertEquals("3", orderStatus(paid));
        click(own(d2, R.id.Button_shouhou));
        assertEquals(ShTypeActivity.class.getName(), started(d2));

        // a points order: its total in points
        UserScreensBase.address(UserScreensBase.signInSeedUser());
        String addr = RetrofitFactory.getInstence().API().postGetAddress(req("deliveryAddressList")).blockingFirst().getData().getList().get(0).getAddrId();
        assertEquals(1, RetrofitFactory.getInstence().API().addIntegralGoodsOrder(req("addIntegralGoodsOrder", "sku", "J103", "num", "1", "addressId", addr)).blockingFirst().getCode());
        // The new points order is taken as the first row of the status -1 list, page 1, where the
        // newest order comes first.
        GoodsOrderDetialActivity.start(main, RetrofitFactory.getInstence().API().myGoodsOrder(req("myGoodsOrder", "status", "-1", "page", "1", "pageSize", "10"))
                .blockingFirst().getData().getOrderList().get(0).getOutTradeNo());
        GoodsOrderDetialActivity d3 = next(GoodsOrderDetialActivity.class);
        await("the points order", () -> shown(d3, R.id.TextView_ordernum).startsWith("订单编号: "));
        // The total is shown in points, not money.
        assertEquals("合计: 100积分", shown(d3, R.id.TextView_price));
    }

    @Test
    public void cancellingAPaidOrderRefundsTheBalance() throws Exception {
        PersonInfo p = signIn();
        String paid = paidOrder(p, "1003");
        MainActivity main = home();
        GoodsOrderDetialActivity.start(main, paid);
        GoodsOrderDetialActivity d = next(GoodsOrderDetialActivity.class);
        await("the paid order", () -> shown(d, R.id.TextView_ordernum).equals("订单编号: " + paid));
        assertEquals(View.VISIBLE, own(d, R.id.Button_cancel).getVisibility());
        click(own(d, R.id.Button_cancel));
        // Cancelling a paid order goes through the same confirmation dialog, and the detail then
        // closes.
        confirm();
        await("the cancellation", () -> d.isFinishing());
        // the balance page (MineYueActivity) shows the 21.80 paid coming back: 300.00 again
        String balance = page("http://www.shop.example/Home/user/my_balance?userId=" + p.getUserId() + "&token=" + java.net.URLEncoder.encode(p.getToken(), "UTF-8"));
        // 300 was credited, 21.80 paid and then refunded, so the balance reads 300.00 again with a
        // refund line naming this order; the page text is the failure message.
        assertTrue(balance, balance.contains("取消订单退款 " + paid) && balance.contains("300.00"));
    }
}
