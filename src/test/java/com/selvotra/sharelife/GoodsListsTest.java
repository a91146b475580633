/*
 * Drives three goods lists under Robolectric. From the home tab it opens the new-goods list and
 * the merchant list, checks which names they show and in what order, and checks that tapping a
 * merchant row starts the detail screen with that row's SKU; then it starts the fashion list
 * directly. The paging test scrolls the new-goods RecyclerView to its end three times and expects
 * the adapter count to grow 11, 21, 25, that is goods plus one extra row. It then fires the
 * refresh listener and expects page one again. scrollToEnd and pull reach into RecyclerView and
 * SwipeRefreshLayout by reflection.
 */
package com.selvotra.sharelife;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.selvotra.sharelife.catagory.GoodsDetialDataActivity1;
import com.selvotra.sharelife.main.DianPuActivity;
import com.selvotra.sharelife.main.MrsxActivity;
import com.selvotra.sharelife.main.SspActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant goods (from the home tab's merchant blocks), the new goods (home tab) and
 * the fashion goods lists (SspActivity, which nothing in the app starts: the test starts it by its
 * own start()), paged 10 at a time with pull-to-refresh.
 */
public class GoodsListsTest extends GoodsTestBase {

    /** Scrolls the list to its last row and lets it come to rest, as a finger fling does. */
    static void scrollToEnd(RecyclerView rv) throws Exception {
        // Jumps straight to the last adapter position, which is getItemCount() - 1 and so includes
        // the extra row counted past the goods.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The jump only takes effect after the looper runs and a layout pass places the rows, so
        // this happens before the state change is fired.
        idleAndLayout(rv.getRootView());
        // setScrollState is not public, so it is fetched by reflection; calling it notifies the
        // RecyclerView's scroll listeners as a real fling would.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        // Dragging comes first because RecyclerView ignores a change to the state it already has,
        // so idle after idle would report nothing.
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A pull on the list, which ends in the layout's refresh listener. */
    static void pull(SwipeRefreshLayout s) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(s, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    @Test
    public void goodsListsFromHome() throws Exception {
        final MainActivity main = home();
        // The home data arrives asynchronously, so nothing on the tab is tapped until a known
        // goods name is shown.
        await("the home tab", () -> shows(main, "红富士苹果"));
        clickShown(main.findViewById(R.id.TextView_new));
        final MrsxActivity fresh = next(MrsxActivity.class);
        // before() needs both names shown with the first above the second, which checks the list
        // order; the footer text shows more pages remain.
        await("the newest goods", () -> before(fresh, "黑巧克力", "四川猕猴桃") && shows(fresh, "上拉加载更多..."));

        clickShown(main.findViewById(R.id.TextView_more_jiank));
        final DianPuActivity shop = next(DianPuActivity.class);
        await("the merchant's goods", () -> shows(shop, "基础体检套餐"));
        assertTrue(screen(shop).containsAll(Arrays.asList("东大熙康", "乳清蛋白粉", "维生素C咀嚼片", "电子血压计")));
        // The merchant list must not carry the home tab's goods.
        assertTrue(!shows(shop, "红富士苹果"));
        tap(shop.getWindow().getDecorView(), "乳清蛋白粉");
        // The started intent is read from the application's shadow, where the start is recorded.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetialDataActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals("1018", detail.getStringExtra("SKU"));

        // Started through its static start() with the home activity as context.
        SspActivity.start(main);
        final SspActivity fashion = next(SspActivity.class);
        await("the fashion goods", () -> before(fashion, "黑巧克力", "阳光玫瑰葡萄") && shows(fashion, "每日坚果礼盒"));
        assertTrue(!shows(fashion, "红富士苹果"));
    }

    @Test
    public void newGoodsPageByTenAndRefresh() throws Exception {
        final MainActivity main = home();
        MrsxActivity.start(main);
        final MrsxActivity fresh = next(MrsxActivity.class);
        final RecyclerView rv = (RecyclerView) fresh.findViewById(R.id.rv_poi);
        // 10 goods plus the extra row: a count of 11 means page one arrived.
        await("page 1", () -> rv.getAdapter().getItemCount() == 10 + 1);
        scrollToEnd(rv);
        await("page 2", () -> rv.getAdapter().getItemCount() == 20 + 1);
        scrollToEnd(rv);
        // Page three adds only 4, making 24 goods in all, so the list ends here.
        await("page 3", () -> rv.getAdapter().getItemCount() == 24 + 1);
        scrollToEnd(rv);
        // After the last page the footer text is gone; the scroll just above must add no rows,
        // which the next assertion checks.
        await("the last row", () -> shows(fresh, "东北长粒香大米 5kg") && !shows(fresh, "上拉加载更多..."));
        assertEquals(24 + 1, rv.getAdapter().getItemCount());

        // pull() calls the refresh listener as the end of a pull gesture would; the list is
        // reloaded from page one, so the count drops back to 11.
        pull((SwipeRefreshLayout) fresh.findViewById(R.id.risSwipeRefreshLayout));
        await("page 1 again", () -> rv.getAdapter().getItemCount() == 10 + 1);
    }
}
