/*
 * Passes back the id of the chosen listen list.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnListenListChoose {
    void onChoose(int listenListId);
}
