// Stand-in for the maker's in-house library configuration (plug.basic): keeps the application
// context that the libraries' file helpers use.
package plug.basic;

import android.content.Context;

public class XHConf {
    public static Context context;

    public static void init(Context context) {
        XHConf.context = context.getApplicationContext();
    }
}
