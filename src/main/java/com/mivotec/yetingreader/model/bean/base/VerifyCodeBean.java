package com.mivotec.yetingreader.model.bean.base;

/**
 * The result of getVerifyCode: the id the server gives the sent SMS code.
 */
public class VerifyCodeBean {

    private String codeId;

    public String getCodeId() {
        return codeId;
    }
}
