/*
 * Minimal MVP screen that only pairs a RecentlyListenPresenter with the base activity; the
 * contract callbacks showError, complete and finishLoading have empty bodies, and both context
 * getters return the activity itself.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
import android.content.Context;

import com.mivotec.yetingreader.presenter.contract.main_go_to.RecentlyListenContract;
import com.mivotec.yetingreader.presenter.main_go_to.RecentlyListenPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

public class RecentListenActivity extends BaseMVPActivity<RecentlyListenContract.Presenter> implements RecentlyListenContract.View {


    /**
     * Errors reported by the presenter are dropped here, with no message shown.
     */
    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    protected int getContentId() {
        return 0;
    }

    @Override
    protected RecentlyListenContract.Presenter bindPresenter() {
        return new RecentlyListenPresenter();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void complete() {

    }


    @Override
    public void finishLoading() {

    }

    @Override
    public Context getContext() {
        // The Context comes from getActivityContext, so both getters return this activity.
        return getActivityContext();
    }

}
