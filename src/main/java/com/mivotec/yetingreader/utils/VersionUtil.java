/*
 * Returns the installed app's versionName from the package manager, looked up by the application
 * context's own package name.
 */
package com.mivotec.yetingreader.utils;

import android.content.pm.PackageManager;

import com.mivotec.yetingreader.base.MyApplication;

/**
 * 当前安装的版本
 */
public class VersionUtil {

    /**
     * 读不到时返回 ""
     */
    public static String getCurrentVersionName() {
        try {
            // Flag 0 requests only the basic package info, which includes versionName.
            return MyApplication.getContext().getPackageManager()
                    .getPackageInfo(MyApplication.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
