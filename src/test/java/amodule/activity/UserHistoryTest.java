/*
 * Opens DishDetail for three dish codes so each one is viewed. It then checks that UserHistory
 * lists them newest first and that a row's fav button removes one entry with a toast. Clearing
 * through the dialog must leave the empty view, whose button closes the screen.
 */
package amodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.xiao.chu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Start;

@RunWith(RobolectricTestRunner.class)
public class UserHistoryTest {

    private static void view(String code) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDetail.class).putExtra("code", code);
        DishDetail detail = Robolectric.buildActivity(DishDetail.class, intent).setup().get();
        // Each view waits until the dish data has loaded before the next code is opened, so the
        // three are viewed one after another.
        Start.waitFor(() -> detail.dishData != null);
    }

    @Test
    public void listsDishesViewedNewestFirstDeletesOneAndClears() throws Exception {
        Start.server();
        view("1001");
        view("1002");
        view("1003");
        UserHistory history = Robolectric.buildActivity(UserHistory.class).setup().get();
        Start.waitFor(() -> history.dishList.size() == 3);
        // Newest first: 1003, viewed last, is at index 0, and 1001, viewed first, is at index 2.
        assertEquals("1003", history.dishList.get(0).get("dishCode"));
        assertEquals("番茄炒蛋", history.dishList.get(2).get("dishName"));

        history.adapter.getView(0, null, history.listView).findViewById(R.id.user_dish_item_fav).performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1002", history.dishList.get(0).get("dishCode"));

        history.findViewById(R.id.righ_tv).performClick();
        Start.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除");
        Start.waitFor(() -> history.findViewById(R.id.user_fav_nodata).getVisibility() == View.VISIBLE);
        history.findViewById(R.id.user_dish_golook).performClick();
        assertTrue(history.isFinishing());
    }
}
