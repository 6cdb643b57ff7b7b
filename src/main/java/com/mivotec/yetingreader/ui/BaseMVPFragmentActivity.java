/*
 * Adds a presenter to the fragment-hosting base activity: bindPresenter builds it, processLogic
 * attaches it after initView, and onDestroy detaches it.
 */
package com.mivotec.yetingreader.ui;

import com.mivotec.yetingreader.base.BaseContract;

/**
 * MVP基类FragmentActivity
 *
 * @param <T>
 */
public abstract class BaseMVPFragmentActivity<T extends BaseContract.BasePresenter> extends BaseFragmentActivity {

    protected T mPresenter;

    @Override
    protected void processLogic() {
        super.processLogic();
        // Overrides of processLogic must call super, because mPresenter is set only here and
        // onDestroy calls detachView on it.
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
