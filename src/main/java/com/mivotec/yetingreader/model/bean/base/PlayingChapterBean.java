/*
 * Holds only is_vip and is_fee as Strings, the same pair that ChapterBean carries.
 */
package com.mivotec.yetingreader.model.bean.base;

public class PlayingChapterBean {

    private String is_vip;
    private String is_fee;

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_fee() {
        return is_fee;
    }
}
