package com.mivotec.yetingreader.ui.interfaces;

import com.mivotec.yetingreader.model.bean.base.UpdateBean;

/**
 * 是否有新版本回调
 */

public interface VersionCallback {
    /**
     * 当前版本是最新版本
     */
    void isNewVersion();

    /**
     * 需要更新
     */
    void needUpgrade(UpdateBean bean);

    /**
     * 失败返回
     */
    void onFail(String msg);
}
