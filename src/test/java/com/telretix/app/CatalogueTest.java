/*
 * Robolectric tests drive the app's course catalogue through AppDriver against a stub server. They
 * cover course detail screens and their buttons for enrolled, carted, paid and free courses,
 * adding to the cart and enrolling, the view-all course and quiz lists with paging, filters and
 * search, categories, the toolbar search and the top educators list. Each test builds its own
 * driver, seeds the stub server's tables or the app's preferences, then taps, types or scrolls on
 * views found by id name or text. It then checks both the screen and what the server received or
 * stored.
 */
package com.telretix.app;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.FullScreenVideoViewActivity;
import com.telretix.app.home.activity.TutorViewAllActivity;
import com.telretix.app.home.activity.ViewAllActivity1;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Resets the navigation origin after each test. It is set through a static call, so a value
     * left by a sign-in flow started from a course page would outlive the test that set it.
     */
    @After
    public void forgetWhereSignInCameFrom() {
        PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.OTHERS);
    }

    /** Opens a course's detail with the intent a course card gives it. */
    private static AppDriver courseDetail(AppDriver app, int courseId) throws Exception {
        // Waits for the app before returning, so the course request has been answered before any
        // assertion reads the screen. Tests call this repeatedly on one signed-in driver to open
        // several courses in turn.
        return app.start(CourseDetailActivity.class, new Intent().putExtra("CourseId", courseId)).waitForApp();
    }

    /**
     * Resolves the id from its resource name at run time, so tests can pass ids as strings. Only
     * VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shows(AppDriver app, String id) {
        return app.current().findViewById(app.current().getResources().getIdentifier(id, "id", app.current().getPackageName())).getVisibility() == View.VISIBLE;
    }

    /**
     * Takes alternating key and value strings and stores every value as an integer, so
     * row("user_id", "1", "course_id", "4") yields {"user_id":1,"course_id":4}. An odd number of
     * arguments runs past the array on the last key, and a non-numeric value throws
     * NumberFormatException.
     */
    private static JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return row;
    }

    private static List<Request> requests(AppDriver app, String path) {
        // Keeps only requests whose path equals the given one exactly, in the order received()
        // lists them; callers take the last element as the newest.
        return app.server().received().stream().filter(request -> request.path.equals(path)).collect(Collectors.toList());
    }

    private static int items(AppDriver app, String listId) {
        // Counts the adapter's items, not the rows on screen, so a fetched page counts before it
        // is scrolled into view.
        return ((RecyclerView) app.find(listId)).getAdapter().getItemCount();
    }

    @Test
    public void aCourseShowsItsDetailCurriculumAndTutorAndPlaysItsPreview() throws Exception {
        // describe() is the driver's text dump of the screen. The loop checks course 3's title,
        // lecture count and duration, level, feature, class, validity, first topic, tutor and the
        // tutor's course count.
        AppDriver app = courseDetail(AppDriver.signedInAsAsha(), 3);

        String screen = app.describe();
        for (String shown : new String[]{"Thermodynamics Made Easy", "3 Lectures (31:00)", "Level:Beginner", "Downloadable notes",
                "Class 12 physics", "Validity - 6 Months", "Topic 1 - Basics", "Tutor: Dr. Meena Iyer", "6 Courses"}) {
            assertTrue(shown, screen.contains(shown));
        }
        // Tapping the topic expands it; the chapter and a further entry must appear only after
        // that tap.
        app.tap("Topic 1 - Basics");
        assertTrue(app.describe().contains("Chapter Systems and states"));
        assertTrue(app.describe().contains("Calculus Warm-up"));

        // Sharing leaves the app, so the share intent is read from the driver's list of outgoing
        // intents rather than from the screen, and only the link at the end of its text is
        // checked.
        app.tap("tv_share");
        assertTrue(app.outside().get(0).getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.sampleapp"));

        // The preview must open the full-screen player with course 3's intro video loaded and
        // playWhenReady on, so playback starts without another tap.
        app.tap("play_preview");
        assertEquals(FullScreenVideoViewActivity.class, app.current().getClass());
        Player player = ((PlayerView) app.current().findViewById(R.id.exoPlayerView)).getPlayer();
        assertTrue(player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/files/intro/course3.mp4"));
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void theButtonsFollowEnrolmentPaymentModeAndTheStoredCart() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Seeds an enrolment in course 4 and puts course 2 in the in-memory cart before any course
        // opens. Each opening below then meets a different case: enrolled, in the cart, paid,
        // free.
        app.server().state().table("enrollments").add(row("user_id", "1", "course_id", "4"));
        PathshalaApplication.getInstance().addData("2");

        courseDetail(app, 4);
        // An enrolled course shows only the view-course button; price and both cart buttons are
        // hidden.
        assertTrue(shows(app, "tv_view_course"));
        assertFalse(shows(app, "tv_price") || shows(app, "tv_add_to_cart") || shows(app, "tv_go_to_cart"));

        // A course already in the cart shows its price with go-to-cart, not add-to-cart.
        courseDetail(app, 2);
        assertTrue(shows(app, "tv_go_to_cart") && shows(app, "tv_price"));
        assertFalse(shows(app, "tv_add_to_cart") || shows(app, "tv_view_course"));

        // describe() tags each text with its view id in brackets, which ties a text to its view.
        // Course 1 is paid, so the button reads Add to cart beside ₹1499. Course 3 is free, so the
        // price reads Free and the same button reads Enroll.
        courseDetail(app, 1);
        assertTrue(app.describe().contains("[tv_price] ₹1499") && app.describe().contains("[tv_add_to_cart] Add to cart"));

        courseDetail(app, 3);
        assertTrue(app.describe().contains("[tv_price] Free") && app.describe().contains("[tv_add_to_cart] Enroll"));
    }

    @Test
    public void aCourseAddedToTheCartAfterARestartKeepsTheOnesStoredBefore() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Writes the cart straight to preferences, as an earlier run would have left it, without
        // touching the in-memory cart. Adding course 1 must then keep course 2 rather than replace
        // the stored list.
        new TelreTixPreferences(PathshalaApplication.getInstance()).putList("CART_DATA", java.util.Arrays.asList("2"));

        courseDetail(app, 1).tap("tv_add_to_cart").waitForApp();

        courseDetail(app, 2);
        assertTrue(shows(app, "tv_go_to_cart"));
    }

    @Test
    public void aCourseThatCannotBeLoadedShowsTheErrorDialog() throws Exception {
        // Course 99 cannot be loaded, so the error dialog shows; dismissing it with OK must also
        // close the detail screen.
        AppDriver app = courseDetail(AppDriver.signedInAsAsha(), 99);

        assertTrue(app.describe().contains("Something went wrong. Please try again."));
        app.tap("OK");
        assertFalse(app.current() instanceof CourseDetailActivity);
    }

    @Test
    public void aPaidCourseGoesToTheCartAndAFreeOneIsEnrolled() throws Exception {
        // A paid course lands in the server's cart table and the app's cart list, and its button
        // turns to go-to-cart. A free one is enrolled on the server and shows view-course instead.
        AppDriver app = courseDetail(AppDriver.signedInAsAsha(), 1);
        app.tap("tv_add_to_cart").waitForApp();

        assertTrue(shows(app, "tv_go_to_cart"));
        assertEquals(1, app.server().state().table("cart").size());
        assertTrue(PathshalaApplication.getInstance().getCartList().contains("1"));

        courseDetail(app, 3).tap("tv_add_to_cart").waitForApp();
        assertTrue(shows(app, "tv_view_course"));
        assertNotNull(app.server().state().find("enrollments", "course_id", "3"));
    }

    @Test
    public void aCourseTheServersCartHoldsAlreadyIsAConflict() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Pre-seeds a server cart row with type_id 1 for this user. Adding course 1 must then show
        // the conflict toast, and the table must still hold one row.
        app.server().state().table("cart").add(row("id", "1", "user_id", "1", "type_id", "1"));

        courseDetail(app, 1).tap("tv_add_to_cart").waitForApp();

        assertEquals("Course already added to the cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server().state().table("cart").size());
    }

    @Test
    public void loggedOutTheButtonLeadsToSignInAndBackToTheCourse() throws Exception {
        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("INTRO_SCREEN", true);
        AppDriver app = courseDetail(new AppDriver(), 1);

        // Signed out, the cart button opens sign-in. After signing in, the app must return to the
        // same course detail, and a second tap then adds to the server cart.
        app.tap("tv_add_to_cart");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();

        assertEquals(CourseDetailActivity.class, app.current().getClass());
        app.tap("tv_add_to_cart").waitForApp();
        assertEquals(1, app.server().state().table("cart").size());
    }

    /** The home's "Courses" section's view-all list. */
    private static AppDriver courseList() throws Exception {
        // Launches from home and opens the view-all list the helper's comment names; it fails at
        // once if that is not ViewAllActivity1.
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        app.tap("view_all:5").waitForApp();
        assertEquals(ViewAllActivity1.class, app.current().getClass());
        return app;
    }

    @Test
    public void theViewAllListPagesToItsEndAndOpensACourse() throws Exception {
        AppDriver app = courseList();
        // The first page holds 15 courses. Scrolling to item 14 fetches a page that brings the
        // count to 20. Scrolling to item 19 fetches once more and adds nothing, and the next
        // scroll to 19 fetches nothing. So exactly 3 course requests reach the server, and none
        // repeats after the end.
        assertEquals(15, items(app, "list_item"));

        app.scrollTo((RecyclerView) app.find("list_item"), 14);
        app.waitForApp();
        assertEquals(20, items(app, "list_item"));
        app.scrollTo((RecyclerView) app.find("list_item"), 19);
        app.waitForApp();
        app.scrollTo((RecyclerView) app.find("list_item"), 19);
        app.waitForApp();

        assertEquals(20, items(app, "list_item"));
        assertEquals(3, requests(app, "dynamic/course").size());
        // The list's first item is course 8, carried to the detail screen as the CourseId extra.
        app.tapItem("list_item", 0);
        assertEquals(8, app.current().getIntent().getIntExtra("CourseId", 0));
    }

    @Test
    public void theFilterSheetsChoiceReachesTheServer() throws Exception {
        AppDriver app = courseList();

        // Choosing Computer Science in the filter sheet and tapping Done must send a new course
        // request and show the four matches.
        app.tap("filter_btn").waitForApp();
        app.tap("Computer Science").tap("Done").waitForApp();

        // The last matching request is the filtered one, since it follows the initial load. It
        // carries category 1, subcategory 12 and sort Popularity.
        Request filtered = requests(app, "dynamic/course").get(requests(app, "dynamic/course").size() - 1);
        assertEquals("1", filtered.query.get("category_id"));
        assertEquals("12", filtered.query.get("subcategory_id"));
        assertEquals("Popularity", filtered.query.get("sort"));
        assertEquals(4, items(app, "list_item"));
        assertTrue(app.describe().contains("Data Structures in Java"));
    }

    @Test
    public void theViewAllQuizTogglesAndSearch() throws Exception {
        AppDriver app = courseList();

        // Switches the view-all list to quizzes; tapping the first opens the quiz intro with
        // QUIZ_ID 3.
        app.tap("btn_quiz").waitForApp();
        assertEquals(4, items(app, "list_item"));
        app.tapItem("list_item", 0).waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(3, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        app.back();

        // A search for cell narrows the quizzes to one. Two submitted attempts, for quizzes 2 and
        // 1, are then seeded and my quizzes is switched on; with the search still set, one shows.
        // Reapplying the filter gives both attempted quizzes, not all four, so the my-quizzes mode
        // survives it.
        app.type("search_view", "cell").waitForApp();
        assertEquals(1, items(app, "list_item"));
        app.server().state().table("attempts").add(row("id", "1", "user_id", "1", "quiz_id", "2", "submitted", "1"));
        app.server().state().table("attempts").add(row("id", "2", "user_id", "1", "quiz_id", "1", "submitted", "1"));
        app.tap("btn_my_quiz").waitForApp();
        assertEquals(1, items(app, "list_item"));
        assertTrue(app.describe().contains("Biology: Cell Structure"));
        app.tap("filter_btn").waitForApp().tap("Done").waitForApp();
        assertEquals("the filtered list is still one's own quizzes", 2, items(app, "list_item"));
    }

    @Test
    public void aCategoryOpensItsSubCategoriesAndTheirCourses() throws Exception {
        // Sets the remote-config flag off before launch, so the home is built with the new home
        // page turned off.
        RemoteConfig.setIsNewHomePageVisible(false);
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();

        // The first item of that home list opens a category showing Computer Science and a live
        // class.
        app.tapItem("home_recent_list:1", 0).waitForApp();
        assertTrue(app.describe().contains("Computer Science"));
        assertTrue(app.describe().contains("Live: Laplace Transforms"));

        // The subcategory lists four courses. A search for python narrows them to one, and the
        // last courselist request carries subcategory_id 12.
        app.tap("Computer Science").waitForApp();
        assertEquals(4, items(app, "recycler_view_all_popular"));
        app.type("course_search", "python").waitForApp();
        assertEquals(1, items(app, "recycler_view_all_popular"));
        assertEquals("12", requests(app, "courselist").get(requests(app, "courselist").size() - 1).query.get("subcategory_id"));

        // Going back twice returns home. Opening the seventh item there shows the sub-category
        // empty-state text.
        app.back().back();
        app.tapItem("home_recent_list:1", 6);
        assertTrue(app.describe().contains("Sub-Category not found!!!"));
    }

    @Test
    public void theToolbarSearchFindsCoursesQuizzesAndTutors() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();

        // Results come in three lists, reached here as recycler_view_search:1, :2 and :3 for
        // courses, quizzes and tutors. A course opens detail with CourseId, a quiz opens the quiz
        // intro with QUIZ_ID, and a tutor opens the teacher screen with author_id.
        app.type("searchView", "python").waitForApp();
        assertTrue(app.describe().contains("1 results found for 'python'"));
        app.tapItem("recycler_view_search:1", 0).waitForApp();
        assertEquals(11, app.current().getIntent().getIntExtra("CourseId", 0));
        app.back().waitForApp();

        app.type("searchView", "cell").waitForApp();
        app.tapItem("recycler_view_search:2", 0).waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(2, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        app.back().waitForApp();

        app.type("searchView", "meena").waitForApp();
        app.tapItem("recycler_view_search:3", 0);
        assertEquals(TeacherScreenActivity.class, app.current().getClass());
        assertEquals(101, app.current().getIntent().getIntExtra("author_id", 0));
    }

    @Test
    public void topEducatorsAreFollowedAndInstitutesListed() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // With isInstitute false the screen lists two educators. Following through follow_btn:1
        // stores follow=1 for tutor 101 and removes that tutor from the list, leaving tutor 102 to
        // open.
        app.start(TutorViewAllActivity.class, new Intent().putExtra("isInstitute", false)).waitForApp();
        assertEquals(2, items(app, "list_item"));

        app.tap("follow_btn:1").waitForApp();

        assertEquals(1, items(app, "list_item"));
        assertFalse(app.describe().contains("Dr. Meena Iyer"));
        assertEquals(1, app.server().state().find("follows", "tutor_id", "101").get("follow").getAsInt());
        app.tapItem("list_item", 0);
        assertEquals(102, app.current().getIntent().getIntExtra("author_id", 0));

        // The same screen with isInstitute true lists institutes instead.
        app.start(TutorViewAllActivity.class, new Intent().putExtra("isInstitute", true)).waitForApp();
        assertTrue(app.describe().contains("Vidya Institute"));
    }

    @Test
    public void theTopEducatorsLoadForAUserWithoutPreferences() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // An empty category preference list must not filter tutors away. Three load, against two
        // in the test above.
        new TelreTixPreferences(PathshalaApplication.getInstance()).putList("CATEGORY_PREFERENCE_NAME_DATA", new java.util.ArrayList<>());

        app.start(TutorViewAllActivity.class, new Intent().putExtra("isInstitute", false)).waitForApp();

        assertEquals("all three, with no preference to filter by", 3, items(app, "list_item"));
    }

    @Test
    public void theFilterSheetClosesWhenTheDeviceTurnsAndOpensAgain() throws Exception {
        // Rotating recreates the activity. The filter sheet must not survive it, and tapping
        // filter again must open a new sheet with its Done button.
        AppDriver app = courseList();
        app.tap("filter_btn").waitForApp();
        app.rotate().waitForApp();
        assertFalse(app.describe().contains("[btn_done]"));
        app.tap("filter_btn").waitForApp();
        assertTrue(app.describe().contains("[btn_done] Done"));
    }
}
