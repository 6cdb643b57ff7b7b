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
         * The order flag travels with the list so the view can tell a reordering apart from a
         * further page.
         */
        void setChapterList(List<ChapterBean> chapterList, boolean isOrderChange);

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
         * isInversion selects the reversed chapter order, and pages are fetched by pageSize.
         */
        void getChapterList(int bookId, int page, int pageSize, boolean isInversion);

        /**
         * The chapter id is a long, unlike the int ids used elsewhere in this contract.
         */
        void getPlayingChapter(int bookId, long chapterId);

        void getUserInfo();

        /**
         * type names the statistic being recorded, and success arrives via statisticsSucess.
         */
        void doStatistics(int bookId, String type);

        void queryCollect(int moduleType, int resId);

        void doCollect(int moduleType, int resId);

        void cancelCollect(int moduleType, int resId);
    }
}
