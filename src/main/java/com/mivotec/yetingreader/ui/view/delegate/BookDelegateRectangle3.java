/*
 * Renders a book as a portrait card in a three-column grid and accepts every item, making it the
 * sole delegate for BookColumnAdapter's template 3. It sizes the cover area from the screen width
 * and sets the status tag, cover and title. It fills the line below with a struck-through
 * per-episode price or leaves it empty, and opens the book detail screen on tap.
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

public class BookDelegateRectangle3 implements ItemViewDelegate<BookItemBean>{

    private Context context;
    private String tagText;
    private boolean showPrice;

    public BookDelegateRectangle3(Context c, String tagStr, boolean show) {
        context = c;
        tagText = tagStr;
        showPrice = show;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_column_ractangle_3;
    }

    @Override
    public boolean isForViewType(BookItemBean item, int position) {
        // Claims every position; BookColumnAdapter registers no other delegate beside it.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, BookItemBean bookBean, int position) {
        // Same integer scale as the two-column card: 249 px wide on a 1080 px screen, and 332 px
        // tall after the 4:3 ratio below.
        int imageLayoutWidth = QMUIDisplayHelper.getScreenWidth(context) / 360 * 83;

        RelativeLayout imageLayout = holder.getView(R.id.rl_image_layout);
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageView tag = holder.getView(R.id.iv_tag);
        TextView titleTextView = holder.getView(R.id.tv_title);
        TextView subTextView = holder.getView(R.id.tv_sub_title);

        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth * 4 / 3));
        // The tag image comes from BookStatusCheck for this bean's status.
        tag.setImageDrawable(context.getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));
        Glide.with(context)
                .load("http://media.example/" + bookBean.getCover() + MyApplication.imageWidthLimitString)
                .placeholder(R.mipmap.image_loading)
                .into(imageView);
        titleTextView.setText(bookBean.getAudio_title());

        if (showPrice) {
            // Shown only for chart type 3 columns; the billing_chapter value is placed into a
            // fixed per-episode pattern.
            subTextView.setText(MessageFormat.format(" {0}夜听币/集 ", bookBean.getBilling_chapter()));
            // setFlags overwrites all paint flags, so anti-aliasing is re-enabled on the next
            // line.
            subTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            subTextView.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // Cleared explicitly because holders are reused and would otherwise show an earlier
            // item's price.
            subTextView.setText("");
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the audio id under the key id.
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", bookBean.getAudio_id());
                context.startActivity(intent);
            }
        });
    }

}
