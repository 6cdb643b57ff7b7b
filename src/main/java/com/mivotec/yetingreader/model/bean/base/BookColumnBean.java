/*
 * Holds one column of books: id, name, desc, the int flags chart_type, look_more, choose_interest
 * and template, and a data list of BookItemBean. Only name, template and data have setters, so
 * only those three can change after the object is filled.
 */
package com.mivotec.yetingreader.model.bean.base;

import java.util.List;

public class BookColumnBean {

    private int id;
    private String name;
    private String desc;
    private int chart_type;
    private int look_more;
    private int choose_interest;
    private int template;
    private List<BookItemBean> data;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public int getChart_type() {
        return chart_type;
    }

    public int getLook_more() {
        return look_more;
    }

    public int getChoose_interest() {
        return choose_interest;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public List<BookItemBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getData.
     */
    public void setData(List<BookItemBean> data) {
        this.data = data;
    }
}
