/*
 * Holds one update entry that ties an audio title and small cover to a chapter, together with a
 * num count, a cindex and a creation date. Each value goes in through its setter and comes back
 * unchanged from its getter.
 */
package com.mivotec.yetingreader.model.bean.base;

public class MessageUpdateBean {

    private int audio_id;
    private int num;
    private String audio_title;
    private String small_cover;
    private int chapter_id;
    private String chapter_title;
    /**
     * cindex and chapter_id are separate ints; neither is derived from the other here, and both
     * read 0 when unset.
     */
    private int cindex;
    /**
     * create_date stays a String, so any ordering by it compares text, not time, unless a caller
     * parses it first.
     */
    private String create_date;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public void setSmall_cover(String small_cover) {
        this.small_cover = small_cover;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public int getCindex() {
        return cindex;
    }

    public void setCindex(int cindex) {
        this.cindex = cindex;
    }
}
