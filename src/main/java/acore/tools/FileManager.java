/*
 * File helpers: bounded recursive delete, size of a file or folder tree in a chosen unit, and
 * serialized text writes.
 */
package acore.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import xh.basic.tool.UtilFile;

/**
 * 文件管理
 */
public class FileManager {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** SD卡上的缓存目录 */
    public static String getSDCacheDir() {
        return UtilFile.getSDDir() + "cache/";
    }

    /**
     * 删除文件或目录，一次最多删除maxCount个文件（目录删空后一并删除）
     * @return 删除的文件数
     */
    public static int delDirectoryOrFile(String path, int maxCount) {
        return delete(new File(path), maxCount);
    }

    private static int delete(File file, int maxCount) {
        int count = 0;
        // listFiles is null for plain files and for paths that cannot be listed, so those go
        // straight to the delete below.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (count >= maxCount)
                    return count;
                // The remaining budget is passed down: with maxCount 3 and a folder of 5 files, 3
                // are deleted, the loop returns 3, and the folder itself stays.
                count += delete(child, maxCount - count);
            }
        }
        // Read before deleting because isFile turns false afterwards; only files are counted, and
        // a folder that still holds files fails to delete.
        boolean isFile = file.isFile();
        if (file.exists() && file.delete() && isFile)
            count++;
        return count;
    }

    /** 文件或目录大小，sizeType: 1 B, 2 K, 3 M, 4 G */
    public static String getFileOrFolderSize(String path, int sizeType) {
        double size = sizeOf(new File(path));
        String[] units = {"B", "K", "M", "G"};
        // Out-of-range types are clamped: 1536 bytes with type 2 gives 1.5K, and type 9 is treated
        // as GB.
        int type = Math.max(SIZETYPE_B, Math.min(SIZETYPE_GB, sizeType));
        for (int i = SIZETYPE_B; i < type; i++)
            size /= 1024;
        return new DecimalFormat("0.##").format(size) + units[type - 1];
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A missing path counts as 0 bytes.
        if (children == null)
            return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children)
            size += sizeOf(child);
        return size;
    }

    /** 同步写文件，append为false时覆盖 */
    public static synchronized boolean syncSaveFile(String path, String content, boolean append) {
        // The method is synchronized on the class, so concurrent calls write one after another;
        // parent folders are created first, and any IOException returns false.
        File file = new File(path);
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
