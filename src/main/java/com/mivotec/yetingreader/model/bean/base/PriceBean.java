/*
 * Pairs an int chapter_number with an int price, both read-only here.
 */
package com.mivotec.yetingreader.model.bean.base;

public class PriceBean {

    private int chapter_number;
    private int price;

    public int getChapter_number() {
        return chapter_number;
    }

    public int getPrice() {
        return price;
    }
}
