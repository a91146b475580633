/*
 * Exercises the goods detail screens under Robolectric: it opens a goods item from the home tab or
 * through a screen's start method, checks the goods part's text and the pages the detail and
 * parameter fragments load, and drives the spec popup to collect, add to the cart and buy now.
 * Each newly started screen is taken with next, and cart contents and toasts are read through
 * GoodsTestBase helpers. The last test checks that the picture screens close on the release of a
 * touch, not the press.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.selvotra.sharelife.catagory.GoodsDetialDataActivity;
import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.GoodsDetialActivity;
import com.selvotra.sharelife.main.GoodsPicActivity;
import com.selvotra.sharelife.main.GoodsSureOrderActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail screens load a goods item into their goods, detail and parameter parts,
 * collect it, put a chosen spec into the cart and buy it now; the picture screens show a picture.
 * GoodsDetialDataActivity, main.GoodsDetialActivity and catagory.GoodsPicActivity are started by
 * nothing in the app: the tests start them by their own start().
 */
public class GoodsDetailTest extends GoodsTestBase {

    /** The page a web part of the screen loads, as the backend serves it (every host, over plain HTTP). */
    static String page(View web) throws Exception {
        // The WebView's last loaded URL, with https turned into http, is fetched again through
        // page(String) so its served text can be searched.
        return page(shadowOf((WebView) web).getLastLoadedUrl().replaceFirst("^https:", "http:"));
    }

    static View web(Object screen, String fragment) throws Exception {
        // The fragment is read from the screen's field of that name; the detail and parameter
        // fragments both keep their WebView under the id WebView_canshu.
        return ((Fragment) field(screen, fragment)).getView().findViewById(R.id.WebView_canshu);
    }

    @Test
    public void detailCollectCartAndBuy() throws Exception {
        signIn();
        final MainActivity main = home();
        await("the home tab", () -> shows(main, "红富士苹果"));
        tap(main.getWindow().getDecorView(), "红富士苹果");
        final GoodsDetialDataActivity1 detail = next(GoodsDetialDataActivity1.class);
        await("the goods", () -> shows(detail, "¥39.90"));
        assertTrue(screen(detail).containsAll(Arrays.asList("红富士苹果", "¥35.90", "阳光玫瑰葡萄")));
        assertTrue(page(web(detail, "m_GoodsDetialTuwenSFragment")).contains("产地直发"));
        assertTrue(page(web(detail, "m_GoodsDetialCanSFragment")).contains("5kg装 ¥69.90 库存 80"));

        clickShown(detail.findViewById(R.id.TextView_sc));
        await("the collect reply", () -> "收藏成功".equals(toast()));
        clickShown(detail.findViewById(R.id.TextView_buycar));
        View sheet = popup().getContentView();
        tap(sheet, "5kg装");
        tap(sheet, "确定");
        await("the cart reply", () -> "加入购物车成功".equals(toast()));
        // Only the chosen 5kg spec is in the cart, once.
        assertEquals(Collections.singletonList("1001-2 x 1"), cart());

        clickShown(detail.findViewById(R.id.sure_btn));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsSureOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buy now passes the chosen spec and count 1 as a JSON object in ORDERLIST.
        assertEquals("{\"1001-2\":\"1\"}", buy.getStringExtra("ORDERLIST"));
    }

    @Test
    public void detailRefusals() throws Exception {
        final MainActivity main = home();
        // 9999 is an id the backend lacks, so the screen only toasts.
        GoodsDetialDataActivity1.start(main, "9999");
        next(GoodsDetialDataActivity1.class);
        await("the unknown goods", () -> "商品不存在".equals(toast()));

        GoodsDetialDataActivity1.start(main, "1006");
        final GoodsDetialDataActivity1 detail = next(GoodsDetialDataActivity1.class);
        await("the goods", () -> shows(detail, "¥88.00"));
        // Collecting before signing in starts the login screen.
        clickShown(detail.findViewById(R.id.TextView_sc));
        next(LoginActivity.class);

        signIn();
        clickShown(detail.findViewById(R.id.TextView_guige));
        View sheet = popup().getContentView();
        tap(sheet, "1000g");
        tap(sheet, "盐焗");
        // The count starts at 1, so 15 taps make 16, one past the 1000g 盐焗 stock of 15 on its
        // parameter page, and the add is refused.
        for (int n = 0; n < 15; n++) {
            clickShown(sheet.findViewById(R.id.ImageView_add));
        }
        tap(sheet, "加入购物车");
        assertEquals("库存不足", toast());
        assertTrue(cart().isEmpty());

        // reopened, the sheet lists the flavours of the 1000g chosen before
        popup().dismiss();
        clickShown(detail.findViewById(R.id.TextView_guige));
        tap(popup().getContentView(), "原味");
        tap(popup().getContentView(), "加入购物车");
        await("the cart reply", () -> "加入购物车成功".equals(toast()));
        // The count of 16 kept from the refused attempt is what goes into the cart for 原味.
        assertEquals(Collections.singletonList("1006-2-1 x 16"), cart());
    }

