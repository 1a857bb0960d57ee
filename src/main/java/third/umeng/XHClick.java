/*
 * Sends one analytics event under eventId, whose map holds a single entry: twoLevel mapped to
 * threeLevel.
 */
package third.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟统计：事件 eventId 下记一次 twoLevel = threeLevel。
 */
public class XHClick {

    public static void mapStat(Context context, String eventId, String twoLevel, String threeLevel) {
        HashMap<String, String> map = new HashMap<>();
        map.put(twoLevel, threeLevel);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
