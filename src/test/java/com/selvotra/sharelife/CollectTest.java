package com.selvotra.sharelife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.CollectActivity;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The collections screen (mine tab) lists collected goods and services, deletes the ones
 * picked in delete mode and puts a collected goods item into the cart. Nothing in the list opens
 * the cart sheet (the rows have no button for it); the test opens it through the screen's own
 * bottomwindow, which shows the first row.
 */
public class CollectTest extends GoodsTestBase {

    /** Collects through the app's own API, as the goods and service screens do. */
    static void collect(String key, String id) {
        Map<String, String> map = req(key.equals("goodsId") ? "collectGoods" : "collectService", key, id);
        if (key.equals("goodsId")) {
            RetrofitFactory.getInstence().API().postCollectGoods(map).blockingFirst();
        } else {
            RetrofitFactory.getInstence().API().postCollectFuwu(map).blockingFirst();
        }
    }

    static CollectActivity openCollections() throws Exception {
        final MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        await("the mine tab", () -> shows(main, "我的收藏"));
        tap(main.getWindow().getDecorView(), "我的收藏");
        return next(CollectActivity.class);
    }

    /** Ticks the check box of the list's first row. */
    static void pickFirst(CollectActivity c, int list) {
        idleAndLayout(c);
        clickShown(((RecyclerView) c.findViewById(list)).getChildAt(0).findViewById(R.id.CheckBox_right));
    }

    @Test
    public void collectionsListDeleteAndCart() throws Exception {
        signIn();
        collect("goodsId", "1");
        collect("goodsId", "6");
        collect("serviceId", "502");
        final CollectActivity c = openCollections();
        await("the collected goods", () -> before(c, "每日坚果礼盒", "红富士苹果"));
        tap(c.getWindow().getDecorView(), "服务");
        await("the collected services", () -> shows(c, "空调深度清洗") && !shows(c, "红富士苹果"));
        tap(c.getWindow().getDecorView(), "商品");
        await("the collected goods", () -> shows(c, "红富士苹果"));

        tap(c.getWindow().getDecorView(), "管理");
        pickFirst(c, R.id.RecyclerView_goods);
        tap(c.getWindow().getDecorView(), "删除");
        await("the deletion", () -> "删除成功".equals(toast()));
        tap(c.getWindow().getDecorView(), "完成");
        tap(c.getWindow().getDecorView(), "商品");
        await("the list reloaded", () -> shows(c, "红富士苹果"));
        assertFalse(shows(c, "每日坚果礼盒"));

        c.bottomwindow(c.findViewById(R.id.LinearLayout_data), 0, "");
        View sheet = popup().getContentView();
        tap(sheet, "5kg装");
        clickShown(sheet.findViewById(R.id.ImageView_buycar));
        await("the cart reply", () -> "已加入购物车".equals(toast()));
        assertEquals(Collections.singletonList("1001-2 x 1"), cart());
    }

    @Test
    public void deleteNeedsAPickAndDeletesServices() throws Exception {
        signIn();
        collect("serviceId", "502");
        final CollectActivity c = openCollections();
        tap(c.getWindow().getDecorView(), "服务");
        await("the collected service", () -> shows(c, "空调深度清洗"));
        tap(c.getWindow().getDecorView(), "管理");
        tap(c.getWindow().getDecorView(), "删除");
        assertEquals("请选择要删除的收藏", toast());

        pickFirst(c, R.id.RecyclerView_service);
        tap(c.getWindow().getDecorView(), "删除");
        await("the deletion", () -> "删除成功".equals(toast()));
        assertFalse(shows(c, "空调深度清洗"));
        assertFalse(shows(c, "删除"));
        tap(c.getWindow().getDecorView(), "服务");
        await("the empty list", () -> "没有相关数据".equals(toast()));

        // eleven goods: page two, then back from a goods detail
        for (int i = 1; i <= 11; i++) collect("goodsId", String.valueOf(i));
        ActivityController<CollectActivity> again = Robolectric.buildActivity(CollectActivity.class).setup();
        RecyclerView goods = (RecyclerView) again.get().findViewById(R.id.RecyclerView_goods);
        GoodsOrderTest.pageTwoThenBack(again, goods, 11);
    }
}
