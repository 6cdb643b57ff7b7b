package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4.4: the repository opened on a category, its filter rows and the keyword box. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private static ViewGroup flow(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void filtersNarrowTheListAndADeselectedFilterIsOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepositoryActivity.class).putExtra("INTENT_ID", 1);
        Activity a = Robolectric.buildActivity(RepositoryActivity.class, intent).setup().get();
        assertEquals("书库", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Category 1 (悬疑) comes preselected: its two books.
        assertEquals("悬疑", ((TextView) flow(a, R.id.flow_type).getChildAt(0)).getText().toString());
        assertTrue(flow(a, R.id.flow_type).getChildAt(0).isSelected());
        assertEquals(2, Ui.rows(a.findViewById(R.id.recycler)));

        // Tapping the selected category again deselects it: every book.
        Ui.click(flow(a, R.id.flow_type).getChildAt(0));
        assertEquals(10, Ui.rows(a.findViewById(R.id.recycler)));

        // 已完结 keeps the three finished books; a keyword narrows them to one.
        Ui.click(flow(a, R.id.flow_state).getChildAt(1));
        assertEquals(3, Ui.rows(a.findViewById(R.id.recycler)));
        ((EditText) a.findViewById(R.id.et_search)).setText("雾港");
        assertEquals(1, Ui.rows(a.findViewById(R.id.recycler)));

        // 多播: that book is read by one voice, so nothing is left.
        Ui.click(flow(a, R.id.flow_people).getChildAt(2));
        assertEquals(0, Ui.rows(a.findViewById(R.id.recycler)));
    }
}
