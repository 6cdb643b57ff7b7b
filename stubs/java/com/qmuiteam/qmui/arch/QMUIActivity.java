// Stand-in for QMUI's arch QMUIActivity (com.qmuiteam:arch, not served): an AppCompatActivity that
// keeps a QMUISkinManager and registers itself with it, so a skin change repaints its content.
// Its layout inflater reads the views' qmui_skin_* attributes (QMUISkinLayoutInflaterFactory), so
// the layouts it, its fragments and its dialogs inflate follow the skin.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    private QMUISkinManager mSkinManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before AppCompat's own factory, which the skin factory calls for each view
        LayoutInflater inflater = LayoutInflater.from(this);
        LayoutInflaterCompat.setFactory2(inflater, new QMUISkinLayoutInflaterFactory(this, inflater));
        super.onCreate(savedInstanceState);
    }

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
