package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import amodule.activity.main.Main;
import apiserver.ApiServer;
import com.galvidor.shipudaquan.Welcome;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the API stand-in, waits on the main looper, and launches the app as the launcher does. */
public final class Start {
    private static int port;

    public static void server() throws Exception {
        if (port == 0) port = ApiServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Welcome from the launcher with permissions granted, then the Main it starts. */
    public static Main main() throws Exception {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(Welcome.class, launch).setup().get();
        waitFor(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(Main.class, next).setup().get();
    }
}
