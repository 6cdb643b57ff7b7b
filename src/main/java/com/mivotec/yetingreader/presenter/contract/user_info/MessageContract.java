/*
 * Contract for the message centre. queryMessageCount fetches unread counts as one MessageCountBean
 * for setMessageCount. getUpdateList pages through update messages for setUpdateList. Only the
 * update list takes a page, so finishLoading pairs with it.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.model.bean.base.MessageUpdateBean;

import java.util.List;

public interface MessageContract {

    interface View extends BaseContract.BaseView {

        /**
         * 设置未读消息数
         *
         * @param messageCount 未读消息数
         */
        void setMessageCount(MessageCountBean messageCount);

        /**
         * 设置更新消息列表
         *
         * @param updateList 更新消息列表
         */
        void setUpdateList(List<MessageUpdateBean> updateList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    /**
     * The two requests are independent, and neither one's arguments depend on the other's result.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 查询未读消息数
         */
        void queryMessageCount();

        /**
         * 获取更新消息列表
         *
         * @param page 页码
         */
        void getUpdateList(int page);
    }
}
