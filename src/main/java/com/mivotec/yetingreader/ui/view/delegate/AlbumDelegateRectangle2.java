/*
 * Renders one album card in a column and opens the album's list detail screen on tap. It sizes the
 * cover area from the screen width, alternates between two background images by position, loads
 * the cover, and fills in the title and introduction. It accepts every item, and it is the sole
 * delegate BookColumnAdapter registers for template 6.
 */
package com.mivotec.yetingreader.ui.view.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.ui.actvity.main_go_to.QualityListDetailActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumDelegateRectangle2 implements ItemViewDelegate<BookItemBean> {

    private Context context;
    /**
     * Two background drawables, chosen by position parity in convert.
     */
    private List<Integer> bgList;

    public AlbumDelegateRectangle2(Context c) {
        context = c;
        bgList = new ArrayList<>();
        bgList.add(R.mipmap.album_bg_1);
        bgList.add(R.mipmap.album_bg_2);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_rec_2;
    }

    @Override
    public boolean isForViewType(BookItemBean item, int position) {
        // Matches every item regardless of position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, BookItemBean albumBean, int position) {
        // Integer division runs first. A 1080 px screen gives 1080 / 360 = 3, so the area is 474
        // px wide and, below, 474 * 2 / 3 = 316 px tall. A 1000 px screen truncates to 2 and gives
        // 316 px wide.
        int imageLayoutWidth = QMUIDisplayHelper.getScreenWidth(context) / 360 * 158;
        // Square cover side on the same scale: 174 px on a 1080 px screen.
        int imageWidth = QMUIDisplayHelper.getScreenWidth(context) / 360 * 58;

        RelativeLayout imageLayout = holder.getView(R.id.rl_image_layout);
        LinearLayout bgLayout = holder.getView(R.id.ll_bg);
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView titleTextView = holder.getView(R.id.tv_title);
        TextView subTitleTextView = holder.getView(R.id.tv_sub_title);

        // Even positions get the first background and odd positions the second, so adjacent cards
        // alternate.
        bgLayout.setBackground(context.getResources().getDrawable(bgList.get(position % 2)));

        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth * 2 / 3));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);

        // Falls back to the small cover when the cover path is null or empty. Either path has the
        // shared width-limit suffix from MyApplication appended.
        if (albumBean.getCover() == null || albumBean.getCover().equals("")) {
            Glide.with(context)
                    .load("http://media.example/" + albumBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                    .placeholder(R.mipmap.image_loading)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load("http://media.example/" + albumBean.getCover() + MyApplication.imageWidthLimitString)
                    .placeholder(R.mipmap.image_loading)
                    .into(imageView);
        }

        titleTextView.setText(albumBean.getAlbum_title());
        subTitleTextView.setText(albumBean.getIntroduction());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QualityListDetailActivity.class);
                // The detail screen receives the album id under the key INTENT_ID.
                intent.putExtra("INTENT_ID", albumBean.getAlbum_id());
                context.startActivity(intent);
            }
        });
    }
}
