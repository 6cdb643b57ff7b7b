/*
 * Binds PopularListContract's view to the base Rx presenter without adding any requests of its
 * own.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.presenter.contract.main_go_to.PopularListContract;

public class PopularListPresenter extends BaseRxPresenter<PopularListContract.View> implements PopularListContract.Presenter {
}
