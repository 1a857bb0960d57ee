/*
 * Opens the device's mail app to send feedback to the address in the string resources, with the
 * app name as subject. It reuses RequestHeaderProvider to build request headers and puts only the
 * resulting "Cookie" value in the message body.
 */
package acore.Logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiao.chu.R;

import java.util.LinkedHashMap;

public class FeedbackByEmailHelper {

    public static void sendEmail(Context context) {
        // A null context returns quietly, so no chooser appears and nothing is reported to the
        // caller.
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse("mailto:" + context.getString(R.string.feedback_email));
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        RequestHeaderProvider headerProvider = new RequestHeaderProvider(context);
        // The same empty map is passed as both the parameter map and the header map, with an empty
        // URL; only the "Cookie" entry of the returned headers is read, and a missing entry leaves
        // the body null.
        String cookie = headerProvider.getReqHeader(map, "", map).get("Cookie");

        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, cookie);

        context.startActivity(Intent.createChooser(intent, "请选择"));
    }

}
