/*
 * Drives the two interest screens against the server that the test app starts. The first screen
 * shows the saved interests and starts the second for a result. The second screen checks that an
 * option is ticked, saves the choice on the server and answers RESULT_OK. Each test first
 * registers and logs in a fresh user, so the first screen opens with its no-interest text.
 */
package com.mivotec.yetingreader.account;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.ui.actvity.user_info.ChooseInterestActivity1;
import com.mivotec.yetingreader.ui.actvity.user_info.ChooseInterestActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 17.1–17.2: the saved interests and choosing them, answered with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest {

    @Test
    public void showsInterestsAndOpensChoice() {
        // newUser also logs the user in, so MyApplication.userId names a user whose interest
        // record the screens can query and write.
        newUser();
        ChooseInterestActivity1 a = Robolectric.buildActivity(ChooseInterestActivity1.class).setup().get();
        assertEquals("还没有选择兴趣", text(a, R.id.tv_interest));
        click(a, R.id.bt_confirm);
        // The confirm tap starts the second screen for a result, not plainly, so
        // getNextStartedActivityForResult is the call that returns that request.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChooseInterestActivity2.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void choosesAndAnswersOk() {
        newUser();
        ChooseInterestActivity1 first = Robolectric.buildActivity(ChooseInterestActivity1.class).setup().get();
        click(first, R.id.bt_confirm);
        ShadowActivity.IntentForResult next = shadowOf(first).getNextStartedActivityForResult();
        // The second screen is built from the very intent the first one sent, so it gets the same
        // extras it would get on a device.
        ChooseInterestActivity2 a = Robolectric.buildActivity(ChooseInterestActivity2.class, next.intent).setup().get();
        click(a, R.id.bt_confirm);
        assertTrue(dialogText().contains("请至少选择一个兴趣"));
        // Picking the female category fills ll_options; after it the list holds two checkboxes,
        // and the first of them is the one saved as "现代言情".
        click(a, R.id.tv_female);
        LinearLayout options = a.findViewById(R.id.ll_options);
        assertEquals(2, options.getChildCount());
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        click(a, R.id.bt_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("现代言情", HttpManager.getRequest().queryInterestRecord(MyApplication.userId).blockingFirst().getData().getKey_words());

        // Passing RESULT_OK back to the first screen makes it re-read the record and answer OK in
        // turn, so its text becomes "category · keyword".
        shadowOf(first).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("女生 · 现代言情", text(first, R.id.tv_interest));
    }
}
