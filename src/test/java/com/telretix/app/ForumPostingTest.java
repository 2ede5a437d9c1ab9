/*
 * Robolectric tests drive the forum through AppDriver against a stub server. They cover creating
 * each kind of post (shared information, doubts with text, an image or a PDF, MCQ, MRQ and
 * true/false questions) and comments with likes, deletes, attachments, replies, a notified comment
 * and paged loading. Every test first calls forum(), which grants camera and storage permissions,
 * signs in, opens the forum tab and accepts its terms. Tests act through the UI, hand files to the
 * app's pickers with pick(), and check the stub server's posts and comments tables and the
 * requests it received.
 */
package com.telretix.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telretix.app.forum.activities.AskDoubtActivity;
import com.telretix.app.forum.activities.CommonPostQuestionActicvity;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.forum.activities.FeedCommentActivity;
import com.telretix.app.forum.activities.ReplyCommentActivity;
import com.telretix.app.forum.activities.ShareInformationActivity;
import com.telretix.app.forum.activities.TrueFalsePostQuestionActivity;
import com.telretix.app.remoteConfig.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumPostingTest {

    /** The forum's feed, its terms accepted, as Asha, who lets the app use the camera and the gallery. */
    private static AppDriver forum() throws Exception {
        // Permissions are granted on the shadow application before launch, so the camera and
        // gallery pickers open without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp().tap("navigation_forum").waitForApp();
        return app.tap("btn_accept").waitForApp();
    }

    /**
     * Counts rows in the server's posts table, so a test can show that a refused send stored
     * nothing.
     */
    private static int posts(AppDriver app) {
        return app.server().state().table("posts").size();
    }

    /**
     * Takes the last row as the newest post, which holds only while new posts are appended at the
     * end; an empty table throws.
     */
    private static JsonObject newestPost(AppDriver app) {
        JsonArray posts = app.server().state().table("posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    /**
     * Options sit under the post's first question; each question post created here carries one.
     */
    private static JsonArray options(JsonObject post) {
        return post.getAsJsonArray("questions").get(0).getAsJsonObject().getAsJsonArray("options");
    }

    /**
     * Writes a real 160×90 PNG to the cache dir, so the picked image has bytes to upload and the
     * served copy can be checked for a non-zero length.
     */
    private static File image(AppDriver app) throws Exception {
        File picked = new File(app.current().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    /**
     * Writes a PDF header, then grows the file with setLength to the exact size asked. For
     * example, 2 * 1048576 gives 2,097,152 bytes for the too-large case; only the header is real
     * content.
     */
    private static File pdf(AppDriver app, String name, long size) throws Exception {
        File pdf = new File(app.current().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(pdf, "rw")) {
            out.write("%PDF-1.4\n".getBytes());
            out.setLength(size);
        }
        return pdf;
    }

    @Test
    public void theAddButtonOffersEachKindOfPost() throws Exception {
        // The add sheet offers three entries, and the question entry opens a second sheet for MCQ,
        // MRQ and true/false. Each route is checked by its screen class, a title, or the
        // isMCQQuestion extra.
        AppDriver app = forum().tap("feed_add_things");
        String sheet = app.describe();
        assertTrue(sheet.contains("Share information") && sheet.contains("Ask a doubt") && sheet.contains("Post a question"));
        app.tap("ll_share_information_add_post");
        assertEquals(ShareInformationActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("[tv_title_ask_a_doubt] Share information"));
        app.back().tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_mcq__add_post");
        assertTrue(app.current().getIntent().getBooleanExtra("isMCQQuestion", false));
        app.back().tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_mrq_add_post");
        assertTrue(app.describe().contains("Multiple response question"));
        app.back().tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_true_false_add_post");
        assertEquals(TrueFalsePostQuestionActivity.class, app.current().getClass());
    }

    @Test
    public void aDoubtIsPostedAsTextOrWithAnImageAndShowsInTheFeed() throws Exception {
        AppDriver app = forum().tap("feed_add_things").tap("ll_ask_a_doubt_add_post");
        // With details but no title, nothing is sent and the doubt screen stays open.
        int before = posts(app);
        app.type("et_details_add_post", "How do I find the coefficients?").tap("floating_btn_send").waitForApp();
        assertEquals("an empty title sends nothing", before, posts(app));
        assertEquals(AskDoubtActivity.class, app.current().getClass());

        // Offline, the send fails and the screen keeps its text, so going online and sending again
        // posts it without retyping. A text-only doubt is stored with type "0".
        app.type("et_title_ask_a_doubt", "Fourier series").offline().tap("floating_btn_send").waitForApp();
        assertEquals("offline the doubt stays to be sent again", AskDoubtActivity.class, app.current().getClass());
        app.online().tap("floating_btn_send").waitForApp();
        assertEquals("0", newestPost(app).get("type").getAsString());
        assertEquals(FeedActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("[tv_post_title] Fourier series"));

        app.tap("feed_add_things").tap("ll_ask_a_doubt_add_post");
        app.type("et_title_ask_a_doubt", "Circuit").type("et_details_add_post", "Which way does the current flow?");
        // A doubt with a picked image is stored as type "1" with an image attachment. Its url must
        // be served by the stub server with status 200 and a non-empty body.
        app.tap("iv_camera_add_post").pick(image(app)).waitForApp();
        app.tap("floating_btn_send").waitForApp();
        JsonObject post = newestPost(app);
        assertEquals("1", post.get("type").getAsString());
        JsonObject attachment = post.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("image", attachment.get("type").getAsString());
        HttpURLConnection served = (HttpURLConnection) new URL("http://127.0.0.1:18089" + attachment.get("url").getAsString()).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentLength() > 0);
    }

    @Test
    public void aPdfUpToOneMegabyteIsAttachedAndALargerOneIsRefused() throws Exception {
        AppDriver app = forum().tap("feed_add_things").tap("ll_ask_a_doubt_add_post");
        app.type("et_title_ask_a_doubt", "Formula sheet").type("et_details_add_post", "My notes");
        // A 2 MB file is refused with the size_exceed message, which is dismissed with Ok.
        app.tap("iv_attachment_add_post").pick(pdf(app, "big.pdf", 2 * 1048576)).waitForApp();
        assertTrue(app.describe().contains(app.current().getString(R.string.size_exceed)));
        // A cloud document gives the app no path on the device, so nothing is attached and the
        // doubt screen stays, ready for another pick.
        app.tap("Ok").tap("iv_attachment_add_post").pick(HostDocuments.publishCloud(pdf(app, "shared.pdf", 4096))).waitForApp();
        assertEquals("a document with no path on the device is not attached", AskDoubtActivity.class, app.current().getClass());
        app.tap("iv_attachment_add_post").pick(pdf(app, "notes.pdf", 4096)).waitForApp();
        // The 4096-byte PDF is attached; the stored attachment is typed pdf and its url ends with
        // the file's name.
        app.tap("floating_btn_send").waitForApp();
        JsonObject attachment = newestPost(app).getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("pdf", attachment.get("type").getAsString());
        assertTrue(attachment.get("url").getAsString().endsWith("notes.pdf"));
    }

    @Test
    public void anMcqNeedsTwoOptionsAndOneRightAnswerAndAnMrqTakesSeveral() throws Exception {
        AppDriver app = forum().tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_mcq__add_post");
        int before = posts(app);
        // One option with a picked answer is refused with add_two_options. After the second and
        // third options are added, the later pick replaces the earlier one. So option 1 is stored
        // with correct 0 and option 2 with correct 1, under ques_type 0 with three options.
        app.type("et_enter_question", "What is 2 + 3?").type("edt_Q_option:1", "4").tap("txt_char:3").tap("floatingActionButton_send");
        assertEquals(app.current().getString(R.string.add_two_options), ShadowToast.getTextOfLatestToast());
        app.type("edt_Q_option:2", "5").tap("tv_add_option").type("edt_Q_option:3", "6");
        app.tap("txt_char:5");
        app.tap("floatingActionButton_send").waitForApp();
        assertEquals(before + 1, posts(app));
        JsonObject mcq = newestPost(app);
        assertEquals(0, mcq.getAsJsonArray("questions").get(0).getAsJsonObject().get("ques_type").getAsInt());
        assertEquals(3, options(mcq).size());
        assertEquals("only the last pick is right", 0, options(mcq).get(0).getAsJsonObject().get("correct").getAsInt());
        assertEquals(1, options(mcq).get(1).getAsJsonObject().get("correct").getAsInt());
        assertTrue(app.describe().contains("[tv_post_text] What is 2 + 3?"));

        // The MRQ screen refuses to send until an answer is picked. Both picks then stay correct,
        // and the question is stored as ques_type 1.
        app.tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_mrq_add_post");
        app.type("et_enter_question", "Which are even?").type("edt_Q_option:1", "2").type("edt_Q_option:2", "4");
        app.tap("floatingActionButton_send");
        assertEquals(app.current().getString(R.string.select_your_answer), ShadowToast.getTextOfLatestToast());
        app.tap("txt_char:3").tap("txt_char:4").tap("floatingActionButton_send").waitForApp();
        JsonObject mrq = newestPost(app);
        assertEquals(1, mrq.getAsJsonArray("questions").get(0).getAsJsonObject().get("ques_type").getAsInt());
        assertEquals(1, options(mrq).get(0).getAsJsonObject().get("correct").getAsInt());
        assertEquals(1, options(mrq).get(1).getAsJsonObject().get("correct").getAsInt());
    }

    @Test
    public void aTrueFalseQuestionNeedsItsAnswer() throws Exception {
        AppDriver app = forum().tap("feed_add_things").tap("ll_as_a_doubt_add_post").tap("ll_true_false_add_post");
        int before = posts(app);
        // Without True or False chosen, the send is refused with a toast and no post. Choosing
        // True gives type "2", ques_type 2, with True as its first option marked correct, and the
        // feed returns.
        app.type("et_enter_question_tf", "Water boils at 100 C at sea level.").tap("floatingActionButton_send").waitForApp();
        assertEquals("Please select your answer", ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts(app));
        app.tap("ll_true").tap("floatingActionButton_send").waitForApp();
        JsonObject post = newestPost(app);
        assertEquals("2", post.get("type").getAsString());
        assertEquals(2, post.getAsJsonArray("questions").get(0).getAsJsonObject().get("ques_type").getAsInt());
        assertEquals("True", options(post).get(0).getAsJsonObject().get("option").getAsString());
        assertEquals(1, options(post).get(0).getAsJsonObject().get("correct").getAsInt());
        assertEquals(FeedActivity.class, app.current().getClass());
    }

    @Test
    public void aCommentIsPostedLikedUnlikedAndDeleted() throws Exception {
        AppDriver app = forum();
        // Seeds a comment by user 2 on post 6 before opening it, so the comment screen shows one
        // the signed-in user may not delete; it offers no img_menu.
        JsonObject others = new JsonObject();
        others.addProperty("id", 90);
        others.addProperty("post_id", 6);
        others.addProperty("user_id", 2);
        others.addProperty("comment", "Agreed");
        others.addProperty("parent_id", 0);
        app.server().state().table("comments").add(others);
        app.tap("tv_post_comment:2").waitForApp();
        assertEquals(FeedCommentActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("[tv_post_text] The mitochondria is the powerhouse of the cell."));
        assertFalse("another's comment offers no delete", app.describe().contains("[img_menu]"));

        // A top-level comment is stored with parent_id 0. The first like adds an upvote row and
        // shows 1 likes, and a second tap removes it.
        app.type("et_comment_text", "Great point!").tap("ll_comment_send").waitForApp();
        JsonObject comment = app.server().state().find("comments", "comment", "Great point!");
        assertEquals(0, comment.get("parent_id").getAsInt());
        assertTrue(app.describe().indexOf("Great point!") >= 0);
        app.tap("img_like:1").waitForApp();
        assertEquals(1, app.server().state().table("comment_upvotes").size());
        assertTrue(app.describe().contains("[txt_like] 1 likes"));
        app.tap("img_like:1").waitForApp();
        assertEquals("a second like unlikes", 0, app.server().state().table("comment_upvotes").size());

        // The user's own comment is deleted through its menu. A direct DELETE on the seeded
        // comment 90 with the user's bearer token must then get 403, so the server itself refuses,
        // not only the UI.
        app.tap("img_menu").tap("Delete").tap("Yes").waitForApp();
        assertNull(app.server().state().find("comments", "comment", "Great point!"));
        HttpURLConnection delete = (HttpURLConnection) new URL("http://127.0.0.1:18089/api/comments/90").openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization", "Bearer asha-device-session");
        assertEquals("deleting another's comment is refused", 403, delete.getResponseCode());
    }

    @Test
    public void anImageCommentNeedsACaptionAndZoomsAndAPdfFromStorageOrDownloadsIsSentAsItsAttachment() throws Exception {
        AppDriver app = forum().tap("tv_post_comment:2").waitForApp();
        // An image with no caption is refused with a toast. With a caption, the stored url ends in
        // .jpg although the picked file is a PNG, and tapping the image shows the expanded view.
        app.tap("ll_camera_comment").pick(image(app)).waitForApp();
        app.tap("img_send");
        assertEquals("Please give your comment.", ShadowToast.getTextOfLatestToast());
        app.type("edt_comment", "See the diagram").tap("img_send").waitForApp();
        assertTrue(app.server().state().find("comments", "comment", "See the diagram").get("url").getAsString().endsWith(".jpg"));
        app.tap("img_comment");
        assertTrue(app.find("expanded").isShown());
        app.back();

        // A PDF from app storage and one published as a download are each sent as a comment whose
        // text is the file name and whose url ends with it.
        app.tap("ll_attachment_comment").pick(pdf(app, "notes.pdf", 4096)).waitForApp();
        assertTrue(app.server().state().find("comments", "comment", "notes.pdf").get("url").getAsString().endsWith("notes.pdf"));
        app.tap("ll_attachment_comment").pick(HostDocuments.publishDownload(pdf(app, "sheet.pdf", 4096))).waitForApp();
        assertTrue(app.server().state().find("comments", "comment", "sheet.pdf").get("url").getAsString().endsWith("sheet.pdf"));

        int comments = app.server().state().table("comments").size();
        // A cloud document has no path on the device, so the comment count stays the same and the
        // comment screen stays open.
        app.tap("ll_attachment_comment").pick(HostDocuments.publishCloud(pdf(app, "shared.pdf", 4096))).waitForApp();
        assertEquals("a document with no path on the device is not sent", comments, app.server().state().table("comments").size());
        assertEquals(FeedCommentActivity.class, app.current().getClass());
    }

    @Test
    public void aNotifiedCommentComesFirstMarkedUntilAllAreReloaded() throws Exception {
        AppDriver app = forum();
        // Seeds two comments on post 6, then opens the screen with comment_id 1. Only that comment
        // shows, on a sky_blue background, until reload_all_comments fetches both.
        for (int id = 1; id <= 2; id++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id);
            comment.addProperty("post_id", 6);
            comment.addProperty("user_id", 2);
            comment.addProperty("comment", "Comment " + id);
            comment.addProperty("parent_id", 0);
            app.server().state().table("comments").add(comment);
        }
        app.start(FeedCommentActivity.class, new Intent().putExtra("post_id", "6").putExtra("comment_id", "1")).waitForApp();
        String page = app.describe();
        assertTrue(page.contains("Comment 1") && !page.contains("Comment 2"));
        assertEquals(app.current().getColor(R.color.sky_blue), ((ColorDrawable) app.find("commentLayout").getBackground()).getColor());
        app.tap("reload_all_comments").waitForApp();
        assertTrue(app.describe().contains("Comment 2"));
    }

    @Test
    public void withRepliesOnAReplyIsACommentUnderItsParent() throws Exception {
        AppDriver app = forum();
        // Replies are gated by this remote-config flag, switched on here and back off at the end.
        // The reply sent from ReplyCommentActivity must carry the parent comment's id as
        // parent_id.
        RemoteConfig.setReply_comment_enable(true);
        app.tap("tv_post_comment:2").waitForApp().type("et_comment_text", "Great point!").tap("ll_comment_send").waitForApp();
        app.tap("txt_reply").waitForApp();
        assertEquals(ReplyCommentActivity.class, app.current().getClass());
        app.type("et_reply", "Thanks!").tap("img_send_reply").waitForApp();
        JsonObject reply = app.server().state().find("comments", "comment", "Thanks!");
        assertEquals(app.server().state().find("comments", "comment", "Great point!").get("id").getAsInt(), reply.get("parent_id").getAsInt());
        assertTrue(app.describe().contains("[txt_title] Thanks!"));
        RemoteConfig.setReply_comment_enable(false);
    }

    @Test
    public void theCommentsLoadTheirNextPageOnlyOnceScrolledToTheOldest() throws Exception {
        AppDriver app = forum().tap("tv_post_comment:2").waitForApp();
        // Reads the post id the comment screen got, so the 25 seeded comments, ids 1001 to 1025,
        // belong to the same post.
        int postId = Integer.parseInt(app.current().getIntent().getStringExtra("post_id"));
        for (int i = 1; i <= 25; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", 1000 + i);
            comment.addProperty("post_id", postId);
            comment.addProperty("user_id", com.telretix.app.app.PathshalaApplication.getInstance().getPathshalaUserId());
            comment.addProperty("comment", "Comment " + i);
            comment.addProperty("parent_id", 0);
            comment.addProperty("created_at", "2026-12-01 10:00:00");
            app.server().state().table("comments").add(comment);
        }
        // Opening and refreshing make two comment requests in all. Scrolling to position 9 must
        // make exactly one more.
        app.pull("swipe_to_refresh").waitForApp();
        assertEquals("the first page only", 2, commentPages(app));
        app.scrollTo((androidx.recyclerview.widget.RecyclerView) app.find("rv_comment_list"), 9);
        app.waitForApp();
        assertEquals(3, commentPages(app));
    }

    private static long commentPages(AppDriver app) {
        // Counts every comments request the server got during the test, from the screen's first
        // load onward.
        return app.server().received().stream().filter(request -> request.path.equals("posts/comments")).count();
    }
}
