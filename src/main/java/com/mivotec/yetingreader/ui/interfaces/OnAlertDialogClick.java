/*
 * Callbacks for a two-button alert dialog: confirm or cancel.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnAlertDialogClick {

    /**
     * 确认回调
     */
    void onConfirm();

    /**
     * 取消回调
     */
    void onCancel();
}
