package com.mivotec.yetingreader.ui.interfaces;

public interface OnTimerChoose {
    /**
     * Receives the timer minutes together with a chapter count.
     */
    void onChoose(int minutes, int chapterCount);
}
