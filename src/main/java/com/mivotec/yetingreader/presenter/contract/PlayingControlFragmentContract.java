package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.response.PlayingChapterRes;

import java.util.List;

/**
 * Contract for the playback control tab. It covers details, chapters, collect state and
 * statistics.
 */
public interface PlayingControlFragmentContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        void setBookDetail(BookDetailBean bookDetail);

        void setUserInfo(UserInfoBean user);

        /**
         * The flag travels with the list so the view can tell a page loaded ahead of the shown
         * ones apart from a further page.
         */
        void setChapterList(List<ChapterBean> chapterList, boolean isAddToHead);

        void setPlayingSongInfo(PlayingChapterRes bean);

        void setTotalCount(int totalCount);

        void setCollect(boolean result);

        void collectSuccess();

        void cancelCollectSuccess();

        void statisticsSucess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookDetail(int bookId);

        /**
         * sort selects the chapter order, and isAddToHead is passed on to setChapterList.
         */
        void getChapterList(int bookId, int sort, int page, boolean isAddToHead);

        /**
         * The chapter id is a long, unlike the int ids used elsewhere in this contract.
         */
        void getPlayingChapter(int bookId, long chapterId);

        void getUserInfo();

        /**
         * chapterId names the chapter being recorded, and success arrives via statisticsSucess.
         */
        void doStatistics(int bookId, String chapterId);

        void queryCollect(int bookId, int userId);

        void doCollect(int bookId, int userId);

        void cancelCollect(int bookId, int userId);
    }
}
