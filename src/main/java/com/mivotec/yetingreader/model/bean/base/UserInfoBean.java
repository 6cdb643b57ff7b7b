/*
 * Read-only holder of a user's profile and account data: name, image, mobile, sex, birthday and
 * address, then VIP state, balances, level and score counters. No field is assigned inside the
 * class, so each getter returns null or 0 until the object is filled from outside.
 */
package com.mivotec.yetingreader.model.bean.base;

public class UserInfoBean {

    private String nick_name;
    private String user_image;
    private String mobile;
    private int sex;
    private String birthday;
    private String address;
    /**
     * An int flag, not a boolean.
     */
    private int is_vip;
    /**
     * An int here, while LoginBean keeps its expired_at as a long, so the two need conversion
     * before comparing.
     */
    private int expired_at;
    private int money;
    private int voucher_money;
    private int level;
    private int album_count;
    private int listen_record;
    private int is_agreement_sign;
    private int total_score;
    private int usable_score;

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getExpired_at() {
        return expired_at;
    }

    public int getMoney() {
        return money;
    }

    public int getVoucher_money() {
        return voucher_money;
    }

    public int getLevel() {
        return level;
    }

    public int getAlbum_count() {
        return album_count;
    }

    public int getListen_record() {
        return listen_record;
    }

    public int getIs_agreement_sign() {
        return is_agreement_sign;
    }

    public int getTotal_score() {
        return total_score;
    }

    public int getUsable_score() {
        return usable_score;
    }
}
