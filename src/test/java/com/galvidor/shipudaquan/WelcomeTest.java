/*
 * Exercises launch and the main tabs. Start.main brings up Main, whose tab activities are kept in
 * activityMap, and tests switch tabs by clicking the bottom bar, then check what each entry opens
 * and how back behaves. Other tests drive Welcome directly: permission denial, back on the
 * permission screen, a push link handed to a running Main, a second launch going on to Main, and a
 * home list built from saved recommendations plus injected ads. Main.instance is static, so it is
 * cleared after each test.
 */
package com.galvidor.shipudaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amodule.activity.AllClassisfy;
import amodule.activity.DishDetail;
import amodule.activity.HomeSearch;
import amodule.activity.HotDish;
import amodule.activity.UserFav;
import amodule.activity.UserHistory;
import amodule.activity.login.LoginActivity;
import amodule.activity.main.Main;
import amodule.activity.main.MainHomePageNew;
import amodule.activity.main.MainMore;
import amodule.view.HomeAdControl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.galvidor.shipudaquan.permission.PermissionsActivity;
import com.xiao.chu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Start;
import xh.basic.tool.UtilFile;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /** Main never clears its instance; a later test must not reach this one's. */
    @After
    public void forgetMain() {
        Main.instance = null;
    }

    /**
     * Finds the tab activity whose window is currently shown; get throws if none is, which fails
     * the test.
     */
    private static Activity shown(Main main) {
        return main.activityMap.values().stream().filter(a -> a.getWindow().getDecorView().isShown()).findFirst().get();
    }

    /**
     * Clicks the i-th entry of the bottom bar (0 home, 1 all classifications, 2 more) and returns
     * the activity then shown.
     */
    private static Activity tab(Main main, int i) {
        ((ViewGroup) main.findViewById(R.id.linear_item)).getChildAt(i).performClick();
        return shown(main);
    }

    @Test
    public void launchReachesMainWithHomeDishesAndTabsSwitch() throws Exception {
        Main main = Start.main();
        // The first launch shows a dialog, and it is agreed to before the tabs are used.
        Start.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        MainHomePageNew home = (MainHomePageNew) tab(main, 0);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertTrue(list.getAdapter().getItemCount() >= 18);
        list.getChildAt(1).performClick();
        Intent dish = shadowOf(home).getNextStartedActivity();
        assertEquals(DishDetail.class.getName(), dish.getComponent().getClassName());

        assertTrue(tab(main, 1) instanceof AllClassisfy);
        MainMore more = (MainMore) tab(main, 2);
        assertEquals("立即登录", ((TextView) more.findViewById(R.id.user_name)).getText().toString());
        // The label of tab 2, the selected one, carries the colour 0xFFFF6C00.
        assertEquals(0xFFFF6C00, ((TextView) ((ViewGroup) main.findViewById(R.id.linear_item)).getChildAt(2).findViewById(R.id.textView1)).getCurrentTextColor());
        // Back on the more tab shows home again instead of leaving. On home, a first back only
        // shows a toast.
        more.onBackPressed();
        assertSame(home, shown(main));
        home.onBackPressed();
        assertEquals("再点击一次退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionDeniedForGoodShowsExplainDialogThenSettings() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class, Start.launchIntent()).setup().get();
        Intent request = shadowOf(welcome).getNextStartedActivity();
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        // The request is denied twice, each time answering the last request the screen made. After
        // that the dialog shows its no-reminder section.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        }
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.ll_permission_no_reminder_container);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_open).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Robolectric does not pass the permission screen's result back on its own, so it is
        // handed to Welcome by hand, and Welcome then finishes.
        shadowOf(welcome).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backOnPermissionScreenClosesTheSplash() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class, Start.launchIntent()).setup().get();
        Intent request = shadowOf(welcome).getNextStartedActivity();
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        screen.onBackPressed();
        shadowOf(welcome).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void pushLaunchHandsItsLinkToTheRunningMain() throws Exception {
        Main main = Start.main();
        Intent push = Start.launchIntent().putExtra("url", "HotDish.app");
        // With a url extra, Welcome finishes during setup and the running Main starts the linked
        // screen: HotDish for HotDish.app.
        assertTrue(Robolectric.buildActivity(Welcome.class, push).setup().get().isFinishing());
        Start.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HotDish.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondLaunchGoesOnToMain() throws Exception {
        // Cleared here too so no Main instance is left. Both permissions are granted before
        // Welcome starts with isSecond set to 1.
        Main.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Welcome welcome = Robolectric.buildActivity(Welcome.class, Start.launchIntent().putExtra("isSecond", "1")).setup().get();
        Start.waitFor(welcome::isFinishing);
        assertEquals(Main.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits until the activity's window shows any text views, clicks the one with the given text
     * and returns the intent it started, or null if none.
     */
    private static Intent started(Activity from, String text) throws InterruptedException {
        Start.waitFor(() -> !Start.texts(from.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        Start.click(from.getWindow().getDecorView(), text);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void tabEntriesOpenTheirScreens() throws Exception {
        Main main = Start.main();
        Activity home = tab(main, 0);
        // Home entries: a category name opens a screen with that name in the s extra, and the
        // search box opens HomeSearch.
        assertEquals("川菜", started(home, "川菜").getStringExtra("s"));
        assertEquals(HomeSearch.class.getName(), started(home, "搜索菜谱、食材").getComponent().getClassName());
        RecyclerView grid = home.findViewById(R.id.home_grid_nav_recyclerview);
        // Scrolled to the end so the last grid entry, 全部分类, is laid out and can be found by its
        // text.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Start.waitFor(() -> true);
        Start.click(home.getWindow().getDecorView(), "全部分类");
        // That entry switches Main to the classification tab instead of starting an activity.
        assertTrue(shown(main) instanceof AllClassisfy);
        Activity classify = shown(main);
        Start.waitFor(() -> Start.texts(classify.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(v -> "番茄炒蛋".contentEquals(v.getText())));
        assertEquals("番茄炒蛋", started(classify, "番茄炒蛋").getStringExtra("s"));
        Activity more = tab(main, 2);
        assertEquals(UserFav.class.getName(), started(more, "我的收藏").getComponent().getClassName());
        assertEquals(UserHistory.class.getName(), started(more, "浏览记录").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started(more, "立即登录").getComponent().getClassName());
        // Destroying Main also destroys its tab activities.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(home.isDestroyed() && more.isDestroyed());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeWithElevenDishesPlacesTheFirstAdAndDropsTheSecond() throws Exception {
        // Main is started first. The saved recommendations carry today's date in GMT+8 and eleven
        // entries, so the home list is built from them.
        Start.main();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Map<String, String> today = new HashMap<>();
        today.put("date", day.format(new Date()));
        today.put("data", "[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11]");
        UtilFile.saveShared(RuntimeEnvironment.getApplication(), "home_recommend", today);
        // advertMaps is private, so it is reached by reflection, and the two ads are added to the
        // shared instance's list.
        Field field = HomeAdControl.class.getDeclaredField("advertMaps");
        field.setAccessible(true);
        List<Map<String, String>> ads = (List<Map<String, String>>) field.get(HomeAdControl.getInstance());
        Collections.addAll(ads, Collections.singletonMap("info", "广告一"), Collections.singletonMap("info", "广告二"));
        try {
            MainHomePageNew home = Robolectric.buildActivity(MainHomePageNew.class).setup().get();
            // Expected 13 rows: the 11 saved dishes and two more, which leaves room for only one
            // of the two ads.
            assertEquals(1 + 11 + 1, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        } finally {
            // The ad list belongs to a shared instance, so it is emptied even when the assertion
            // fails.
            ads.clear();
        }
    }
}
