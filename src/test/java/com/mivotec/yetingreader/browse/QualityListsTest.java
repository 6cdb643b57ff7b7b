/*
 * Checks the quality listen lists screen and one list's detail screen against seeded data. The
 * first test taps a list and reads the intent it starts. The second opens list 1 directly, counts
 * its books and taps a collect icon. Because this class creates no user, it expects a prompt to
 * log in.
 */
package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.main_go_to.QualityListDetailActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.QualityListenListActivity_T;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Jobs 4.2 and 4.3: the quality listen lists and one list's books. */
@RunWith(RobolectricTestRunner.class)
public class QualityListsTest {

    @Test
    public void qualityListsOpenTheirDetail() {
        Activity a = Robolectric.buildActivity(QualityListenListActivity_T.class).setup().visible().get();
        assertEquals("精品听单", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recycler);
        // Two lists are expected, and tapping the second row must start the detail screen with
        // INTENT_ID 2.
        assertEquals(2, Ui.rows(list));

        Ui.click(list.getChildAt(1));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(QualityListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("INTENT_ID", 0));
    }

    @Test
    public void listDetailShowsItsBooksAndCollectingAsksToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityListDetailActivity.class).putExtra("INTENT_ID", 1);
        Activity a = Robolectric.buildActivity(QualityListDetailActivity.class, intent).setup().visible().get();
        assertEquals("听单详情", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recycler);
        // List 1 holds three books, and the first row's first text is expected to be its title.
        assertEquals(3, Ui.rows(list));
        assertEquals("雾港夜话", Ui.texts(list.getChildAt(0)).get(0));

        // This class makes no user, so collecting is expected to ask whether to go and log in.
        Ui.click(list.getChildAt(0).findViewById(R.id.iv_collect));
        assertTrue(Ui.dialogText().contains("是否前往登录"));
    }
}
