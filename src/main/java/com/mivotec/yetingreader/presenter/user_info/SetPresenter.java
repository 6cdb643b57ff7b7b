/*
 * Presenter for the SetContarct view; it declares no members of its own.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.presenter.contract.user_info.SetContarct;

public class SetPresenter extends BaseRxPresenter<SetContarct.View> implements SetContarct.Presenter
{
}
