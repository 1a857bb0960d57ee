// Stand-in for the maker's in-house request library (plug.basic): the "encrypted" requests. Both
// ends are stand-ins, so they are sent as the plain form POSTs of ReqInternet.
package plug.basic;

import java.util.LinkedHashMap;

public class ReqEncyptInternet extends ReqInternet {
    private static ReqEncyptInternet instance;

    public static ReqEncyptInternet in() {
        if (instance == null) instance = new ReqEncyptInternet();
        return instance;
    }

    public void doPostEncypt(String url, LinkedHashMap<String, String> params, InternetCallback callback) {
        doPost(url, params, callback);
    }

    public void doPostEncypt(String url, InternetCallback callback) {
        doPost(url, "", callback);
    }

    public void doEncypt(String url, String params, InternetCallback callback) {
        doPost(url, params, callback);
    }

    public void doEncypt(String url, LinkedHashMap<String, String> params, InternetCallback callback) {
        doPost(url, params, callback);
    }
}
