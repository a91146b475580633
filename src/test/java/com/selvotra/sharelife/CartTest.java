/*
 * Drives the shopping cart end to end under Robolectric. Each test first fills the server-side
 * cart through the app's own Retrofit API (`addToCart`, `addAddress`), then opens the cart tab of
 * `MainActivity` and taps rows, check boxes and the bottom button. It compares the texts and
 * toasts on screen with what the API reports afterwards. Checkout moves from the cart to
 * `GoodsCarSureOrderActivity` and then to `PayActivity`: the test reads the intent each screen
 * started from its shadow and builds the next activity from that intent. The static helpers locate
 * views either inside list rows (`row`) or outside any list (`own`, `shown`).
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.bean.BuyCarListBean;
import com.selvotra.sharelife.buycar.BuycarFragment;
import com.selvotra.sharelife.buycar.GoodsCarSureOrderActivity;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.main.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab and the cart checkout. */
public class CartTest extends AppTest {

    // ---- small helpers, also used by PayTest, GoodsOrderTest and AfterSaleTest ----

    static void addToCart(String sku, String num) {
        // A reply code other than 1 fails the calling test here, at the add, instead of later at a
        // confusing screen check. `blockingFirst` waits for the call to finish.
        assertEquals(1, RetrofitFactory.getInstence().API().addGoodsCart(req("addGoodsCart", "sku", sku, "num", num)).blockingFirst().getCode());
    }

    /** Adds a delivery address (the user's first becomes the default) and returns its id. */
    static String addAddress() {
        // The add reply is not inspected. The id is read back from the address list instead, so an
        // add that silently failed shows up as an empty list at the next line.
        RetrofitFactory.getInstence().API().postAddAddress(req("addDeliveryAddress", "name", "张三", "mobile", "13911112222",
                "addr", "幸福路8号", "detail", "3单元", "city", "北京")).blockingFirst();
        // Takes entry 0 of the list. An empty list throws `IndexOutOfBoundsException`, which ends
        // the test.
        return RetrofitFactory.getInstence().API().postGetAddress(req("deliveryAddressList")).blockingFirst().getData().getList().get(0).getAddrId();
    }

    static List<BuyCarListBean.ListBean> cart() {
        // Blocks for the server's current cart. Tests use it to check that a tap on screen really
        // changed the stored line (sku and num), not just the shown row.
        return RetrofitFactory.getInstence().API().getGoodsCart(req("getGoodsCart")).blockingFirst().getData().getList();
    }

