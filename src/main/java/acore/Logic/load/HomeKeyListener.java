/*
 * Reports home-key presses by listening for the system close-dialogs broadcast and mapping its
 * reason extra to the two listener calls. startWatch and stopWatch register and unregister the
 * receiver, and the watching flag keeps those calls paired.
 */
package acore.Logic.load;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键监听：系统关闭对话框广播的reason为"homekey"(按下)或"recentapps"(长按)
 */
public class HomeKeyListener {

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private OnHomePressedListener listener;
    /**
     * Guards against registering twice or unregistering a receiver that is not registered, which
     * Android rejects with IllegalArgumentException.
     */
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts that arrive with no listener set or no reason are dropped; reasons other
            // than the two known ones are ignored as well.
            if (listener == null || reason == null)
                return;
            if ("homekey".equals(reason))
                listener.onHomePressed();
            else if ("recentapps".equals(reason))
                listener.onHomeLongPressed();
        }
    };

    public HomeKeyListener(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
