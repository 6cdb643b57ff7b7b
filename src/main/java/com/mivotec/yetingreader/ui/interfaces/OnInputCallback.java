package com.mivotec.yetingreader.ui.interfaces;

/**
 * DialogManager passes untrimmed text that has already passed its length checks.
 */
public interface OnInputCallback {
    /**
     * 输入字符串回调
     * @param content 输入的内容
     */
    void onStringback(String content);
}
