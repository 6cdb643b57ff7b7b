/*
 * Serializable holder of openId, nickname, an int gender and an int openType. Being Serializable,
 * it can pass whole through Java serialization.
 */
package com.mivotec.yetingreader.model.bean.base;

import java.io.Serializable;

public class OpenIdInfoBean implements Serializable {

    private String openId;
    private String nickname;
    private int gender;
    private int openType;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public int getOpenType() {
        return openType;
    }
}
