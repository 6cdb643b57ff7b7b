/*
 * Read-only interest contract. queryInterest fetches the saved choice, which arrives as one
 * InterestRecordBean through setChooseRecord. ChooseInterestContract2 adds the option lists and
 * saving.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.InterestRecordBean;

public interface ChooseInterestContract1 {
    interface View extends BaseContract.BaseView {

        /**
         * 设置选择记录
         *
         * @param chooseRecord 选择记录
         */
        void setChooseRecord(InterestRecordBean chooseRecord);

        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取选择记录
         */
        void queryInterest();
    }
}
