package com.mivotec.yetingreader.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reads what the user sees: the texts under a view, a list's row count, the latest dialog's texts. */
class Ui {
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** A tap, then the main looper idled: lists lay out, and ButterKnife's one-tap-per-frame guard opens again. */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String dialogText() {
        return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    static int rows(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }
}
