/*
 * Formats a play count. Counts of 10000 or more are shown in ten-thousands, so 25000 becomes 2
 * followed by that unit.
 */
package com.mivotec.yetingreader.utils;

public class NumUtil {
    public static String getCountString(int all_click) {
        if (all_click < 10000) {
            return String.valueOf(all_click) + "播放";
        } else {
            return String.valueOf(all_click / 10000) + "万播放";
        }
    }
}
