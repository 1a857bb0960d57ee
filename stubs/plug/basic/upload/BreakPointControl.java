// Stand-in for the maker's in-house upload library (plug.basic.upload): sends a file's bytes to the
// upload server in one POST; the answer {"code","msg","data"} carries the stored image's URL.
package plug.basic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class BreakPointControl {
    static final String UPLOAD_URL = "http://upload.recipe-app.example/upload?name=";
    final String key;
    final String filePath;

    public BreakPointControl(Context context, String key, String filePath, String uploadType) {
        this.key = key;
        this.filePath = filePath;
    }

    public void start(final SimpleUploadCallBack callback) {
        new Thread(() -> {
            JSONObject answer = null;
            String msg = "上传失败";
            try {
                File file = new File(filePath);
                HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (InputStream data = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = data.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
                try (Scanner scanner = new Scanner(in, "UTF-8")) {
                    JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
                    if (json.getInt("code") >= 50) answer = json;
                    else msg = json.optString("msg", msg);
                }
            } catch (Exception ignored) {
            }
            synchronized (BreakPointUploadManager.getInstance()) {
                BreakPointUploadManager.getInstance().controls.remove(key);
            }
            final JSONObject result = answer;
            final String failure = msg;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) callback.onSuccess(result.optString("data"), key, result);
                else callback.onFailed(failure);
            });
        }, "BreakPointControl").start();
    }
}
