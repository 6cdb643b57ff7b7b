/*
 * Read-only holder of access_token, refresh_token, user_id and expired_at. Here expired_at is a
 * long, unlike the int expired_at in UserInfoBean.
 */
package com.mivotec.yetingreader.model.bean.base;

public class LoginBean {

    private String access_token;
    private int user_id;
    private long expired_at;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
