/*
 * Robolectric tests of the after-sale flow on a completed goods order. completedOrder prepares the
 * order through the app's API and the backend. afterSale then walks from the order detail screen
 * to the service-type screen. pickPhoto feeds a generated JPEG back through the gallery popup and
 * its activity result. Each test fills in the apply screen, submits it, and checks the HTML the
 * backend serves for the resulting detail page. Calls must keep their order, because each next()
 * takes the screen that the preceding click started.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvotra.sharelife.Mine.ApplyServiceActivity;
import com.selvotra.sharelife.Mine.BendiPicActivity;
import com.selvotra.sharelife.Mine.GoodsOrderDetialActivity;
import com.selvotra.sharelife.Mine.MineShouhouActivity;
import com.selvotra.sharelife.Mine.ShTypeActivity;
import com.selvotra.sharelife.Mine.ShouHouDetialActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import static com.selvotra.sharelife.CartTest.own;
import static com.selvotra.sharelife.CartTest.row;
import static com.selvotra.sharelife.CartTest.shown;
import static com.selvotra.sharelife.GoodsOrderTest.paidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale requests on a completed goods order. */
public class AfterSaleTest extends AppTest {

    /** A goods order paid, shipped and received; returns its outTradeNo. */
    static String completedOrder(PersonInfo p, String sku) {
        String o = paidOrder(p, sku);
        // The backend must accept the step on this order before the receipt can be confirmed
        // through the API.
        assertTrue(backend.advanceOrder(o));
        // req adds the signed-in user's id and token from Application, so signIn must have run
        // first; code 1 is the API's success answer.
        assertEquals(1, RetrofitFactory.getInstence().API().sureOrder(req("sureOrder", "outTradeNo", o)).blockingFirst().getCode());
        return o;
    }

    /** The order detail, then its after-sale button: the service type screen. */
    static ShTypeActivity afterSale(String outTradeNo) throws Exception {
        // home() only provides a context to start the detail screen from; next() then takes the
        // started intent off the queue.
        MainActivity main = home();
        GoodsOrderDetialActivity.start(main, outTradeNo);
        GoodsOrderDetialActivity detail = next(GoodsOrderDetialActivity.class);
        // The detail loads asynchronously, so the test waits for the number. This label has a
        // space after the colon, while the type screen's label on the later wait has none.
        await("the completed order", () -> shown(detail, R.id.TextView_ordernum).equals("订单编号: " + outTradeNo));
        click(own(detail, R.id.Button_shouhou));
        ShTypeActivity type = next(ShTypeActivity.class);
        await("the order summary", () -> shown(type, R.id.TextView_order_num).equals("订单编号:" + outTradeNo));
        return type;
    }

