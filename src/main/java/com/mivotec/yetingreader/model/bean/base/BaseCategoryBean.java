/*
 * Immutable id and name pair, set once in the constructor and never changed by the class, which
 * has no setters.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BaseCategoryBean {

    private int id;
    private String name;

    public BaseCategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
