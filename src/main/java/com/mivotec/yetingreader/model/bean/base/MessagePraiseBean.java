/*
 * Read-only holder of five Strings: user_image, nick_name, audio_title, content and create_date.
 * None is assigned inside the class, so each reads null until filled.
 */
package com.mivotec.yetingreader.model.bean.base;

public class MessagePraiseBean {

    private String user_image;
    private String audio_title;
    private String create_date;
    private String nick_name;
    private String content;

    public String getUser_image() {
        return user_image;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }
}
