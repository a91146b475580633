/*
 * Drives the search screen opened from the home tab's title field. Tests type a keyword and press
 * search, await the texts shown, and check the toasts for empty and unmatched keywords. The
 * history test searches, returns to the history list with ImageView_del, searches again from an
 * entry, then clears through the confirm dialog and returns once more to see that the clearing is
 * kept.
 */
package com.selvotra.sharelife;

import android.view.View;
import android.widget.EditText;

import com.selvotra.sharelife.main.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search by keyword from the home tab, the search history (kept, searched again, cleared),
 * the keyword checks, and collecting and carting a result. Nothing in the results opens the spec
 * sheet (the rows have no button for it); the test opens it through the screen's own
 * getcollectGoodsStatus, whose reply opens the sheet for the row of the goods it names.
 */
public class SearchTest extends GoodsTestBase {

    static SearchActivity openSearch() throws Exception {
        final MainActivity main = home();
        // The home tab's goods are awaited so that its title field is laid out before it is
        // clicked.
        await("the home tab", () -> shows(main, "红富士苹果"));
        clickShown(main.findViewById(R.id.EditText_title_tv));
        return next(SearchActivity.class);
    }

    static void search(SearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.EditText_search)).setText(keyword);
        clickShown(s.findViewById(R.id.Button_serach_goods));
    }

    @Test
    public void searchKeepsAndClearsHistory() throws Exception {
        signIn();
        final SearchActivity s = openSearch();
        await("the empty history", () -> shows(s, "暂无历史记录"));
        // The screen starts with two search labels and the empty-history note.
        assertEquals(Arrays.asList("搜索", "搜索", "暂无历史记录"), screen(s));
        search(s, "橙");
        await("the results", () -> shows(s, "赣南脐橙"));
        // ImageView_del leaves the results and shows the history again, which now lists the
        // keyword.
        clickShown(s.findViewById(R.id.ImageView_del));
        await("the history", () -> shows(s, "橙") && !shows(s, "赣南脐橙"));
        // Tapping a history entry runs that search again.
        tap(s.getWindow().getDecorView(), "橙");
        await("the results again", () -> shows(s, "赣南脐橙"));

        clickShown(s.findViewById(R.id.ImageView_del));
        await("the history", () -> shows(s, "橙"));
        clickShown(s.findViewById(R.id.ImageView_hisdel));
        clickShown(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_ok_button));
        await("the cleared history", () -> shows(s, "暂无历史记录"));
        assertFalse(shows(s, "橙"));
        // Returning after the clear shows the history reloaded still empty.
        clickShown(s.findViewById(R.id.ImageView_del));
        await("the history reloaded", () -> shows(s, "暂无历史记录"));
        assertFalse(shows(s, "橙"));
    }

    @Test
    public void emptyAndUnmatchedKeywords() throws Exception {
        final SearchActivity s = openSearch();
        search(s, "");
        assertEquals("请输入关键字", toast());
        // An empty keyword is refused before searching, so the results area never shows.
        assertFalse(s.findViewById(R.id.risSwipeRefreshLayout).isShown());
        search(s, "榴莲");
        await("the empty answer", () -> "没有相关数据".equals(toast()));
    }

    @Test
    public void resultCollectedAndCarted() throws Exception {
        signIn();
        final SearchActivity s = openSearch();
        search(s, "游");
        await("the trips", () -> shows(s, "海岛休闲五日游"));
        // Goods 24's reply opens the sheet on the row for that goods, which is the trip.
        s.getcollectGoodsStatus(true, "24");
        await("the spec sheet", () -> popup() != null && popup().isShowing());
        assertTrue(texts(popup().getContentView()).contains("海岛休闲五日游"));
        popup().dismiss();
        search(s, "坚果");
        await("the results", () -> shows(s, "每日坚果礼盒"));
        s.getcollectGoodsStatus(true, "6");
        await("the spec sheet", () -> popup() != null && popup().isShowing());
        View sheet = popup().getContentView();
        clickShown(sheet.findViewById(R.id.ImageView_collect));
        await("the collect reply", () -> "收藏成功".equals(toast()));
        // Choosing 盐焗 decides which SKU is carted.
        tap(sheet, "盐焗");
        clickShown(sheet.findViewById(R.id.ImageView_buycar));
        await("the cart reply", () -> "已加入购物车".equals(toast()));
        // The cart holds one line: that option's SKU, count 1.
        assertEquals(Collections.singletonList("1006-1-2 x 1"), cart());
    }
}
