/*
 * Passes back a chosen playback speed as a float.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnSpeedClick {
    void onClick(float speed);
}
