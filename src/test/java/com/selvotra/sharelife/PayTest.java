/*
 * Covers buying goods and services and paying for them. placeOrder creates a goods order through
 * the API with an address from addAddress, and returns the response's getStatus and getOutTradeNo
 * values. openPay starts PayActivity with that pair as the order screens would, and orderStatus
 * reads the order back, where the tests treat "0" as unpaid and "1" as paid. Tests drive screens
 * with clicks and waits. They build the next activity with Robolectric from the intent the
 * previous one started, and use receiveResult to return a picked address or coupons. Balance
 * payment takes the pay password in a popup; WeChat and Alipay need their packages installed
 * first.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selvotra.sharelife.Mine.AddressActivity;
import com.selvotra.sharelife.Mine.ForPayPswActivity;
import com.selvotra.sharelife.Mine.GoodsOrderDetialActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.PostGoodsOrderBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.FwSureOrderActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.main.PayDoneActivity;
import com.selvotra.sharelife.main.YhqActivity;
import com.selvotra.sharelife.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selvotra.sharelife.CartTest.addAddress;
import static com.selvotra.sharelife.CartTest.row;
import static com.selvotra.sharelife.CartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now, coupons, and paying (balance with the pay password, WeChat and Alipay stand-ins). */
public class PayTest extends AppTest {

    /** Places a goods order through the API; returns {payId, outTradeNo}. */
    static String[] placeOrder(String sku, String num) {
        String addressId = addAddress();
        // goodsList is JSON mapping the sku to a quantity string, so placeOrder("1002", "1") sends
        // {"1002":"1"}.
        PostGoodsOrderBean b = RetrofitFactory.getInstence().API().postGoodsOrder(req("addGoodsOrder",
                "goodsList", "{\"" + sku + "\":\"" + num + "\"}", "addressId", addressId)).blockingFirst().getData();
        return new String[]{b.getStatus(), b.getOutTradeNo()};
    }

    static String orderStatus(String outTradeNo) {
        return RetrofitFactory.getInstence().API().myGoodsOrderDetail(req("myGoodsOrderDetail", "outTradeNo", outTradeNo)).blockingFirst().getData().getStatus();
    }

    /** The pay screen as the order screens open it for an unpaid goods order. */
    static PayActivity openPay(String[] order, String price, String vipPrice) {
        Activity home = home();
        // The amounts after the order values are the same on every call, so only the price and the
        // member price vary between tests.
        PayActivity.start(home, price, vipPrice, order[0], "5.00", order[1], "0", "8.00", "0");
        return next(PayActivity.class);
    }

