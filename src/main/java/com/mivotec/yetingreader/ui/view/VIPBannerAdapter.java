/*
 * Binds book entries to the pages of a banner carousel. onCreateHolder inflates one card per page
 * with a fixed margin, and onBindView fills the cover, title, description, anchor, status tag and
 * update line from a BookItemBean. Each card has two tap targets. One opens the book detail screen
 * with the audio id as an extra. The other writes the book and its latest chapter into static
 * fields on MyApplication and then opens the playing screen.
 */
package com.mivotec.yetingreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VIPBannerAdapter extends BannerAdapter<BookItemBean, VIPBannerViewHolder> {

    /**
     * Used to inflate cards, load images, resolve drawables and start activities. The play tap
     * also casts it to an Activity.
     */
    private Context context;

    public VIPBannerAdapter(List<BookItemBean> datas, Context c) {
        super(datas);
        context = c;
    }

    @Override
    public VIPBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 5 dp converted to pixels; at a density of 3 this gives 15 px on every side.
        int margin = QMUIDisplayHelper.dp2px(context, 5);
        // Inflated without a parent, so layout attributes on the root of the XML are not applied.
        // The params set below supply the size and margins instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_vip, null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(linearParams);
        return new VIPBannerViewHolder(view);
    }

    @Override
    public void onBindView(VIPBannerViewHolder holder, BookItemBean data, int position, int size) {
        // The cover path is appended to a fixed host prefix, and the loading placeholder shows
        // until the image arrives.
        Glide.with(context)
                .load("http://media.example/" + data.getCover())
                .placeholder(R.mipmap.image_loading)
                .into(holder.imageView);
        holder.bookTitle.setText(data.getAudio_title());
        holder.subTitle.setText(data.getDescription());
        holder.author.setText(data.getAnchor_name());
        holder.tagBg.setImageDrawable(context.getResources().getDrawable(BookStatusCheck.getBgId(data)));

        // A null or empty chapter name falls back to the no-update text; otherwise the name
        // follows a fixed prefix.
        if (data.getLast_update_chapter_name() != null && !data.getLast_update_chapter_name().equals("")) {
            holder.updateText.setText("有更新 · " + data.getLast_update_chapter_name());
        } else {
            holder.updateText.setText("近期暂无更新");
        }

        holder.toBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", data.getAudio_id());
                context.startActivity(intent);
            }
        });

        holder.toPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when the audio id is 0 or the last chapter id is the string "0".
                // Past this check the chapter id must parse as a decimal int, or parseInt throws
                // NumberFormatException.
                if (data.getAudio_id() == 0 || data.getLast_update_chapter_id().equals("0")) {
                    return;
                }

                Intent intent = new Intent(context, PlayingActivity.class);

                // The play intent carries no extras. The chosen book and chapter travel through
                // these shared static fields, so they are written before startActivity.
                MyApplication.currentAudioId = data.getAudio_id();
                MyApplication.currentChapterId = Integer.parseInt(data.getLast_update_chapter_id());
                MyApplication.currentAudioName = data.getAudio_title();

                // The transition call that follows casts the context to Activity, so the context
                // passed to the constructor must be an Activity here or the cast throws
                // ClassCastException.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
            }
        });
    }
}
