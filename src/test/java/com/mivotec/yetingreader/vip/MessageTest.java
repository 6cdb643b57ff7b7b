/*
 * Checks the message centre for a user whose comment gets a reply and a praise from a second user.
 * Both users come from Ui.newUser, and TestUser.loginAs switches back to the first by the mobile
 * number it returned. Screens are started through TestUser, so the shared close step can destroy
 * them after each test.
 */
package com.mivotec.yetingreader.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivotec.yetingreader.Ui;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.ui.actvity.user_info.MessageActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.MessageCommentActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.MessagePraiseActivity;
import com.mivotec.yetingreader.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void close() {
        // Destroys every screen started through TestUser, so no subscription from this test
        // reaches the next one.
        TestUser.closeAll();
    }

    @Test
    public void repliesPraisesAndUpdates() {
        String me = Ui.newUser();
        // nanoTime makes the text unique, so the loop below can pick this comment's id out of book
        // 101's other comments.
        String content = "消息测试" + System.nanoTime();
        HttpManager.getRequest().postComments(MyApplication.userId, 101, content, 8, 0).blockingFirst();
        int commentId = 0;
        for (CommentBean c : HttpManager.getRequest().queryComments(MyApplication.userId, 101, 0, 1, 10).blockingFirst().getData().getList()) {
            if (content.equals(c.getContent())) commentId = c.getComment_id();
        }
        // The second user replies to and praises the comment, which leaves the first user with one
        // unread item of each kind.
        Ui.newUser();
        HttpManager.getRequest().postCommentReply(MyApplication.userId, commentId, "同感", 0, 0).blockingFirst();
        HttpManager.getRequest().praiseComments(MyApplication.userId, commentId, 1).blockingFirst();

        TestUser.loginAs(me);
        ActivityController<MessageActivity> controller = TestUser.start(MessageActivity.class, null);
        MessageActivity activity = controller.get();
        TextView comments = activity.findViewById(R.id.tv_comment_count), praises = activity.findViewById(R.id.tv_praise_count);
        assertEquals("1", comments.getText().toString());
        assertEquals("1", praises.getText().toString());

        Ui.click(activity, R.id.ll_comment);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageCommentActivity.class.getName(), intent.getComponent().getClassName());
        MessageCommentActivity replies = TestUser.open(MessageCommentActivity.class, intent);
        String reply = TestUser.texts(Ui.row(replies.findViewById(R.id.recycler), 0));
        assertTrue(reply, reply.contains("同感") && reply.contains("我的评论：" + content));
        // Opening the reply list stores a CHECK_COMMENT_TIME value, which marks the replies as
        // read.
        assertNotEquals("", SPUtil.get(activity, "CHECK_COMMENT_TIME", ""));

        Ui.click(activity, R.id.ll_praise);
        intent = Shadows.shadowOf(activity).getNextStartedActivity();
        MessagePraiseActivity praise = TestUser.open(MessagePraiseActivity.class, intent);
        String liked = TestUser.texts(Ui.row(praise.findViewById(R.id.recycler), 0));
        assertTrue(liked, liked.contains("我的评论：" + content));

        // Cycling the message screen through restart and resume reloads its counts; with both
        // lists now read, both badges are hidden.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, comments.getVisibility());
        assertEquals(View.INVISIBLE, praises.getVisibility());

        // no collected book of this user has new chapters: the update list is empty (the seed user's
        // notices are left unread for the other tests)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }
}
