/*
 * Replaces a color's alpha byte with a 0–1 fraction scaled to 0–255; for example, 0.5 gives 127.
 */
package com.mivotec.yetingreader.utils;

public class ColorUtil {
    public static int getAlphaColor(int color, float percent) {
        int alpha = Math.min(255, Math.max(0, (int) (percent * 0xFF)));
        return (alpha << 24) + (color & 0x00FFFFFF);
    }
}