    static View row(Activity a, RecyclerView rv, int i) {
        // Lays out the activity first so the layout manager has attached row views.
        // `findViewByPosition` returns null for a position that is not laid out, and the caller's
        // `findViewById` then throws.
        layout(a);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static ActivityController<MainActivity> openCart() throws Exception {
        // `setup()` takes the activity through create, start and resume. The controller is
        // returned so a test can later pause and resume it to make the cart reload.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Waits until `frame_content` actually holds a resumed `BuycarFragment`, so callers can
        // look up cart views as soon as `openCart` returns.
        await("the cart tab", () -> cartFragment(main) != null && cartFragment(main).isResumed());
        return tab;
    }

    static BuycarFragment cartFragment(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // Null when the frame holds another tab's fragment or nothing; `openCart`'s wait treats
        // that as not ready yet.
        return f instanceof BuycarFragment ? (BuycarFragment) f : null;
    }

    /** The screen's own view with that id, not one inside a list row (rows reuse some ids). */
    static View own(Activity a, int id) {
        return own(a.getWindow().getDecorView(), id);
    }

    private static View own(View v, int id) {
        // Depth-first search in child order that returns the first match. It goes into every
        // `ViewGroup` except a `RecyclerView`, whose rows are skipped. The `RecyclerView` itself
        // can still match on its own id. Returns null when no view outside a list has the id.
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup && !(v instanceof RecyclerView)) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = own(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String shown(Activity a, int id) {
        // Throws `NullPointerException` when `own` finds nothing, and `ClassCastException` when
        // the view is not a `TextView`.
        return ((TextView) own(a, id)).getText().toString();
    }

    // ---- tests ----

    @Test
    public void cartListsEditsDeletesAndChecksOut() throws Exception {
        signIn();
        addToCart("1001-1", "1");
        addToCart("1002", "2");
        addToCart("1009", "1");
        addAddress();
        ActivityController<MainActivity> tab = openCart();
        MainActivity main = tab.get();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rlv);
        // Three lines were added, so the adapter holds 3 rows and the title counts 3.
        await("the cart lines", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("购物车(3)", shown(main, R.id.title_tv));
        // Rows follow the add order: 0 is sku 1001-1 (apples), 1 is 1002 (oranges, 2 of them), 2
        // is 1009 (biscuits).
        View apple = row(main, rv, 0);
        assertEquals("红富士苹果", text(apple, R.id.TextView_good_name));
        assertEquals("2.5kg装", text(apple, R.id.TextView_guige));
        assertEquals("¥39.90", text(apple, R.id.TextView_price));

        // pick the apples, then one more of them: the total follows the picked line
        click(apple.findViewById(R.id.CheckBox_left));
        // One picked line of one at 39.90 gives a total of 39.90.
        assertEquals("合计: ¥39.90", shown(main, R.id.TextView_total_price));
        click(apple.findViewById(R.id.ImageView_add));
        await("the new count", () -> "2".equals(text(row(main, rv, 0), R.id.TextView_good_num)));
        // After the plus tap the line holds 2, so 2 × 39.90 = 79.80. The button counts picked
        // lines (1), not pieces.
        assertEquals("合计: ¥79.80", shown(main, R.id.TextView_total_price));
        assertEquals("结算(1)", shown(main, R.id.Button_sure_goods));

        // manage mode: pick the biscuits too and delete them
        click(main.findViewById(R.id.TextView_right_textView));
        // Manage mode turns the right text into 完成 and the bottom button into a delete button. The
        // apples stay picked, so picking row 2 gives 删除(2) and unpicking the apples leaves 删除(1).
        assertEquals("完成", shown(main, R.id.TextView_right_textView));
        click(row(main, rv, 2).findViewById(R.id.CheckBox_left));
        assertEquals("删除(2)", shown(main, R.id.Button_sure_goods));
        click(row(main, rv, 0).findViewById(R.id.CheckBox_left));
        assertEquals("删除(1)", shown(main, R.id.Button_sure_goods));
        click(main.findViewById(R.id.Button_sure_goods));
        // Only the biscuits go, leaving apples at row 0 and oranges at row 1.
        await("the deletion", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // the reload after a delete is back in checkout mode: pick the oranges and check them out
        assertEquals("管理", shown(main, R.id.TextView_right_textView));
        // The oranges were added with 2, so one plus tap makes 3.
        click(row(main, rv, 1).findViewById(R.id.ImageView_add));
        await("the new count", () -> "3".equals(text(row(main, rv, 1), R.id.TextView_good_num)));
        click(row(main, rv, 1).findViewById(R.id.CheckBox_left));
        click(main.findViewById(R.id.Button_sure_goods));
        // The started intent is only recorded by the shadow, not launched, so the test builds the
        // preview activity from it.
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsCarSureOrderActivity.class.getName(), checkout.getComponent().getClassName());
        GoodsCarSureOrderActivity sure = Robolectric.buildActivity(GoodsCarSureOrderActivity.class, checkout).setup().get();
        // Waiting on the piece count makes sure the preview has loaded before its totals are read.
        await("the order preview", () -> shown(sure, R.id.TextView_totalnum).equals("共3件商品"));
        assertTrue(texts(sure).contains("收货人：张三"));
        // 3 x 29.90 reaches the 49.00 starting price: free delivery
        assertEquals("¥0.00", shown(sure, R.id.TextView_type));
        // 3 × 29.90 = 89.70, plus the 0.00 fee.
        assertEquals("合计：¥89.70", shown(sure, R.id.TextView_total_price));
        click(sure.findViewById(R.id.Button_sure));
        // Submitting the order closes the preview and starts `PayActivity`; the price travels as
        // the string extra PRICE.
        await("the pay screen", () -> sure.isFinishing());
        Intent pay = shadowOf(sure).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("89.70", pay.getStringExtra("PRICE"));
        // Ordering removed the oranges from the server cart, so only the apples (1001-1) remain.
        List<BuyCarListBean.ListBean> left = cart();
        assertEquals(1, left.size());
        assertEquals("1001-1", left.get(0).getNowSku());
        // back on the cart tab, the server's cart is shown with nothing picked
        tab.pause().resume();
        await("the cart again", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("合计:", shown(main, R.id.TextView_total_price));
        assertEquals("结算", shown(main, R.id.Button_sure_goods));
    }

    @Test
    public void cartRefusesEmptyPicksAndCountsOutsideOneToStock() throws Exception {
        signIn();
        addToCart("1024", "10");
        addToCart("1002", "1");
        MainActivity main = openCart().get();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rlv);
        await("the cart lines", () -> rv.getAdapter().getItemCount() == 2);
        // With no line picked, checkout is refused with a toast and no activity is started.
        click(main.findViewById(R.id.Button_sure_goods));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Manage mode with no pick refuses the delete in the same way, with its own toast.
        click(main.findViewById(R.id.TextView_right_textView));
        click(main.findViewById(R.id.Button_sure_goods));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // all 10 in stock are in the cart: one more is refused
        click(row(main, rv, 0).findViewById(R.id.ImageView_add));
        await("the refusal", () -> "库存不足，仅剩10件".equals(ShadowToast.getTextOfLatestToast()));
        // The server line still holds 10 after the refusal.
        assertEquals("10", cart().get(0).getNum());
        // a line never goes below one
        rv.getAdapter().registerAdapterDataObserver(reloads);
        click(row(main, rv, 1).findViewById(R.id.ImageView_del));
        await("the reload", () -> reloaded > 0);
        // Row 1 is sku 1002, added with 1, and it stays at 1 both on the server and on screen.
        assertEquals("1", cart().get(1).getNum());
        assertEquals("1", text(row(main, rv, 1), R.id.TextView_good_num));
    }

    /**
     * Counts whole-list changes reported by the cart adapter. JUnit creates a new instance for
     * each test, so it starts at 0 in every test.
     */
    private int reloaded;
    private final RecyclerView.AdapterDataObserver reloads = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            reloaded++;
        }
    };

