package com.selvotra.sharelife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvotra.sharelife.bean.NewMainData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start (README): the backend replacement on this machine, then the app as the manifest
 * declares it (its Application and its launcher activity) under Robolectric; prints the screen.
 */
public class Start extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        await("the home tab to load", () -> Application.getInstance().m_MainData.getBanner() != null);
        List<String> shown = texts(activity);
        System.out.println("== ShareLife, backend on 127.0.0.1:" + backend.port() + ", screen of " + launcher.getSimpleName());
        for (NewMainData.BannerBean b : Application.getInstance().m_MainData.getBanner()) {
            System.out.println("banner picture: " + b.getPic() + (b.getData() == null ? "" : " (" + b.getData().getName() + ")"));
        }
        for (String t : shown) {
            System.out.println(t);
        }
    }
}
