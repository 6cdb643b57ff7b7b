/*
 * Drives the VIP home tab: it loads the user's info, the recommended columns for a category and
 * the VIP free book list, and calls experienceVip. Every call goes through HttpManager, the shared
 * scheduler transformer and ResponseHandle.handleResult, and its subscription is handed to
 * addDisposable. Only getRecommendList also ends loading on error; the other three just show the
 * error with tag 1.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentVIPContract;

public class MainHomeVIPFragmentPresenter extends BaseRxPresenter<MainHomeFragmentVIPContract.View>
        implements MainHomeFragmentVIPContract.Presenter {

    @Override
    public void queryUserInfo() {
        addDisposable(
                HttpManager.getRequest()
                        .queryUserInfo(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(userInfoBean -> {
                            mView.setUserInfo(userInfoBean);
                        }, throwable -> {
                            // Unlike getRecommendList, this error path does not call
                            // finishLoading.
                            mView.showError(((ApiException) throwable).getDisplayMessage(),1);
                        })
        );
    }

    @Override
    public void getRecommendList(int catId) {
        addDisposable(
                HttpManager.getRequest()
                        .getHomeColumnsV2(MyApplication.userId,catId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(novelList -> {
                            // Unlike the other home tabs, the columns go to setRecommendList
                            // rather than setNovelList.
                            mView.setRecommendList(novelList);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                            mView.finishLoading();
                        })
        );
    }

    @Override
    public void getFreeBookList() {
        addDisposable(
                HttpManager.getRequest()
                        .getVipFreeList(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(bookListWithFreeVip -> {
                            // is_get is reduced to a boolean: exactly 1 gives true, and any other
                            // value, such as 0 or 2, gives false.
                            mView.setFreeList(bookListWithFreeVip.getList(),bookListWithFreeVip.getIs_get()==1);
                        }, throwable -> {
                            mView.showError(((ApiException)throwable).getDisplayMessage(), 1);
                        })
        );
    }

    @Override
    public void getFreeVip() {
        addDisposable(
                HttpManager.getRequest()
                        .experienceVip(MyApplication.userId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(novelList -> {
                            // The emitted data is ignored; any successful reply just triggers
                            // getFreeVipSuccess.
                            mView.getFreeVipSuccess();
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        })
        );
    }

}
