/*
 * Holds three ints: a continuous count, a money amount and the is_sign marker, with no logic
 * between them.
 */
package com.mivotec.yetingreader.model.bean.base;

/**
 * <p>描述：签到结果
 */

public class SignResultBean {

    /**
     * continuous_num and is_sign share names and types with SignInfoBean, but the two classes are
     * unrelated types, so values must be copied across field by field.
     */
    private int continuous_num;
    private int money;
    private int is_sign;

    public int getContinuous_num() {
        return continuous_num;
    }

    public void setContinuous_num(int continuous_num) {
        this.continuous_num = continuous_num;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }
}
