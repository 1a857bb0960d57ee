package config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ConfigTest {

    @Test
    public void saveSearchKeepsNewestWordsUpToLimit() {
        Context context = RuntimeEnvironment.getApplication();
        for (String word : "a b c d e f g h i j k l".split(" "))
            Config.getConfig().saveSearch(context, word, 10);
        Config.getConfig().saveSearch(context, "c", 10);

        assertEquals(Arrays.asList("c", "l", "k", "j", "i", "h", "g", "f", "e", "d"),
                Config.getConfig().getSearchHistory(context));
    }
}
