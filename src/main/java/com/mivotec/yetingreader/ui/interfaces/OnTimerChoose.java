package com.mivotec.yetingreader.ui.interfaces;

public interface OnTimerChoose {
    /**
     * Receives the timer value together with a chapter id.
     */
    void onChoose(int timer, int chapterID);
}
