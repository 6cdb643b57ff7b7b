/*
 * Contract for checking for a new version, offering it in a dialog, and installing the downloaded
 * package.
 */
package com.mivotec.yetingreader.utils.update;

import android.content.Context;

/**
 * 版本升级接口
 *
 */
public interface AppUpgrade {

    void showUpdateDialog();

    void installAPK();


    /**
     * 后台自动检测更新
     */
    void checkLatestVersionBackground(Context context);

    /**
     * 检测更新
     */
    void checkLatestVersion(Context context);

}
