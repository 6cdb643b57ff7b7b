/*
 * Contract for the recharge-record list. getRechargeRecordList asks for one page by number, rows
 * come back as RechargeRecordBean items through setRechargeRecordList, and finishLoading ends a
 * load-more.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordFragmentContract {
    interface View extends BaseContract.BaseView {

        /**
         * 设置充值记录列表
         *
         * @param rechargeRecordList 充值记录列表
         */
        void setRechargeRecordList(List<RechargeRecordBean> rechargeRecordList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取充值记录列表
         *
         * @param page 页码
         */
        void getRechargeRecordList(int page);
    }
}
