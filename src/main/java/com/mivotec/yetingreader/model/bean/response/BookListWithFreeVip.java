package com.mivotec.yetingreader.model.bean.response;

import com.mivotec.yetingreader.model.bean.base.BookItemBean;

/**
 * The result of getVipFreeList: is_get 1 means the VIP trial was already claimed.
 */
public class BookListWithFreeVip extends ListWithExtra<BookItemBean> {

    private int is_get;

    public int getIs_get() {
        return is_get;
    }
}
