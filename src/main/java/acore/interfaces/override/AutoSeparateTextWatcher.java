/*
 * Static helper that splits text into consecutive groups of the given sizes, joins them with the
 * separator and puts any leftover in a final group.
 */
package acore.interfaces.override;

/**
 * 按分组长度插入分隔符，如 "+8613800138000" 按 {3,3,4,4} 得 "+86 138 0013 8000"
 */
public class AutoSeparateTextWatcher {

    /** 分组之外剩余的字符作为最后一组 */
    public static String handleText(String text, int[] groupSizes, char separator) {
        StringBuilder result = new StringBuilder();
        int index = 0;
        for (int size : groupSizes) {
            // Text shorter than the groups ends early: 12345 with {2,2,4} gives 12 34 5, and empty
            // text gives an empty string.
            if (index >= text.length())
                break;
            int end = Math.min(text.length(), index + size);
            if (result.length() > 0)
                result.append(separator);
            result.append(text, index, end);
            index = end;
        }
        if (index < text.length()) {
            if (result.length() > 0)
                result.append(separator);
            result.append(text.substring(index));
        }
        return result.toString();
    }
}
