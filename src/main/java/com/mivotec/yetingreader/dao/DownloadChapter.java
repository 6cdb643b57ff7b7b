/*
 * Describes one downloaded or downloading chapter for greenDAO. It copies the book's title and
 * cover so a chapter row can be shown without its DownloadBook, and it stores the OSS key, the
 * size, a time string and byte progress. audioId links the row to the DownloadBook whose id holds
 * the same value as a Long.
 */
package com.mivotec.yetingreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载的章节，id 为 chapter_id；currentSize / totalSize 为已下载 / 总字节数
 */
@Entity
public class DownloadChapter {
    @Id
    private Long id;
    private int audioId;
    private String bookTitle;
    private String bookCover;
    private String chapterTitle;
    // OSS 上的文件 key
    private String key;
    // 大小（M）
    private float takeSpace;
    /**
     * Stored as free text; this class enforces no format.
     */
    private String time;
    /**
     * Both sizes are long, so a percentage needs currentSize * 100 / totalSize: 5,242,880 of
     * 10,485,760 bytes gives 50. Plain currentSize / totalSize truncates to 0 until the download
     * finishes, and a totalSize of 0 throws ArithmeticException.
     */
    private long currentSize;
    private long totalSize;
    /**
     * Persisted with the row, so its value survives a restart even when no task for this chapter
     * is running.
     */
    private boolean isDownloading;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getTakeSpace() {
        return takeSpace;
    }

    public void setTakeSpace(float takeSpace) {
        this.takeSpace = takeSpace;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * This getter and getIsDownloading return the same field, so either name gives the same value.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean getIsDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }
}
