/*
 * Drives the search screen. A tapped hot keyword or a typed one fills the box, lists results and
 * goes to the front of the history. The history is shown as tags in flow_layout and stored in
 * preferences under KEY_WORD as a Gson-encoded list. The search helper sets the box text and taps
 * iv_search, the same path a user takes. The second test checks the cap of eight entries, that an
 * empty search leaves the history alone, and that clearing asks first only when there is something
 * to clear.
 */
package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.main_go_to.SearchActivity;
import com.mivotec.yetingreader.utils.SPUtil;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 4.5: hot keywords, searching, and the history kept under KEY_WORD. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static void search(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.et_search)).setText(keyword);
        Ui.click(a.findViewById(R.id.iv_search));
    }

    @Test
    public void hotKeywordAndTypedKeywordSearchAndJoinTheHistory() {
        // visible() lets the hot list lay out, so its first row exists as a child that can be read
        // and clicked.
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        RecyclerView hot = a.findViewById(R.id.recycler_hot);
        assertTrue(Ui.rows(hot) >= 3);
        // Ui.texts lists the row's text views in order, and the keyword sits at index 1.
        String hotWord = Ui.texts(hot.getChildAt(0)).get(1);

        Ui.click(hot.getChildAt(0));
        assertTrue(Ui.rows(a.findViewById(R.id.recycler_result)) > 0);
        assertEquals(hotWord, ((EditText) a.findViewById(R.id.et_search)).getText().toString());

        search(a, "茶馆");
        assertEquals(1, Ui.rows(a.findViewById(R.id.recycler_result)));
        assertEquals("茶馆笑谈", Ui.texts(((RecyclerView) a.findViewById(R.id.recycler_result)).getChildAt(0)).get(0));
        // History is newest first. The typed word was searched after the hot word, so it leads,
        // and the stored JSON must hold the same two words in that order.
        assertEquals(Arrays.asList("茶馆", hotWord), Ui.texts(a.findViewById(R.id.flow_layout)));
        assertEquals(new Gson().toJson(Arrays.asList("茶馆", hotWord)), SPUtil.get(a, "KEY_WORD", ""));
    }

    @Test
    public void historyKeepsTheNewestEightAndClearsOnConfirm() {
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Nothing to clear yet: a tip, no question.
        Ui.click(a.findViewById(R.id.tv_clear));
        // With no history, the clear button shows only a tip instead of the confirmation dialog.
        assertTrue(Ui.dialogText().contains("暂无搜索记录"));

        // Nine searches against a cap of eight. The oldest word is dropped and the last one typed
        // comes first, as the list below spells out.
        for (int i = 1; i <= 9; i++) search(a, "词" + i);
        ViewGroup tags = a.findViewById(R.id.flow_layout);
        assertEquals(8, tags.getChildCount());
        assertEquals(Arrays.asList("词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2"), Ui.texts(tags));
        // the search icon on an empty box keeps the history as it is, and in view
        search(a, "");
        assertEquals(Arrays.asList("词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2"), Ui.texts(tags));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history).getVisibility());

        Ui.click(a.findViewById(R.id.tv_clear));
        // Once history exists, clearing asks for confirmation. Confirming empties the tags and
        // stores an empty string, not an empty JSON list, under KEY_WORD.
        assertTrue(Ui.dialogText().contains("确认清空所有搜索记录？"));
        Ui.click(Ui.inDialog(R.id.btn_confirm));
        assertEquals(0, tags.getChildCount());
        assertEquals("", SPUtil.get(a, "KEY_WORD", ""));
    }
}
