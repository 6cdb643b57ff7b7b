/*
 * Runs the splash screen's startup requests: refreshing the access token, loading an ad, and
 * reloading user info. A successful token refresh hands the new token and expiry to the view and
 * then chains getUserInfo. getUserInfo stores its result through UserInfoUtil instead of passing
 * it to the view. Every request goes through the shared scheduler transformer and
 * ResponseHandle.handleResult and is handed to addDisposable.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.SplashContract;
import com.mivotec.yetingreader.utils.UserInfoUtil;

public class SplashActivityPresenter extends BaseRxPresenter<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void getRefreshToken() {
        String refreshToken = UserInfoUtil.getRefreshToken();
        // With no stored refresh token (null or empty) the view is told at once with (null, 0) and
        // no request is made.
        if (refreshToken==null||refreshToken.length()==0) {
            mView.setRefreshToken(null, 0);
            return;
        }

        addDisposable(
                HttpManager.getRequest()
                        .refreshToken(MyApplication.userId,refreshToken)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(updateTokenBean -> {
                            mView.setRefreshToken(updateTokenBean.getAccess_token(),updateTokenBean.getExpired_at());
                            getUserInfo();
                        }, throwable -> {
                            ApiException apiException = ((ApiException) throwable);
                            // Codes 4005 and 4002 are reported like a missing token, as (null, 0),
                            // with no error shown. A 4002 has already cleared user info and shown
                            // a toast inside ResponseHandle before reaching here.
                            if (apiException.getCode()==4005||apiException.getCode()==4002) {
                                mView.setRefreshToken(null, 0);
                                return;
                            }
                            mView.showError(apiException.getDisplayMessage(),1);
                        })
        );
    }

    @Override
    public void getAds(int adsType) {
        addDisposable(
                HttpManager.getRequest()
                        .getAds(adsType)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(adsBean -> {
                            mView.setAds(adsBean);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        })
        );
    }

    public void getUserInfo() {
        addDisposable(
                HttpManager.getRequest()
                        .queryUserInfo(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(userInfoBean -> {
                            // Only the stored user info is updated; the view is not called on
                            // success.
                            UserInfoUtil.updateUserInfo(userInfoBean);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(),1);
                        })
        );
    }
}
