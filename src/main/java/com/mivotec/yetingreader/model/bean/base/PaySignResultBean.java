/*
 * Carries one authorization outcome as an int status compared against two constants; an unset
 * status reads 0 and matches neither.
 */
package com.mivotec.yetingreader.model.bean.base;

public class PaySignResultBean {
    public static final int AUTH_SUCCESS = 200;
    public static final int AUTH_FAIL = 202;
    private int AuthResultStatus;

    public int getAuthResultStatus() {
        return AuthResultStatus;
    }

    /**
     * The parameter's lowercase name differs from the capitalized field, so the assignment needs
     * no this qualifier.
     */
    public void setAuthResultStatus(int authResultStatus) {
        AuthResultStatus = authResultStatus;
    }
}
