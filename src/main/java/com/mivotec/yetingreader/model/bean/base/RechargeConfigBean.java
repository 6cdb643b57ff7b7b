package com.mivotec.yetingreader.model.bean.base;

public class RechargeConfigBean {
}
