/*
 * Checks the daily sign-in screen against the backend: the day's first sign-in adds 5 points,
 * marks day one and disables the button, and a second attempt the same day is refused by the
 * server.
 */
package com.selvotra.sharelife;

import android.app.Activity;

import com.selvotra.sharelife.main.SignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily sign-in. */
public class SignTest extends UserScreensBase {

    @Test
    public void signingInAddsTheDaysPoints() throws Exception {
        signIn();
        SignActivity.start(home());
        final Activity sign = next(SignActivity.class);
        await("the sign log", () -> texts(sign).contains("今日未签到"));
        // Points start at 0; after signing the total is 5 with one consecutive day, and only the
        // first day's slot is marked.
        assertEquals("0", text(sign, R.id.TextView_total_jifen));
        tap(sign.findViewById(R.id.Button_sign));
        await("the new sign log", () -> texts(sign).contains("今日已签到 5"));
        assertEquals("5", text(sign, R.id.TextView_total_jifen));
        assertEquals("已连续签到 1 天", text(sign, R.id.TextView_sign_days));
        assertEquals("+5", text(sign, R.id.TextView_sign_one));
        assertTrue(sign.findViewById(R.id.ImageView_sign_one).isShown());
        assertFalse(sign.findViewById(R.id.ImageView_sign_two).isShown());
        assertFalse(sign.findViewById(R.id.Button_sign).isEnabled());
    }

    @Test
    public void secondSignInTheSameDayIsRefused() throws Exception {
        signIn();
        SignActivity.start(home());
        final Activity first = next(SignActivity.class);
        await("the sign log", () -> texts(first).contains("今日未签到"));
        tap(first.findViewById(R.id.Button_sign));
        await("the sign-in", () -> texts(first).contains("今日已签到 5"));

        // Reopened from the first screen, the new instance loads the already-signed state.
        SignActivity.start(first);
        final SignActivity again = next(SignActivity.class);
        await("the sign log", () -> texts(again).contains("今日已签到 5"));
        assertFalse(again.findViewById(R.id.Button_sign).isEnabled());
        // The button is disabled, so getSign(true) is called directly; the refusal toast appears
        // and the total stays at 5.
        again.getSign(true);
        await("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", text(again, R.id.TextView_total_jifen));
    }
}
