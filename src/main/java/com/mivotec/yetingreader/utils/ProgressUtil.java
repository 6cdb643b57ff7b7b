/*
 * Saves playback progress through the application's DAO session and reads back the stored download
 * records.
 */
package com.mivotec.yetingreader.utils;

import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.ProgressBook;
import com.mivotec.yetingreader.dao.ProgressChapter;

import java.util.List;

public class ProgressUtil {


    //保存专辑和章节的播放进度
    public static void saveProgress(long albumId, long chapterId, long duration, long currentPosition) {
        // Writes two rows. The album row, keyed by albumId, records the playing chapter, and the
        // chapter row, keyed by chapterId, keeps position and duration. insertOrReplace overwrites
        // any row with the same id, so only the latest position per chapter and the latest chapter
        // per album remain.
        ProgressBook book = new ProgressBook();
        book.setId(albumId);
        book.setPlayingChapterId(chapterId);
        MyApplication.getDaoSession().getProgressBookDao().insertOrReplace(book);

        ProgressChapter chapter = new ProgressChapter();
        chapter.setId(chapterId);
        chapter.setCurrentPosition(currentPosition);
        chapter.setDuration(duration);
        MyApplication.getDaoSession().getProgressChapterDao().insertOrReplace(chapter);
    }



    /**
     * Returns every stored download record, with no filter and in the query builder's default
     * order.
     */
    public static List<DownloadBook> getAllDownloadBooks(){
        return MyApplication.getDaoSession().getDownloadBookDao().queryBuilder().list();
    }

}
