/*
 * Requests an SMS code and keeps one static resend countdown shared by all callers; getCurrentTime
 * reads the remaining time that the countdown stores. The countdown starts before the SDK answers.
 * A failed send cancels it and notifies 0, so listeners can re-enable resending.
 */
package third.mobutil;

import android.os.CountDownTimer;

import com.sysaro.observer.ObserverManager;

import cn.smssdk.SMSSDK;

/**
 * 短信验证码：发送请求，并做 60 秒的重发倒计时，每秒发出 "verify_code_time"（剩余毫秒）。
 */
public class SMSHelper {
    private static final long COUNTDOWN = 60 * 1000;

    private static CountDownTimer timer;
    private static long millisLeft;

    public interface SMSSendCallback {
        void onSendSuccess();

        void onSendFalse();
    }

    /** 发起请求即返回 true，并开始倒计时；发送失败时停止倒计时 */
    public static boolean requestVerifyCode(String countryCode, String phone, final SMSSendCallback callback) {
        // startCountdown first cancels any earlier timer, so repeated requests restart from 60
        // seconds instead of stacking timers.
        startCountdown();
        SMSSDK.getVerificationCode(countryCode, phone, (sent, message) -> {
            if (!sent) {
                onDestroy();
                ObserverManager.notify("verify_code_time", null, 0L);
            }
            if (callback != null) {
                if (sent) {
                    callback.onSendSuccess();
                } else {
                    callback.onSendFalse();
                }
            }
        });
        return true;
    }

    /** 倒计时剩余秒数，0 表示可以重发 */
    public static long getCurrentTime() {
        // Integer division truncates, so 59500 ms left reads as 59.
        return millisLeft / 1000;
    }

    public static void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        millisLeft = 0;
    }

    private static void startCountdown() {
        onDestroy();
        millisLeft = COUNTDOWN;
        timer = new CountDownTimer(COUNTDOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                ObserverManager.notify("verify_code_time", null, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                ObserverManager.notify("verify_code_time", null, 0L);
            }
        }.start();
    }
}
