/*
 * Home fragment presenter that adds no members beyond what BaseRxPresenter provides.
 */
package com.mivotec.yetingreader.presenter;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentContract;

public class MainHomeFragmentPresenter extends BaseRxPresenter<MainHomeFragmentContract.View>
        implements MainHomeFragmentContract.Presenter {

}
