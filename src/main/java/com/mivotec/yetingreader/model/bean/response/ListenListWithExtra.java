package com.mivotec.yetingreader.model.bean.response;

import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;

/**
 * The result of queryListBooks: the books of a listen list and the list itself (info).
 */
public class ListenListWithExtra extends ListWithExtra<BookItemBean> {

    private ListenListBean info;

    public ListenListBean getInfo() {
        return info;
    }
}
