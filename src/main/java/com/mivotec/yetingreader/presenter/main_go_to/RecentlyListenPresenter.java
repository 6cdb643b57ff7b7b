/*
 * Attaches RecentlyListenContract's view to the base Rx presenter and declares no requests of its
 * own.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.presenter.contract.main_go_to.RecentlyListenContract;

public class RecentlyListenPresenter extends BaseRxPresenter<RecentlyListenContract.View> implements RecentlyListenContract.Presenter {
}
