/*
 * Read-only holder of result_number and type as ints, with number and create_date as Strings.
 * Nothing inside the class assigns them.
 */
package com.mivotec.yetingreader.model.bean.base;

public class RechargeRecordBean {

    private int result_number;
    private String number;
    private String create_date;
    private int type;

    public int getResult_number() {
        return result_number;
    }

    public String getNumber() {
        return number;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getType() {
        return type;
    }
}
