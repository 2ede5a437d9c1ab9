/*
 * Drives the forum tab end to end under Robolectric through AppDriver, with a signed-in session
 * talking to a stub server. After acting on the screen, each test checks what the screen shows and
 * also what the server received or stored. The helpers filter the recorded requests by exact path
 * and read table counts or first rows. Taps that reach the server are followed by waitForApp
 * before that server state is read.
 */
package com.telretix.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telretix.app.forum.activities.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /** The forum tab, its terms accepted, as Asha. */
    private static AppDriver forum() throws Exception {
        // Opening the tab leaves the terms screen showing, and accepting is what reveals the feed,
        // so callers start from a loaded feed.
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp().tap("navigation_forum").waitForApp();
        return app.tap("btn_accept").waitForApp();
    }

    /**
     * Requests stay in arrival order, so get(0) is the first call to a path and get(1) the second.
     * The match is exact, so "posts" never picks up "posts/report" or "posts/mine".
     */
    private static List<Request> requests(AppDriver app, String path) {
        return app.server().received().stream().filter(request -> request.path.equals(path)).collect(Collectors.toList());
    }

    /**
     * Asserting an absolute count depends on the table's seeded contents as well as on the app's
     * action.
     */
    private static int rows(AppDriver app, String table) {
        return app.server().state().table(table).size();
    }

    /**
     * Reads index 0 only, so an empty table throws here; callers use it right after an action that
     * adds a row.
     */
    private static JsonObject row(AppDriver app, String table) {
        return app.server().state().table(table).get(0).getAsJsonObject();
    }

    @Test
    public void theForumShowsItsTermsUntilAcceptedThenItsTabsAndTheFeed() throws Exception {
        // This stops before accepting so the terms gate can be checked: the accept button shows
        // and the tab labels do not.
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp().tap("navigation_forum").waitForApp();
        assertEquals(FeedActivity.class, app.current().getClass());
        String page = app.describe();
        assertTrue(page.contains("[btn_accept] Accept") && !page.contains("My posts") && !page.contains("Study group"));
        // The reference is kept before the tap because cancelling finishes this activity instead
        // of showing the feed.
        android.app.Activity screen = app.current();
        app.tap("btn_cancel");
        assertTrue(screen.isFinishing());

        // A fresh session, this time accepting; the first verify request must carry accept=1.
        app = forum();
        assertEquals("1", requests(app, "verify").get(0).query.get("accept"));
        page = app.describe();
        assertTrue(page.contains("[] My posts") && page.contains("[] Bookmarks") && page.contains("[] Follow"));
        // The lower text index means the study group post is drawn above the other post, in the
        // order the server returned.
        assertTrue(page.indexOf("Study group for thermodynamics") < page.indexOf("The mitochondria is the powerhouse"));
        assertTrue(page.contains("[tv_post_submit] Submit") && page.contains("[answer_title] True"));
    }

    @Test
    public void theFeedDrawsEachKindOfPostPagesToTheEndAndSendsTheFiltersSort() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Adds eight copies of post 1 with ids 100 to 107, so the first page fills and a second
        // page exists. The timestamp's day digit is id minus 99, so 1 to 8.
        for (int id = 100; id < 108; id++) {
            // deepCopy matters here. Adding the found object itself would put one shared
            // JsonObject into the table eight times, and each addProperty would change every
            // entry.
            JsonObject post = app.server().state().find("posts", "id", "1").deepCopy();
            post.addProperty("id", id);
            post.addProperty("created_at", "2026-11-0" + (id - 99) + " 09:00:00");
            app.server().state().table("posts").add(post);
        }
        app.launch().waitForApp().tap("navigation_forum").waitForApp().tap("btn_accept").waitForApp();
        RecyclerView feed = (RecyclerView) app.find("rv_feed_list");
        // The first page holds 10 posts even though more exist, which is why scrolling to index 9
        // later loads page 2.
        assertEquals(10, feed.getAdapter().getItemCount());

        // scrollTo returns the bound holder, so the row's own views can be read and clicked; in
        // this data position 5 is an image post and 4 a PDF post.
        RecyclerView.ViewHolder image = app.scrollTo(feed, 5);
        assertEquals("Circuit from today's class", ((android.widget.TextView) image.itemView.findViewById(R.id.tv_post_title)).getText().toString());
        image.itemView.findViewById(R.id.iv_post_image).performClick();
        // The image tap opens an expanded view, and back is pressed to leave it before the PDF row
        // is used.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.expanded).getVisibility());
        app.back();
        app.scrollTo(feed, 4).itemView.findViewById(R.id.tv_post_pdf).performClick();
        app.waitForApp();
        // outside() holds intents sent out of the app; the PDF is handed over as a VIEW of a URL
        // ending in its file name.
        Intent pdf = app.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getData().toString().endsWith("forum/kinematics-formulas.pdf"));

        // Reaching the last loaded row, index 9 of 10, fetches page 2. The count goes from 10 to
        // 15, so page 2 held 5 posts.
        app.scrollTo(feed, 9);
        app.waitForApp();
        assertEquals("2", requests(app, "posts").get(1).query.get("page"));
        assertEquals(15, feed.getAdapter().getItemCount());
        // At index 14, the end of the short second page, the request count stays at 2, so paging
        // has stopped.
        app.scrollTo(feed, 14);
        app.waitForApp();
        assertEquals(2, requests(app, "posts").size());

        // Confirming the filter reloads from page 1 with a filter parameter; this is the third
        // posts request overall.
        app.tap("filter_btn").waitForApp().tap("Done").waitForApp();
        Request sorted = requests(app, "posts").get(2);
        assertEquals("1", sorted.query.get("page"));
        assertNotNull(sorted.query.get("filter"));
    }

    @Test
    public void likeBookmarkAndFollowReachTheServerAndBookmarksListThePost() throws Exception {
        AppDriver app = forum();
        // Liking twice toggles. The upvote row appears and is then removed, and the label goes
        // from "Liked (1)" back to "Like (0)".
        app.tap("tv_post_like:1").waitForApp();
        assertEquals(1, rows(app, "post_upvotes"));
        assertTrue(app.describe().contains("[tv_post_like] Liked (1)"));
        app.tap("tv_post_like:1").waitForApp();
        assertEquals(0, rows(app, "post_upvotes"));
        assertTrue(app.describe().contains("[tv_post_like] Like (0)"));

        // The bookmark lands as post 6 and the follow names follower 3, both taken from the seeded
        // feed and user.
        app.tap("tv_post_bookmark:2").waitForApp();
        assertEquals(6, row(app, "post_bookmarks").get("post_id").getAsInt());
        app.tap("tv_post_follow:1").waitForApp();
        assertEquals("3", requests(app, "posts/followuser").get(0).query.get("follower_id"));
        // The feed has been requested twice by now, and after the follow no follow button remains
        // beside that author's post time.
        assertEquals(2, requests(app, "posts").size());
        assertFalse(app.describe().contains("Priya Nair\n  [tv_post_time] 2026-12-06 14:00:00\n  [tv_post_follow]"));

        // The Bookmarks tab reuses rv_feed_list and shows only the one bookmarked post.
        app.tap("Bookmarks").waitForApp();
        assertEquals(1, ((RecyclerView) app.find("rv_feed_list")).getAdapter().getItemCount());
        assertTrue(app.describe().contains("The mitochondria is the powerhouse of the cell."));
    }

    @Test
    public void anAnswerIsMarkedRightOrWrongAndCountedOnce() throws Exception {
        AppDriver app = forum();
        // The true/false answer is stored as correct and counted. A second answer to the same post
        // adds no row, so the post keeps one attempt.
        app.tap("True").waitForApp();
        assertTrue(row(app, "post_attempts").get("correct").getAsBoolean());
        assertTrue(app.describe().contains("[tv_post_attempts] 1 answered"));
        app.tap("False").waitForApp();
        assertEquals(1, rows(app, "post_attempts"));

        // Picking option 2 and submitting answers a different post, adding a second attempt that
        // is stored as wrong.
        app.tap("2").tap("tv_post_submit").waitForApp();
        assertEquals(2, rows(app, "post_attempts"));
        assertFalse(app.server().state().table("post_attempts").get(1).getAsJsonObject().get("correct").getAsBoolean());

        RecyclerView feed = (RecyclerView) app.find("rv_feed_list");
        // The multiple-choice post sits at position 3 and its options are a nested list. Option 1
        // is wrong in this data, so it turns light red and the third attempt is stored as
        // incorrect.
        RecyclerView.ViewHolder mcq = app.scrollTo(feed, 3);
        RecyclerView options = mcq.itemView.findViewById(R.id.rv_post_options);
        View wrong = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_single_row_mcq_background);
        wrong.performClick();
        app.waitForApp();
        // The cast requires the option background to be a ColorDrawable; any other drawable type
        // fails here.
        assertEquals(app.current().getColor(R.color.light_red), ((ColorDrawable) wrong.getBackground()).getColor());
        assertFalse(app.server().state().table("post_attempts").get(2).getAsJsonObject().get("correct").getAsBoolean());
    }

    @Test
    public void oneDeletesOwnPostsAndHidesOrReportsOthers() throws Exception {
        AppDriver app = forum();
        // Hiding records post 6 and removes it from the feed at once.
        app.tap("iv_post_menu:2").tap("Hide post").waitForApp();
        assertEquals(6, row(app, "post_hidden").get("post_id").getAsInt());
        assertFalse(app.describe().contains("The mitochondria is the powerhouse"));
        // With post 6 gone, the same menu position now belongs to post 5. Reporting it sends
        // reported_type 2 and stores a report row.
        app.tap("iv_post_menu:2").tap("Report post").tap("Spam or abuse").waitForApp();
        assertEquals("2", requests(app, "posts/report").get(0).query.get("reported_type"));
        assertEquals(5, row(app, "post_reports").get("post_id").getAsInt());

        // My posts comes from its own endpoint, checked through the path of the latest request.
        app.tap("My posts").waitForApp();
        assertEquals("posts/mine", app.server().received().get(app.server().received().size() - 1).path);
        // Delete needs a confirmation. After Yes, post 7 is gone from the server and the list is
        // empty, so it was the user's only post.
        app.tap("iv_post_menu").tap("Delete").tap("Yes").waitForApp();
        assertNull(app.server().state().find("posts", "id", "7"));
        assertEquals(0, ((RecyclerView) app.find("rv_feed_list")).getAdapter().getItemCount());
    }

    @Test
    public void theFollowTabSuggestsLearnersToFollowAndInvitesFriends() throws Exception {
        // The signed-in user is listed without a follow button. Following the first suggestion
        // removes it from the list and stores tutor_id 2.
        AppDriver app = forum().tap("Follow").waitForApp();
        String page = app.describe();
        assertTrue(page.contains("Rahul Mehta") && page.contains("Priya Nair") && page.contains("Karan Shah") && !page.contains("Asha Verma\n  [follow_btn]"));
        app.tap("follow_btn:1").waitForApp();
        assertFalse(app.describe().contains("Rahul Mehta"));
        assertEquals(2, row(app, "follows").get("tutor_id").getAsInt());

        // Inviting goes out as a system SEND intent.
        app.tap("invite_btn").waitForApp();
        assertEquals(Intent.ACTION_SEND, app.outside().get(0).getAction());
    }

    @Test
    public void aPostNamedByANotificationComesFirstAndMarked() throws Exception {
        AppDriver app = forum();
        // Restarting the feed with a post_id extra, as a notification does, moves post 3 to the
        // top and shows its notified marker above the post that otherwise comes first.
        app.start(FeedActivity.class, new Intent().putExtra("post_id", "3")).waitForApp();
        RecyclerView.ViewHolder first = app.scrollTo((RecyclerView) app.find("rv_feed_list"), 0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tv_post_notified).getVisibility());
        assertTrue(app.describe().indexOf("Kinematics formula sheet") < app.describe().indexOf("Study group for thermodynamics"));
    }

    @Test
    public void offlineTheFilterLeavesNoWaitShowingAndTheFeedRefreshesOnceOnline() throws Exception {
        // The driver goes offline after the feed loaded. The filter then shows no dialog, and the
        // total of 2 posts requests (first load plus the online refresh) shows the offline pull
        // sent none.
        AppDriver app = forum().offline();
        app.tap("filter_btn");
        assertNull(app.shownDialog());
        app.pull("swipe_to_refresh");

        app.online().pull("swipe_to_refresh").waitForApp();
        assertEquals(2, requests(app, "posts").size());
        assertTrue(app.describe().contains("Study group for thermodynamics"));
    }
}
