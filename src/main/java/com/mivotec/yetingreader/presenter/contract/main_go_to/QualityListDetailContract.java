package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface QualityListDetailContract {

    interface View extends BaseContract.BaseView {
        /**
         * 加载推荐书籍列表
         *
         * @param list 推荐书籍列表
         */
        void setList(List<BookItemBean> list);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    /**
     * Results arrive through setList, and finishLoading ends a load-more. The page size is not
     * chosen by the caller.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取推荐书籍列表
         *
         * @param userId 用户编号
         * @param listId 列表编号
         * @param page   页码
         */
        void getQualityListDetail(int userId, int listId, int page);
    }
}
