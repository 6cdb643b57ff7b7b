package com.mivotec.yetingreader.model.bean.base;

/**
 * <p>描述：空的bean
 */

public class NullBean {
}
