/*
 * Drives the home screen's horizontal meal card into the meal list screen, using the server that
 * Start.server starts. It checks that the list opens on the meal for the current hour in GMT+8,
 * switches meals by tab and loads a second page when scrolled to the end. It also checks that a
 * row opens a dish and that the back button closes the screen.
 */
package amodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amodule.activity.main.MainHomePageNew;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.xiao.chu.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Start;

@RunWith(RobolectricTestRunner.class)
public class HomeHorizontalNavActivityTest {

    @Test
    public void mealCardOpensListOfTheHourThatPagesAndOpensDishes() throws Exception {
        Start.server();
        MainHomePageNew home = Robolectric.buildActivity(MainHomePageNew.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.home_horizontal_nav_recyclerview)).getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        HomeHorizontalNavActivity nav = Robolectric.buildActivity(HomeHorizontalNavActivity.class, open).setup().get();
        Start.waitFor(() -> nav.level != null);
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.HOUR_OF_DAY);
        // Expected type by hour: before 10 or from 22 on gives "1", from 10 up to 14 gives "2",
        // and anything else gives "3". At 12 o'clock, for example, 12 < 14 picks "2".
        assertEquals(hour < 10 || hour >= 22 ? "1" : hour < 14 ? "2" : "3", nav.level.getType());

        nav.tabRecyclerView.getChildAt(2).performClick();
        Start.waitFor(() -> "3".equals(nav.level.getType()) && nav.listAdapter.getItemCount() == 30);
        // The third tab gives type "3" with a first page of 30 rows. Scrolling to row 29, the last
        // of them, brings the count to 33.
        nav.containerRecyclerView.scrollToPosition(29);
        Start.waitFor(() -> nav.listAdapter.getItemCount() == 33);

        nav.containerRecyclerView.getChildAt(0).performClick();
        Intent dish = shadowOf(nav).getNextStartedActivity();
        assertEquals(DishDetail.class.getName(), dish.getComponent().getClassName());
        assertTrue(dish.hasExtra("code"));
        nav.findViewById(R.id.back).performClick();
        assertTrue(nav.isFinishing());
    }
}
