/*
 * Pairs the score-exchange presenter with the view methods that take its results. The presenter
 * loads user info and submits the exchange of a good for a score amount; the view receives a
 * UserInfoBean and an exchange confirmation.
 */
package com.mivotec.yetingreader.presenter.contract.vip;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

public interface ScoreExchangeContract {

    interface Presenter extends BaseContract.BasePresenter<ScoreExchangeContract.View> {
        void queryUserInfo();

        void goExchange(int goodId, int score);
    }

    interface View extends BaseContract.BaseView {

        Context getContext();

        void setUserInfo(UserInfoBean bean);

        void exchangeSuccess();
    }
}
