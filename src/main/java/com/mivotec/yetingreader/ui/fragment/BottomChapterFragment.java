/*
 * Bottom sheet dialog whose content is the bottom_chapter_list layout. The layout is inflated
 * without attaching to the container, because the dialog adds the returned view itself.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mivotec.yetingreader.R;

public class BottomChapterFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bottom_chapter_list, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View view) {

    }
}
