/*
 * Checks the search screen against the server, which Start.server starts once for the class. An
 * enter-key search fills the result list, and a cancel-button search lists matching dishes whose
 * rows open DishDetail. A keyword with no match shows the no-data view, and clearing returns to
 * the default page, whose history entries search again. Both tests build the screen with no
 * extras, as the home search box does.
 */
package amodule.activity;

import static testsupport.Start.waitFor;
import testsupport.Start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Start.server();
    }

    /**
     * Reads the text of the view with the given id under root; it throws ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void oneEnterPressListsTheFirstPageOnce() throws InterruptedException {
        HomeSearch search = Robolectric.buildActivity(HomeSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearch.class)).setup().get();
        search.searchEditText.setText("鸡");
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // 按下时不搜索，抬起时才搜索一次
        assertEquals(View.VISIBLE, search.findViewById(R.id.a_search_default).getVisibility());
        // Only the key-up event starts the search, so the list is awaited after it and not after
        // the key-down above.
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ListView list = (ListView) search.findViewById(R.id.a_search_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The list has header or footer views, so getAdapter returns a HeaderViewListAdapter.
        // Counting the wrapped adapter leaves those rows out, and exactly 10 shows the first page
        // was added once, not twice.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void keywordListsDishesNoMatchShowsNoDataAndResultOpensDish() throws InterruptedException {
        // 首页搜索框打开搜索页：不带参数
        HomeSearch search = Robolectric.buildActivity(HomeSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearch.class)).setup().get();
        View noData = search.findViewById(R.id.a_search_nodata);
        assertEquals(View.VISIBLE, search.findViewById(R.id.a_search_default).getVisibility());

        search.searchEditText.setText("番茄");
        // Tapping the title's cancel button with text in the box runs the search, just as the
        // enter key does.
        search.findViewById(R.id.a_search_title_cancel).performClick();
        ListView list = (ListView) search.findViewById(R.id.a_search_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        ListAdapter rows = list.getAdapter();
        // Here the adapter is read unwrapped, so the count includes any header rows. Row 1 must
        // mention the keyword in its name or its message.
        assertTrue(rows.getCount() > 3);
        View row = rows.getView(1, null, list);
        assertTrue(text(row, R.id.a_search_result_name).contains("番茄")
                || text(row, R.id.a_search_result_message).contains("番茄"));
        assertEquals(View.GONE, search.findViewById(R.id.a_search_default).getVisibility());

        row.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DishDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("code").length() > 0);

        search.searchEditText.setText("不存在的菜名");
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        // 清空后默认页列出搜索历史，点一个即再次搜索
        search.findViewById(R.id.a_search_title_clear).performClick();
        // Clear hides the no-data view at once, with no wait, and brings back the default page
        // that holds the history table.
        assertEquals(View.GONE, noData.getVisibility());
        TableLayout history = (TableLayout) search.findViewById(R.id.a_search_history_table);
        View word = ((ViewGroup) history.getChildAt(0)).getChildAt(1);
        assertEquals("番茄", ((TextView) word).getText().toString());
        word.performClick();
        assertEquals("番茄", search.searchEditText.getText().toString());
    }
}
