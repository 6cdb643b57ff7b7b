/*
 * Adds a presenter to the base activity: the subclass builds it in bindPresenter, it is attached
 * during processLogic, after initView, and it is detached in onDestroy.
 */
package com.mivotec.yetingreader.ui;

import com.mivotec.yetingreader.base.BaseContract;

/**
 * MVP基类Activity
 *
 * @param <T>
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T mPresenter;

    @Override
    protected void processLogic() {
        super.processLogic();
        // Subclasses overriding processLogic must call super, since mPresenter is set only here.
        attachView(bindPresenter());
    }

    /**
     * 子类创建子类实现的Presenter的实例
     *
     * @return T
     */
    protected abstract T bindPresenter();

    /**
     * 给mPresenter赋值
     *
     * @param presenter
     */
    private void attachView(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

}
