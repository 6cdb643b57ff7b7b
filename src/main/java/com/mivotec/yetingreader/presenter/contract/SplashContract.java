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
         * Gets back the new access token and its expiry time along with the token refresh.
         */
        void setRefreshToken(String accessToken, long expiredAt);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAds(int adId);

        void getRefreshToken();
    }
}
