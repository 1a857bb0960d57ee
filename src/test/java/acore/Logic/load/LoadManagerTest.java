/*
 * Drives LoadManager on a plain list. setLoading with true starts the first load at once. Each
 * changeMoreBtn call then sets the footer button's text and enabled state and returns a page
 * number.
 */
package acore.Logic.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiao.chu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadManagerTest {

    @Test
    public void setLoadingStartsFirstLoadAndMoreButtonFollowsEachResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        ListView list = new ListView(activity);
        layout.addView(list);
        LoadManager manager = new LoadManager(activity, layout);
        int[] loads = {0};

        manager.setLoading(list, new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a"}), true, v -> loads[0]++);
        assertEquals(1, loads[0]);
        ListAdapter adapter = list.getAdapter();
        // The manager puts its load-more button in the last adapter row.
        TextView more = adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.load_more_btn);

        // a failed page gives back the page before it, so the retry asks for the same page
        assertEquals(1, manager.changeMoreBtn(0, 10, 0, 2, false));
        assertEquals("加载失败，点击重试", more.getText().toString());
        more.performClick();
        assertEquals(2, loads[0]);

        // A count equal to the 10 before it leaves the page at 2 and the button enabled.
        assertEquals(2, manager.changeMoreBtn(50, 10, 10, 2, false));
        assertTrue(more.isEnabled());
        // A count of 4 against 10 returns page 3 but ends paging: the button shows the end text
        // and is disabled.
        assertEquals(3, manager.changeMoreBtn(50, 10, 4, 3, false));
        assertEquals("没有更多了", more.getText().toString());
        assertFalse(more.isEnabled());
    }
}
