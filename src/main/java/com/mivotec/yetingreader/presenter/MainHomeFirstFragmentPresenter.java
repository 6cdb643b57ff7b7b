/*
 * Loads the four blocks of the first home tab, each with its own independent request: recommended
 * columns, banners, categories and a paged you-may-like list. Every method builds a call from
 * HttpManager, applies the shared scheduler transformer and then ResponseHandle.handleResult, so
 * the subscriber gets unwrapped data or an error. Each subscription is handed to addDisposable. On
 * error the view shows the display message with a numeric tag and ends loading.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentFirstContract;
import com.mivotec.yetingreader.ui.fragment.MainFragment_home;

public class MainHomeFirstFragmentPresenter extends BaseRxPresenter<MainHomeFragmentFirstContract.View>
        implements MainHomeFragmentFirstContract.Presenter {

    @Override
    public void getRecommendList() {
        // Requests the recommended columns using the userId current at call time and the
        // PAGE_RECOMMEND constant as the column id.
        addDisposable(
                HttpManager.getRequest()
                        .getHomeColumnsV2(MyApplication.userId,MainFragment_home.PAGE_RECOMMEND)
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
    public void getBannerList() {
        addDisposable(
                HttpManager.getRequest()
                        .getBannersV2(1)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(bannerList -> {
                            mView.setBanners(bannerList);
                        }, throwable -> {
                            // Banners and categories both request with the fixed argument 1 and
                            // both report errors with tag 2. Recommendations use tag 1 and the
                            // you-may-like list uses tag 3.
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                            mView.finishLoading();
                        })
        );
    }

    @Override
    public void getCategory() {
        addDisposable(
                HttpManager.getRequest()
                        .getCategoryConfigV2(1)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(categoryList -> {
                            mView.setCategory(categoryList);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                            mView.finishLoading();
                        })
        );
    }

    @Override
    public void getYouMayLike(int page,boolean isRefresh) {
        // Page size is fixed at 10. Page and isRefresh are passed through unchanged, and only the
        // wrapper's list reaches the view.
        addDisposable(
                HttpManager.getRequest()
                        .getYouLikes(page,10)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(bookListWithExtra -> {
                            mView.setYouMayLikeBooks(bookListWithExtra.getList(),isRefresh);
                        }, throwable -> {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                            mView.finishLoading();
                        })
        );
    }
}
