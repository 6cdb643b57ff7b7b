/*
 * Wraps one orderinfo String, which is read through getOrderinfo and never set here.
 */
package com.mivotec.yetingreader.model.bean.base;

public class RechargeResultBean {

    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }
}
