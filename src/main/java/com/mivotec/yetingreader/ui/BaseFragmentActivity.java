/*
 * Base for activities that host QMUI fragments. onCreate sets the layout and runs initData,
 * ButterKnife binding, initView and processLogic in order, then picks the status bar mode from the
 * current skin. A lazily built CompositeDisposable and the current tip dialog are released in
 * onDestroy, and a skin listener is registered between onStart and onStop. The show*Message
 * methods share tipDialog and handler, and getResources pins the font scale to its default.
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
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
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
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    /**
     * Built on the first addDisposable call and disposed in onDestroy; after that, RxJava disposes
     * anything added to it immediately.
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
     * Created with the activity, so it posts to the constructing thread's looper; every timed tip
     * close goes through it.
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
        // Binding happens after initData, so @BindView fields are null inside initData and usable
        // from initView onward.
        initData(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initView();
        processLogic();
        setSkinManager(QMUISkinManager.defaultInstance(MyApplication.getContext()));
        // 根据当前皮肤设置状态栏模式
        int currentSkin = getSkinManager().getCurrentSkin();
        // A skin value of 1 selects light status bar mode; any other value selects dark mode,
        // matching the rule in onSkinChange.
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
        // Runs on every call with a fresh default Configuration, so the font scale returns to 1
        // each time resources are fetched.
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
        // The call is made only to reapply defaults; its result is dropped. Example: a font scale
        // of 0.85 is not 1, so the reset happens before super handles the change.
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
        // true is always passed whatever the caller asks, so the whole task moves to the
        // background even from a non-root activity.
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
        // A fresh listener is registered on each start and removed in onStop, so skin changes are
        // followed only while the activity is started.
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
        // Any tip still showing is cancelled first, so one tip is on screen at a time; this
        // loading tip has no timer and stays until replaced or destroyed.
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
            tipDialog.dismiss();
            tipDialog.cancel();
        }
        // msg must not be null; only an "Unable..." prefix is rewritten, to "网络异常", and any other
        // text is shown as given.
        if (msg.startsWith("Unable")) {
            msg = "网络异常";
        }
        tipDialog = new QMUITipDialog.Builder(getActivityContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The runnable reads tipDialog when it fires, so after 1500 ms it dismisses whatever tip
        // is current then, even a newer one.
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
