/*
 * Exercises the screen that shows one comment and its replies. In @Before, a new user posts a
 * comment on book 104 through HttpManager and reads it back to pass as the COMMENT_BEAN extra. The
 * reply and replies helpers use the same request API, so tests can seed replies before opening the
 * screen and check the server after acting on it. Each test opens the activity, taps views through
 * the Ui helpers, and asserts on visible text, dialog tips or toasts.
 */
package com.mivotec.yetingreader.book;

import static com.mivotec.yetingreader.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.ui.actvity.CommentDetailActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {
    /**
     * Filled anew by postComment before each test; reply, replies and open all key off its comment
     * id.
     */
    private CommentBean comment;

    /** A fresh user's own comment on book 104 (the newest there). */
    @Before
    public void postComment() {
        UserInfoUtil.clearUserInfo();
        newUser();
        HttpManager.getRequest().postComments(MyApplication.userId, 104, "雨夜里听最合适", 8, 0).blockingFirst();
        // get(0) throws if the query returns no comments, so a failed post shows up as a setup
        // error.
        comment = HttpManager.getRequest().queryComments(MyApplication.userId, 104, 0, 1, 10).blockingFirst().getData().getList().get(0);
    }

    private void reply(String text) {
        HttpManager.getRequest().postCommentReply(MyApplication.userId, comment.getComment_id(), text, 0, comment.getComment_id()).blockingFirst();
    }

    private List<CommentReplyBean> replies() {
        // Reads only the first page of ten, which is enough for the one or two replies these tests
        // make.
        return HttpManager.getRequest().queryCommentReples(MyApplication.userId, comment.getComment_id(), 1, 10).blockingFirst().getData().getList();
    }

    private CommentDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("COMMENT_BEAN", comment);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // Idling the main looper lets anything posted during setup run before tests read the
        // views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsTheCommentAndItsReplies() {
        reply("我也觉得");
        CommentDetailActivity activity = open();
        assertEquals("雨夜里听最合适", text(activity, R.id.tv_content));
        // One reply posted before opening gives the count (1) and one row.
        assertEquals("(1)", text(activity, R.id.tv_total_count));
        assertEquals(1, rows(activity.findViewById(R.id.recycler)));
    }

    @Test
    public void replyUnderThreeCharactersIsRefusedThenPosted() {
        CommentDetailActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_comment)).setText(" 好 ");
        click(activity.findViewById(R.id.bt_post));
        assertTrue(dialogTexts().contains("内容不能少于3个字"));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("谢谢推荐");
        click(activity.findViewById(R.id.bt_post));
        assertTrue(dialogTexts().contains("回复成功"));
        assertEquals("(1)", text(activity, R.id.tv_total_count));
        assertEquals("谢谢推荐", replies().get(0).getContent());
    }

    @Test
    public void replyToAReplyGoesThroughTheReplySheet() {
        reply("第一条回复");
        CommentDetailActivity activity = open();
        // Tapping a reply row opens a reply sheet as a dialog, so its input and post button come
        // from inDialog. A one-character reply there is refused by a toast rather than a dialog
        // tip.
        click(row(activity.findViewById(R.id.recycler), 0));
        ((EditText) inDialog(R.id.et_comment)).setText("对");
        click(inDialog(R.id.bt_post));
        assertEquals("内容不能少于3个字", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_comment)).setText("同意楼上");
        click(inDialog(R.id.bt_post));
        assertTrue(dialogTexts().contains("回复成功"));
        // The answer joins the existing reply, making two rows, and the server records the current
        // user as its replier.
        assertEquals(2, rows(activity.findViewById(R.id.recycler)));
        CommentReplyBean answer = replies().stream().filter(r -> r.getContent().equals("同意楼上")).findFirst().get();
        assertEquals(MyApplication.userId, answer.getReply_user_id());
    }

    @Test
    public void praiseAndUnpraiseAReply() {
        reply("值得一听");
        CommentDetailActivity activity = open();
        // Each tap toggles the praise: the first raises the like count to 1 and the second brings
        // it back to 0.
        click(row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.ll_praise));
        assertTrue(dialogTexts().contains("已点"));
        assertEquals(1, replies().get(0).getLike());
        click(row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.ll_praise));
        assertTrue(dialogTexts().contains("已取消"));
        assertEquals(0, replies().get(0).getLike());
    }

    @Test
    public void deleteOwnReplyAfterConfirming() {
        reply("写错了要删");
        CommentDetailActivity activity = open();
        View delete = row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.ll_delete);
        // The delete control is visible on the user's own reply. It asks for confirmation and then
        // removes the reply both from the list and from the server.
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        assertEquals("确认删除？", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        click(inDialog(R.id.btn_confirm));
        assertTrue(dialogTexts().contains("已删除"));
        assertEquals(0, rows(activity.findViewById(R.id.recycler)));
        assertEquals(0, replies().size());
    }

    @Test
    public void actionsOnACommentDeletedElsewhereShowNoSuccess() {
        reply("别处会删掉");
        CommentDetailActivity activity = open();
        // Deletes the parent comment behind the open screen, so the praise, delete and reply
        // attempts that follow all act on a comment that no longer exists. None of them may show
        // its success tip.
        HttpManager.getRequest().deleteComments(MyApplication.userId, comment.getComment_id()).blockingFirst();
        click(row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.ll_praise));
        click(row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.ll_delete));
        click(inDialog(R.id.btn_confirm));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("还想回复");
        click(activity.findViewById(R.id.bt_post));
        List<String> shown = dialogTexts();
        assertFalse(shown.contains("已点"));
        assertFalse(shown.contains("已删除"));
        assertFalse(shown.contains("回复成功"));
    }

    @Test
    public void replyWithoutTheCommentExtraDoesNotCrash() {
        // Built without an intent, so the activity has no COMMENT_BEAN; posting must neither crash
        // nor report success.
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("没有评论也能点");
        click(activity.findViewById(R.id.bt_post));
        assertFalse(dialogTexts().contains("回复成功"));
    }
}
