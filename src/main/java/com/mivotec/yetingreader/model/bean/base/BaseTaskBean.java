/*
 * Read-only holder of a task's name, money, button text, status and source_id. Each is returned as
 * stored, and no field is assigned inside the class.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BaseTaskBean {

    private String name;
    private int money;
    private String button;
    private int status;
    private int source_id;

    public String getName() {
        return name;
    }

    public int getMoney() {
        return money;
    }

    public String getButton() {
        return button;
    }

    public int getStatus() {
        return status;
    }

    public int getSource_id() {
        return source_id;
    }
}
