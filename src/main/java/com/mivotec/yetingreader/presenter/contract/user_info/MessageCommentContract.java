/*
 * Contract for the list of comment messages. getCommentList asks for one page by number, the rows
 * arrive as MessageCommentBean items through setCommentList, and finishLoading ends a load-more.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.MessageCommentBean;

import java.util.List;

public interface MessageCommentContract {
    interface View extends BaseContract.BaseView {

        /**
         * 设置消息评论列表
         *
         * @param commentList 消息评论列表
         */
        void setCommentList(List<MessageCommentBean> commentList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取消息评论列表
         *
         * @param page 页码
         */
        void getCommentList(int page);
    }
}
