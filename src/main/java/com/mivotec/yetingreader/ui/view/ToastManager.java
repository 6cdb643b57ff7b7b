/*
 * Shows QMUI tip dialogs of four kinds on an Activity, with one static tip slot shared by every
 * instance, so showing any tip cancels the one currently visible. Error, success and info tips
 * close themselves after 1.5 s. The loading tip stays until clear() runs or another tip replaces
 * it. Every show call does nothing once the activity is destroyed.
 */
package com.mivotec.yetingreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ToastManager {
    /**
     * Static, so all instances share one tip. A new tip cancels any other instance's tip, and any
     * clear() cancels whatever tip is current; a timed close cancels only its own tip.
     */
    private static QMUITipDialog tipDialog;
    private Activity mContext;
    private Handler handler;
    public ToastManager(Context context){
        // Any non-Activity context fails here with a ClassCastException.
        this.mContext=(Activity) context;
        if (handler==null)
            handler=new Handler();
    }

    /**
     * 错误提示
     */
    public void showErrorMessage(String message) {
        // A destroyed activity cannot host a dialog, so neither a tip nor a close timer is
        // created.
        if (mContext.isDestroyed())
            return;
        if (tipDialog!=null&&tipDialog.isShowing())
            tipDialog.cancel();
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        tipDialog.show();
        // Auto-closes after 1.5 s; only this tip, not a later one shown within that time.
        final QMUITipDialog shown = tipDialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
            }
        },1500);
    }

    /**
     * 加载中提示
     */
    public void  showLoadingMessage(){
        // No timer is set, so a caller must call clear() or show another tip to close this one.
        if (mContext.isDestroyed())
            return;
      if (tipDialog!=null&&tipDialog.isShowing())
          tipDialog.cancel();
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍候")
                .create();
        tipDialog.show();
    }

    /**
     * 成功提示
     */
    public void showSuccessMessage(String message){
        if (mContext.isDestroyed())
            return;
        if (tipDialog!=null&&tipDialog.isShowing())
            tipDialog.cancel();
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(message)
                .create();
        tipDialog.show();
        final QMUITipDialog shown = tipDialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
            }
        },1500);
    }

    /**
     * 信息提示
     */
    public void showInfoMessage(String message){
        if (mContext.isDestroyed())
            return;
        if (tipDialog!=null&&tipDialog.isShowing())
            tipDialog.cancel();
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(message)
                .create();
        tipDialog.show();
        final QMUITipDialog shown = tipDialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
            }
        },1500);
    }

    /**
     * Cancels the shared tip even when another instance showed it.
     */
    public  void clear() {
        if (tipDialog!=null)
            tipDialog.cancel();

    }

}
