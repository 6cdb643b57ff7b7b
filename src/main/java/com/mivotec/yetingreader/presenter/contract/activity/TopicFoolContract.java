/*
 * Pairs a screen View with a Presenter for a topic list and for share data after creating a topic.
 * Each Presenter request returns void, and its result is handed back through the matching View
 * setter.
 */
package com.mivotec.yetingreader.presenter.contract.activity;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.topics.CreateFoolShareBean;

import java.util.List;

public interface TopicFoolContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载话题列表
         */
        void setTopicList(List<BookColumnBean> topicList);

        /**
         * 加載創建愚人節分享數據
         *
         * @param shareData 分享數據
         */
        void setShareData(CreateFoolShareBean shareData);
    }

    /**
     * getShareData takes the created topic's int id, and its result arrives through setShareData.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 獲取話題列表
         */
        void getTopicList();

        /**
         * 獲取創建愚人節專題後的分享數據
         */
        void getShareData(int topicId);
    }
}
