package com.selvotra.sharelife;

import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.catagory.CaGoodsListActivity;
import com.selvotra.sharelife.login.LoginActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The categories tab, a category's goods list in its three orders, and the spec sheet that
 * collects the goods and puts the chosen spec and quantity into the cart. Nothing in the list opens
 * the sheet (its rows have no button for it); the tests open it through the screen's own
 * getcollectGoodsStatus, whose reply opens the sheet for the first row.
 */
public class CategoryTest extends GoodsTestBase {

    /** The categories tab of a started app, then the goods list of the category tapped there. */
    static CaGoodsListActivity openCategory(MainActivity main, String category) throws Exception {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        await("the categories", () -> shows(main, category));
        tap(main.getWindow().getDecorView(), category);
        return next(CaGoodsListActivity.class);
    }

    @Test
    public void categoryGoodsIntoCart() throws Exception {
        signIn();
        final MainActivity main = home();
        final CaGoodsListActivity list = openCategory(main, "休闲零食");
        await("the newest goods first", () -> screen(list).indexOf("黑巧克力") == 4);
        tap(list.getWindow().getDecorView(), "推荐");
        await("the recommended goods first", () -> screen(list).indexOf("每日坚果礼盒") == 4);

        list.getcollectGoodsStatus(true, "6");
        await("the spec sheet", () -> popup() != null && popup().isShowing());
        View sheet = popup().getContentView();
        idleAndLayout(sheet);
        assertEquals(Arrays.asList("每日坚果礼盒", "¥88.00", "¥79.00", "选择 规格 口味"), texts(sheet).subList(0, 4));
        tap(sheet, "1000g");
        tap(sheet, "盐焗");
        clickShown(sheet.findViewById(R.id.ImageView_add));
        clickShown(sheet.findViewById(R.id.ImageView_collect));
        await("the collect reply", () -> "收藏成功".equals(toast()));
        clickShown(sheet.findViewById(R.id.ImageView_buycar));
        await("the cart reply", () -> "已加入购物车".equals(toast()));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        await("the cart line", () -> shows(main, "每日坚果礼盒"));
        List<String> shown = screen(main);
        int i = shown.indexOf("每日坚果礼盒");
        assertEquals(Arrays.asList("每日坚果礼盒", "1000g,盐焗", "¥166.00", "¥149.00", "2"), shown.subList(i, i + 5));
    }

    @Test
    public void sheetSendsSignedOutToLoginAndRefusesBeyondStock() throws Exception {
        final MainActivity main = home();
        final CaGoodsListActivity list = openCategory(main, "旅游出行");
        await("the trips", () -> screen(list).indexOf("海岛休闲五日游") == 4);
        list.getcollectGoodsStatus(true, "24");
        await("the spec sheet", () -> popup() != null && popup().isShowing());
        clickShown(popup().getContentView().findViewById(R.id.ImageView_buycar));
        next(LoginActivity.class);

        signIn();
        View sheet = popup().getContentView();
        for (int n = 0; n < 10; n++) {
            clickShown(sheet.findViewById(R.id.ImageView_add));
        }
        clickShown(sheet.findViewById(R.id.ImageView_buycar));
        await("the refusal", () -> "库存不足，仅剩10件".equals(toast()));
        assertTrue(cart().isEmpty());
    }
}
