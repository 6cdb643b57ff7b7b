/*
 * Holds one sign-in state as four ints: a sign flag, a user id, a continuous count and a sign-in
 * time. is_sign is a number rather than a boolean, and each getter returns whatever its setter
 * stored.
 */
package com.mivotec.yetingreader.model.bean.base;

public class SignInfoBean {

    private int is_sign;
    private int user_id;
    private int continuous_num;
    /**
     * sign_in_time is a plain int that nothing here converts or checks, and an unset value reads
     * 0.
     */
    private int sign_in_time;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getContinuous_num() {
        return continuous_num;
    }

    public void setContinuous_num(int continuous_num) {
        this.continuous_num = continuous_num;
    }

    public int getSign_in_time() {
        return sign_in_time;
    }

    public void setSign_in_time(int sign_in_time) {
        this.sign_in_time = sign_in_time;
    }
}
