package com.mivotec.yetingreader.interfaces;

/**
 * Reports which option of a sheet or popup was picked, by index.
 */
public interface OnIndexChoose {
    void onClick(int index);
}
