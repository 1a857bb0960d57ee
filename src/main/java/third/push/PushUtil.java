/*
 * Registering sets the push alias to XHApplication.appTag and adds the tags "push" and that tag;
 * unregistering deletes the alias and clears all tags.
 */
package third.push;

import acore.override.XHApplication;

import android.content.Context;

import com.mob.pushsdk.MobPush;

/**
 * 推送注册：应用在前台时注销，退出时重新注册别名和标签。
 */
public class PushUtil {

    public static void regestPush(Context context) {
        MobPush.setAlias(XHApplication.appTag);
        MobPush.addTags(new String[]{"push", XHApplication.appTag});
    }

    public static void unRegestPush(Context context) {
        MobPush.deleteAlias();
        MobPush.cleanTags();
    }
}
