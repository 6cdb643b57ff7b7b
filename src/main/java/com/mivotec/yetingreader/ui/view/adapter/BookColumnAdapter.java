/*
 * Configures a RecyclerView to show one book column. It builds a MultiItemTypeAdapter over the
 * column's items and, based on the column's template number, registers item delegates and picks a
 * grid or linear layout manager. Delegates choose rows by position, so in the mixed templates the
 * first item gets a card spanning the full row and the rest fill the grid. Every layout manager
 * set here reports that it cannot scroll vertically, so vertical drags are not consumed by this
 * list.
 */
package com.mivotec.yetingreader.ui.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.ui.view.delegate.AlbumDelegateRectangle2;
import com.mivotec.yetingreader.ui.view.delegate.BookDelegateRectangle2;
import com.mivotec.yetingreader.ui.view.delegate.BookDelegateRectangle3;
import com.mivotec.yetingreader.ui.view.delegate.BookDelegateSquare1;
import com.mivotec.yetingreader.ui.view.delegate.BookDelegateSquare2;
import com.mivotec.yetingreader.ui.view.delegate.BookDelegateSquare3;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class BookColumnAdapter {

    public static final int TYPE_XIAN_MIAN = 1;
    public static final int TYPE_OTHERS = 2;

    /**
     * Template values 1 to 6 are handled. Any other value leaves the adapter attached with no
     * delegate added and no layout manager set.
     */
    public static void initColumn(RecyclerView recyclerView, BookColumnBean book, Context context) {
        String tagText = "";
        // Chart type 3 is the only case that sets the tag text and turns on the struck-through
        // per-episode price in the delegates that receive it. Every other type passes an empty tag
        // and a blank price line.
        if (book.getChart_type() == 3)
            tagText = "免费";
        boolean showPrice = false;
        if (book.getChart_type() == 3)
            showPrice = true;

        // The adapter is attached before delegates are added. MultiItemTypeAdapter picks a
        // delegate for each position by asking each one's isForViewType.
        MultiItemTypeAdapter bookAdapter = new MultiItemTypeAdapter(context, book.getData());
        recyclerView.setAdapter(bookAdapter);
        switch (book.getTemplate()) {
            // Template 1: BookDelegateSquare1 with isOnly false claims only position 0, and
            // BookDelegateRectangle2 claims every other position.
            case 1:
                bookAdapter.addItemViewDelegate(new BookDelegateSquare1(context, false, tagText, showPrice));
                bookAdapter.addItemViewDelegate(new BookDelegateRectangle2(context, tagText, showPrice));
                GridLayoutManager layoutManager1 = new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Position 0 spans both columns and the others take one each, so five items lay
                // out as one full-width row followed by two rows of two.
                layoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });
                recyclerView.setLayoutManager(layoutManager1);
                break;
            // Templates 2 and 3 each register one delegate and lay items out in three equal
            // columns; seven items fill rows of 3, 3 and 1.
            case 2:
                bookAdapter.addItemViewDelegate(new BookDelegateSquare3(context, tagText, showPrice));
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
            case 3:
                bookAdapter.addItemViewDelegate(new BookDelegateRectangle3(context, tagText, showPrice));
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
            // Template 4 repeats template 1's grid: a full-width first card from
            // BookDelegateSquare1, with BookDelegateSquare2 registered alongside it.
            case 4:
                bookAdapter.addItemViewDelegate(new BookDelegateSquare1(context, false, tagText, showPrice));
                bookAdapter.addItemViewDelegate(new BookDelegateSquare2(context, tagText, showPrice));
                GridLayoutManager layoutManager2 = new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });
                recyclerView.setLayoutManager(layoutManager2);
                break;
            case 5:
                // Template 5: with isOnly true, BookDelegateSquare1 claims every item, shown one
                // per row in a vertical list.
                bookAdapter.addItemViewDelegate(new BookDelegateSquare1(context, true, tagText, showPrice));
                recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
            // Template 6 shows albums rather than books, two per row, with AlbumDelegateRectangle2
            // taking every item.
            case 6:
                bookAdapter.addItemViewDelegate(new AlbumDelegateRectangle2(context));
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                break;
        }
    }

}
