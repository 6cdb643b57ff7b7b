/*
 * Passes back a score and comment text when a comment is submitted.
 */
package com.mivotec.yetingreader.ui.interfaces;

public interface OnPostComment {
    void onFinish(int score, String comment);
}
