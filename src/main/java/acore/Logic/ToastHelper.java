/*
 * Shows toasts after using reflection to replace the handler inside each Toast's internal "mTN"
 * object with a SafelyHandlerWarpper. The static block looks up the "mTN" and "mHandler" fields
 * once. hookToast then wraps the toast's existing handler, so exceptions thrown while a toast
 * message is dispatched are caught and dropped, while the original handler still does the
 * handling.
 */
package acore.Logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHelper {


    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // If either field is missing, the lookup fails silently and the field stays null;
        // hookToast's own catch then leaves the toast unhooked.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    private static void hookToast(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
        }
    }

    public static void showToast(Context context,CharSequence msg){
        Toast toast=Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        hookToast(toast);
        toast.show();
    }

    public static void showToast(Context context,CharSequence msg,int toastDuration){
        Toast toast=Toast.makeText(context, msg, toastDuration);
        hookToast(toast);
        toast.show();
    }

    public static void showToast(Toast toast){
        if(toast==null) {
            return;
        }
        hookToast(toast);
        toast.show();
    }

    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage reaches handleMessage below, so any exception from the
                // original handler ends up in this catch.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            //需要委托给原Handler执行
            impl.handleMessage(msg);
        }
    }


}
