/*
 * Contract for the search screen, which has two separate result streams. getHotList feeds
 * setHotList, and getSearchList feeds setSearchList with one page of matches for a keyword. Only
 * the search request takes a page, so it is the one a load-more and finishLoading apply to.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface SearchContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载热搜列表
         *
         * @param hotList 热搜列表
         */
        void setHotList(List<BookItemBean> hotList);

        /**
         * 加载搜索结果列表
         *
         * @param searchList 搜索结果列表
         */
        void setSearchList(List<BookItemBean> searchList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 请求热搜列表
         */
        void getHotList();

        /**
         * 请求搜索结果列表
         *
         * @param keyword   搜索关键字
         * @param page      页码
         */
        void getSearchList(String keyword, int page);
    }
}
