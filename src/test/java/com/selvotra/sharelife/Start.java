package com.selvotra.sharelife;

import android.app.Activity;

import com.selvotra.sharelife.bean.NewMainData;

import org.junit.Test;

import java.util.List;

/**
 * The start (README): the backend replacement on this machine, then the app as the manifest
 * declares it (its Application and its launcher activity) under Robolectric; prints the screen.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        final Activity activity = launcher().get();
        await("the home tab to load", () -> Application.getInstance().m_MainData.getBanner() != null);
        List<String> shown = texts(activity);
        System.out.println("== ShareLife, backend on 127.0.0.1:" + backend.port() + ", screen of " + activity.getClass().getSimpleName());
        for (NewMainData.BannerBean b : Application.getInstance().m_MainData.getBanner()) {
            System.out.println("banner picture: " + b.getPic() + (b.getData() == null ? "" : " (" + b.getData().getName() + ")"));
        }
        for (String t : shown) {
            System.out.println(t);
        }
    }
}
