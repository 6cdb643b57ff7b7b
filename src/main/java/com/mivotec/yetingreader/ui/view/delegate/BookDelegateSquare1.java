/*
 * Renders a book as a wide row card with a square cover, title, description with line breaks
 * flattened, anchor and optional price, and opens the book detail screen on tap. The positions it
 * takes depend on isOnlyType. True makes it claim every item, as in BookColumnAdapter's template 5
 * list. False limits it to position 0, the full-width first card of templates 1 and 4.
 */
package com.mivotec.yetingreader.ui.view.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;

public class BookDelegateSquare1 implements ItemViewDelegate<BookItemBean>{

    private Context context;
    /**
     * Set from the isOnly argument; decides whether isForViewType claims every position or only
     * the first.
     */
    private boolean isOnlyType;
    private boolean showPrice;
    private String tagText;

    public BookDelegateSquare1(Context c, boolean isOnly, String tagStr, boolean show) {
        context = c;
        isOnlyType = isOnly;
        showPrice = show;
        tagText = tagStr;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_colum_item_1;
    }

    @Override
    public boolean isForViewType(BookItemBean item, int position) {
        // With isOnlyType false, position 0 is the only match, leaving later positions to the
        // other delegate registered in the same adapter.
        return isOnlyType || position == 0;
    }

    @Override
    public void convert(ViewHolder holder, BookItemBean bookBean, int position) {
        // Square side in pixels: on a 1080 px screen, 1080 / 360 = 3 and the side is 3 * 91 = 273
        // px.
        int imageLayoutWidth = QMUIDisplayHelper.getScreenWidth(context) / 360 * 91;

        RelativeLayout imageLayout = holder.getView(R.id.rl_image_layout);
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageView tagBg = holder.getView(R.id.iv_tag);
        TextView titleTextView = holder.getView(R.id.tv_title);
        TextView subtitleTextView = holder.getView(R.id.tv_sub_title);
        TextView authorTextView = holder.getView(R.id.tv_author);
        TextView playTimesView = holder.getView(R.id.tv_play_times);

        tagBg.setImageDrawable(context.getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth));
        // Uses the small cover path, with the shared width-limit suffix from MyApplication
        // appended.
        Glide.with(context)
                .load("http://media.example/"+bookBean.getSmall_cover()+MyApplication.imageWidthLimitString)
                .placeholder(R.mipmap.image_loading)
                .into(imageView);
        titleTextView.setText(bookBean.getAudio_title());
        // Each CR or LF becomes its own space, so a line that ends in CRLF leaves two spaces at
        // that point.
        subtitleTextView.setText(bookBean.getDescription().replaceAll("\r|\n"," "));
        authorTextView.setText(bookBean.getAnchor_name());

        // The price shows only for chart type 3 columns and is struck through via setFlags.
        // setFlags clears the other paint flags, hence the anti-alias call after it.
        if (showPrice) {
            playTimesView.setText(MessageFormat.format(" {0}夜听币/集 ", bookBean.getBilling_chapter()));
            playTimesView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            playTimesView.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // Emptied so a reused holder does not keep the price of an earlier item.
            playTimesView.setText("");
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", bookBean.getAudio_id());
                context.startActivity(intent);
            }
        });
    }

}
