/*
 * Checks how AppCommon.openUrl routes links, through the Intent that a Robolectric activity
 * records as started. Also checks that a promotion-config answer is saved to the data directory.
 */
package acore.Logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.util.ArrayList;

import plug.basic.XHConf;
import xh.basic.tool.UtilFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppCommonTest {

    @Test
    public void webLinkOpensWebActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A web address goes to WebActivity unchanged, query string included, as its "url" extra.
        AppCommon.openUrl(activity, "https://appweb.recipes.example/vip/userPrivacy?isHasHead=2");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.WebActivity", intent.getComponent().getClassName());
        assertEquals("https://appweb.recipes.example/vip/userPrivacy?isHasHead=2", intent.getStringExtra("url"));
    }

    @Test
    public void appLinkOpensItsScreenWithItsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // An ".app" link names a screen in amodule.activity, and its query pairs become extras.
        AppCommon.openUrl(activity, "DishDetail.app?code=1001");
        Intent dish = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.DishDetail", dish.getComponent().getClassName());
        assertEquals("1001", dish.getStringExtra("code"));

        // The "i." prefix makes index an int extra named without the prefix, and the
        // percent-encoded title arrives decoded.
        AppCommon.openUrl(activity, "TimeDish.app?i.index=2&title=%E6%97%A9%E9%A4%90");
        Intent time = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.TimeDish", time.getComponent().getClassName());
        assertEquals(2, time.getIntExtra("index", 0));
        assertEquals("早餐", time.getStringExtra("title"));
    }

    @Test
    public void promotionAnswerSavesItsWeightedPick() {
        Context app = RuntimeEnvironment.getApplication();
        // XHConf is initialised with the application before the callback writes its file.
        XHConf.init(app);
        // The body is Base64 of a one-entry JSON list, so the weighted pick can only choose that
        // entry, whose weight is 1.
        String body = Base64.encodeToString("[{\"weight\":\"1\",\"sign\":\"#\",\"text\":\"今日推荐\"}]".getBytes(), Base64.NO_WRAP);
        new PromotionConfigCallback(null, app, new ArrayList()).loaded(50, "", body);
        // The saved text wraps the entry's text in its sign on both sides.
        assertEquals("#今日推荐#", UtilFile.readFile(UtilFile.getDataDir() + "randPromotionConfig"));
    }
}
