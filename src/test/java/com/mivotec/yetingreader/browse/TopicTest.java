/*
 * Follows a banner whose target_type is 7 from the banner adapter to the topic screen and then to
 * its share poster. The banner bean is parsed from JSON, bound to a MyBannerAdapter holder and
 * clicked. The intent it starts is then used to build TopicFoolActivity, whose title, column list
 * and per-column book lists are checked. Sharing finishes off the main thread, so the test polls
 * for the poster dialog before long-pressing it and counting what lands in the DCIM directory.
 */
package com.mivotec.yetingreader.browse;

import com.mivotec.yetingreader.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.ui.actvity.topics.TopicFoolActivity;
import com.mivotec.yetingreader.ui.view.MyBannerAdapter;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;

/** Job 18.3: a banner of target 7 opens the topic page, which lists the topic's columns. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void bannerTarget7OpensTheTopicColumns() throws InterruptedException {
        // A bare Activity is enough to serve as the adapter's context, since only the intent it
        // starts is inspected.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BannerBean banner = new Gson().fromJson("{\"target_type\":7,\"url\":\"9\",\"images\":\"banner/3.png\"}", BannerBean.class);
        BannerAdapter adapter = new MyBannerAdapter(Collections.singletonList(banner), home);
        // The holder is created and bound by hand, at position 0 of a total of 1. Clicking its
        // itemView then runs the adapter's click handling without any Banner view.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) adapter.onCreateHolder(new FrameLayout(home), 0);
        adapter.onBindView(holder, banner, 0, 1);
        Ui.click(holder.itemView);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TopicFoolActivity.class.getName(), next.getComponent().getClassName());

        Activity topic = Robolectric.buildActivity(TopicFoolActivity.class, next).setup().visible().get();
        assertEquals("专题：夜听悬疑季", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView columns = topic.findViewById(R.id.recycler);
        assertEquals(1, Ui.rows(columns));
        // Each column row holds its own nested list, also with id recycler. It is looked up from
        // that row rather than the activity, and holds two books.
        assertEquals(2, Ui.rows(columns.getChildAt(0).findViewById(R.id.recycler)));

        // Share asks the server for the topic's share data; once its cover has loaded the poster
        // shows, and no error tip comes up.
        Ui.click(topic.findViewById(R.id.iv_share));
        // Up to 50 rounds of 100 ms, about five seconds. Each round sleeps so the background work
        // can progress, then idles the main looper so a posted callback can show the dialog.
        for (int i = 0; i < 50 && Ui.dialogWith(R.id.iv_QR_code) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(Ui.dialogWith(R.id.iv_QR_code));
        // The poster must be the latest dialog, which shows that no error tip came up after it.
        assertEquals(ShadowDialog.getLatestDialog(), Ui.dialogWith(R.id.iv_QR_code));

        // a long press saves the poster as a JPEG in the storage's album
        Ui.dialogWith(R.id.iv_QR_code).findViewById(R.id.ll_layout).performLongClick();
        // Lists the files directly under DCIM on external storage. Exactly one entry means the
        // long press wrote a single poster.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
    }
}
