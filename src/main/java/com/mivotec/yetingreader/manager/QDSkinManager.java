/*
 * Registers the day and night QMUI skins under indices 1 and 2 on QMUISkinManager's default
 * instance, then selects day. getCurrentSkin reads back the active index and uses MyApplication's
 * stored context, so it only works after MyApplication.onCreate has run.
 */
package com.mivotec.yetingreader.manager;

import android.content.Context;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;

/**
 * 换肤：1 = 日间，2 = 夜间。切换由 QMUISkinManager.changeSkin 完成。
 */
public class QDSkinManager {

    public static void install(Context context) {
        QMUISkinManager skinManager = QMUISkinManager.defaultInstance(context);
        skinManager.addSkin(1, R.style.app_skin_day);
        skinManager.addSkin(2, R.style.app_skin_night);
        // 启动时为日间模式
        skinManager.changeSkin(1);
    }

    public static int getCurrentSkin() {
        return QMUISkinManager.defaultInstance(MyApplication.getContext()).getCurrentSkin();
    }
}
