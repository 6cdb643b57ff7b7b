/*
 * Stores one chapter's position and duration, both in milliseconds. Position divided by duration
 * gives the share played: 90,000 of 360,000 ms is 25%. A duration of 0 has to be handled before
 * dividing.
 */
package com.mivotec.yetingreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 每个章节的播放位置和时长（毫秒），id 为章节 id
 */
@Entity
public class ProgressChapter {
    @Id
    private Long id;
    private long currentPosition;
    private long duration;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
