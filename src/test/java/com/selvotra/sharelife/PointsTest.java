/*
 * Drives the points-goods screens against the test backend and checks the totals they show and the
 * balance the backend keeps, which points() reads. The redemption test picks a spec in the popup,
 * confirms the order and expects exactly 260 points to be taken. The popup test checks which SKU
 * and count reach the order screen. The refusal test checks that a user with no points is stopped
 * on the order screen. Screens are taken with next() in the order they are started, so the taps
 * must follow the app's own navigation.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.JfGoodsListActivity;
import com.selvotra.sharelife.main.JifenGoodsSureOrderActivity;
import com.selvotra.sharelife.main.PayDoneActivity;
import com.selvotra.sharelife.main.SignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Points goods, their spec popup and the redemption, which the backend pays from the user's points. */
public class PointsTest extends UserScreensBase {

    @Test
    public void pointsGoodsAreRedeemedWithPoints() throws Exception {
        // The seed user is used here because the plain signIn user has 0 points, as
        // tooFewPointsAreRefused shows, and could not pay 260.
        PersonInfo p = signInSeedUser();
        // An address is stored first, since the order screen refuses to confirm without one.
        address(p);
        // Read before any order, so the deduction can be checked as an exact difference.
        int before = points();
        SignActivity.start(home());
        // The list is reached through the sign screen's button, so that navigation is covered as
        // well.
        tap(next(SignActivity.class).findViewById(R.id.TextView_to_change));
        final Activity list = next(JfGoodsListActivity.class);
        await("the points goods", () -> withText(list.getWindow().getDecorView(), "折叠晴雨伞") != null);
        tap(withText(list.getWindow().getDecorView(), "折叠晴雨伞"));
        View popup = shownPopupContent();
        tap(withText(popup, "酒红"));
        tap(withText(popup, "加大"));
        // With 酒红 and 加大 chosen, the popup prices the goods at 260 points before buying.
        assertEquals("260积分", text(popup, R.id.TextView_jifen));
        tap(popup.findViewById(R.id.Button_buy));

        final Activity order = next(JifenGoodsSureOrderActivity.class);
        await("the preview", () -> texts(order).contains("合计：260积分"));
        // The order screen also shows the current balance, for example "500积分" when before is 500.
        assertTrue(texts(order).contains(before + "积分"));
        tap(order.findViewById(R.id.Button_sure));
        // Waiting for the done screen first means the backend has taken the order before points()
        // is read.
        await("the done screen", () -> peek(PayDoneActivity.class) != null);
        assertEquals(before - 260, points());
        final Activity done = next(PayDoneActivity.class);
        await("the paid points", () -> texts(done).contains("支付金额: 260积分"));
    }

    /** Without specs the goods' own sku is ordered; with one level, the chosen option's. */
    @Test
    public void popupOrdersTheSkuOfTheChosenSpec() throws Exception {
        signIn();
        JfGoodsListActivity.start(home());
        final Activity list = next(JfGoodsListActivity.class);
        await("the points goods", () -> withText(list.getWindow().getDecorView(), "纯棉毛巾") != null);
        // Any title showing means the list has loaded, so a different row can be tapped than the
        // one awaited.
        tap(withText(list.getWindow().getDecorView(), "不锈钢保温杯"));
        View popup = shownPopupContent();
        tap(popup.findViewById(R.id.Button_buy));
        // Goods without specs order their own SKU.
        assertEquals("J101", next(JifenGoodsSureOrderActivity.class).getIntent().getStringExtra("SKU"));
        // The popup is closed so that the next goods' popup can open.
        tap(popup.findViewById(R.id.ImageView_shut));

        tap(withText(list.getWindow().getDecorView(), "纯棉毛巾"));
        popup = shownPopupContent();
        tap(withText(popup, "浅灰"));
        // The count goes from 1 to 2, which becomes the NUM extra below.
        tap(popup.findViewById(R.id.ImageView_add));
        tap(popup.findViewById(R.id.Button_buy));
        Intent i = next(JifenGoodsSureOrderActivity.class).getIntent();
        assertEquals("J104-2", i.getStringExtra("SKU"));
        assertEquals("2", i.getStringExtra("NUM"));
        // Another goods' popup opened afterwards starts counting from 1 again.
        nextGoodsPopupCountsFromOne(popup, list, "不锈钢保温杯");
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        address(signIn());
        // The order screen is started directly with SKU J103 and count 1, so no list is needed.
        JifenGoodsSureOrderActivity.start(home(), "", "J103", "1");
        final Activity order = next(JifenGoodsSureOrderActivity.class);
        await("the preview", () -> texts(order).contains("合计：100积分"));
        tap(order.findViewById(R.id.Button_sure));
        // The refusal toast reports the balance, which is 0 for this user.
        await("the refusal", () -> "积分不足，当前积分0".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is paid: no done screen is started and the order screen stays open.
        assertNull(peek(PayDoneActivity.class));
        assertTrue(!order.isFinishing());
    }

    /** The signed-in user's points as the backend keeps them. */
    private static int points() {
        // Reads the balance straight from the backend's sign log, blocking on the first reply;
        // parseInt throws if the count is not a number.
        return Integer.parseInt(RetrofitFactory.getInstence().API().getSignLog(req("getSignLog")).blockingFirst().getData().getIntegralNum());
    }
}
