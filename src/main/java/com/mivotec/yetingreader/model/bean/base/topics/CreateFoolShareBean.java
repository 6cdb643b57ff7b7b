/*
 * Read-only holder of share_id, topic_id and cover, none of them assigned inside the class.
 */
package com.mivotec.yetingreader.model.bean.base.topics;

public class CreateFoolShareBean {

    private int share_id;
    private int topic_id;
    private String cover;

    public int getShare_id() {
        return share_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getCover() {
        return cover;
    }
}
