/*
 * Pairs two booleans, whether signing is done and whether today needs it, and requires both at
 * construction.
 */
package com.mivotec.yetingreader.model.bean.base;

public class daySignBean {
    public daySignBean(boolean isSign, boolean todayNeedSign) {
        this.isSign = isSign;
        this.todayNeedSign = todayNeedSign;
    }

    private boolean isSign;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isTodayNeedSign() {
        return todayNeedSign;
    }

    public void setTodayNeedSign(boolean todayNeedSign) {
        this.todayNeedSign = todayNeedSign;
    }

    /**
     * This field is declared after the accessors, which Java allows; the constructor assigns it
     * before any getter can run.
     */
    private boolean todayNeedSign;

}
