/*
 * Reads the current user's profile and sends single-field edits for portrait, nickname, gender,
 * birthday and address to the server. Each method builds its own request keyed by
 * MyApplication.userId, composes the scheduler transformer and ResponseHandle.handleResult, and
 * registers the subscription with addDisposable. The calls are independent, so several can be in
 * flight at once. The edits report only editSuccess, without the new value, so refreshing the
 * shown profile is left to the view, for example through queryUserInfo.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.UserInfoContract;

public class UserInfoPresenter extends BaseRxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter
{

    /**
     * The reply object goes straight to setUserInfo; the presenter keeps no copy of it.
     */
    @Override
    public void queryUserInfo()
    {
        addDisposable(
                HttpManager.getRequest()
                        .queryUserInfo(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    mView.setUserInfo(data);
                                }
                                , throwable ->
                                {
                                    // Query failures use 1, while the edits below use 2 to 5.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                }
                        )
        );
    }

    /**
     * Only this edit shows the loading tip, so only its callbacks dismiss tipDialog. The path
     * string is passed to editUserPortrait as given.
     */
    @Override
    public void editPortrait(String path)
    {
        showLoadingTip(mView.getContext());
        addDisposable(
                HttpManager.getRequest()
                        .editUserPortrait(MyApplication.userId, path)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    // In both callbacks the view is notified before the tip is
                                    // dismissed.
                                    mView.editSuccess();
                                    tipDialog.dismiss();
                                }
                                , throwable ->
                                {
                                    // Portrait failures use 2.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                                    tipDialog.dismiss();
                                }
                        )
        );
    }

    /**
     * nickName is sent unchanged, with no trimming or empty check here, so any validation must
     * happen before this call.
     */
    @Override
    public void editNickName(String nickName)
    {
        addDisposable(
                HttpManager.getRequest()
                        .editUserNickName(MyApplication.userId, nickName)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    mView.editSuccess();
                                }
                                , throwable ->
                                {
                                    // Nickname failures use 3, the same value as gender failures.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                                }
                        )
        );
    }

    /**
     * gender is forwarded as a plain int; nothing here restricts its range.
     */
    @Override
    public void editGender(int gender)
    {
        addDisposable(
                HttpManager.getRequest()
                        .editUserGender(MyApplication.userId, gender)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    mView.editSuccess();
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                                }
                        )
        );
    }

    /**
     * birthday is a String sent unchanged, so its format is whatever the caller produced.
     */
    @Override
    public void editBirthday(String birthday)
    {
        addDisposable(
                HttpManager.getRequest()
                        .editUserBirthDay(MyApplication.userId, birthday)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    mView.editSuccess();
                                }
                                , throwable ->
                                {
                                    // Birthday failures use 4.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 4);
                                }
                        )
        );
    }

    /**
     * address is sent as given, and a success carries no data back to the view.
     */
    @Override
    public void editAddress(String address)
    {
        addDisposable(
                HttpManager.getRequest()
                        .editUserAddress(MyApplication.userId, address)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                data ->
                                {
                                    mView.editSuccess();
                                }
                                , throwable ->
                                {
                                    // Address failures use 5.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 5);
                                }
                        )
        );
    }
}
