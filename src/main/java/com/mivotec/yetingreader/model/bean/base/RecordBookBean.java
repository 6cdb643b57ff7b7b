/*
 * Read-only holder of audio_id, audio_title, small_cover and cover, is_vip and is_member as
 * Strings, and chapter_id, chapter_title and play_time. play_time is a String, so any numeric use
 * needs parsing.
 */
package com.mivotec.yetingreader.model.bean.base;

public class RecordBookBean {

    private int audio_id;
    private String audio_title;
    private String small_cover;
    private String cover;
    private String is_vip;
    private String is_member;
    private int chapter_id;
    private String chapter_title;
    private String play_time;

    public int getAudio_id() {
        return audio_id;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public String getCover() {
        return cover;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_member() {
        return is_member;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getPlay_time() {
        return play_time;
    }
}
