/*
 * Read-only holder of a VIP plan: title, describe, is_continuous and type. money is an int but
 * original_money is a String, so the two prices compare only after parsing.
 */
package com.mivotec.yetingreader.model.bean.base;

public class RechargeVipBean {

    private String title;
    private String describe;
    private int money;
    private String original_money;
    private int is_continuous;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getMoney() {
        return money;
    }

    public String getOriginal_money() {
        return original_money;
    }

    public int getIs_continuous() {
        return is_continuous;
    }

    public int getType() {
        return type;
    }
}
