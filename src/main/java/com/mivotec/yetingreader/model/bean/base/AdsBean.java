/*
 * Read-only holder for an image, a url and an int target_type; nothing in the class assigns them.
 */
package com.mivotec.yetingreader.model.bean.base;

public class AdsBean {

    private String image;
    private int target_type;
    private String url;

    public String getImage() {
        return image;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getUrl() {
        return url;
    }
}
