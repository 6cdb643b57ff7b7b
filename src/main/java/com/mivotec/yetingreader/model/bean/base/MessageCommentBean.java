/*
 * Read-only holder of one comment message. reply_user_image, reply_user_name, reply_content and
 * create_date sit beside content, small_cover, audio_title and description. All fields are
 * Strings, and none is assigned inside the class, so every getter returns null until the object is
 * filled from outside.
 */
package com.mivotec.yetingreader.model.bean.base;

public class MessageCommentBean {

    private String reply_user_image;
    private String reply_user_name;
    private String create_date;
    private String reply_content;
    private String content;
    private String small_cover;
    private String audio_title;
    private String description;

    public String getReply_user_image() {
        return reply_user_image;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getContent() {
        return content;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getDescription() {
        return description;
    }
}
