/*
 * Contract for the finished-downloads list. getBookList results come back through setBookList, and
 * deleteBook picks a book by its list position rather than by id.
 */
package com.mivotec.yetingreader.presenter.contract.download;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;

import java.util.List;

public interface DownloadFinishedFragmentContract {

    interface View extends BaseContract.BaseView {
        /**
         * 加载书籍列表
         *
         * @param bookList 书籍列表
         */
        void setBookList(List<DownloadBook> bookList);

        Context getFragmentContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取书籍列表
         */
        void getBookList();


        /**
         * 删除书籍
         *
         * @param position 下标
         */
        void deleteBook(int position);

        /**
         * Unlike the void requests above, this returns its chapters straight to the caller instead
         * of through a View callback. It is keyed by a long book id.
         */
        List<DownloadChapter> getDownloadChapter(long bookId);
    }
}
