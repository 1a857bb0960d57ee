// Stand-in for the maker's in-house tools (xh.basic): assets, files, folders and SharedPreferences.
package xh.basic.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import plug.basic.XHConf;

public class UtilFile {

    /** The asset's text, or null when there is none. */
    public static String getFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return null;
        }
    }

    /** The stored value, or "" when the key is not set. */
    public static Object loadShared(Context context, String file, String key) {
        Object value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? "" : value;
    }

    public static void saveShared(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void saveShared(Context context, String file, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : values.entrySet()) editor.putString(e.getKey(), e.getValue());
        editor.commit();
    }

    /** An empty key clears the whole file. */
    public static void delShared(Context context, String file, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        (key == null || key.isEmpty() ? editor.clear() : editor.remove(key)).commit();
    }

    /** The app's folder on external storage, ending with "/". */
    public static String getSDDir() {
        return XHConf.context.getExternalFilesDir(null).getAbsolutePath() + "/";
    }

    /** The app's internal files folder, ending with "/". */
    public static String getDataDir() {
        return XHConf.context.getFilesDir().getAbsolutePath() + "/";
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readFile(String path) {
        try (Scanner scanner = new Scanner(new File(path), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
