/*
 * Keeps the attached view, collects each request's RxJava subscription in one CompositeDisposable
 * and shows a single loading dialog. Subclasses call addDisposable for every subscription and
 * showLoadingTip before a request. detachView clears the subscriptions, closes any open tip and
 * sets mView to null.
 */
package com.mivotec.yetingreader.base;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View，统一管理订阅，提供加载提示框。
 * 解绑时取消所有订阅并关闭提示框。
 */
public class BaseRxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable;
    protected QMUITipDialog tipDialog;

    /**
     * 添加订阅，统一管理
     *
     * @param disposable
     */
    protected void addDisposable(Disposable disposable) {
        // Created lazily on the first add. detachView uses clear(), which keeps the container
        // usable, so a presenter attached again can add new subscriptions.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * 显示加载中提示，请求回调里用 tipDialog.dismiss() 关闭
     *
     * @param context
     */
    protected void showLoadingTip(Context context) {
        // The field is about to be overwritten, so a dialog still showing is dismissed now;
        // otherwise nothing could close it later.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍候...")
                .create();
        tipDialog.show();
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        // 订阅已取消，回调不会再关闭提示框
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        mView = null;
    }
}
