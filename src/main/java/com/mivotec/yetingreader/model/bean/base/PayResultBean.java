/*
 * Carries one payment outcome as an int status that is meant to match one of the three constants
 * below.
 */
package com.mivotec.yetingreader.model.bean.base;

public class PayResultBean {
    public static final int PAY_SUCCESS = 200;
    public static final int PAY_CANCEL = 201;
    public static final int PAY_FAIL = 202;
    /**
     * The setter accepts any int, and an unset status reads 0, which matches none of the
     * constants.
     */
    private int payResultStatus;

    public int getPayResultStatus() {
        return payResultStatus;
    }

    public void setPayResultStatus(int payResultStatus) {
        this.payResultStatus = payResultStatus;
    }
}
