package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.AdsBean;

/**
 * Contract for the splash screen.
 */
public interface SplashContract {

    interface View extends BaseContract.BaseView {
        void setAds(AdsBean data);

        /**
         * Gets back the user id and a time value along with the token refresh.
         */
        void setRefreshToken(String userId, long time);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAds(int adId);

        void getRefreshToken();
    }
}
