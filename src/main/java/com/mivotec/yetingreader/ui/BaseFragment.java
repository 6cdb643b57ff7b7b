/*
 * Base for the app's fragments. It inflates the layout from getContentId, then, once the view
 * exists, runs initData, ButterKnife binding, initWidget and processLogic in that order.
 * Subscriptions given to addDisposable and the current tip dialog are released in onDetach. The
 * show*Message methods share tipDialog and handler; each replaces any tip on screen and, except
 * for the loading tip, closes it after 1500 ms.
 */
package com.mivotec.yetingreader.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends QMUIFragment {

    /**
     * Kept from onCreateView so that onViewCreated can bind views against it.
     */
    private View root = null;
    protected CompositeDisposable mDisposable;
    private Unbinder unbinder;
    protected QMUITipDialog tipDialog;

    // 当前已加载的最大页数
    protected int currentMaxPageNum = 1;
    protected int currentMinPageNum = 1;

    // 标示是否刷新
    protected boolean isRefresh = true;
    protected boolean isBottomMore = true;

    /**
     * Built with the fragment, so it posts to the looper of the thread that constructs it.
     */
    protected Handler handler = new Handler();

    /**
     * 添加订阅，统一管理
     *
     * @param disposable
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    protected View onCreateView() {
        int contentId = getContentId();
        // getContentId returns 0 unless overridden, and inflating resource id 0 throws, so each
        // subclass must supply a layout. No parent is passed, so the layout params of the XML root
        // are not applied.
        root = LayoutInflater.from(getActivity()).inflate(contentId, null);
        return root;
    }


    /**
     * 在此方法中调用initWidget初始化UI，并且调用processLogic初始化数据
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData comes before binding, so bound view fields are null there; initWidget and
        // processLogic see them bound.
        initData(savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        initWidget(savedInstanceState);
        processLogic();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
        // A tip still showing goes with the fragment; a pending timed cancel then finds it closed.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mDisposable != null) {
            // clear, not dispose: the composite stays usable, so subscriptions added after the
            // fragment attaches again still run.
            mDisposable.clear();
        }
    }

    /**
     * 获取当前的名字，即类名
     *
     * @return
     */
    public String getName() {
        // Fully qualified class name of the runtime subclass, not of this base class.
        return getClass().getName();
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected int getContentId() {
        return 0;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void processLogic() {
    }

    protected void showLoadingMessage() {
        // The loading tip has no timer; it stays until another show method replaces it or onDetach
        // closes it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍候...")
                .create();
        tipDialog.show();
    }

    protected void showErrorMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        // msg must not be null. An "Unable..." message shows as "网络异常"; one starting with "java"
        // or "缺少" shows nothing, though the tip before it has already been cancelled.
        if (msg.startsWith("Unable")) {
            msg = "网络异常";
        }
        if (msg.startsWith("java")) return;
        if (msg.startsWith("缺少")) return;
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The timer cancels whatever tipDialog holds when it fires, so a tip shown within those
        // 1500 ms is closed by the earlier timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.cancel();
                }
            }
        }, 1500);
    }

    protected void showSuccessMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.cancel();
                }
            }
        }, 1500);
    }

    protected void showInfoMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(msg)
                .create();
        tipDialog.show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.cancel();
                }
            }
        }, 1500);
    }

    /**
     * 自定义提示弹出框
     *
     * @param msg
     * @param onAlertDialogClick
     */
    protected void showDialog(String msg, OnAlertDialogClick onAlertDialogClick) {
        new DialogManager().showAlertDialog(getContext(), msg, onAlertDialogClick);
    }


}
