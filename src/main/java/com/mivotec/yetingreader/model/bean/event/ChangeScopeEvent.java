/*
 * Carries a single int scope, set in the constructor and only read afterwards.
 */
package com.mivotec.yetingreader.model.bean.event;

public class ChangeScopeEvent {

    private int scope;

    public ChangeScopeEvent(int scope) {
        this.scope = scope;
    }

    public int getScope() {
        return scope;
    }
}
