/*
 * Declares the View and Presenter for a downloaded book's chapter list. getChapterList takes a
 * long book id, and the chapters are delivered through setChapterList.
 */
package com.mivotec.yetingreader.presenter.contract.download;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.dao.DownloadChapter;

import java.util.List;

public interface DownloadBookDetailContract {

    interface View extends BaseContract.BaseView {
        /**
         * 加载章节列表
         *
         * @param chapterList 章节列表
         */
        void setChapterList(List<DownloadChapter> chapterList);

        /**
         * Hands the Presenter side a Context.
         */
        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取章节列表
         *
         * @param bookId 书籍编号
         */
        void getChapterList(long bookId);
    }
}
