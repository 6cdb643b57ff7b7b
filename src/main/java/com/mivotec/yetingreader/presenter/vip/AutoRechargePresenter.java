/*
 * Serves an auto-recharge screen: it loads the user's info and the auto-recharge state, and can
 * cancel auto-recharge. The three methods are independent requests keyed by MyApplication.userId.
 * Each goes through the scheduler transformer and ResponseHandle.handleResult, and its Disposable
 * is handed to addDisposable. The presenter holds no state between them, so after cancelSuccess
 * the view decides whether to reload, for instance by calling getAutoInfo again.
 */
package com.mivotec.yetingreader.presenter.vip;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.vip.AutoRechargeContract;

public class AutoRechargePresenter extends BaseRxPresenter<AutoRechargeContract.View> implements AutoRechargeContract.Presenter
{
    /**
     * The reply goes unchanged to setUserInfo, and failures show with 1, as in the other two
     * methods.
     */
    @Override
    public void queryUserInfo()
    {
        addDisposable(HttpManager.getRequest()
                .queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        repoList ->
                        {
                            mView.setUserInfo(repoList);
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }

    /**
     * autoRechargeInfo returns the current auto-recharge state, which is forwarded as is to
     * setAutoInfo.
     */
    @Override
    public void getAutoInfo()
    {
        addDisposable(HttpManager.getRequest()
                .autoRechargeInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        infoBean ->
                        {
                            mView.setAutoInfo(infoBean);
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }

    /**
     * The first argument is a full endpoint address given inline ahead of the user id. The reply
     * body is ignored, and only cancelSuccess is sent to the view.
     */
    @Override
    public void cancelAutoRecharge()
    {
        addDisposable(HttpManager.getRequest()
                .cancelAutoRecharge("https://audio.example/alipay/user_agreement_unsign", MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        infoBean ->
                        {
                            mView.cancelSuccess();
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }
}
