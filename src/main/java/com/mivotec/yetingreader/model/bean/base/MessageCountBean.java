/*
 * Three int counters, comment_num, like_num and update_num, each 0 unless filled from outside the
 * class.
 */
package com.mivotec.yetingreader.model.bean.base;

public class MessageCountBean {

    private int comment_num;
    private int like_num;
    private int update_num;

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getUpdate_num() {
        return update_num;
    }
}
