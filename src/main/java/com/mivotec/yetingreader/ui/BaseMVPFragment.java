package com.mivotec.yetingreader.ui;

import com.mivotec.yetingreader.base.BaseContract;

/**
 * MVP基类Fragment
 *
 * @param <T>
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    /**
     * Assigned in processLogic, which onViewCreated calls after binding views; it is null before then.
     */
    protected T mPresenter;

    @Override
    protected void processLogic() {
        super.processLogic();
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
    public void onDestroy() {
        super.onDestroy();
        // A fragment destroyed before its view was created has no presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
