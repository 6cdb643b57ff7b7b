/*
 * Loads a home category tab. Both methods take a category id and fetch through HttpManager with
 * the shared scheduler transformer and ResponseHandle.handleResult. Each passes the result to the
 * view, or on error shows the message with tag 1 and ends loading.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentOtherContract;

public class MainHomeOtherFragmentPresenter extends BaseRxPresenter<MainHomeFragmentOtherContract.View>
        implements MainHomeFragmentOtherContract.Presenter {

    @Override
    public void getRecommendList(int catId) {
        // Uses the same column request as the first home tab, with the category id in place of its
        // fixed page constant.
        addDisposable(
                HttpManager.getRequest()
                        .getHomeColumnsV2(MyApplication.userId,catId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(novelList -> {
                            mView.setNovelList(novelList);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                            mView.finishLoading();
                        })
        );
    }

    @Override
    public void getYouMayLike(int catId, int page, boolean isRefresh) {
        // The book list comes from the repository search with an empty string, the next five
        // arguments fixed at 0, page size 10 and the category id last. Only the list from the
        // result is passed on, together with isRefresh.
        addDisposable(
                HttpManager.getRequest()
                        .searchRepositoryV2("",0,0,0,0,0,page,10,catId)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(repoBookListBean -> {
                            mView.setYouMayLikeBooks(repoBookListBean.getList(),isRefresh);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                            mView.finishLoading();
                        })
        );
    }
}
