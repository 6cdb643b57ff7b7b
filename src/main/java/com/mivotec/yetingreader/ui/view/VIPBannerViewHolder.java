/*
 * Holds the views of one VIP banner card, looked up once by id when the holder is built, so each
 * bind in VIPBannerAdapter only sets their content and click listeners.
 */
package com.mivotec.yetingreader.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.R;

class VIPBannerViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    ImageView tagBg;
    TextView bookTitle;
    TextView subTitle;
    TextView author;
    TextView updateText;

    LinearLayout toBook;
    LinearLayout toPlay;

    public VIPBannerViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
        tagBg = itemView.findViewById(R.id.iv_tag);
        bookTitle = itemView.findViewById(R.id.tv_title);
        subTitle = itemView.findViewById(R.id.tv_sub_title);
        author = itemView.findViewById(R.id.tv_author);
        updateText = itemView.findViewById(R.id.tv_update);

        // The two tap regions: VIPBannerAdapter attaches the detail-screen listener to toBook and
        // the play listener to toPlay.
        toBook = itemView.findViewById(R.id.ll_to_book);
        toPlay = itemView.findViewById(R.id.ll_to_play);
    }
}
