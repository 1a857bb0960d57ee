// Stand-in for the maker's in-house request library (plug.basic): form POSTs over HttpURLConnection
// with session cookies kept in SharedPreferences; answers {"code","msg","data"} go to InternetCallback.
package plug.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ReqInternet {
    static final String COOKIE_FILE = "plug_basic_cookies";
    private static final AtomicInteger round = new AtomicInteger();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ReqInternet");
        thread.setDaemon(true);
        return thread;
    });
    private static ReqInternet instance;
    static Context appContext;

    public static ReqInternet init(Context context) {
        appContext = context.getApplicationContext();
        return in();
    }

    public static ReqInternet in() {
        if (instance == null) instance = new ReqInternet();
        return instance;
    }

    public void doPost(String url, String params, InternetCallback callback) {
        request(url, params, callback);
    }

    public void doPost(String url, LinkedHashMap<String, String> params, InternetCallback callback) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (IOException ignored) {
        }
        request(url, body.toString(), callback);
    }

    /** Drops the callbacks of every request not answered yet. */
    public void finish() {
        round.incrementAndGet();
    }

    private void request(final String url, final String body, final InternetCallback callback) {
        final int current = round.get();
        final Context context = callback.context != null ? callback.context.getApplicationContext() : appContext;
        executor.execute(() -> {
            int flag;
            Object payload;
            try {
                JSONObject answer = new JSONObject(post(context, url, body));
                flag = answer.getInt("code");
                Object data = answer.opt("data");
                payload = flag < 50 ? answer.optString("msg")
                        : data == null || data == JSONObject.NULL ? "" : data.toString();
            } catch (Exception e) {
                flag = 0;
                payload = "网络连接失败，请稍后重试";
            }
            final int f = flag;
            final Object p = payload;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (current == round.get()) callback.loaded(f, url, p);
            });
        });
    }

    private static String post(Context context, String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        SharedPreferences cookies = context.getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, ?> e : cookies.getAll().entrySet()) {
            if (cookie.length() > 0) cookie.append("; ");
            cookie.append(e.getKey()).append('=').append(e.getValue());
        }
        if (cookie.length() > 0) conn.setRequestProperty("Cookie", cookie.toString());
        OutputStream out = conn.getOutputStream();
        out.write((body == null ? "" : body).getBytes("UTF-8"));
        out.close();
        int status = conn.getResponseCode();
        SharedPreferences.Editor editor = cookies.edit();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
            for (String value : header.getValue()) {
                for (HttpCookie c : HttpCookie.parse(value)) {
                    if (c.hasExpired() || c.getValue().isEmpty()) editor.remove(c.getName());
                    else editor.putString(c.getName(), c.getValue());
                }
            }
        }
        editor.commit();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) throw new IOException("HTTP " + status);
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } finally {
            conn.disconnect();
        }
    }
}
