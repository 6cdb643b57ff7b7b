// Stand-in for QMUI's arch QMUIActivity (com.qmuiteam:arch, not served): an AppCompatActivity that
// keeps a QMUISkinManager and registers itself with it, so a skin change repaints its content.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    private QMUISkinManager mSkinManager;

    public void setSkinManager(QMUISkinManager skinManager) {
        if (mSkinManager != null) mSkinManager.unRegister(this);
        mSkinManager = skinManager;
        if (skinManager != null) skinManager.register(this);
    }

    public QMUISkinManager getSkinManager() {
        return mSkinManager;
    }

    @Override
    protected void onDestroy() {
        setSkinManager(null);
        super.onDestroy();
    }
}
