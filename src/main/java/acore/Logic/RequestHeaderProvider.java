/*
 * Builds the Cookie request header from the device code, version name, channel, device model and
 * SDK level.
 */
package acore.Logic;

import acore.tools.ChannelUtil;
import acore.tools.ToolsDevice;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * 请求头：Cookie 带上设备码、版本、渠道和系统信息
 */
public class RequestHeaderProvider {
    final Context context;

    public RequestHeaderProvider(Context context) {
        this.context = context;
    }

    public Map<String, String> getReqHeader(Map<String, String> header, String url, Map<String, String> params) {
        // Overwrites any Cookie already in the map; url and params are not read, and the same map
        // instance is returned.
        header.put("Cookie", "xhCode=" + ToolsDevice.getXhIMEI(context)
                + ";version=" + ToolsDevice.getVerName(context)
                + ";channel=" + ChannelUtil.getChannel(context)
                + ";device=" + Build.MODEL + ";sdk=" + Build.VERSION.SDK_INT);
        return header;
    }
}
