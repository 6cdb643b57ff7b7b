/*
 * Backs a task-center screen: it loads user info, fresh tasks, daily tasks and sign-in info,
 * performs a sign-in, and claims the score for a task. Every method is one independent request
 * keyed by MyApplication.userId, composed with the scheduler transformer and then
 * ResponseHandle.handleResult, with its Disposable handed to addDisposable. The presenter keeps no
 * state between calls, so after signSuccess or getScoreSuccess the view must request the lists or
 * user info again to show updated figures. Every failure is shown with the ApiException display
 * message and 1.
 */
package com.mivotec.yetingreader.presenter.vip;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.vip.TaskCenterContact;

public class TaskCenterPresenter extends BaseRxPresenter<TaskCenterContact.View> implements TaskCenterContact.Presenter
{

    /**
     * The reply is handed to setUserInfo unchanged.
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
                                userInfoBean ->
                                {
                                    mView.setUserInfo(userInfoBean);
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);

                                }
                        )
        );
    }

    /**
     * Fresh and daily task lists come from separate requests, queryFreshTask and queryDailyTask.
     * They may complete in either order, so the view must not assume one list is set before the
     * other.
     */
    @Override
    public void queryFreshTasks()
    {
        addDisposable(HttpManager.getRequest()
                .queryFreshTask(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        taskList ->
                        {
                            mView.setFreshTasks(taskList);
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }

    /**
     * The daily list goes to setDailyTasks as returned, with no filtering or sorting here.
     */
    @Override
    public void queryDailyTasks()
    {
        addDisposable(
                HttpManager.getRequest()
                        .queryDailyTask(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                taskList ->
                                {
                                    mView.setDailyTasks(taskList);
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                }
                        )
        );
    }

    /**
     * This only reads the sign-in state; goSign below performs the sign-in itself.
     */
    @Override
    public void querySignInfo()
    {
        addDisposable(
                HttpManager.getRequest()
                        .querySignInfo(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                signInfoBean ->
                                {
                                    mView.setSignInfo(signInfoBean);
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                }
                        )
        );
    }

    /**
     * The sign-in reply is passed to signSuccess, so the view can show its result without a second
     * request.
     */
    @Override
    public void goSign()
    {
        addDisposable(
                HttpManager.getRequest()
                        .goSign(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                signResultBean ->
                                {
                                    mView.signSuccess(signResultBean);
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                }
                        )
        );
    }

    /**
     * sourceId is forwarded unchanged. On success nothing from the reply reaches the view, only
     * getScoreSuccess.
     */
    @Override
    public void getTaskScore(int sourceId)
    {
        addDisposable(
                HttpManager.getRequest()
                        .getTaskScore(MyApplication.userId, sourceId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                response ->
                                {
                                    mView.getScoreSuccess();
                                }
                                , throwable ->
                                {
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                }
                        )
        );
    }
}
