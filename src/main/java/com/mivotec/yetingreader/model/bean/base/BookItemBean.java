/*
 * Holds a shorter record of one audio title plus album fields, a collection marker and two flags,
 * each stored and returned unchanged by its getter and setter. Unlike BookDetailBean it is not
 * Serializable and has no no-argument constructor, so every instance is built with an audio id.
 * All the other fields start at 0, false or null until set.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BookItemBean {

    private int audio_id;
    private int all_play;
    private String audio_title;
    private String cover;
    private String small_cover;
    private String pen_name;
    private String anchor_name;
    private String is_finish;
    /**
     * description and introduction are independent fields; setting one does not fill the other.
     */
    private String description;
    private String is_vip;
    private String last_update_chapter_name;
    /**
     * is_collection is a String like the other is_ markers, so it is null until set and is
     * compared as text.
     */
    private String is_collection;
    private String category_title;
    private int channel;
    private int all_click;
    private String is_member;
    private int billing_chapter;
    /**
     * album_id reads 0 until setAlbum_id is called, so an unset album looks the same as album 0.
     */
    private int album_id;
    private String album_title;
    /**
     * last_update_chapter_id is a String here, unlike the int field of the same name in
     * BookDetailBean.
     */
    private String last_update_chapter_id;
    private String introduction;
    /**
     * checkFlag starts false and flag starts 0; this class only stores and returns them, and
     * neither changes unless its setter is called.
     */
    private boolean checkFlag;
    private int flag;

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Because the field is a boolean, its getter uses the is prefix, so the pair is isCheckFlag
     * and setCheckFlag rather than getCheckFlag.
     */
    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getBilling_chapter() {
        return billing_chapter;
    }

    public void setBilling_chapter(int billing_chapter) {
        this.billing_chapter = billing_chapter;
    }


    public String getSmall_cover() {
        return small_cover;
    }

    public void setSmall_cover(String small_cover) {
        this.small_cover = small_cover;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getAll_play() {
        return all_play;
    }

    public void setAll_play(int all_play) {
        this.all_play = all_play;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }
    /**
     * Declaring this constructor removes Java's implicit no-argument one, so no instance can be
     * created without an id. audio_id can still be changed later through setAudio_id.
     */
    public BookItemBean(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPen_name() {
        return pen_name;
    }

    public void setPen_name(String pen_name) {
        this.pen_name = pen_name;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public int getAll_click() {
        return all_click;
    }

    public void setAll_click(int all_click) {
        this.all_click = all_click;
    }


    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getLast_update_chapter_id() {
        return last_update_chapter_id;
    }

    public void setLast_update_chapter_id(String last_update_chapter_id) {
        this.last_update_chapter_id = last_update_chapter_id;
    }

    public String getLast_update_chapter_name() {
        return last_update_chapter_name;
    }

    public void setLast_update_chapter_name(String last_update_chapter_name) {
        this.last_update_chapter_name = last_update_chapter_name;
    }


    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
