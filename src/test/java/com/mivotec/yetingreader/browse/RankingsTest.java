package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.main_go_to.PopularListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.Fragment;

/** Job 4.1: rank tabs, the scope popup, and a scope chosen again. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    private void chooseScope(PopularListActivity a, int row) {
        Ui.click(a.findViewById(R.id.ll_choose_scope));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(row));
    }

    @Test
    public void newBooksFollowTheScopeAndTheSameScopeDoesNotReload() {
        PopularListActivity a = Robolectric.buildActivity(PopularListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Tab 新品 (type 1): newest first, top three in the header, the rest listed from rank 4.
        Fragment newBooks = a.getSupportFragmentManager().getFragments().get(1);
        TextView first = newBooks.getView().findViewById(R.id.tv_title_1);
        assertEquals("花开半夏", first.getText().toString());
        assertEquals(7, Ui.rows(newBooks.getView().findViewById(R.id.recycler_list)));
        assertEquals("总榜", ((TextView) a.findViewById(R.id.tv_scope)).getText().toString());

        // 月榜: only the three books of the last 30 days, all in the header.
        chooseScope(a, R.id.ll_scope_month);
        assertEquals("月榜", ((TextView) a.findViewById(R.id.tv_scope)).getText().toString());
        assertEquals(0, Ui.rows(newBooks.getView().findViewById(R.id.recycler_list)));

        // The same scope again asks nothing: what the header shows stays as it is.
        first.setText("");
        chooseScope(a, R.id.ll_scope_month);
        assertEquals("", first.getText().toString());

        // 总榜 reloads: all ten books again.
        chooseScope(a, R.id.ll_scope_all);
        assertEquals("总榜", ((TextView) a.findViewById(R.id.tv_scope)).getText().toString());
        assertEquals("花开半夏", first.getText().toString());
        assertEquals(7, Ui.rows(newBooks.getView().findViewById(R.id.recycler_list)));
    }

    @Test
    public void recreatedScreenKeepsEachTabsRanking() {
        PopularListActivity a = Robolectric.buildActivity(PopularListActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        Fragment newBooks = a.getSupportFragmentManager().getFragments().get(1);
        assertEquals("花开半夏", ((TextView) newBooks.getView().findViewById(R.id.tv_title_1)).getText().toString());
    }
}
