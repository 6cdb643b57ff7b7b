/*
 * Wraps a single int status, which is read through getStatus and never set here.
 */
package com.mivotec.yetingreader.model.bean.base;

public class CheckCollectBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
