/*
 * Passes back a chosen date as separate year, month and day.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnDateChoose {
    void onChoose(int year, int month, int day);
}
