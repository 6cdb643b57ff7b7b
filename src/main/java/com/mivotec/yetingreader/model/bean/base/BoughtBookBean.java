/*
 * Read-only record of one bought audio: its id, title and small_cover, plus buy_type and buy_count
 * as ints. No field is assigned inside the class.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BoughtBookBean {

    private int audio_id;
    private String audio_title;
    private String small_cover;
    private int buy_type;
    private int buy_count;

    public int getAudio_id() {
        return audio_id;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public int getBuy_count() {
        return buy_count;
    }
}
