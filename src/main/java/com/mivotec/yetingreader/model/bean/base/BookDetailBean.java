/*
 * Holds the full descriptive record of one audio title as plain fields, each with a getter and a
 * setter and no logic between them, so a value comes back exactly as it was stored. Counts and ids
 * are ints and the rating is a float. The VIP, finish and member markers are kept as Strings, so
 * callers compare text rather than booleans. Because the class is Serializable, whole instances
 * can be written to and read back from Java object streams.
 */
package com.mivotec.yetingreader.model.bean.base;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming a field changes it, and previously serialized instances then fail to deserialize
 * with an InvalidClassException. Only the implicit no-argument constructor exists, so every field
 * starts at its default: 0 for ints, 0.0 for star and null for Strings.
 */
public class BookDetailBean implements Serializable {

    /**
     * The snake_case names carry into the accessor names, such as getAudio_id, so renaming a field
     * also means renaming its getter, its setter and every caller.
     */
    private int audio_id;
    private int all_play;
    private String audio_title;
    private String cover;
    private String small_cover;
    private String description;
    /**
     * is_vip, is_finish and is_member are Strings, not booleans, and nothing here parses or checks
     * them, so an unset one is null and any caller testing it must guard against that.
     */
    private String is_vip;
    private String is_finish;
    private String pen_name;
    private String anchor_name;
    /**
     * last_update_chapter_id is an int here, while the field of the same name in BookItemBean is a
     * String, so copying between the two needs a conversion.
     */
    private int last_update_chapter_id;
    private String last_update_chapter_name;
    /**
     * The date is kept as a raw String; no parsing or formatting happens in this class.
     */
    private String last_update_chapter_date;
    private String category_title;
    private int channel;
    private int all_click;
    private int all_collection;
    /**
     * No rule ties billing_type to billing_total or billing_chapter; each setter stores its own
     * value independently of the others.
     */
    private String billing_type;
    private int billing_total;
    private int billing_chapter;
    private String is_member;
    private String cp_name;
    /**
     * start_vip_chapter is a String although the chapter id above is an int, so comparing the two
     * requires parsing this one first.
     */
    private String start_vip_chapter;
    /**
     * star defaults to 0.0 until set, and its setter stores any float, including negatives or NaN.
     */
    private float star;

    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getCp_name() {
        return cp_name;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public String getStart_vip_chapter() {
        return start_vip_chapter;
    }

    public void setStart_vip_chapter(String start_vip_chapter) {
        this.start_vip_chapter = start_vip_chapter;
    }

    public int getAll_play() {
        return all_play;
    }

    public void setAll_play(int all_play) {
        this.all_play = all_play;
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

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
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

    public int getLast_update_chapter_id() {
        return last_update_chapter_id;
    }

    public void setLast_update_chapter_id(int last_update_chapter_id) {
        this.last_update_chapter_id = last_update_chapter_id;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public void setSmall_cover(String small_cover) {
        this.small_cover = small_cover;
    }

    public String getLast_update_chapter_name() {
        return last_update_chapter_name;
    }

    public void setLast_update_chapter_name(String last_update_chapter_name) {
        this.last_update_chapter_name = last_update_chapter_name;
    }

    public String getLast_update_chapter_date() {
        return last_update_chapter_date;
    }

    public void setLast_update_chapter_date(String last_update_chapter_date) {
        this.last_update_chapter_date = last_update_chapter_date;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getAll_click() {
        return all_click;
    }

    public void setAll_click(int all_click) {
        this.all_click = all_click;
    }

    public int getAll_collection() {
        return all_collection;
    }

    public void setAll_collection(int all_collection) {
        this.all_collection = all_collection;
    }

    public String getBilling_type() {
        return billing_type;
    }

    public void setBilling_type(String billing_type) {
        this.billing_type = billing_type;
    }

    public int getBilling_total() {
        return billing_total;
    }

    public void setBilling_total(int billing_total) {
        this.billing_total = billing_total;
    }

    public int getBilling_chapter() {
        return billing_chapter;
    }

    public void setBilling_chapter(int billing_chapter) {
        this.billing_chapter = billing_chapter;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
