package com.mivotec.yetingreader.model.bean.response;

import com.mivotec.yetingreader.model.bean.base.ChapterBean;

/**
 * A page of chapters; extra.count is the book's chapter count.
 */
public class ChapterListData extends ListWithExtra<ChapterBean> {
}
