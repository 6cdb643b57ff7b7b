/*
 * Contract for picking interests. queryConfigList fetches the options for a gender, queryInterest
 * fetches the saved record, and chooseInterest submits a type, a category id and keywords, which
 * chooseSuccess confirms.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.InterestConfigBean;
import com.mivotec.yetingreader.model.bean.base.InterestRecordBean;

import java.util.List;

public interface ChooseInterestContract2 {
    interface View extends BaseContract.BaseView {

        /**
         * 设置选择配置列表
         *
         * @param configList 选择配置列表
         */
        void setConfigList(List<InterestConfigBean> configList);

        /**
         * 设置选择记录
         *
         * @param chooseRecord 选择记录
         */
        void setChooseRecord(InterestRecordBean chooseRecord);

        Context getContext();

        /**
         * 选择成功
         */
        void chooseSuccess();
    }

    /**
     * Each request has its own View callback: setConfigList, setChooseRecord and chooseSuccess.
     * keyWords travels as a single String next to the int ids.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取选择配置列表
         */
        void queryConfigList(int gender);

        /**
         * 获取选择记录
         */
        void queryInterest();

        /**
         * 选择兴趣
         */
        void chooseInterest(int type, int categoryId, String keyWords);
    }
}
