package com.mivotec.yetingreader.model.bean.base.topics;

public class CreateFoolShareBean {
}
