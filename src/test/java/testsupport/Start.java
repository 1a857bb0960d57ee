package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amodule.activity.main.Main;
import amodule.db.HomePageDB;
import apiserver.ApiServer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvidor.shipudaquan.Welcome;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the API stand-in, waits on the main looper, launches the app as the launcher does. */
public final class Start {
    private static int port;

    public static void server() throws Exception {
        if (port == 0) port = ApiServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Bugly ignores the proxy: its reports go to the stand-in too, never out.
        CrashReport.setServerUrl("http://127.0.0.1:" + port + "/bugly");
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Welcome from the launcher with permissions granted, then the Main it starts once home data is seeded. */
    public static Main main() throws Exception {
        server();
        Main.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = Robolectric.buildActivity(Welcome.class, launchIntent()).setup().get();
        waitFor(welcome::isFinishing);
        waitFor(() -> HomePageDB.getInstance().getDataByIds(Collections.singletonList("4606")).size() == 1);
        return Robolectric.buildActivity(Main.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** The texts of the shown TextViews under root, in drawing order. */
    public static List<TextView> texts(View root, List<TextView> out) {
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).length() > 0) out.add((TextView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        return out;
    }

    /** Clicks the view showing text, or its nearest ancestor that takes clicks. */
    public static void click(View root, String text) {
        for (TextView v : texts(root, new java.util.ArrayList<>()))
            if (text.contentEquals(v.getText())) {
                View target = v;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                return;
            }
        throw new AssertionError("no " + text);
    }
}
