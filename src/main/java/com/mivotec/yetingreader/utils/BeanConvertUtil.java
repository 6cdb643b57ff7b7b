/*
 * Copies fields from server beans into the database rows used for downloads. A book detail becomes
 * a DownloadBook, and a chapter becomes a DownloadChapter that also carries its parent book's
 * title and cover.
 */
package com.mivotec.yetingreader.utils;

import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BeanConvertUtil {
    public static DownloadBook convertBookBean2BookDownload(BookDetailBean detailBean) {
        DownloadBook downloadBook = new DownloadBook();
        // The book row's id is the audio id, which FileUtil also uses as the name of the book's
        // directory.
        downloadBook.setId((long) detailBean.getAudio_id());
        downloadBook.setAuthor(detailBean.getAnchor_name());
        downloadBook.setCover(detailBean.getCover());
        downloadBook.setTitle(detailBean.getAudio_title());
        downloadBook.setPlayCount(detailBean.getAll_click());
        return downloadBook;
    }

    public static DownloadChapter convertChapterBean2ChapterDao(ChapterBean chapterBean, String bookTitle, String bookCover) {
        DecimalFormat format = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        DownloadChapter downloadChapter = new DownloadChapter();
        downloadChapter.setId((long) chapterBean.getChapter_id());
        downloadChapter.setBookTitle(bookTitle);
        downloadChapter.setBookCover(bookCover);
        downloadChapter.setAudioId(chapterBean.getAudio_id());
        downloadChapter.setChapterTitle(chapterBean.getChapter_title());
        // The chapter content is stored as the key: DownloadUtil fetches the object under it, and
        // FileUtil takes the file extension from it.
        downloadChapter.setKey(chapterBean.getContent());
        // The size is rounded to two decimals with a US-locale format, so the separator is always
        // a dot that Float.parseFloat accepts. For example, "3.456" becomes 3.46. A non-numeric
        // size throws NumberFormatException.
        downloadChapter.setTakeSpace(Float.parseFloat(format.format(Float.parseFloat(chapterBean.getSize()))));
        downloadChapter.setTime(chapterBean.getTime());
        return downloadChapter;
    }
}
