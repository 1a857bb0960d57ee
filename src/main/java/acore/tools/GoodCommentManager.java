/*
 * Counts app starts in SharedPreferences and shows a rating dialog once the count reaches
 * PROMPT_COUNT, never again after that.
 */
package acore.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 好评引导：应用第 PROMPT_COUNT 次启动时请用户去应用市场评分，只问一次
 */
public class GoodCommentManager {
    static final int PROMPT_COUNT = 10;
    private static GoodCommentManager instance;

    public static GoodCommentManager getInstance() {
        if (instance == null)
            instance = new GoodCommentManager();
        return instance;
    }

    public void startGoodComment(final Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("goodComment", Context.MODE_PRIVATE);
        int count = sp.getInt("startCount", 0) + 1;
        boolean asked = sp.getBoolean("asked", false);
        // asked is saved before the dialog shows, so closing it with either button or with back
        // still prevents a repeat: a stored count of 9 becomes 10, asked becomes true and the
        // dialog appears once.
        sp.edit().putInt("startCount", count).putBoolean("asked", asked || count >= PROMPT_COUNT).commit();
        if (asked || count < PROMPT_COUNT)
            return;
        new AlertDialog.Builder(activity)
                .setMessage("喜欢这个应用吗？给个好评鼓励一下吧")
                .setPositiveButton("去好评", (dialog, which) -> Tools.goPing(activity))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
