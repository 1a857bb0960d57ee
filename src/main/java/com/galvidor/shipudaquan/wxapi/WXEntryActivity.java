/*
 * Receives WeChat messages through ShareSDK's handler activity. A request coming from WeChat opens
 * the app's own launcher entry. A shown message carrying an app-extend payload displays its
 * extInfo text as a short toast; other payloads are ignored.
 */
package com.galvidor.shipudaquan.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject appExtendObject = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this,appExtendObject.extInfo,Toast.LENGTH_SHORT).show();

        }
    }
}
