/*
 * Contract for a paged list of ListenListBean items. getQualityList takes only a page number, the
 * page arrives through setList, and finishLoading lets the View end its load-more indicator.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;

import java.util.List;

public interface QualityListenListContract {

    interface View extends BaseContract.BaseView {
        /**
         * 加载精品听单列表
         *
         * @param list 精品听单列表
         */
        void setList(List<ListenListBean> list);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取精品听单列表
         *
         * @param page 页码
         */
        void getQualityList(int page);
    }
}
