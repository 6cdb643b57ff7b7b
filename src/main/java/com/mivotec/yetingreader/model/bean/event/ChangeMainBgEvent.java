/*
 * Event carrying a changeType and an optional position. The one-argument constructor leaves
 * position at 0, so 0 cannot tell "no position" from the first position.
 */
package com.mivotec.yetingreader.model.bean.event;

public class ChangeMainBgEvent {

    private int changeType;
    private int position;

    public ChangeMainBgEvent(int changeType) {
        this.changeType = changeType;
    }

    public ChangeMainBgEvent(int changeType, int position) {
        this.changeType = changeType;
        this.position = position;
    }

    public int getChangeType() {
        return changeType;
    }

    public int getPosition() {
        return position;
    }
}
