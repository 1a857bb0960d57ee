/*
 * Turns camera and gallery results into a local file: the camera path is fixed when the object is
 * built, and a gallery pick is copied into the same pictures folder. The host passes its activity
 * results to attachToActivityForResult, which calls the listener with the file and a file Uri.
 */
package acore.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照(10001)与相册(10002)的结果处理：拍照取 photoPath 的文件，相册把所选图片复制到本地文件，
 * 然后把文件及其uri交给回调。未成功的结果不处理。
 */
public class PhotoSelectUtils {
    public static final int TAKE_PHOTO = 10001;
    public static final int SELECT_PHOTO = 10002;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity activity;
    private final PhotoSelectListener listener;
    /** 拍照保存路径 */
    public String photoPath;
    /** FileProvider 的 authority，与清单一致 */
    public String authority;

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean crop) {
        this.activity = activity;
        this.listener = listener;
        authority = activity.getPackageName() + ".fileprovider";
        // One path per instance, so every photo taken through the same object writes to the same
        // file name.
        photoPath = photoDir().getAbsolutePath() + "/photo_" + System.currentTimeMillis() + ".jpg";
    }

    private File photoDir() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when external storage is unavailable and
        // getExternalFilesDir returns null.
        return dir != null ? dir : activity.getFilesDir();
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        File file = null;
        if (requestCode == TAKE_PHOTO) {
            file = new File(photoPath);
        } else if (requestCode == SELECT_PHOTO && data != null && data.getData() != null) {
            file = copyToFile(data.getData());
        }
        // The exists check covers a camera that returned OK without writing the file; a failed
        // copy gives null, and then no callback is made.
        if (file != null && file.exists() && listener != null)
            listener.onFinish(file, Uri.fromFile(file));
    }

    private File copyToFile(Uri uri) {
        File file = new File(photoDir(), "select_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            Tools.showLog("PhotoSelectUtils:" + e.getMessage());
            return null;
        }
    }
}
