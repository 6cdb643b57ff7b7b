/*
 * Contract for picking chapters to download. getCapitalList loads one page of chapters in a given
 * sort order and returns it through setCapitalList. The total chapter count arrives separately
 * through setTotalCount.
 */
package com.mivotec.yetingreader.presenter.contract.download;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;

import java.util.List;

public interface DownloadPickContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载章节列表
         *
         * @param capitalList 章节列表
         */
        void setCapitalList(List<ChapterBean> capitalList);

        /**
         * 设置章节总数
         *
         * @param totalCount 章节总数
         */
        void setTotalCount(int totalCount);

        Context getContext();

        /**
         * Callback for doStatistics, which takes the chapter id as a String while the book id is
         * an int.
         */
        void statisticsSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取章节列表
         *
         * @param bookId 书籍编号
         * @param sort   排序
         * @param page   页码
         */
        void getCapitalList(int bookId, int sort, int page);

        void doStatistics(int bookId, String chapterId);
    }
}
