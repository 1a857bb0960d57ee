// Stand-in for the SMS code service (MobTech SMSSDK, cn.smssdk): asks the API stand-in to send a
// code to a phone. POSTs zone=<country>&phone=<phone> to http://sms.recipe-app.example/sms/sendCode
// (through the JVM's HTTP proxy settings) off the main thread; the answer
// {"code":<int>,"msg":<text>,"data":...} counts as sent when code >= 50. The callback runs on the
// main looper with msg (or the network error's message).
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SMSSDK {
    public static final String SEND_CODE_URL = "http://sms.recipe-app.example/sms/sendCode";

    public interface Callback {
        void onResult(boolean sent, String message);
    }

    public static void getVerificationCode(String country, String phone, Callback cb) {
        new Thread(() -> {
            boolean sent;
            String message;
            try {
                JSONObject answer = new JSONObject(post("zone=" + URLEncoder.encode(country, "UTF-8")
                        + "&phone=" + URLEncoder.encode(phone, "UTF-8")));
                sent = answer.optInt("code") >= 50;
                message = answer.optString("msg");
            } catch (Exception e) {
                sent = false;
                message = String.valueOf(e.getMessage());
            }
            boolean s = sent;
            String m = message;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cb != null) cb.onResult(s, m);
            });
        }, "SMSSDK").start();
    }

    private static String post(String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(SEND_CODE_URL).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        conn.disconnect();
        return buf.toString("UTF-8");
    }
}
