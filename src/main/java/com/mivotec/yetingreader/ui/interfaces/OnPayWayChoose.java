/*
 * Reports which of two payment options the user picked.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnPayWayChoose {
    void onAliPay();

    void onWeChatPay();
}
