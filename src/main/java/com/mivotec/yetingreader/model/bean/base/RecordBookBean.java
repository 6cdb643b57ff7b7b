package com.mivotec.yetingreader.model.bean.base;

public class RecordBookBean {

    private String is_vip;
    private String is_member;

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_member() {
        return is_member;
    }
}
