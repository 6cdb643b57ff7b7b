/*
 * Contract for one ranking list. getRankList takes a ranking type and a time scope, both plain
 * ints. The rows come back through setRankList, and finishLoading ends the refresh animation.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface PopularListFragmentContract{

    interface View extends BaseContract.BaseView {
        /**
         * 加载排行榜列表
         *
         * @param rankList 排行榜列表
         */
        void setRankList(List<BookItemBean> rankList);

        Context getActivityContext();

        /**
         * 完成加载（禁止刷新动画）
         */
        void finishLoading();
    }

    /**
     * Takes no page number, unlike the other list presenters in these contracts.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取排行榜列表
         *
         * @param rankType 排行榜类型
         * @param scope    时间范围
         */
        void getRankList(int rankType, int scope);
    }
}
