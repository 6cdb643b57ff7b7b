/*
 * Stores, per book, the id of the chapter last played; that chapter's position is kept separately
 * in ProgressChapter under the chapter id.
 */
package com.mivotec.yetingreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 每本书最后播放的章节，id 为书的 id
 */
@Entity
public class ProgressBook {
    @Id
    private Long id;
    private long playingChapterId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPlayingChapterId() {
        return playingChapterId;
    }

    public void setPlayingChapterId(long playingChapterId) {
        this.playingChapterId = playingChapterId;
    }
}
