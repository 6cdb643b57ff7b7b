/*
 * Base for the app's plain activities: it fixes the order of subclass hooks, keeps one RxJava
 * CompositeDisposable and one tip dialog per screen, and ties the status bar to the QMUI skin.
 * onCreate sets the layout, then runs initData, ButterKnife binding, initView and processLogic, so
 * subclasses fill those hooks instead of overriding onCreate. Subscriptions passed to
 * addDisposable and the current tip are released in onDestroy. The show*Message methods share
 * tipDialog and handler, each replacing the tip on screen, and getResources pins the font scale to
 * its default.
 */
package com.mivotec.yetingreader.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基本Activity
 */
public abstract class BaseActivity extends QMUIActivity {

    /**
     * Created on the first addDisposable call and disposed in onDestroy; once it is disposed,
     * RxJava disposes any later addition at once.
     */
    protected CompositeDisposable mDisposable;

    // 当前已加载的最大页数
    protected int currentMaxPageNum = 1;
    protected int currentMinPageNum = 1;

    // 标示是否刷新
    protected boolean isRefresh = true;
    protected boolean isBottomMore = true;

    private Unbinder unbinder;
    private QMUISkinManager.OnSkinChangeListener mOnSkinChangeListener;

    protected QMUITipDialog tipDialog;
    /**
     * Created with the object, so it posts to the looper of the constructing thread; the timed tip
     * closes run on it.
     */
    protected Handler handler = new Handler();


    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void processLogic() {
    }

    public abstract Activity getActivityContext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // initData runs before ButterKnife binding, so bound view fields are still null there;
        // views are usable from initView on.
        initData(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initView();
        processLogic();
        setSkinManager(QMUISkinManager.defaultInstance(MyApplication.getContext()));
        // 根据当前皮肤设置状态栏模式
        int currentSkin = getSkinManager().getCurrentSkin();
        // Skin 1 gets light status bar mode and every other skin value gets dark mode;
        // onSkinChange applies the same rule later.
        if (currentSkin == 1) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivityContext());
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivityContext());
        }

    }


    /**
     * 该段代码解决app字体大小不受系统字体大小改变的影响
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        // Applied on every call with a fresh default Configuration, so each fetch of resources
        // sets the font scale back to 1 whatever the system setting is.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 系统字体缩放改变时恢复默认配置
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The returned resources are not used; the call is made for its reset. Example: a system
        // font scale of 1.3 differs from 1, so defaults are reapplied before the framework handles
        // the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mDisposable != null) mDisposable.dispose();
        if (handler != null) {
            handler = null;
        }
        if (tipDialog != null) tipDialog.cancel();

    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored and true is always passed, so the whole task goes to the
        // background even when this activity is not the task's root.
        return super.moveTaskToBack(true);
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new listener is made on each start and removed in onStop, so one is registered only
        // while the activity is started, and skin changes made while it is stopped reach no
        // listener.
        mOnSkinChangeListener = new QMUISkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(QMUISkinManager skinManager, int oldSkin, int newSkin) {
                if (newSkin == 1) {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivityContext());
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivityContext());
                }
            }
        };
        if (getSkinManager() != null) {
            getSkinManager().addSkinChangeListener(mOnSkinChangeListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getSkinManager() != null) {
            getSkinManager().removeSkinChangeListener(mOnSkinChangeListener);
        }
    }

    //启动Activity
    protected void startActivity(Class<? extends QMUIActivity> aClass) {
        startActivity(new Intent(this, aClass));
    }

    //Toast
    protected void toastShort(String msg) {
        Toast.makeText(getActivityContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingMessage() {
        // Each show method first cancels a tip still on screen, so only one tip shows at a time;
        // the loading tip has no timer and stays until it is replaced or the activity is
        // destroyed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍候...")
                .create();
        tipDialog.show();

    }

    protected void showErrorMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        // msg must not be null. Example: "Unable to resolve host" becomes "网络异常"; text starting
        // with "java" or "缺少" shows nothing, yet the previous tip, such as a loading tip, has
        // already been cancelled above.
        if (msg.startsWith("Unable")) {
            msg = "网络异常";
        }
        if (msg.startsWith("java")) return;
        if (msg.startsWith("缺少")) return;
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The delayed close reads tipDialog when it runs, so 1500 ms later it closes whichever tip
        // is current then, including one shown in between.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        }, 1500);
    }

    protected void showSuccessMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        }, 1500);
    }

    protected void showInfoMessage(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(msg)
                .create();
        tipDialog.show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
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
        new DialogManager().showAlertDialog(getActivityContext(), msg, onAlertDialogClick);
    }


}
