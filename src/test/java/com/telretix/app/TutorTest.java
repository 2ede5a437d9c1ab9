/*
 * Robolectric tests cover a tutor's page, follow and bell toggles, the paged and filtered course
 * list, the who-to-follow screen, the subscription dashboard, refunds and the followed-educators
 * section. Tests edit stub server tables directly, then read back the screen text and the server's
 * rows and received requests. meenasPage reaches the tutor page through search, followOf reads the
 * follows row for a tutor, and items counts a list's adapter entries.
 */
package com.telretix.app;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telretix.app.Follow.activity.FollowScreen;
import com.telretix.app.Subscription.Activity.SubscriptionScreen;
import com.telretix.app.Subscription.Fragment.SubscriptionDashboardFragment;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Activity.ViewAllActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.SectionItem;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TutorTest {

    /** Dr. Meena Iyer's page, opened from the search as Asha. */
    private static AppDriver meenasPage(AppDriver app) throws Exception {
        app.launch().waitForApp().type("searchView", "meena").waitForApp();
        // Taps the first row of the result list addressed as recycler_view_search:3.
        return app.tapItem("recycler_view_search:3", 0).waitForApp();
    }

    private static int followOf(AppDriver app, String field) {
        // Tutor 101 is the tutor opened by meenasPage.
        return followOf(app, "101", field);
    }

    private static int followOf(AppDriver app, String tutorId, String field) {
        JsonObject follow = app.server().state().find("follows", "tutor_id", tutorId);
        // A missing row reads as 0, so a tutor never followed and one unfollowed give the same
        // value.
        return follow == null ? 0 : follow.get(field).getAsInt();
    }

    private static int items(AppDriver app, String listId) {
        // This counts the adapter's entries, not the rows on screen, and the cast fails if the id
        // names another kind of view.
        return ((RecyclerView) app.find(listId)).getAdapter().getItemCount();
    }

    @Test
    public void aTutorsPageShowsTheTutorAndOpensTheirCoursesQuizzesAndClasses() throws Exception {
        AppDriver app = meenasPage(AppDriver.signedInAsAsha());
        assertEquals(TeacherScreenActivity.class, app.current().getClass());
        String page = app.describe();
        assertTrue(page.contains("[teacher_name] Dr. Meena Iyer") && page.contains("[teacher_rating_number] 4.7"));
        // The Live section must come before the Course section in the page text.
        assertTrue(page.indexOf("[tv_category_name] Live") < page.indexOf("[tv_category_name] Course"));
        // A quiz card shows its question count in the tv_time_remaining view.
        assertTrue(page.contains("Engineering Mathematics") && page.contains("[tv_time_remaining] Questions 3") && page.contains("Live: Laplace Transforms"));

        app.tap("Mock");
        // Mock opens a Coming Soon dialog; OK dismisses it before the share tap.
        assertTrue(app.describe().contains("Coming Soon!!!"));
        app.tap("OK").tap("share_btn");
        // Sharing leaves the app as an ACTION_SEND intent, recorded by outside().
        assertEquals(Intent.ACTION_SEND, app.outside().get(0).getAction());

        app.tap("Engineering Mathematics");
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("CourseId", 0));
        // waitForApp lets the detail screen finish loading before back returns to the tutor page.
        app.waitForApp().back().tap("Calculus Warm-up");
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        app.waitForApp().back().tap("Live: Laplace Transforms");
        assertEquals(YoutubeLiveActivity.class, app.current().getClass());
    }

    @Test
    public void followAndTheBellToggleOnTheServerAndASignedOutUserSignsInFirst() throws Exception {
        AppDriver app = meenasPage(AppDriver.signedInAsAsha());
        app.tap("follow").waitForApp();
        assertTrue(app.describe().contains("[follow] Following"));
        assertEquals(1, followOf(app, "follow"));
        // The follower count starts at 1840: following raises it to 1841, and unfollowing brings
        // it back to 1840.
        assertEquals(1841, app.server().state().find("authors", "id", "101").get("follower_count").getAsInt());
        app.tap("follow").waitForApp();
        // The trailing newline makes the match exact, so "Following" does not satisfy it.
        assertTrue(app.describe().contains("[follow] Follow\n"));
        assertEquals(0, followOf(app, "follow"));
        assertEquals(1840, app.server().state().find("authors", "id", "101").get("follower_count").getAsInt());

        app.tap("notification_btn").waitForApp();
        // The bell is stored in its own notification field of the same row, separate from follow,
        // which is 0 at this point.
        assertEquals(1, followOf(app, "notification"));

        // Clearing isUserLoggedIn signs the user out, so tapping follow must open login instead of
        // calling the server.
        new com.telretix.app.preference.TelreTixPreferences(app.current()).addOrUpdateBoolean("isUserLoggedIn", false);
        app.start(TeacherScreenActivity.class, new Intent().putExtra("author_id", 101)).waitForApp().tap("follow");
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void aTutorsCoursesInFullArePagedToTheEndAndFilteredOnTheServer() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Six copies of course 10, with ids 21 to 26, give the tutor 12 courses: more than one
        // page of 10.
        for (int id = 21; id <= 26; id++) {
            JsonObject course = app.server().state().find("courses", "id", "10").deepCopy();
            course.addProperty("id", id);
            course.addProperty("course_name", "Extra course " + id);
            app.server().state().table("courses").add(course);
        }
        meenasPage(app).tap("view_all:1").waitForApp();
        assertEquals(ViewAllActivity.class, app.current().getClass());
        assertEquals(10, items(app, "recycler_view_all_popular"));

        // Scrolling to the last loaded item, index 9, fetches the second page, which holds the
        // remaining 2.
        app.scrollTo((RecyclerView) app.find("recycler_view_all_popular"), 9);
        app.waitForApp();
        assertEquals(12, items(app, "recycler_view_all_popular"));
        app.scrollTo((RecyclerView) app.find("recycler_view_all_popular"), 11);
        app.waitForApp();
        // Scrolling to item 11 at the end must not send a third request, so exactly 2 course
        // requests for tutor 101 are expected.
        assertEquals("paging stops at the last page", 2, app.server().received().stream().filter(request -> request.path.equals("tutordata/101") && "course".equals(request.query.get("type"))).count());

        app.type("course_search", "engineering").waitForApp().tap("btn_done").waitForApp();
        // The search goes to courselist with the tutor id, not to the paged tutordata endpoint,
        // and only 2 course names match.
        Request filtered = app.server().received().get(app.server().received().size() - 1);
        assertEquals("courselist", filtered.path);
        assertEquals("101", filtered.query.get("tutor_id"));
        assertEquals(2, items(app, "recycler_view_all_popular"));
    }

    @Test
    public void whoToFollowListsEducatorsAndInstitutesAndFollowingRemovesTheCard() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // CategoryCardPreferenceActivity opens it after the preferences in an EduStore build
        app.start(FollowScreen.class, new Intent()).waitForApp();
        assertTrue(app.describe().contains("Vidya Institute"));
        // The educator count is read first, because each follow removes one card.
        int educators = items(app, "follow_recyclerview:1");

        app.tap("follow_btn:1").waitForApp();
        assertEquals(educators - 1, items(app, "follow_recyclerview:1"));
        // The second list's first button follows tutor 103 and writes a follows row for that
        // tutor.
        assertEquals(1, followOf(app, "103", "follow"));
        app.tap("preference_done");
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void theSubscriptionDashboardChainsItsSectionsAndANewUserSeesTheEmptyView() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        app.launch().waitForApp().tap("navigation_profile").waitForApp().tap("btn_subscriptions").waitForApp();
        assertEquals(SubscriptionScreen.class, app.current().getClass());
        String dashboard = app.describe();
        assertTrue(dashboard.contains("[tv_trans_id] Operating Systems") && dashboard.contains("ID: TXN100001"));
        // isLoadedAll is a static flag the fragment sets once its chained sections have loaded.
        assertTrue(SubscriptionDashboardFragment.isLoadedAll);
        assertFalse(dashboard.contains(app.current().getString(R.string.no_subscriptions)));

        // Each table loses its first two rows, and remove(0) is called twice because rows shift
        // down. This leaves nothing for the user, so the refresh must show the no-subscriptions
        // view.
        app.server().state().table("enrollments").remove(0);
        app.server().state().table("enrollments").remove(0);
        app.server().state().table("transactions").remove(0);
        app.server().state().table("transactions").remove(0);
        app.server().state().table("live_subscriptions").remove(0);
        app.server().state().table("live_subscriptions").remove(0);
        app.pull("swipe_to_refresh").waitForApp();
        assertTrue(app.describe().contains(app.current().getString(R.string.no_subscriptions)));
    }

    @Test
    public void aRecentPaymentShowsItsDetailAndIsRefundedOnce() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().start(SubscriptionScreen.class, new Intent()).waitForApp();
        // Tapping the transaction opens its detail, with the amount formatted to two decimals;
        // done closes it.
        app.tap("ID: TXN100001");
        assertTrue(app.describe().contains("₹1299.00"));
        app.tap("done");
        // Only a successful payment of the last 48 hours offers a refund
        assertEquals(1, refundButtons(app));

        // The refund needs the Agree confirmation, which sets the transaction's server status to
        // refundinitiated.
        app.tap("refund").tap("Agree").waitForApp();
        assertEquals("refundinitiated", app.server().state().find("transactions", "id", "1").get("status").getAsString());
        assertTrue(app.describe().contains("Your refund of ₹1299.00 has been initiated."));
        app.tap("OK");
        assertTrue(app.describe().contains("refundinitiated"));
        // After the refund, the row shows the new status and no refund button.
        assertEquals(0, refundButtons(app));
    }

    private static int refundButtons(AppDriver app) {
        // Counts the lines of describe() that start with two spaces and "[refund]", one for each
        // refund button shown at that depth.
        int shown = 0;
        for (String line : app.describe().split("\n")) {
            shown += line.startsWith("  [refund]") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void followedEducatorsOpenTheirPageAndAreUnfollowed() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Seeds user 1 as a follower of tutor 101 with the bell off, before the screen loads.
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", 1);
        follow.addProperty("tutor_id", 101);
        follow.addProperty("follow", 1);
        follow.addProperty("notification", 0);
        app.server().state().table("follows").add(follow);
        app.start(SubscriptionScreen.class, new Intent()).waitForApp();
        // The followed educators' section, as the dashboard adds it in an EduStore build
        SubscriptionDashboardFragment dashboard = (SubscriptionDashboardFragment) ((androidx.fragment.app.FragmentActivity) app.current())
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The section list is passed straight to the fragment to add the followed-educators
        // section, and waitForApp lets it load.
        dashboard.prepareHomeSections(Collections.singletonList(new SectionItem("educator_followed", true)));
        app.waitForApp();

        app.tapItem("educator_followed_list", 0).waitForApp();
        assertEquals(101, app.current().getIntent().getIntExtra("author_id", 0));
        // Unfollowing from the section sets follow to 0 on the server and removes the card from
        // the list.
        app.back().waitForApp().tap("follow_btn").waitForApp();
        assertEquals(0, followOf(app, "follow"));
        assertFalse(app.describe().contains("Dr. Meena Iyer"));
    }

    @Test
    public void whoToFollowIsNotShownEmptyWhileInstitutesAreListedAndKeepsThemWhenTheDeviceTurns() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        app.start(FollowScreen.class, new Intent()).waitForApp();
        // The count is read once and counts down, because each tap follows the first educator,
        // whose card is then removed, until none are left.
        for (int educators = items(app, "follow_recyclerview:1"); educators > 0; educators--) {
            app.tap("follow_btn:1").waitForApp();
        }
        // After the refresh the educators are gone, but the institutes are still listed, so the
        // empty text must stay hidden.
        app.pull("swipe_to_refresh").waitForApp();
        assertTrue(app.describe().contains("Vidya Institute"));
        assertFalse(app.current().findViewById(R.id.emptyText).isShown());

        // Rotation recreates the activity, and the institutes must still be listed afterwards.
        app.rotate().waitForApp();
        assertTrue(app.describe().contains("Vidya Institute"));
    }
}