    static void typePayPassword(String password) {
        // The password goes into the first EditText in the current popup, so Button_sure must be
        // clicked first to show that popup.
        first(popup().getContentView(), EditText.class).setText(password);
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started. The shadow hands out each started intent once, so
        // a second call returns the next one in the queue.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void buyNowChangesQuantityAndPaysFromTheBalance() throws Exception {
        PersonInfo p = signIn();
        addAddress();
        setPayPassword("246810");
        backend.addBalance(p.getMobile(), "100");
        Activity home = home();
        GoodsSureOrderActivity.start(home, "{\"1002\":\"1\"}", "1002");
        GoodsSureOrderActivity sure = next(GoodsSureOrderActivity.class);
        // The preview loads asynchronously; the item count text shows when it has arrived.
        await("the order preview", () -> shown(sure, R.id.TextView_totalnum).equals("共1件商品"));
        assertTrue(texts(sure).contains("赣南脐橙"));
        assertEquals("收货人：张三", shown(sure, R.id.TextView_name));
        // 29.90 is below the 49.00 starting price: 8.00 delivery
        assertEquals("合计：¥37.90", shown(sure, R.id.TextView_total_price));
        click(sure.findViewById(R.id.ImageView_add));
        assertEquals("2", shown(sure, R.id.TextView_good_num));
        // Two oranges at 29.90 make 59.80, which passes the 49.00 starting price, so the 8.00
        // delivery fee from the single-item total of 37.90 is gone. The member total is 2 × 26.90
        // = 53.80.
        assertEquals("合计: ¥59.80", shown(sure, R.id.TextView_total_price));
        assertEquals("会员价合计: ¥53.80", shown(sure, R.id.TextView_total_vipprice));
        click(sure.findViewById(R.id.Button_sure));
        await("the pay screen", () -> sure.isFinishing());
        // The confirm screen finishes after starting the pay screen; that intent is used to build
        // PayActivity.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(sure).getNextStartedActivity()).setup().get();
        // Balance is the preselected method, and the pay screen shows the member total for it.
        // With WeChat ticked it shows the full price instead.
        assertEquals("会员价合计: ¥53.80", shown(pay, R.id.TextView_total_price));
        click(pay.findViewById(R.id.Button_sure));
        typePayPassword("246810");
        // With a balance of 100 and the right password, the pay screen finishes and starts
        // PayDoneActivity.
        await("the payment", () -> pay.isFinishing());
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayDoneActivity.class.getName(), done.getComponent().getClassName());
        PayDoneActivity result = Robolectric.buildActivity(PayDoneActivity.class, done).setup().get();
        await("the payment result", () -> shown(result, R.id.TextView_name).equals("赣南脐橙"));
        assertEquals("x2", shown(result, R.id.TextView_num));
        assertEquals("支付金额: ¥53.80", shown(result, R.id.TextView_payprice));
        click(result.findViewById(R.id.Button_detial));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsOrderDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The order's status read back from the backend is "1" after the balance payment.
        assertEquals("1", orderStatus(detail.getStringExtra("TradeNo")));
    }

    @Test
    public void buyNowRefusesMoreThanTheStockAndTakesAnAddressFromTheBook() throws Exception {
        signIn();
        Activity home = home();
        GoodsSureOrderActivity.start(home, "{\"1024\":\"11\"}", "1024");
        GoodsSureOrderActivity tooMany = next(GoodsSureOrderActivity.class);
        // Asking for 11 of an item with only 10 left gives a toast naming the remaining stock, and
        // the order data layout stays hidden.
        await("the refusal", () -> "海岛休闲五日游 库存不足，仅剩10件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, tooMany.findViewById(R.id.LinearLayout_data).getVisibility());

        // promotion goods carry no delivery fee
        GoodsSureOrderActivity.start(home, "{\"1005\":\"1\"}", "1005");
        // Sku 1005 is a promotion item, checked here for its total.
        GoodsSureOrderActivity promoted = next(GoodsSureOrderActivity.class);
        await("the promotion goods' preview", () -> shown(promoted, R.id.TextView_totalnum).equals("共1件商品"));
        assertEquals("合计：¥32.00", shown(promoted, R.id.TextView_total_price));

        GoodsSureOrderActivity.start(home, "{\"1024\":\"1\"}", "1024");
        GoodsSureOrderActivity sure = next(GoodsSureOrderActivity.class);
        await("the order preview", () -> shown(sure, R.id.TextView_totalnum).equals("共1件商品"));
        // the quantity never goes below one
        click(sure.findViewById(R.id.ImageView_del));
        assertEquals("1", shown(sure, R.id.TextView_good_num));
        click(sure.findViewById(R.id.Button_sure));
        // With no address on file, confirming is refused with a toast asking for a delivery
        // address.
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        addAddress();
        click(sure.findViewById(R.id.TextView_noaddress));
        Intent pick = shadowOf(sure).getNextStartedActivity();
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rlv);
        await("the address book", () -> list.getAdapter().getItemCount() > 0);
        click(row(book, list, 0).findViewById(R.id.layout_content));
        // A click on the first address row sets AddressActivity's result, and handing that result
        // back to the confirm screen stands for returning from the book.
        shadowOf(sure).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货地址：幸福路8号3单元", shown(sure, R.id.TextView_address));
        click(sure.findViewById(R.id.Button_sure));
        await("the pay screen", () -> sure.isFinishing());
        // With an address chosen, confirming opens the pay screen.
        assertEquals(PayActivity.class.getName(), started(sure));
    }

    @Test
    public void balancePaymentChecksThePayPasswordAndTheBalance() throws Exception {
        PersonInfo p = signIn();
        String[] order = placeOrder("1002", "1");
        // no pay password yet: the user is sent to set one
        // equal prices (two strings, as from another process): no member price hint
        assertEquals("余额", text(openPay(order, "37.90", new String("37.90")), R.id.CheckBox_yue));
        // Different prices are passed this time, and the pay tap goes to ForPayPswActivity because
        // no pay password has been set.
        PayActivity pay = openPay(order, "37.90", "34.90");
        click(pay.findViewById(R.id.Button_sure));
        assertEquals(ForPayPswActivity.class.getName(), started(pay));

        setPayPassword("135790");
        click(pay.findViewById(R.id.Button_sure));
        typePayPassword("000000");
        // The expected refusal text begins with a space and must match exactly.
        await("the refusal", () -> " 支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the order unpaid.
        assertEquals("0", orderStatus(order[1]));

        // the right password but no balance: a top-up is offered
        ShadowToast.reset();
        // The toast was reset just before, so the dialog check below is not confused by the
        // earlier refusal.
        click(pay.findViewById(R.id.Button_sure));
        typePayPassword("135790");
        await("the top-up offer", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，是否充值?"));
        assertEquals("0", orderStatus(order[1]));

        // five wrong passwords lock the balance payment and offer a reset
        for (int i = 0; i < 5; i++) {
            // Resetting before each try lets the await see a fresh toast rather than the previous
            // round's.
            ShadowToast.reset();
            click(pay.findViewById(R.id.Button_sure));
            typePayPassword("000000");
            await("a refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        }
        // After the loop the latest toast is the limit message, and the latest dialog offers a
        // password reset.
        assertEquals("支付密码错误次数已达上限", ShadowToast.getTextOfLatestToast());
        Dialog reset = ShadowDialog.getLatestDialog();
        assertTrue(texts(reset.getWindow().getDecorView()).contains("是否重置密码"));
        backend.addBalance(p.getMobile(), "100");
        // Even with a balance and the right password, the lock holds. The await also requires a
        // new dialog, one that is not the reset dialog seen before.
        click(pay.findViewById(R.id.Button_sure));
        typePayPassword("135790");
        await("the lock", () -> "支付密码错误次数已达上限".equals(ShadowToast.getTextOfLatestToast()) && ShadowDialog.getLatestDialog() != reset);
        assertEquals("0", orderStatus(order[1]));
    }

    @Test
    public void weChatAndAlipayStandInsLeaveTheOrderUnpaid() throws Exception {
        signIn();
        String[] order = placeOrder("1002", "1");
        PayActivity pay = openPay(order, "37.90", "34.90");
        click(pay.findViewById(R.id.CheckBox_weixin));
        // With WeChat ticked, the total is the full price of 37.90, not the member price of 34.90.
        assertEquals("合计：¥37.90", shown(pay, R.id.TextView_total_price));
        click(pay.findViewById(R.id.Button_sure));
        // Without WeChat installed, the tap only shows an install toast.
        assertEquals("您没有安装微信，请安装后支付", ShadowToast.getTextOfLatestToast());

        installApp("com.tencent.mm");
        click(pay.findViewById(R.id.Button_sure));
        await("WeChat's answer", () -> pay.isFinishing());
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The answer intent carries no PayResp extras, and WXPayEntryActivity built from it
        // reports a cancelled payment and goes on to the order detail.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        await("the cancelled payment", () -> wx.isFinishing());
        assertEquals("您已取消付款", ShadowToast.getTextOfLatestToast());
        assertEquals(GoodsOrderDetialActivity.class.getName(), started(wx));
        assertEquals("0", orderStatus(order[1]));

        installApp("com.eg.android.AlipayGphone");
        // A second pay screen is opened for the same order, since the first one has finished.
        PayActivity pay2 = openPay(order, "37.90", "34.90");
        click(pay2.findViewById(R.id.CheckBox_zhifubao));
        click(pay2.findViewById(R.id.Button_sure));
        await("Alipay's answer", () -> pay2.isFinishing());
        // Alipay's answer is a failure toast, followed by the order detail, with the order still
        // unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(GoodsOrderDetialActivity.class.getName(), started(pay2));
        assertEquals("0", orderStatus(order[1]));
    }

    @Test
    public void weChatEntryShowsTheBackendsResultOfAPaidPayment() throws Exception {
        signIn();
        // Sku 1001-2 is a variant; the result screen shows its note "5kg装" under the product name.
        String[] order = placeOrder("1001-2", "1");
        installApp("com.tencent.mm");
        PayActivity pay = openPay(order, "69.90", "62.90");
        click(pay.findViewById(R.id.CheckBox_weixin));
        click(pay.findViewById(R.id.Button_sure));
        await("WeChat's answer", () -> pay.isFinishing());
        Intent answer = shadowOf(pay).getNextStartedActivity();
        // test-only: WeChat reports the payment as made
        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code. toBundle writes the response fields
        // into the extras, so WXPayEntryActivity reads them as a completed payment and asks the
        // backend for the result.
        paid.errCode = 0;
        Bundle b = new Bundle();
        paid.toBundle(b);
        answer.putExtras(b);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        await("the payment result", () -> shown(wx, R.id.TextView_name).equals("红富士苹果"));
        assertEquals("支付成功", shown(wx, R.id.TextView_result));
        assertEquals("5kg装", shown(wx, R.id.TextView_note));
        assertEquals("支付金额: ¥69.90", shown(wx, R.id.TextView_payprice));
        click(wx.findViewById(R.id.Button_detial));
        Intent detail = shadowOf(wx).getNextStartedActivity();
        // The detail button passes the order's trade number on as the TradeNo extra.
        assertEquals(order[1], detail.getStringExtra("TradeNo"));
    }

    @Test
    public void couponsPickedInYhqActivityAreSummedIntoTheOrder() throws Exception {
        signIn();
        addAddress();
        Activity home = home();
        FwSureOrderActivity.start(home, "502");
        FwSureOrderActivity sure = next(FwSureOrderActivity.class);
        // Service 502 is ordered; the coupon row shows the pick prompt until a coupon is chosen.
        await("the order preview", () -> "请选择优惠券".equals(shown(sure, R.id.TextView_quan)));
        click(sure.findViewById(R.id.TextView_quan));
        Intent pick = shadowOf(sure).getNextStartedActivity();
        YhqActivity yhq = Robolectric.buildActivity(YhqActivity.class, pick).setup().get();
        click(yhq.findViewById(R.id.TextView_right_textView));
        // Confirming with no coupon picked is refused with a toast.
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        RecyclerView groups = (RecyclerView) yhq.findViewById(R.id.RecyclerView_quan);
        // Coupons sit in a nested list inside each group row, here group 0.
        RecyclerView coupons = (RecyclerView) row(yhq, groups, 0).findViewById(R.id.RecyclerView_goods);
        click(row(yhq, coupons, 0).findViewById(R.id.ImageButton_eatadd));
        click(row(yhq, coupons, 1).findViewById(R.id.ImageButton_eatadd));
        // Each add button raises that coupon's selected count, as the count of 1 here shows.
        assertEquals("1", text(row(yhq, coupons, 1), R.id.TextView_select_num));
        click(yhq.findViewById(R.id.TextView_right_textView));
        // The two picks together are returned as delprice "15".
        assertEquals("15", shadowOf(yhq).getResultIntent().getStringExtra("delprice"));
        shadowOf(sure).receiveResult(pick, shadowOf(yhq).getResultCode(), shadowOf(yhq).getResultIntent());
        assertEquals("-15", shown(sure, R.id.TextView_quan));
        // The confirm screen shows the discount as "-15" and the member total of 84.00 after it.
        assertEquals("会员价合计: ¥84.00", shown(sure, R.id.TextView_total_vipprice));

        // under a cap of 12 the second coupon, which would pass it, is refused, also after the
        // group row is bound again
        pick.putExtra("TOPPRICE", "12");
        // The picker is rebuilt from the same intent, now carrying a TOPPRICE cap of 12.
        YhqActivity capped = Robolectric.buildActivity(YhqActivity.class, pick).setup().get();
        RecyclerView cappedGroups = (RecyclerView) capped.findViewById(R.id.RecyclerView_quan);
        RecyclerView cappedCoupons = (RecyclerView) row(capped, cappedGroups, 0).findViewById(R.id.RecyclerView_goods);
        click(row(capped, cappedCoupons, 1).findViewById(R.id.ImageButton_eatadd));
        // Rebinding the group rows may recreate them, so the nested coupon list is looked up again
        // afterwards.
        cappedGroups.getAdapter().notifyDataSetChanged();
        cappedCoupons = (RecyclerView) row(capped, cappedGroups, 0).findViewById(R.id.RecyclerView_goods);
        assertEquals("1", text(row(capped, cappedCoupons, 1), R.id.TextView_select_num));
        click(row(capped, cappedCoupons, 0).findViewById(R.id.ImageButton_eatadd));
        // The coupon that would push the total past the cap keeps a count of "0", while the one
        // picked first stays at "1".
        assertEquals("0", text(row(capped, cappedCoupons, 0), R.id.TextView_select_num));
    }
}
