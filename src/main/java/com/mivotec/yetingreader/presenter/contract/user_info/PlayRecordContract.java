/*
 * Contract for play history. getPlayRecord pages through records filtered by a keyword and
 * delivers them through setRecordList, with finishLoading ending a load-more. deletePlayRecord
 * removes one entry by its int audio id and reports back through deleteSuccess.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.RecordBookBean;

import java.util.List;

public interface PlayRecordContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载播放记录
         *
         * @param recordList 播放记录
         */
        void setRecordList(List<RecordBookBean> recordList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();

        void deleteSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取仓库信息
         *
         * @param keyword  关键字
         * @param page     页码
         */
        void getPlayRecord(String keyword, int page);

        void deletePlayRecord(int playAudioId);
    }
}
