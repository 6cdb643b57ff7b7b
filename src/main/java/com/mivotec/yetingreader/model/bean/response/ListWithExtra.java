package com.mivotec.yetingreader.model.bean.response;

import java.util.List;

/**
 * A page of results: list holds the items, extra.count the total number of them.
 */
public class ListWithExtra<T> {

    private List<T> list;
    private Extra extra;

    public List<T> getList() {
        return list;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
