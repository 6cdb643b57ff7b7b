/*
 * Read-only holder of images, url, background_color and an int target_type. Each is returned as
 * stored, so a missing value reads as null or 0.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BannerBean {

    private String images;
    private int target_type;
    private String url;
    private String background_color;

    public String getImages() {
        return images;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getUrl() {
        return url;
    }

    public String getBackground_color() {
        return background_color;
    }
}
