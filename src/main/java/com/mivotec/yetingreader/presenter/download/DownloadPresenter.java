/*
 * Presenter for the download screen that adds nothing to BaseRxPresenter beyond its contract type.
 */
package com.mivotec.yetingreader.presenter.download;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.presenter.contract.download.DownloadContract;

public class DownloadPresenter extends BaseRxPresenter<DownloadContract.View> implements DownloadContract.Presenter{
}
