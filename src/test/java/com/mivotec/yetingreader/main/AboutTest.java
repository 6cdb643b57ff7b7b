/*
 * Checks the agreement screen for each INTENT_TARGET_ID, and the about page's version line and
 * links. The local text(int) helper builds AboutPrivacyActivity for one id. Ids 1 to 5 each give a
 * known title and a list of more than two paragraph rows. An unknown id leaves the list empty, and
 * back still finishes the screen. The about page's two policy links open that screen with ids 2
 * and 1.
 */
package com.mivotec.yetingreader.main;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.main.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.Ui;
import com.mivotec.yetingreader.ui.actvity.AboutActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 22.1–22.2: the agreement texts and the about page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static AboutPrivacyActivity text(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutPrivacyActivity.class).putExtra("INTENT_TARGET_ID", id);
        return Robolectric.buildActivity(AboutPrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void agreementTextsShowOneRowPerParagraph() {
        // titles[id - 1] is the title expected for each id, so the order of the array matters.
        String[] titles = {"隐私政策", "用户服务协议", "全部权限及说明", "充值协议", "付费会员服务协议"};
        for (int id = 1; id <= 5; id++) {
            AboutPrivacyActivity page = text(id);
            assertEquals(titles[id - 1], Ui.text(page, R.id.tv_title));
            assertTrue(((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount() > 2);
        }
        // Id 9 lies outside 1 to 5 and gets no paragraphs.
        AboutPrivacyActivity other = text(9);
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(other.findViewById(R.id.iv_back));
        assertTrue(other.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensAgreements() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version line is the version name prefixed with "Version ".
        assertEquals("Version 1.0.0", Ui.text(about, R.id.tv_current_version));
        click(about.findViewById(R.id.tv_policy_1));
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // tv_policy_1 opens id 2 and tv_policy_2 opens id 1, so the order of the links does not
        // follow the id order.
        assertEquals(2, intent.getIntExtra("INTENT_TARGET_ID", 0));
        click(about.findViewById(R.id.tv_policy_2));
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("INTENT_TARGET_ID", 0));
    }
}
