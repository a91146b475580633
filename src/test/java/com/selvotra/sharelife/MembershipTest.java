package com.selvotra.sharelife;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.selvotra.sharelife.Mine.DealMemActivity;
import com.selvotra.sharelife.Mine.MemRuleActivity;
import com.selvotra.sharelife.Mine.MemStatusActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the membership card, its payment (unpaid through the billing stand-ins) and the member pages. */
public class MembershipTest extends UserScreensBase {

    @Test
    public void cardTermsShownAndWeChatPaymentEndsUnpaid() throws Exception {
        signIn();
        installed("com.tencent.mm");
        tap(launch().findViewById(R.id.TextView_memcz));
        final Activity deal = open(DealMemActivity.class);
        await("the cards", () -> texts(deal).contains("100元"));
        assertTrue(texts(deal).containsAll(Arrays.asList("300元", "500元", "1000元", "2000元", "余额支付享受会员价")));
        deal.findViewById(R.id.CheckBox_puka).performClick();
        deal.findViewById(R.id.CheckBox_weixin_pay).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        await("WeChat's answer", () -> peek(WXPayEntryActivity.class) != null);
        open(WXPayEntryActivity.class);
        assertEquals("您已取消付款", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Application.getInstance().personInfo.getIsVip());
    }

    @Test
    public void cardAndPayTypeAreRequiredAndAlipayEndsUnpaid() throws Exception {
        signIn();
        DealMemActivity.start(launch());
        final Activity deal = open(DealMemActivity.class);
        await("the cards", () -> texts(deal).contains("1000元"));
        tap(deal.findViewById(R.id.Button_deal));
        assertEquals("请选择要办理的会员卡", ShadowToast.getTextOfLatestToast());
        deal.findViewById(R.id.CheckBox_jinka).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        deal.findViewById(R.id.CheckBox_zfb_pay).performClick();
        tap(deal.findViewById(R.id.Button_deal));
        await("the missing app", () -> "您没有安装支付宝，请安装后支付".equals(ShadowToast.getTextOfLatestToast()));
        installed("com.eg.android.AlipayGphone");
        tap(deal.findViewById(R.id.Button_deal));
        await("Alipay's answer", () -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Application.getInstance().personInfo.getIsVip());
    }

    @Test
    public void memberPagesShowTheirPages() throws Exception {
        PersonInfo p = signIn();
        Activity main = launch();
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "vipCard");
        map.put("userId", p.getUserId());
        map.put("token", p.getToken());
        String rule = RetrofitFactory.getInstence().API().postDealMem(map).blockingFirst().getData().getRuleUrl();
        MemRuleActivity.start(main, rule);
        assertEquals(rule, shadowOf((WebView) open(MemRuleActivity.class).findViewById(R.id.WebView_rule)).getLastLoadedUrl());
        assertTrue(page(rule).contains("普卡 ¥100"));

        String status = "http://www.shop.example/Home/user/my_vip?userId=" + p.getUserId() + "&token=" + p.getToken();
        MemStatusActivity.start(main, status);
        Activity screen = open(MemStatusActivity.class);
        assertEquals(status, shadowOf((WebView) screen.findViewById(R.id.WebView_rule)).getLastLoadedUrl());
        assertTrue(page(status).contains("普通用户"));
        tap(screen.findViewById(R.id.TextView_right_textView));
        open(DealMemActivity.class);
    }

    /** The phone has that app installed (a launcher activity of the package). */
    private static void installed(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /** The page as the backend serves it (through the proxy setting, like the app's own requests). */
    private static String page(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
