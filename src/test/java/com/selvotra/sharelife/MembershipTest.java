/*
 * Covers buying a membership card and the member web pages, with every test signing a new user in
 * first. The card screen is reached from the home shortcut or started directly. A card and a pay
 * method are ticked, and the test checks the toasts and the user's VIP flag. Both payment tests
 * end with getIsVip still "0", so neither WeChat nor Alipay completes the purchase. The last test
 * takes the rule URL from the vipCard API response, opens the rule and status screens with their
 * URLs, and checks that each WebView loaded that exact URL and that its page text matches.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.webkit.WebView;

import com.selvotra.sharelife.Mine.DealMemActivity;
import com.selvotra.sharelife.Mine.MemRuleActivity;
import com.selvotra.sharelife.Mine.MemStatusActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership card, its payment (unpaid through the billing stand-ins) and the member pages. */
public class MembershipTest extends UserScreensBase {

    @Test
    public void cardTermsShownAndWeChatPaymentEndsUnpaid() throws Exception {
        signIn();
        // WeChat's package is installed before paying; PayTest shows that without it the pay tap
        // stops at a not-installed toast instead of reaching WXPayEntryActivity.
        installApp("com.tencent.mm");
        tap(home().findViewById(R.id.TextView_memcz));
        final Activity deal = next(DealMemActivity.class);
        // The card list loads asynchronously, so the test waits for the first card label before
        // asserting the rest in one call.
        await("the cards", () -> texts(deal).contains("100元"));
        assertTrue(texts(deal).containsAll(Arrays.asList("300元", "500元", "1000元", "2000元", "余额支付享受会员价")));
        deal.findViewById(R.id.CheckBox_puka).performClick();
        deal.findViewById(R.id.CheckBox_weixin_pay).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        // WeChat's answer arrives as a started WXPayEntryActivity; the test polls peek until one
        // is queued, and only then takes it with next.
        await("WeChat's answer", () -> peek(WXPayEntryActivity.class) != null);
        next(WXPayEntryActivity.class);
        assertEquals("您已取消付款", ShadowToast.getTextOfLatestToast());
        // The cancel toast together with a VIP flag still at "0" shows the card was not granted.
        assertEquals("0", Application.getInstance().personInfo.getIsVip());
    }

    @Test
    public void cardAndPayTypeAreRequiredAndAlipayEndsUnpaid() throws Exception {
        signIn();
        DealMemActivity.start(home());
        final Activity deal = next(DealMemActivity.class);
        await("the cards", () -> texts(deal).contains("1000元"));
        // Tapping with nothing ticked shows that the card is checked before the pay method.
        tap(deal.findViewById(R.id.Button_deal));
        assertEquals("请选择要办理的会员卡", ShadowToast.getTextOfLatestToast());
        // the card ticked last is the one taken
        deal.findViewById(R.id.CheckBox_puka).performClick();
        deal.findViewById(R.id.CheckBox_jinka).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // a pay method ticked, then unticked, is none; the one ticked last is taken
        deal.findViewById(R.id.CheckBox_weixin_pay).performClick();
        deal.findViewById(R.id.CheckBox_weixin_pay).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        deal.findViewById(R.id.CheckBox_weixin_pay).performClick();
        deal.findViewById(R.id.CheckBox_zfb_pay).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        // With Alipay ticked but its package absent, the screen stops at an install prompt. After
        // installApp the same button is tapped again without reticking anything.
        await("the missing app", () -> "您没有安装支付宝，请安装后支付".equals(ShadowToast.getTextOfLatestToast()));
        installApp("com.eg.android.AlipayGphone");
        tap(deal.findViewById(R.id.Button_deal));
        await("Alipay's answer", () -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Application.getInstance().personInfo.getIsVip());
    }

    @Test
    public void memberPagesShowTheirPages() throws Exception {
        PersonInfo p = signIn();
        Activity main = home();
        // The rule URL comes from the vipCard response rather than a fixed string, so the test
        // follows whatever address the backend serves.
        String rule = RetrofitFactory.getInstence().API().postDealMem(req("vipCard")).blockingFirst().getData().getRuleUrl();
        MemRuleActivity.start(main, rule);
        assertEquals(rule, shadowOf((WebView) next(MemRuleActivity.class).findViewById(R.id.WebView_rule)).getLastLoadedUrl());
        assertTrue(page(rule).contains("普卡 ¥100"));

        // The status URL carries the user's id and raw token as query parameters. The assertion
        // below only checks that the WebView loads it unchanged.
        String status = "http://www.shop.example/Home/user/my_vip?userId=" + p.getUserId() + "&token=" + p.getToken();
        MemStatusActivity.start(main, status);
        Activity screen = next(MemStatusActivity.class);
        assertEquals(status, shadowOf((WebView) screen.findViewById(R.id.WebView_rule)).getLastLoadedUrl());
        // A user who has just signed in appears on the status page as an ordinary, non-member
        // user.
        assertTrue(page(status).contains("普通用户"));
        // The title bar's right-hand text leads from the status page to the card purchase screen.
        tap(screen.findViewById(R.id.TextView_right_textView));
        next(DealMemActivity.class);
    }
}
