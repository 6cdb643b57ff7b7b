/*
 * Read-only holder of id, type, category_id and name. No field is assigned inside the class, so
 * unset values read as 0 or null.
 */
package com.mivotec.yetingreader.model.bean.base;

public class InterestConfigBean {

    private int id;
    private int type;
    private int category_id;
    private String name;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }
}
