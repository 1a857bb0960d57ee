/*
 * Checks the user screen in its two modes, chosen by the TYPE_KEY extra. The profile page shows
 * the masked phone, saves a filtered nickname and logs out. The settings page deletes the cache
 * and opens a chooser for feedback. It reuses LoginActivityTest's server start, page lookup and
 * registration flow, so the profile test starts from a newly registered, logged-in user.
 */
package amodule.activity.login;

import static amodule.activity.login.LoginActivityTest.page;
import static testsupport.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import acore.Logic.LoginHelper;
import acore.tools.FileManager;
import amodule.activity.login.user.SettingFragment;
import amodule.activity.login.user.UserInfoFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.xiao.chu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import plug.basic.XHConf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LoginActivityTest.startServer();
    }

    static UserActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra(UserActivity.TYPE_KEY, type);
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    @Test
    public void nicknameChangeShowsOnProfile_thenLogout() throws InterruptedException {
        LoginActivityTest.registerThroughScreens("13700000011", "abc123");
        UserActivity a = open(UserActivity.USER_INFO_TYPE);
        View info = page(a, UserInfoFragment.class);
        TextView phone = info.findViewById(R.id.user_phonenum);
        waitFor(() -> phone.getText().length() > 0);
        // The profile hides the middle four digits: 13700000011 keeps its first three, 137, and
        // its last four, 0011.
        assertEquals("137****0011", phone.getText().toString());

        info.findViewById(R.id.user_name_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 粘贴带样式的文字：过滤掉的表情和符号不留下越界的样式
        SpannableString pasted = new SpannableString("小厨师\uD83D\uDE00!");
        // The bold span covers all six chars: three Chinese characters, the two-char surrogate
        // pair of the emoji and the exclamation mark. After filtering only three remain, so the
        // saved text must not keep a span reaching past them.
        pasted.setSpan(new StyleSpan(Typeface.BOLD), 0, pasted.length(), 0);
        ((TextView) dialog.findViewById(R.id.input)).setText(pasted);
        dialog.findViewById(R.id.sure).performClick();
        TextView name = info.findViewById(R.id.user_name);
        // Only 小厨师 survives, both on the profile and in the stored user.
        waitFor(() -> "小厨师".equals(name.getText().toString()));
        assertEquals("小厨师", LoginHelper.getUser().getNickName());

        info.findViewById(R.id.logout).performClick();
        waitFor(a::isFinishing);
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void settingTypeOpensSettings_clearCacheDeletesIt() throws InterruptedException, IOException {
        // Initialised before the cache directory is read, since no Welcome screen runs in this
        // test.
        XHConf.init(RuntimeEnvironment.getApplication()); // as Welcome does at launch
        File cached = new File(FileManager.getSDCacheDir(), "img.tmp");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 2048-byte file gives the cache a non-zero size before clearing.
            out.write(new byte[2048]);
        }
        UserActivity a = open(UserActivity.SETTING_TYPE);
        View setting = page(a, SettingFragment.class);
        setting.findViewById(R.id.clean_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the file is gone at once, with no wait, and the size label reads 0M.
        assertEquals("0M", ((TextView) setting.findViewById(R.id.cache_size)).getText().toString());

        setting.findViewById(R.id.feedback).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }
}
