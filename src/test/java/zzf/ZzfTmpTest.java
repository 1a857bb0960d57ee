package zzf;

import static org.junit.Assert.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import android.support.v7.widget.RecyclerView;
import amodule.activity.AllClassisfy;
import amodule.activity.main.MainPerfectClassify;
import com.xiao.chu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZzfTmpTest {
    @Test
    public void t() throws Exception {
        AllClassisfy a = Robolectric.buildActivity(AllClassisfy.class).setup().visible().get();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.class_viewpager);
        System.out.println("ZZF pager " + vp.getAdapter().getCount() + " child " + vp.getChildCount());
        vp.setCurrentItem(1);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        MainPerfectClassify m = Robolectric.buildActivity(MainPerfectClassify.class).setup().visible().get();
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
        RecyclerView rv = m.findViewById(R.id.recyclerView);
        System.out.println("ZZF rv " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        View cell = null;
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(R.id.image) != null) { cell = rv.getChildAt(i); break; }
        System.out.println("ZZF cell " + ((TextView) cell.findViewById(R.id.text)).getText());
        cell.performClick();
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
        System.out.println("ZZF bottom " + m.findViewById(R.id.bottom_bg).getVisibility() + " next " + org.robolectric.Shadows.shadowOf(m).getNextStartedActivity());
    }
}
