/*
 * Holds one reply: the writer's id, image and name, content, create_date, counters, and
 * reply_user_id and reply_user_name. It is Serializable so that CommentBean, which keeps a list of
 * these, can be serialized in full.
 */
package com.mivotec.yetingreader.model.bean.base;

import java.io.Serializable;

public class CommentReplyBean implements Serializable {

    /**
     * These fields mirror CommentBean, but this class has no nested list, so replies cannot hold
     * further replies.
     */
    private int comment_id;
    private int user_id;
    private String user_image;
    private String nick_name;
    private String create_date;
    private int like;
    private int support;
    private int replys;
    private String content;
    private int reply_user_id;
    private String reply_user_name;

    public int getComment_id() {
        return comment_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getLike() {
        return like;
    }

    public int getSupport() {
        return support;
    }

    public int getReplys() {
        return replys;
    }

    public String getContent() {
        return content;
    }

    public int getReply_user_id() {
        return reply_user_id;
    }

    public String getReply_user_name() {
        return reply_user_name;
    }
}
