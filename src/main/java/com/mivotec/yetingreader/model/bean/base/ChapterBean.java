/*
 * Holds one chapter's ids, title, counters, dates, content and size. is_vip and is_fee are Strings
 * rather than booleans, so callers must compare them as text. Every field except flag is read-only
 * here.
 */
package com.mivotec.yetingreader.model.bean.base;

public class ChapterBean {

    private int chapter_id;
    private String chapter_title;
    private int click;
    private String time;
    private String create_date;
    private int cindex;
    private String is_vip;
    private String is_fee;
    private String content;
    private String size;
    private int audio_id;
    /**
     * The only mutable field. It defaults to false and changes only through setFlag.
     */
    private boolean flag;

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public int getClick() {
        return click;
    }

    public String getTime() {
        return time;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getCindex() {
        return cindex;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_fee() {
        return is_fee;
    }

    public String getContent() {
        return content;
    }

    public String getSize() {
        return size;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Nothing else in this class reads flag, so any meaning it has comes from the code that sets
     * it.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
