/*
 * Read-only holder of type, expire_time, next_time and money. The times stay unparsed Strings, and
 * no field is assigned inside the class.
 */
package com.mivotec.yetingreader.model.bean.base;

public class AutoRechargeInfoBean {

    private String type;
    private String expire_time;
    private String next_time;
    private int money;

    public String getType() {
        return type;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getNext_time() {
        return next_time;
    }

    public int getMoney() {
        return money;
    }
}
