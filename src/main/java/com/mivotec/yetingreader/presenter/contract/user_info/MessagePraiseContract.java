/*
 * Contract for the list of praise messages. getPraiseList asks for one page by number, the rows
 * arrive as MessagePraiseBean items through setPraiseList, and finishLoading ends a load-more.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.MessagePraiseBean;

import java.util.List;

public interface MessagePraiseContract {

    interface View extends BaseContract.BaseView {

        /**
         * 设置消息点赞列表
         *
         * @param praiseList 消息点赞列表
         */
        void setPraiseList(List<MessagePraiseBean> praiseList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取消息点赞列表
         *
         * @param page 页码
         */
        void getPraiseList(int page);
    }
}
