/*
 * Tests the promotion screens: a promotion row opens its goods, the goods popup and the order
 * screen keep a purchase limit, and a balance payment with the pay password finishes the order.
 * The second test starts the order screen directly with ORDERLIST, SKU and LIMIT extras. It checks
 * that the server refuses counts over the limit and that confirming needs an address picked from
 * the address book.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.main.HdGoodsListActivity;
import com.selvotra.sharelife.main.HdGoodsSureOrderActivity;
import com.selvotra.sharelife.main.HdongActivity;
import com.selvotra.sharelife.main.PayActivity;
import com.selvotra.sharelife.main.PayDoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotions, their goods and an order within the purchase limit. */
public class PromotionTest extends UserScreensBase {

    @Test
    public void promotionGoodsOrderedWithinLimitGoToPay() throws Exception {
        // The address, pay password and balance of 100 are all set up before ordering, so the
        // payment can go through.
        PersonInfo p = signIn();
        address(p);
        setPayPassword("246810");
        backend.addBalance(p.getMobile(), "100");
        HdongActivity.start(home());
        final Activity list = next(HdongActivity.class);
        final RecyclerView activities = list.findViewById(R.id.RecyclerView_list);
        // Row 1 is awaited because the list binds its rows after the promotions load; it is the
        // 限时秒杀 promotion, as the title check shows.
        await("the promotions", () -> activities.findViewHolderForAdapterPosition(1) != null);
        tap(activities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageView_logo));

        final Activity goods = next(HdGoodsListActivity.class);
        await("the promotion's goods", () -> withText(goods.getWindow().getDecorView(), "四川猕猴桃") != null);
        assertEquals("限时秒杀", text(goods, R.id.title_tv));
        tap(withText(goods.getWindow().getDecorView(), "四川猕猴桃"));
        View popup = shownPopupContent();
        assertTrue(texts(popup).contains("购买数量 限购2个"));
        // From 1, two adds would reach 3, but the limit of 2 stops the second one with a toast.
        tap(popup.findViewById(R.id.ImageView_add));
        tap(popup.findViewById(R.id.ImageView_add));
        assertEquals("此商品限购2个", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(popup, R.id.TextView_good_num));
        tap(popup.findViewById(R.id.Button_buy));

        final Activity order = next(HdGoodsSureOrderActivity.class);
        // Another goods' popup is checked to start from 1 before this order is looked at.
        popup = nextGoodsPopupCountsFromOne(popup, goods, "原切薯片");

        await("the order preview", () -> texts(order).contains("合计：¥39.80"));
        // The order screen keeps the same limit: the count stays 2 and the total for two stays
        // 39.80.
        tap(order.findViewById(R.id.ImageView_add));
        assertEquals("2", text(order, R.id.TextView_good_num));
        tap(order.findViewById(R.id.Button_sure));
        await("the pay screen", () -> peek(PayActivity.class) != null);
        assertEquals("39.80", peek(PayActivity.class).getStringExtra("PRICE"));
        // The order screen finishes once the pay screen starts.
        assertTrue(order.isFinishing());
        final PayActivity pay = next(PayActivity.class);
        assertEquals("余额", text(pay, R.id.CheckBox_yue));
        tap(pay.findViewById(R.id.Button_sure));
        // Balance is the default method, so entering the password pays.
        PayTest.typePayPassword("246810");
        await("the payment", () -> pay.isFinishing());
        assertEquals(PayDoneActivity.class.getName(), PayTest.started(pay));
    }

    /** The server keeps the purchase limit too, and without an address nothing is ordered. */
    @Test
    public void serverLimitAndMissingAddressStopTheOrder() throws Exception {
        signIn();
        // Three of SKU 1005 against a limit of 2 are sent, so the server refuses with the goods'
        // name and the limit.
        Robolectric.buildActivity(HdGoodsSureOrderActivity.class, new Intent()
                .putExtra("ORDERLIST", "{\"1005\":\"3\"}").putExtra("SKU", "1005").putExtra("LIMIT", "2")).setup().get();
        await("the refusal", () -> "四川猕猴桃 每单限购2件".equals(ShadowToast.getTextOfLatestToast()));

        final Activity order = Robolectric.buildActivity(HdGoodsSureOrderActivity.class, new Intent()
                .putExtra("ORDERLIST", "{\"1008\":\"1\"}").putExtra("SKU", "1008").putExtra("LIMIT", "3")).setup().get();
        await("the preview", () -> texts(order).contains("合计：¥6.90"));
        tap(order.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        // Without an address nothing is started.
        assertNull(shadowOf(order).getNextStartedActivity());

        // the empty address book hands back its blank address: still none; then one added and picked shows
        FoodTest.fromAddressBook(order, order.findViewById(R.id.TextView_noaddress), null);
        tap(order.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        // An address is added on the backend, so that the address book has one to hand back.
        address(Application.getInstance().personInfo);
        FoodTest.fromAddressBook(order, order.findViewById(R.id.TextView_noaddress), "张三");
        assertEquals(View.VISIBLE, order.findViewById(R.id.LinearLayout_address).getVisibility());
        assertEquals("收货人：张三", text(order, R.id.TextView_name));
    }
}
