/*
 * Read-only record with a title, a date and a time kept as separate Strings, and pay_voucher_price
 * and pay_price, also Strings. Any arithmetic on the prices needs parsing first.
 */
package com.mivotec.yetingreader.model.bean.base;

public class ConsumeRecordBean {

    private String title;
    private String create_date;
    private String create_time;
    private String pay_voucher_price;
    private String pay_price;

    public String getTitle() {
        return title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_voucher_price() {
        return pay_voucher_price;
    }

    public String getPay_price() {
        return pay_price;
    }
}
