/*
 * Read-only holder of a listen list's id, name, count and cover. is_collection is an int flag, not
 * a boolean.
 */
package com.mivotec.yetingreader.model.bean.base;

public class ListenListBean {

    private int id;
    private String name;
    private int count;
    private String cover;
    private int is_collection;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public int getIs_collection() {
        return is_collection;
    }
}
