/*
 * Loads the user's info and exchanges score for a chosen goods item in a given quantity, reporting
 * each outcome to the view. Both calls use MyApplication.userId, the scheduler transformer and
 * ResponseHandle.handleResult, and register their Disposable through addDisposable.
 */
package com.mivotec.yetingreader.presenter.vip;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.vip.ScoreExchangeContract;

public class ScoreExchangePresenter extends BaseRxPresenter<ScoreExchangeContract.View> implements ScoreExchangeContract.Presenter
{
    /**
     * The reply goes to setUserInfo unchanged; a failed query shows its message with 1.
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
     * goodsId and goodsNum go to scoreExchangeVip unchanged, with no check here for zero or
     * negative counts. Only exchangeSuccess is sent on success, so any new score has to be fetched
     * again, for instance through queryUserInfo.
     */
    @Override
    public void goExchange(int goodsId, int goodsNum)
    {
        addDisposable(HttpManager.getRequest()
                .scoreExchangeVip(MyApplication.userId, goodsId, goodsNum)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        repoList ->
                        {
                            mView.exchangeSuccess();
                        }
                        , throwable ->
                        {
                            // Exchange failures use 2, which sets them apart from query failures,
                            // which use 1.
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 2);

                        }
                )
        );
    }
}
