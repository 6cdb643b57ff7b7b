/*
 * Logging entry points whose bodies are empty, so calls produce no output.
 */
package com.mivotec.yetingreader.utils;

public class LogUtil {
    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
