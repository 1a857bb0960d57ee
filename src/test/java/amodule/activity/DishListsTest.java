/*
 * Opens list screens the way the app does: it routes an app link through AppCommon.openUrl and
 * builds the activity that starts with that Intent. It then checks rows, paging and taps against
 * the test server. moreButton searches adapter rows for the load-more button, and loadedLists
 * collects the DownRefreshLists that already have an adapter. rows unwraps header and footer rows,
 * and tapCell clicks the nearest clickable ancestor of a text. A tap that opens a dish is read
 * back through the "code" extra of the started Intent.
 */
package amodule.activity;

import static testsupport.Start.waitFor;
import testsupport.Start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acore.Logic.AppCommon;
import acore.widget.DownRefreshList;

import amodule.activity.main.MainPerfectClassify;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DishListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Start.server();
    }

    /** Opens an app link as the app does and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String link) throws Exception {
        // A bare host activity only records the Intent; Class.forName turns its component name
        // back into the screen class.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        AppCommon.openUrl(host, link);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static TextView moreButton(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        // Walks back from the last row until a row contains load_more_btn, so the button is found
        // even when other rows follow it.
        for (int i = adapter.getCount() - 1; ; i--) {
            View button = adapter.getView(i, null, list).findViewById(R.id.load_more_btn);
            if (button != null)
                return (TextView) button;
        }
    }

    /** Taps a row and returns the dish code it opens. */
    private static String tap(Activity screen, View row) {
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Fails unless the row opens DishDetail.
        assertEquals(DishDetail.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("code");
    }

    @Test
    public void menuShowsItsNameInfoAndDishes() throws Exception {
        CaiDanDish menu = open("CaiDanDish.app?code=202");
        // The menu counts as loaded once its list holds nine dishes.
        waitFor(() -> menu.dishes.size() == 9);
        ListAdapter rows = ((AbsListView) menu.findViewById(R.id.listview)).getAdapter();
        // Position 0 of the list's adapter is the header with the menu's title and description;
        // the dish rows come from menu.adapter.
        View header = rows.getView(0, null, null);
        assertEquals("营养早餐一周不重样", text(header, R.id.title));
        assertEquals("粥、饼、包子换着吃，每天的早餐都不一样。", text(header, R.id.content));
        View row = menu.adapter.getView(0, null, null);
        assertEquals("皮蛋瘦肉粥", text(row, R.id.item_name));
        assertEquals("1016", tap(menu, row));
        // 成功却没有菜单内容的回答也收起加载进度
        menu.loadManager.showProgressBar();
        new CaiDanDishLoadCallback(menu, menu).loaded(50, "", "[]");
        assertTrue(Start.texts(menu.getWindow().getDecorView(), new ArrayList<>()).stream().noneMatch(v -> "加载中...".contentEquals(v.getText())));
    }

    @Test
    public void hotAndWeekListsPageOnToTheirEnd() throws Exception {
        HotDish hot = open("HotDish.app");
        // The first page has 10 dishes; one more-tap brings 16 in all, and the button then shows
        // the end text.
        waitFor(() -> hot.dishList.size() == 10);
        AbsListView grid = hot.findViewById(R.id.gridview);
        moreButton(grid).performClick();
        waitFor(() -> hot.dishList.size() == 16);
        assertEquals("没有更多了", moreButton(grid).getText().toString());
        View tile = hot.adapter.getView(15, null, grid);
        // The tile at position 15, the sixteenth, opens the code of the matching dish.
        assertEquals(hot.dishList.get(15).get("code"), tap(hot, tile));

        WeekDish week = open("WeekDish.app");
        waitFor(() -> week.dishList.size() == 10);
        View row = week.adapter.getView(0, null, null);
        assertEquals("番茄炒蛋", text(row, R.id.item_name));
        // The row shows its view count as text such as "1.5万浏览".
        assertEquals("1.5万浏览", text(row, R.id.item_look));
        assertEquals("1001", tap(week, row));
        AbsListView list = week.findViewById(R.id.listview);
        moreButton(list).performClick();
        // The week list ends at 15 after one more page.
        waitFor(() -> week.dishList.size() == 15);
        assertEquals("没有更多了", moreButton(list).getText().toString());
    }

    private static List<DownRefreshList> loadedLists(View view, List<DownRefreshList> found) {
        // A list with an adapter is collected and not searched further; any other group is
        // searched through every child.
        if (view instanceof DownRefreshList && ((DownRefreshList) view).getAdapter() != null)
            found.add((DownRefreshList) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                loadedLists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private static ListAdapter rows(DownRefreshList list) {
        // Unwrapping drops the header and footer rows, so getCount is the dish count.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void mealPagesLoadWhenShownAndPageOn() throws Exception {
        TimeDish meals = open("TimeDish.app?i.index=0");
        View root = meals.findViewById(R.id.viewpager);
        // Only the shown page, breakfast at index 0, has loaded its list.
        waitFor(() -> loadedLists(root, new ArrayList<>()).size() == 1);
        DownRefreshList breakfast = loadedLists(root, new ArrayList<>()).get(0);
        waitFor(() -> rows(breakfast).getCount() == 10);
        assertEquals("皮蛋瘦肉粥", text(rows(breakfast).getView(0, null, breakfast), R.id.item_name));
        moreButton(breakfast).performClick();
        // One more page brings 12 rows and ends paging.
        waitFor(() -> rows(breakfast).getCount() == 12);
        assertEquals("没有更多了", moreButton(breakfast).getText().toString());

        ((ViewPager) root).setCurrentItem(1);
        List<DownRefreshList> shown = loadedLists(root, new ArrayList<>());
        // Right after the switch to page 1, both lists have adapters; removing breakfast leaves
        // lunch.
        assertEquals(2, shown.size());
        shown.remove(breakfast);
        DownRefreshList lunch = shown.get(0);
        waitFor(() -> rows(lunch).getCount() == 10);
        View row = rows(lunch).getView(0, null, lunch);
        assertEquals("番茄炒蛋", text(row, R.id.item_name));
        assertEquals("1001", tap(meals, row));
    }

    /** Taps the cell showing text and returns the screen it starts. */
    private static Intent tapCell(Activity screen, String text) {
        // The last TextView with exactly this text is the one used.
        View cell = null;
        for (TextView v : Start.texts(screen.getWindow().getDecorView(), new ArrayList<>()))
            if (text.contentEquals(v.getText())) cell = v;
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        // Clicks the nearest ancestor with a click listener, since the label itself may have none;
        // it returns null when nothing was started.
        cell.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static boolean shows(Activity screen, String text) {
        for (TextView v : Start.texts(screen.getWindow().getDecorView(), new ArrayList<>()))
            if (text.contentEquals(v.getText())) return true;
        return false;
    }

    @Test
    public void categoryGridOpensSheetLinksAndAllCategories() throws Exception {
        MainPerfectClassify grid = open("MainPerfectClassify.app");
        // The grid counts as ready once the category label "#川菜" shows.
        waitFor(() -> shows(grid, "#川菜"));
        // 格子的图片来自 assets
        TextView label = Start.texts(grid.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> "#川菜".contentEquals(v.getText())).findFirst().get();
        ImageView picture = ((View) label.getParent()).findViewById(R.id.image);
        waitFor(() -> picture.getDrawable() != null);
        // Tapping a sheet cell starts nothing; it shows the sheet's items and the bottom
        // background instead.
        assertEquals(null, tapCell(grid, "#早餐"));
        waitFor(() -> shows(grid, "豆浆"));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.bottom_bg).getVisibility());
        // An item starts a search with the item's text as "s" and hides the background again.
        assertEquals("豆浆", tapCell(grid, "豆浆").getStringExtra("s"));
        assertEquals(View.GONE, grid.findViewById(R.id.bottom_bg).getVisibility());

        Intent search = tapCell(grid, "#川菜");
        assertEquals(HomeSearch.class.getName(), search.getComponent().getClassName());
        // A category cell searches for its label without the leading #.
        assertEquals("川菜", search.getStringExtra("s"));
        // The all-categories button opens AllClassisfy.
        grid.findViewById(R.id.all_classify).performClick();
        assertEquals(AllClassisfy.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}
