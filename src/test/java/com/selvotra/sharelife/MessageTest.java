/*
 * Covers the user's message list, its paging, the message screen and push registration. The first
 * test waits for the unread dot on home, opens the list, clears it through the confirm dialog and
 * expects the welcome message to disappear. The paging test places eleven orders through the API
 * and then hands the list, its RecyclerView and the count 12 to GoodsOrderTest.pageTwoThenBack.
 * The push test reads the XGPushManager log tag rather than any screen.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotra.sharelife.main.MsgActivity;
import com.selvotra.sharelife.main.MsgListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's messages, the message screen and the push registration. */
public class MessageTest extends UserScreensBase {
    /**
     * This is the message a new user is expected to have; it is used both to detect that the list
     * has loaded and to confirm that clearing removed it.
     */
    private static final String WELCOME = "订单提醒：欢迎加入生活优选，新人优惠券已放入您的账户";

    @Test
    public void messagesAreListedAndCleared() throws Exception {
        signIn();
        final Activity main = home();
        await("the new-message dot", () -> main.findViewById(R.id.ImageView_red).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.RelativeLayout_msg));
        final Activity list = next(MsgListActivity.class);
        await("the messages", () -> texts(list).contains(WELCOME));
        tap(list.findViewById(R.id.TextView_right_textView));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.dialog_prompt_ok_button));
        // The emptied list shows a no-data toast. Waiting for that toast ensures the clear request
        // has finished before the welcome text is checked for absence.
        await("the emptied list", () -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(list).contains(WELCOME));
    }

    @Test
    public void pageOneReplacesTheListOnReturn() throws Exception {
        signIn();
        // Eleven orders of one unit of 1002 are placed before the list opens; the count 12 is
        // passed on below.
        for (int i = 0; i < 11; i++) PayTest.placeOrder("1002", "1");
        MsgListActivity.start(home());
        ActivityController<MsgListActivity> list = nextController(MsgListActivity.class);
        RecyclerView rv = (RecyclerView) list.get().findViewById(R.id.RecyclerView_goods);
        GoodsOrderTest.pageTwoThenBack(list, rv, 12);
    }

    @Test
    public void appRegistersForPushAtStartAndTheMessageScreenOpens() {
        boolean registered = false;
        // Registration is judged only from log entries under the XGPushManager tag. Any entry
        // starting with the success text is enough, and no sign-in is needed.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("XGPushManager")) {
            registered |= i.msg.startsWith("register push success");
        }
        assertTrue(registered);
        // The message screen only has to get through setup without finishing itself.
        assertFalse(Robolectric.buildActivity(MsgActivity.class).setup().get().isFinishing());
    }
}
