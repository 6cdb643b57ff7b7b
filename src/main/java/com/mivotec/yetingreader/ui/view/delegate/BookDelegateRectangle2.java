/*
 * Renders a book as a compact portrait card for every position except the first, which in
 * BookColumnAdapter's template 1 goes to BookDelegateSquare1. It sizes the cover area from the
 * screen width and sets the status tag image, cover, anchor and title. It optionally shows a
 * struck-through per-episode price, and opens the book detail screen on tap.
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

public class BookDelegateRectangle2 implements ItemViewDelegate<BookItemBean>{

    private Context context;
    private String tagText;
    /**
     * When true, convert shows the price line; BookColumnAdapter sets it only for chart type 3.
     */
    private boolean showPrice;

    public BookDelegateRectangle2(Context c, String tagStr, boolean show) {
        context = c;
        tagText = tagStr;
        showPrice = show;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_column_ractangle_2;
    }

    @Override
    public boolean isForViewType(BookItemBean item, int position) {
        // Position 0 is left to another delegate in the same adapter.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, BookItemBean bookBean, int position) {
        // Integer scale of the screen width: on 1080 px this is 3 * 83 = 249 px wide, and the 4:3
        // height below is 249 * 4 / 3 = 332 px.
        int imageLayoutWidth = QMUIDisplayHelper.getScreenWidth(context) / 360 * 83;

        RelativeLayout imageLayout = holder.getView(R.id.rl_image_layout);
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageView tagBg = holder.getView(R.id.iv_tag);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView authorTextView = holder.getView(R.id.tv_author);
        TextView subTextView = holder.getView(R.id.tv_play_times);

        // BookStatusCheck maps the bean to a drawable resource id for the corner tag.
        tagBg.setImageDrawable(context.getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));

        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth * 4 / 3));
        Glide.with(context)
                .load("http://media.example/" + bookBean.getCover() + MyApplication.imageWidthLimitString)
                .placeholder(R.mipmap.image_loading)
                .into(imageView);
        authorTextView.setText(bookBean.getAnchor_name());
        titleView.setText(bookBean.getAudio_title());

        if (showPrice) {
            // The billing_chapter value is placed into a fixed per-episode price pattern.
            subTextView.setText(MessageFormat.format(" {0}夜听币/集 ", bookBean.getBilling_chapter()));
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next call turns it back on.
            subTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            subTextView.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // The line is emptied when the price is off, so a recycled card does not keep a
            // previous item's price.
            subTextView.setText("");
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // The book's audio id goes to the detail screen under the key id.
                intent.putExtra("id", bookBean.getAudio_id());
                context.startActivity(intent);
            }
        });
    }

}
