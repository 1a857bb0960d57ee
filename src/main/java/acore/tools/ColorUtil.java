/*
 * Wraps Color.parseColor; a malformed string throws IllegalArgumentException.
 */
package acore.tools;

import android.graphics.Color;

public class ColorUtil {

    /** "#RRGGBB" 或 "#AARRGGBB" */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
