/*
 * Delivers loaded user info on success, or an error message on failure.
 */
package com.mivotec.yetingreader.ui.interfaces;

import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

/**
 * 用户信息获得后回调
 */

public interface OnUserInfoCallBack {
    void onSuccess(UserInfoBean infoBean);
    void onFail(String msg);
}
