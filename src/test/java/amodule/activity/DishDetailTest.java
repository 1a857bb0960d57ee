/*
 * Runs DishDetail and UserFav against the test server. It covers a dish's detail, its history row
 * and related-dish footer, and favouriting while logged in or logged out. Every case starts from
 * LoginHelper.init and ends logged out with the SMS countdown stopped, so no account or timer
 * leaks into the next case. open waits for dishData, and settle gives time to requests whose
 * answer nothing shows.
 */
package amodule.activity;

import static testsupport.Start.waitFor;
import testsupport.Start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acore.Logic.LoginHelper;
import acore.interfaces.OnResultCallback;
import amodule.activity.login.LoginActivity;
import amodule.db.UserFavHistorySqlite;
import apiserver.ApiServer;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import third.mobutil.SMSHelper;

@RunWith(RobolectricTestRunner.class)
public class DishDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Start.server();
    }

    /** Each case starts as the app does, from the account saved on the device (none). */
    @Before
    public void appStart() {
        LoginHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void logout() throws InterruptedException {
        if (LoginHelper.isLogin()) {
            boolean[] done = {false};
            // Logout runs only when a login happened, and the case waits for its success before
            // finishing.
            LoginHelper.logout(result(() -> done[0] = true));
            waitFor(() -> done[0]);
        }
        SMSHelper.onDestroy();
    }

    /**
     * Adapts a Runnable to OnResultCallback; a failure runs nothing.
     */
    private static <T> OnResultCallback<T> result(Runnable onSuccess) {
        return new OnResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                onSuccess.run();
            }

            @Override
            public void onFailed() {
            }
        };
    }

    /** Lets a request whose answer nothing shows (the fav toggle) reach the server first. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper and sleeping 10 ms give about 300 ms for the
        // request to go out.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static DishDetail open(Intent intent) throws InterruptedException {
        DishDetail detail = Robolectric.buildActivity(DishDetail.class, intent).setup().get();
        // setup returns before the detail arrives; dishData being set marks the load as done.
        waitFor(() -> detail.dishData != null);
        return detail;
    }

    private static DishDetail open(String code) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), DishDetail.class).putExtra("code", code));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dishShowsItsDetailWritesHistoryAndRelatedCellsOpenTheirDish() throws InterruptedException {
        DishDetail detail = open("1001");
        assertEquals("番茄炒蛋", detail.nameView.getText().toString());
        assertEquals("番茄", text(detail.foodTable, R.id.a_dish_detail_food_name));
        assertEquals("2个", text(detail.foodTable, R.id.a_dish_detail_food_numbers));
        ListAdapter rows = detail.listView.getAdapter();
        // The first step sits at position 1 of the list adapter.
        assertEquals("番茄切块，鸡蛋打散加少许盐", text(rows.getView(1, null, detail.listView), R.id.make_name));
        assertEquals(View.VISIBLE, detail.listView.getVisibility());

        // Opening the dish wrote a history row; the first entry of the first page of ten is this
        // dish.
        Map<String, String> history = new UserFavHistorySqlite(detail, "tbHistoryDish", 1).getDataInDB(1, 10).get(0);
        assertEquals("1001", history.get("dishCode"));
        assertEquals("番茄炒蛋", history.get("dishName"));

        // The footer's related cells are read only after foodAdsLoaded is set.
        waitFor(() -> detail.foodAdsLoaded);
        View footer = rows.getView(rows.getCount() - 1, null, detail.listView);
        View cell = footer.findViewById(R.id.right);
        cell.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DishDetail.class.getName(), next.getComponent().getClassName());
        // The related cell opens another dish, whose page shows the cell's title as its name.
        assertNotEquals("1001", next.getStringExtra("code"));
        assertEquals(text(cell, R.id.title), open(next).nameView.getText().toString());
    }

    @Test
    public void favouriteLoggedInIsListedOnUserFavAndRemovedThere() throws InterruptedException {
        String phone = "13800000110";
        // Registering through the SMS path logs in, so the favourite belongs to an account.
        assertTrue(SMSHelper.requestVerifyCode("86", phone, null));
        waitFor(() -> ApiServer.lastCode(phone) != null);
        LoginHelper.register(phone, "86", "abc123", ApiServer.lastCode(phone), result(() -> { }));
        waitFor(LoginHelper::isLogin);

        DishDetail detail = open("1002");
        String name = detail.nameView.getText().toString();
        assertEquals("收藏", detail.favButton.getText().toString());
        detail.favButton.performClick();
        // The label switches at once, before the server has answered.
        assertEquals("已收藏", detail.favButton.getText().toString());
        // settle lets the favourite request reach the server before the dish is reopened.
        settle();
        DishDetail again = open("1002");
        // The reopened page's label is awaited, since it changes only once its data has loaded.
        waitFor(() -> "已收藏".contentEquals(again.favButton.getText()));

        UserFav fav = Robolectric.buildActivity(UserFav.class).setup().get();
        waitFor(() -> fav.favDataList.size() == 1);
        assertEquals("1002", fav.favDataList.get(0).get("code"));
        View row = fav.adapter.getView(0, null, fav.list);
        assertEquals(name, text(row, R.id.user_dish_item_name));
        row.findViewById(R.id.user_dish_item_fav).performClick();
        // Unfavouriting drops the row locally at once and shows a toast; settle then gives the
        // server call time.
        assertTrue(fav.favDataList.isEmpty());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        settle();

        UserFav reopened = Robolectric.buildActivity(UserFav.class).setup().get();
        waitFor(() -> reopened.findViewById(R.id.user_fav_nodata).getVisibility() == View.VISIBLE);
        // A fresh UserFav shows the empty state once the server list comes back empty.
        assertEquals("您的收藏夹还空空如也哦~", reopened.emptyText.getText().toString());
    }

    @Test
    public void favouriteLoggedOutOpensLogin() throws InterruptedException {
        DishDetail detail = open("1003");
        detail.favButton.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // When logged out, the favourite button opens LoginActivity instead of toggling.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
