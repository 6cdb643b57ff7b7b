/*
 * Describes one downloaded book for greenDAO, persisting its title, author, cover and play count.
 * downloadCount and downloadSpace are @Transient: they are never written to the table and read as
 * 0 on every loaded instance until the caller fills them in.
 */
package com.mivotec.yetingreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 已下载的书，id 为书的 audio_id
 */
@Entity
public class DownloadBook {
    /**
     * Boxed Long mapped to the primary key; inserting a second row with an id already stored fails
     * in SQLite unless insertOrReplace is used.
     */
    @Id
    private Long id;
    private String title;
    private String author;
    private String cover;
    private int playCount;

    // 以下两项每次加载列表时按章节统计，不存库
    @Transient
    private int downloadCount;
    @Transient
    private float downloadSpace;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public float getDownloadSpace() {
        return downloadSpace;
    }

    public void setDownloadSpace(float downloadSpace) {
        this.downloadSpace = downloadSpace;
    }
}
