/*
 * Upload callback tied to the path of a single log file.
 */
package acore.tools;

import android.content.Context;

import java.io.File;

import plug.basic.InternetCallback;

/**
 * 日志上报回调：上报成功后删除日志文件
 */
public class CrashReportCallback extends InternetCallback {
    final String filePath;

    public CrashReportCallback(Context context, String filePath) {
        super(context);
        this.filePath = filePath;
    }

    @Override
    public void loaded(int flag, String url, Object msg) {
        // Only a flag of 50 or more deletes the file; on failure it stays on disk.
        if (flag >= 50)
            new File(filePath).delete();
    }
}
