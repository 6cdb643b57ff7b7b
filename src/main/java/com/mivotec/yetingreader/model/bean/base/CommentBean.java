/*
 * Holds one comment: author fields, star, content, counters and a data list of CommentReplyBean.
 * Because it is Serializable, it can be passed whole through Java serialization. That also
 * requires CommentReplyBean to be Serializable, which it is.
 */
package com.mivotec.yetingreader.model.bean.base;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private int comment_id;
    private int user_id;
    private String user_image;
    private String nick_name;
    private int star;
    private String content;
    private String create_date;
    private int like;
    private int support;
    private int replys;
    /**
     * Serialization succeeds only if the concrete List stored here is itself serializable, because
     * the List interface does not guarantee it.
     */
    private List<CommentReplyBean> data;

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

    public int getStar() {
        return star;
    }

    public String getContent() {
        return content;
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

    public List<CommentReplyBean> getData() {
        return data;
    }
}
