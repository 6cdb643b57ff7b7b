/*
 * Read-only holder of a type, a category_id and a key_words String, none of them assigned inside
 * the class.
 */
package com.mivotec.yetingreader.model.bean.base;

public class InterestRecordBean {

    private int type;
    private int category_id;
    private String key_words;

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getKey_words() {
        return key_words;
    }
}
