/*
 * Opens the "more" list of one column from an intent that carries chart_id 1 and a title. It then
 * checks the title bar, the number of rows in the list, and where a tapped row leads. The first
 * row opens BookDetailActivity with its book id passed as the int extra "id".
 */
package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.RecommendMoreActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 4.6: a column's "more" list, and a row opening its book. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMoreTest {

    @Test
    public void showsTheColumnsBooksUnderItsTitle() {
        // chart_id picks the column whose books are listed. The title extra is shown unchanged in
        // tv_title, so the assertion below compares against the same string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendMoreActivity.class)
                .putExtra("chart_id", 1).putExtra("title", "编辑推荐");
        // visible() attaches the window so the RecyclerView lays out real child rows, which
        // getChildAt(0) below relies on.
        Activity a = Robolectric.buildActivity(RecommendMoreActivity.class, intent).setup().visible().get();
        assertEquals("编辑推荐", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recycler);
        assertEquals(3, Ui.rows(list));

        Ui.click(list.getChildAt(0));
        // getNextStartedActivity returns the intent recorded by the click without launching it.
        // The first row belongs to book 102.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("id", 0));
    }
}
