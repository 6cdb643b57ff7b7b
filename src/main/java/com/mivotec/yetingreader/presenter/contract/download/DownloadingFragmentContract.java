/*
 * Contract for the in-progress downloads list. getDownLoadList fills the View through
 * setDownloadingList with DownloadChapter rows. pauseItem and clearItem address an entry by index
 * rather than by chapter id, while cancelAll and clearAll act on every entry.
 */
package com.mivotec.yetingreader.presenter.contract.download;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.dao.DownloadChapter;

import java.util.List;

public interface DownloadingFragmentContract {

    interface View extends BaseContract.BaseView {
        Context getFragmentContext();

        /**
         * 加载下载列表
         *
         * @param downloadingList 下载列表
         */
        void setDownloadingList(List<DownloadChapter> downloadingList);
    }

    /**
     * No request returns a value, and getDownLoadList is the only one with a View callback in this
     * contract.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取下载列表
         */
        void getDownLoadList();

        /**
         * 全部取消
         */
        void cancelAll();

        /**
         * 暂停下载
         *
         * @param position 项目下标
         */
        void pauseItem(int position);

        /**
         * 清除全部
         */
        void clearAll();

        /**
         * 清除指定
         *
         * @param position 下标
         */
        void clearItem(int position);
    }
}