    @Test
    public void unstartedDetailScreensWork() throws Exception {
        signIn();
        final MainActivity main = home();
        GoodsDetialDataActivity.start(main, "1006");
        final GoodsDetialDataActivity old = next(GoodsDetialDataActivity.class);
        await("the goods", () -> shows(old, "¥88.00"));
        tap(old.getWindow().getDecorView(), "详情");
        assertTrue(page(web(old, "m_GoodsDetialTuwenSFragment")).contains("六种坚果科学配比。"));
        tap(old.getWindow().getDecorView(), "参数");
        assertTrue(page(web(old, "m_GoodsDetialCanSFragment")).contains("1000g,盐焗 ¥166.00 库存 15"));
        // With the parameter tab showing, the goods part's price is no longer on screen.
        assertTrue(!shows(old, "¥88.00"));
        clickShown(old.findViewById(R.id.TextView_buycar));
        View sheet = popup().getContentView();
        tap(sheet, "1000g");
        tap(sheet, "盐焗");
        tap(sheet, "确定");
        await("the cart reply", () -> "加入购物车成功".equals(toast()));
        // reopened, the sheet lists the flavours of the 1000g chosen before
        tap(old.getWindow().getDecorView(), "商品");
        clickShown(old.findViewById(R.id.TextView_guige));
        sheet = popup().getContentView();
        tap(sheet, "原味");
        tap(sheet, "加入购物车");
        await("the cart reply", () -> cart().size() == 2);

        GoodsDetialActivity.start(main, "1007");
        final GoodsDetialActivity other = next(GoodsDetialActivity.class);
        // This screen counts as loaded once its goods bean field is set.
        await("the goods", () -> field(other, "m_GoodsDetialBean") != null);
        assertTrue(page(other.findViewById(R.id.WebView_rule)).contains("草原牛肉"));
        clickShown(other.findViewById(R.id.TextView_buycar));
        sheet = popup().getContentView();
        // This screen's sheet hides the add-to-cart button, yet 立即购买 still adds to the cart: 1 + 1
        // = 2 pieces.
        assertEquals(View.GONE, sheet.findViewById(R.id.Button_car).getVisibility());
        tap(sheet, "麻辣");
        clickShown(sheet.findViewById(R.id.ImageView_add));
        tap(sheet, "立即购买");
        await("the cart reply", () -> cart().size() == 3);
        assertEquals(Arrays.asList("1006-2-2 x 1", "1006-2-1 x 1", "1007-2 x 2"), cart());
        // the next sheet counts from 1 again
        clickShown(other.findViewById(R.id.TextView_buycar));
        sheet = popup().getContentView();
        clickShown(sheet.findViewById(R.id.ImageView_add));
        // After the buy, the count is back to 1, so one tap shows 2.
        assertEquals("2", text(sheet, R.id.TextView_good_num));
    }

    @Test
    public void picturesShowAndCloseOnRelease() throws Exception {
        final MainActivity main = home();
        GoodsDetialDataActivity1.start(main, "1007");
        final GoodsDetialDataActivity1 detail = next(GoodsDetialDataActivity1.class);
        await("the goods", () -> shows(detail, "¥45.00"));
        clickShown(detail.findViewById(R.id.TextView_guige));
        clickShown(popup().getContentView().findViewById(R.id.CircleImageView_pic));
        GoodsPicActivity pic = next(GoodsPicActivity.class);
        assertEquals("http://www.shop.example/Public/img/goods/1007-1.png", pic.getIntent().getStringExtra("URL"));
        release(pic);

        com.selvotra.sharelife.catagory.GoodsPicActivity.start(main, "http://www.shop.example/Public/img/goods/1007.png");
        release(next(com.selvotra.sharelife.catagory.GoodsPicActivity.class));
    }

    static void release(Activity pic) {
        // The arguments are down time, event time, action, x, y and meta state; the press alone
        // must leave the screen open, and only the release finishes it.
        pic.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(!pic.isFinishing());
        pic.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(pic.isFinishing());
    }
}
