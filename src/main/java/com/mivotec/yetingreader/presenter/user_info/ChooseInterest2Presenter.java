/*
 * Saves an interest choice for the current user and loads both the saved choices and the options
 * for a given type. chooseInterest shows a loading dialog that both of its callbacks dismiss. The
 * two queries run without a dialog.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ChooseInterestContract2;

public class ChooseInterest2Presenter extends BaseRxPresenter<ChooseInterestContract2.View> implements ChooseInterestContract2.Presenter {
    @Override
    public void chooseInterest(int type, int categoryId, String keyWords) {
        showLoadingTip(mView.getContext());
        // chooseSuccess fires only after handleResult accepts the response. A failure here reports
        // tag 1, while both queries below report tag 2.
        addDisposable(HttpManager.getRequest().userInterestChoose(MyApplication.userId, type, categoryId, keyWords)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                    tipDialog.dismiss();
                    mView.chooseSuccess();
                }, e -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) e).getDisplayMessage(), 1);
                }));
    }

    @Override
    public void queryInterest() {
        // The records go to setChooseRecord as returned, with no null check.
        addDisposable(HttpManager.getRequest().queryInterestRecord(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> mView.setChooseRecord(beans),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 2)));
    }

    @Override
    public void queryConfigList(int type) {
        // Unlike the other calls, this request does not include the user id, so the option list is
        // requested by type alone.
        addDisposable(HttpManager.getRequest().queryInterestConfig(type)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> mView.setConfigList(beans),
                        e -> mView.showError(((ApiException) e).getDisplayMessage(), 2)));
    }
}