    @Test
    public void cartSpecPopupChangesTheLineVariant() throws Exception {
        signIn();
        addToCart("1001-1", "2");
        addToCart("1006-2-2", "1");
        MainActivity main = openCart().get();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rlv);
        await("the cart lines", () -> rv.getAdapter().getItemCount() == 2);
        // Tapping the spec text opens the spec popup. It is laid out to its content so its views
        // and list rows exist.
        click(row(main, rv, 0).findViewById(R.id.TextView_guige));
        View popup = popup().getContentView();
        FoodTest.layoutToContent(popup);
        // Tapping the picture in the popup starts `GoodsPicActivity`.
        click(popup.findViewById(R.id.CircleImageView_pic));
        assertEquals(com.selvotra.sharelife.main.GoodsPicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView specs = (RecyclerView) popup.findViewById(R.id.RecyclerView_one);
        // Option 1 of the first level is 5kg装, priced 69.90. Buying in the popup changes the
        // line's variant to 1001-2 and keeps its count of 2.
        click(specs.getLayoutManager().findViewByPosition(1).findViewById(R.id.TextView_name));
        assertEquals("¥69.90", text(popup, R.id.TextView_price));
        click(popup.findViewById(R.id.Button_buy));
        await("the changed line", () -> "5kg装".equals(text(row(main, rv, 0), R.id.TextView_guige)));
        assertEquals("¥69.90", text(row(main, rv, 0), R.id.TextView_price));
        assertEquals("1001-2", cart().get(0).getNowSku());
        assertEquals("2", cart().get(0).getNum());

        // a two-level line opens on its own first-level option: 原味 is the one of 1000g
        click(row(main, rv, 1).findViewById(R.id.TextView_guige));
        popup = popup().getContentView();
        FoodTest.layoutToContent(popup);
        // Position 0 of the second level is 原味. It changes 1006-2-2 into 1006-2-1, and the spec
        // text joins both levels with a comma.
        click(((RecyclerView) popup.findViewById(R.id.RecyclerView_two)).getLayoutManager().findViewByPosition(0).findViewById(R.id.TextView_name));
        click(popup.findViewById(R.id.Button_buy));
        await("the changed line", () -> "1000g,原味".equals(text(row(main, rv, 1), R.id.TextView_guige)));
        assertEquals("1006-2-1", cart().get(1).getNowSku());
    }

    @Test
    public void cartCheckoutWithoutAnAddressTakesOneFromTheAddressBook() throws Exception {
        signIn();
        addToCart("1002", "1");
        MainActivity main = openCart().get();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rlv);
        await("the cart line", () -> rv.getAdapter().getItemCount() == 1);
        // The select-all box picks the only line, so the total is 29.90.
        click(main.findViewById(R.id.CheckBox_all));
        assertEquals("合计: ¥29.90", shown(main, R.id.TextView_total_price));
        click(main.findViewById(R.id.Button_sure_goods));
        // The preview is built straight from the intent the cart started.
        GoodsCarSureOrderActivity sure = Robolectric.buildActivity(GoodsCarSureOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await("the order preview", () -> shown(sure, R.id.TextView_totalnum).equals("共1件商品"));
        // 29.90 is below the 49.00 starting price: the 8.00 fee is added
        assertEquals("合计：¥37.90", shown(sure, R.id.TextView_total_price));
        // The user has no address yet, so the no-address prompt is visible and submitting is
        // refused without starting anything.
        assertEquals(View.VISIBLE, sure.findViewById(R.id.TextView_noaddress).getVisibility());
        click(sure.findViewById(R.id.Button_sure));
        assertEquals("请选择送货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sure).getNextStartedActivity());

        // The address is added after the preview has opened, so the preview only learns of it
        // through the address book.
        addAddress();
        click(sure.findViewById(R.id.TextView_noaddress));
        // The preview starts the address book, and the test builds the book from that intent.
        // Tapping a row finishes the book with a result, which the test hands back to the preview
        // by hand.
        Intent pick = shadowOf(sure).getNextStartedActivity();
        Activity book = Robolectric.buildActivity(com.selvotra.sharelife.Mine.AddressActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rlv);
        await("the address book", () -> list.getAdapter().getItemCount() > 0);
        click(row(book, list, 0).findViewById(R.id.layout_content));
        assertTrue(book.isFinishing());
        shadowOf(sure).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人：张三", shown(sure, R.id.TextView_name));
        // The shown address joins addr and detail with nothing between them.
        assertEquals("收货地址：幸福路8号3单元", shown(sure, R.id.TextView_address));
        click(sure.findViewById(R.id.Button_sure));
        await("the pay screen", () -> sure.isFinishing());
        // The price passed on includes the fee, and the ordered line has left the cart.
        assertEquals("37.90", shadowOf(sure).getNextStartedActivity().getStringExtra("PRICE"));
        assertTrue(cart().isEmpty());
    }
}
