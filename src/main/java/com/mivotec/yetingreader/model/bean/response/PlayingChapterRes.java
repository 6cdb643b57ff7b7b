package com.mivotec.yetingreader.model.bean.response;

import com.mivotec.yetingreader.model.bean.base.PlayingChapterBean;

/**
 * The result of getPlayingSongInfo: list is the single chapter asked for.
 */
public class PlayingChapterRes {

    private PlayingChapterBean list;

    public PlayingChapterBean getList() {
        return list;
    }
}
