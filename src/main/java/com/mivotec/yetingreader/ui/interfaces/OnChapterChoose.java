/*
 * Passes the chosen chapter count back from a chapter picker.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnChapterChoose {
    void onClick(int chapterCount);
}