    /** Taps the shown TextView with that text under the view. */
    static void tap(View v, String text) throws Exception {
        // Unlike AppTest.withText, this search does not skip hidden views.
        View t = find(v, text);
        assertTrue("no " + text, t != null);
        click(t);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks a photo of that width from the gallery for the picture grid. */
    static void pickPhoto(ApplyServiceActivity apply, RecyclerView grid, int at, int width) throws Exception {
        // Set on each call because this class has no MountedStorage annotation, so mountStorage
        // leaves the state alone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(row(apply, grid, at).findViewById(R.id.ImageView_picone));
        tap(popup().getContentView(), "从相册选择");
        // The popup's gallery choice starts an ACTION_PICK from the apply screen, and
        // getNextStartedActivity takes it off that screen's queue.
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // The height is fixed at 48 and only the width varies, so photos of different widths
        // produce different files, which the exchange test relies on.
        ImageIO.write(new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Delivered as though the gallery had returned the file's URI, so the grid adds that
        // photo.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void returnRequestWithAPictureIsSentAndShownOnTheAfterSalePages() throws Exception {
        PersonInfo p = signIn();
        String order = completedOrder(p, "1001-2");
        ShTypeActivity type = afterSale(order);
        // These values come from the backend's data for sku 1001-2.
        assertEquals("红富士苹果", shown(type, R.id.TextView_name));
        assertEquals("5kg装", shown(type, R.id.TextView_note));
        assertEquals("总计:¥62.90", shown(type, R.id.TextView_toalprice));
        click(own(type, R.id.LinearLayout_tuihtuik));
        ApplyServiceActivity apply = next(ApplyServiceActivity.class);
        assertEquals("申请退货/退款", shown(apply, R.id.title_tv));
        assertEquals("¥62.90", shown(apply, R.id.TextView_tui_price));
        // Submitting before a reason is chosen must be refused with a toast.
        click(own(apply, R.id.sure_btn));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(own(apply, R.id.TextView_resion));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发错货");
        ((EditText) own(apply, R.id.EditText_note)).setText("收到的是2.5kg装");

        RecyclerView grid = (RecyclerView) own(apply, R.id.RecyclerView_data);
        pickPhoto(apply, grid, 0, 64);
        // One photo gives two rows, the photo plus the next slot to pick into.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping a filled row opens the preview, and an ACTION_UP touch on it closes it.
        click(row(apply, grid, 0).findViewById(R.id.ImageView_picone));
        BendiPicActivity pic = next(BendiPicActivity.class);
        pic.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(pic.isFinishing());

        click(own(apply, R.id.sure_btn));
        // Submission is asynchronous, and the apply screen finishes once the backend answers.
        await("the request", () -> apply.isFinishing());
        ShouHouDetialActivity detail = next(ShouHouDetialActivity.class);
        assertEquals("退款/退货详情", shown(detail, R.id.title_tv));
        String url = shadowOf((WebView) own(detail, R.id.WebView_rule)).getLastLoadedUrl();
        // Fetched through the proxy setting from the backend, as the WebView would load it.
        String shownPage = page(url);
        assertTrue(shownPage, shownPage.contains("售后类型：退货退款") && shownPage.contains("原因：发错货") && shownPage.contains("说明：收到的是2.5kg装"));
        assertTrue(shownPage.contains("<img src=\""));
        // 10 is the length of the <img src=" prefix, so the substring starts at the URL.
        String img = shownPage.substring(shownPage.indexOf("<img src=\"") + 10);
        // Fetching the image URL and checking its content type confirms that the uploaded JPEG was
        // stored and served.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(img.substring(0, img.indexOf('"'))).openConnection();
        assertEquals("image/jpeg", c.getContentType());

        // the Mine tab's 售后 page lists it; tapping it opens the same detail
        MainActivity main = home();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // The Mine tab's view appears only after the looper runs, which await does on each pass.
        await("the mine tab", () -> main.findViewById(R.id.TextView_shouh) != null);
        click(main.findViewById(R.id.TextView_shouh));
        MineShouhouActivity list = next(MineShouhouActivity.class);
        WebView web = (WebView) own(list, R.id.WebView_rule);
        String listPage = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(listPage, listPage.contains("红富士苹果") && listPage.contains("退货退款"));
        // 19 is the length of android.afterSale(', so call starts at the quoted argument, which
        // runs up to the next quote.
        String call = listPage.substring(listPage.indexOf("android.afterSale('") + 19);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The page's script would call this bridge method, so the test invokes it directly with
        // the quoted argument.
        Method m = bridge.getClass().getMethod("afterSale", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, call.substring(0, call.indexOf('\'')), "2");
        Intent again = shadowOf(list).getNextStartedActivity();
        // The started screen gets the detail URL without its &type=android suffix, so the list
        // entry reopens the same detail page.
        assertEquals(url, again.getStringExtra("URL") + "&type=android");
    }

    @Test
    public void refundOnlyNeedsTheGoodsStateAndAReasonAndEndsTheOrdersAfterSale() throws Exception {
        PersonInfo p = signIn();
        String order = completedOrder(p, "1003");
        ShTypeActivity type = afterSale(order);
        click(own(type, R.id.LinearLayout_tuikuan));
        ApplyServiceActivity apply = next(ApplyServiceActivity.class);
        assertEquals("申请退款", shown(apply, R.id.title_tv));
        // The goods state is checked before the reason: each refused submit names the first
        // missing field.
        click(own(apply, R.id.sure_btn));
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        click(own(apply, R.id.TextView_status));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未收到货");
        assertEquals("未收到货", shown(apply, R.id.TextView_status));
        click(own(apply, R.id.sure_btn));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(own(apply, R.id.TextView_resion));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想要了");
        click(own(apply, R.id.sure_btn));
        await("the request", () -> apply.isFinishing());
        ShouHouDetialActivity detail = next(ShouHouDetialActivity.class);
        String shownPage = page(shadowOf((WebView) own(detail, R.id.WebView_rule)).getLastLoadedUrl());
        assertTrue(shownPage, shownPage.contains("售后类型：仅退款") && shownPage.contains("货物状态：未收到货"));

        // one request per order: the order's after-sale entry is gone
        MainActivity main = home();
        GoodsOrderDetialActivity.start(main, order);
        GoodsOrderDetialActivity od = next(GoodsOrderDetialActivity.class);
        await("the order", () -> shown(od, R.id.TextView_ordernum).equals("订单编号: " + order));
        // After one request, the order detail hides its after-sale button.
        assertEquals(View.GONE, own(od, R.id.Button_shouhou).getVisibility());
    }

    @Test
    public void activityGoodsCanOnlyBeExchanged() throws Exception {
        PersonInfo p = signIn();
        String order = completedOrder(p, "1005");
        ShTypeActivity type = afterSale(order);
        // For sku 1005 neither the refund option nor the return option starts a screen; the single
        // assertNull after both clicks covers the two of them.
        click(own(type, R.id.LinearLayout_tuikuan));
        click(own(type, R.id.LinearLayout_tuihtuik));
        assertNull(shadowOf(type).getNextStartedActivity());
        click(own(type, R.id.LinearLayout_huan));
        ApplyServiceActivity apply = next(ApplyServiceActivity.class);
        assertEquals("申请换货", shown(apply, R.id.title_tv));
        // An exchange has no reason row.
        assertEquals(View.GONE, own(apply, R.id.LinearLayout_resation).getVisibility());
        // two pictures, the first taken out before a third is added
        RecyclerView grid = (RecyclerView) own(apply, R.id.RecyclerView_data);
        // The 64-wide photo fills row 0 and the 80-wide one fills row 1. Deleting row 0 moves the
        // 80-wide photo up, so the free slot is row 1 again, and the 200-wide photo is picked into
        // it.
        pickPhoto(apply, grid, 0, 64);
        pickPhoto(apply, grid, 1, 80);
        click(row(apply, grid, 0).findViewById(R.id.ImageView_delone));
        pickPhoto(apply, grid, 1, 200);
        click(own(apply, R.id.sure_btn));
        await("the request", () -> apply.isFinishing());
        ShouHouDetialActivity detail = next(ShouHouDetialActivity.class);
        assertEquals("换货详情", shown(detail, R.id.title_tv));
        String shownPage = page(shadowOf((WebView) own(detail, R.id.WebView_rule)).getLastLoadedUrl());
        assertTrue(shownPage.contains("售后类型：换货"));
        // Two images split the page into three pieces. Fetching both and comparing them shows that
        // the remaining pictures are the 80-wide and 200-wide ones, not the deleted one twice.
        String[] pics = shownPage.split("<img src=\"");
        assertEquals(3, pics.length);
        assertFalse(page(pics[1].substring(0, pics[1].indexOf('"'))).equals(page(pics[2].substring(0, pics[2].indexOf('"')))));
    }
}
