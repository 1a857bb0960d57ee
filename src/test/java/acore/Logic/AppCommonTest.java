package acore.Logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppCommonTest {

    @Test
    public void webLinkOpensWebActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppCommon.openUrl(activity, "https://appweb.recipes.example/vip/userPrivacy?isHasHead=2");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.WebActivity", intent.getComponent().getClassName());
        assertEquals("https://appweb.recipes.example/vip/userPrivacy?isHasHead=2", intent.getStringExtra("url"));
    }

    @Test
    public void appLinkOpensItsScreenWithItsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppCommon.openUrl(activity, "DishDetail.app?code=1001");
        Intent dish = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.DishDetail", dish.getComponent().getClassName());
        assertEquals("1001", dish.getStringExtra("code"));

        AppCommon.openUrl(activity, "TimeDish.app?i.index=2&title=%E6%97%A9%E9%A4%90");
        Intent time = shadowOf(activity).getNextStartedActivity();
        assertEquals("amodule.activity.TimeDish", time.getComponent().getClassName());
        assertEquals(2, time.getIntExtra("index", 0));
        assertEquals("早餐", time.getStringExtra("title"));
    }
}
