package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.HdGoodsListActivity;
import com.selvotra.sharelife.main.HdGoodsSureOrderActivity;
import com.selvotra.sharelife.main.HdongActivity;
import com.selvotra.sharelife.main.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: promotions, their goods and an order within the purchase limit. */
public class PromotionTest extends AppTest {

    @Test
    public void promotionGoodsOrderedWithinLimitGoToPay() throws Exception {
        address(signIn());
        HdongActivity.start(Robolectric.buildActivity(MainActivity.class).setup().get());
        final Activity list = open(HdongActivity.class);
        final RecyclerView activities = list.findViewById(R.id.RecyclerView_list);
        await("the promotions", () -> activities.findViewHolderForAdapterPosition(1) != null);
        activities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageView_logo).performClick();

        final Activity goods = open(HdGoodsListActivity.class);
        await("the promotion's goods", () -> find(goods.getWindow().getDecorView(), "四川猕猴桃") != null);
        assertEquals("限时秒杀", ((TextView) goods.findViewById(R.id.title_tv)).getText().toString());
        tap(find(goods.getWindow().getDecorView(), "四川猕猴桃"));
        View popup = popup();
        assertTrue(texts(popup).contains("购买数量 限购2个"));
        tap(popup.findViewById(R.id.ImageView_add));
        tap(popup.findViewById(R.id.ImageView_add));
        assertEquals("此商品限购2个", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) popup.findViewById(R.id.TextView_good_num)).getText().toString());
        tap(popup.findViewById(R.id.Button_buy));

        final Activity order = open(HdGoodsSureOrderActivity.class);
        await("the order preview", () -> texts(order).contains("合计：¥39.80"));
        tap(order.findViewById(R.id.ImageView_add));
        assertEquals("2", ((TextView) order.findViewById(R.id.TextView_good_num)).getText().toString());
        tap(order.findViewById(R.id.Button_sure));
        await("the pay screen", () -> peek(PayActivity.class) != null);
        Intent pay = peek(PayActivity.class);
        assertEquals("39.80", pay.getStringExtra("PRICE"));
        assertTrue(order.isFinishing());
    }

    /** The server keeps the purchase limit too, and without an address nothing is ordered. */
    @Test
    public void serverLimitAndMissingAddressStopTheOrder() throws Exception {
        signIn();
        Robolectric.buildActivity(HdGoodsSureOrderActivity.class, new Intent()
                .putExtra("ORDERLIST", "{\"1005\":\"3\"}").putExtra("SKU", "1005").putExtra("LIMIT", "2")).setup().get();
        await("the refusal", () -> "四川猕猴桃 每单限购2件".equals(ShadowToast.getTextOfLatestToast()));

        final Activity order = Robolectric.buildActivity(HdGoodsSureOrderActivity.class, new Intent()
                .putExtra("ORDERLIST", "{\"1008\":\"1\"}").putExtra("SKU", "1008").putExtra("LIMIT", "3")).setup().get();
        await("the preview", () -> texts(order).contains("合计：¥6.90"));
        tap(order.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    // ---- helpers ----

    static void address(PersonInfo p) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "addDeliveryAddress");
        map.put("userId", p.getUserId());
        map.put("token", p.getToken());
        map.put("name", "张三");
        map.put("mobile", p.getMobile());
        map.put("addr", "幸福路1号");
        map.put("is_default", "1");
        RetrofitFactory.getInstence().API().postAddAddress(map).blockingFirst();
    }

    /** Builds the activity the app last started (of the given class, or any when null). */
    static Activity open(Class<? extends Activity> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (type != null) assertEquals(type.getName(), i.getComponent().getClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next started activity if it is of that class (kept for open()), else null. */
    static Intent peek(Class<? extends Activity> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
    }

    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    /** The shown TextView under v whose text is t, or null. */
    static View find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps v as a finger would: the nearest view up the tree that takes clicks gets it. */
    static void tap(View v) {
        View c = v;
        while (!c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
        assertTrue(c.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
