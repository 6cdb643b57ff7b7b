/*
 * Contract for a paged list of recommended books within one column. getBookList takes a column id,
 * a list type and a page number. Results return through setList, and finishLoading closes a
 * load-more.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface RecommendMoreContract {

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

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取推荐书籍列表
         *
         * @param chartId 栏目编号
         * @param type    推荐列表类型
         * @param page    页码
         */
        void getBookList(int chartId, int type, int page);
    }
}
