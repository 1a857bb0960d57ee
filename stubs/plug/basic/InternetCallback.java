// Stand-in for the maker's in-house request library (plug.basic): the answer callback of ReqInternet.
package plug.basic;

import android.content.Context;

public abstract class InternetCallback {
    final Context context;

    public InternetCallback(Context context) {
        this.context = context;
    }

    /** flag: the answer's code (50 and up = success), 0 when the request failed; msg: data on success, else the message. */
    public abstract void loaded(int flag, String url, Object msg);
}
