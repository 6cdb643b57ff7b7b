/*
 * A no-argument callback for a single button tap.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnBtClick {
    void onClick();
}
