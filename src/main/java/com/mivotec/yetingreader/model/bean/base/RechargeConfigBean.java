/*
 * Read-only holder of one recharge option: id, money, coins and give, all ints that default to 0.
 */
package com.mivotec.yetingreader.model.bean.base;

public class RechargeConfigBean {

    private int id;
    private int money;
    private int coins;
    private int give;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getCoins() {
        return coins;
    }

    public int getGive() {
        return give;
    }
}
