/*
 * Contract for the consumption-record list. getConsumeRecordList asks for one page by number, rows
 * come back as ConsumeRecordBean items through setConsumeRecordList, and finishLoading ends a
 * load-more.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.ConsumeRecordBean;

import java.util.List;

public interface ConsumeRecordFragmentContract {
    interface View extends BaseContract.BaseView {

        /**
         * 设置消费记录列表
         *
         * @param consumeRecordList 消费记录列表
         */
        void setConsumeRecordList(List<ConsumeRecordBean> consumeRecordList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取消费记录列表
         *
         * @param page 页码
         */
        void getConsumeRecordList(int page);
    }
}
