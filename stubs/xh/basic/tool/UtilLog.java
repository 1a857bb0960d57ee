// Stand-in for the maker's in-house tools (xh.basic): error log.
package xh.basic.tool;

import android.util.Log;

public class UtilLog {

    public static void reportError(String msg, Exception e) {
        Log.e("UtilLog", msg, e);
    }
}
