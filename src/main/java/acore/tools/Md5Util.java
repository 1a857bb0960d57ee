/*
 * Produces MD5 digests as lowercase hex for strings, for base64-decoded data and for files, and
 * converts hex text back to bytes. Every digest goes through byteArrayToHexString, so a successful
 * result is 32 characters drawn from HEX_DIGITS. Failures return the input itself, null or an
 * empty string, depending on the method.
 */
package acore.tools;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Md5 helper class.
 */
public class Md5Util {
    /**
     * Convert byte Array to Hex string
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // 按无符号值拆成高低两位十六进制字符
            int n = b[i];
            if (n < 0) {
                n = 256 + n;
            }
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
        }
        return resultSb.toString();
    }

    /**
     * Encode use MD5 algorithm
     *
     * @param origin origin String
     * @return result String
     */
    public static String encode(String origin) {
        // Because resultString starts as origin, any failure returns the input unchanged. That
        // includes a null origin, whose getBytes throws inside the try.
        String resultString = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(origin.getBytes(StandardCharsets.UTF_8));
            resultString = byteArrayToHexString(digest);
        } catch (Exception e) {
        }
        return resultString;
    }

    /**
     * base64 MD5加密
     */
    public static String encodeBase64String(String origin) {
        // The input is decoded before hashing, so the digest covers the decoded bytes. Decoding
        // sits outside the try, so its exceptions reach the caller, while digest failures return
        // null.
        byte[] dst = Base64.decode(origin, Base64.DEFAULT);

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(dst);
            return byteArrayToHexString(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 16进制数字字符集
     */
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};


    public static byte[] hexStringtoByteArray(String hex) {
        // Odd-length input returns null; an empty string gives an empty array.
        if (hex.length() % 2 != 0)
            return null;

        byte[] out = new byte[hex.length() / 2];

        for (int i = 0; i < hex.length() - 1; i += 2) {
            char c1 = hex.charAt(i);
            char c2 = hex.charAt(i + 1);

            // Each pair is read high nibble first, and lowercasing makes "FF" decode like "ff".
            // Tracing "ff": h = 15 << 4 = 240, l = 15, val = 255, which is moved to -1 to fit a
            // signed byte.
            int h = Character.toLowerCase(c1);
            h = h <= '9' ? h - '0' : h - 'a' + 10;
            h = h << 4;

            int l = Character.toLowerCase(c2);
            l = l <= '9' ? l - '0' : l - 'a' + 10;

            int val = h + l;

            if (val > 127)
                val -= 256;

            out[i / 2] = (byte) (val);
        }

        return out;
    }

    public static String encode(File file) {
        if (file == null) {
            return "";
        }

        FileInputStream fis = null;
        try {
            // 返回一个 MessageDigest 对象，它封装相应的消息摘要算法的实现
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            fis = new FileInputStream(file);
            // 分块读取文件
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer)) > 0) {
                // 向具有指定的字节长度的消息摘要添加数据
                md5.update(buffer, 0, length);
            }

            // 返回digest的最终哈希计算结果
            byte[] digest = md5.digest();
            return byteArrayToHexString(digest);
        } catch (Exception e) {

        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e) {

            }
        }
        // Reached only after an exception, so an unreadable file gives an empty string, just like
        // a null file.
        return "";
    }
}
