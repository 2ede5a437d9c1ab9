/*
 * Checks the home dashboard against the stub server: which fragment fills the sections container,
 * the banners and section titles it shows, and where its spinner, preference chips, cards, banners
 * and bottom navigation lead. Some tests set global state before launching, such as remote-config
 * flags, stored preferences or the navigated-from marker, and only the mock-test login test
 * restores what it changed. sectionTitles pulls section headings out of the screen description so
 * their order can be compared.
 */
package com.telretix.app;

import android.content.Intent;
import android.widget.Spinner;

import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.fragment.HomeDashboardFragment;
import com.telretix.app.home.fragment.HomeDashboardFragment1;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.MockTestActivity;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The id HomeDashboardFragment1 gives the preference section's container. */
    private static final int PREFERENCE_SECTION = 117;
    /**
     * Built on the application instance, so it reads and writes the same store the app uses for
     * the chosen preference id and the intro flag.
     */
    private final TelreTixPreferences prefs = new TelreTixPreferences(PathshalaApplication.getInstance());

    /**
     * Returns the standard signed-in driver with no further setup.
     */
    private AppDriver signedInWithPreferences() throws Exception {
        return AppDriver.signedInAsAsha();
    }

    /**
     * Keeps description lines containing "Title] ", that is views whose id ends in Title, and cuts
     * through the first "] ". For example "[courseTitle] Featured Courses" yields "Featured
     * Courses".
     */
    private static List<String> sectionTitles(AppDriver app) {
        return Arrays.stream(app.describe().split("\n"))
                .filter(line -> line.contains("Title] "))
                .map(line -> line.substring(line.indexOf("] ") + 2))
                .collect(Collectors.toList());
    }

    @Test
    public void theDashboardShowsTheServersBannersAndSectionsInItsOrder() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        assertEquals(HomeActivity.class, app.current().getClass());
        // With the new-home flag left unchanged the container holds HomeDashboardFragment1; the
        // next test flips the flag to get the older fragment.
        assertTrue(((HomeActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.sections_container) instanceof HomeDashboardFragment1);
        assertTrue(app.describe().contains("NEET Biology Crash Course"));
        // An exact list comparison, so any reordered, missing or extra section fails.
        assertEquals(Arrays.asList("Featured Courses", "Youtube Live", "Popular Courses", "Free Quiz", "Courses"), sectionTitles(app));
        assertFalse("only the preferred categories' courses", app.describe().contains("Indian Polity for UPSC"));
    }

    @Test
    public void theOldDashboardLoadsItsOwnSectionsWhenTheFlagIsOff() throws Exception {
        // This remote-config flag is static state, and this test does not set it back.
        RemoteConfig.setIsNewHomePageVisible(false);
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        assertTrue(((HomeActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.sections_container) instanceof HomeDashboardFragment);
        // The older fragment requests courselist per section type; containsAll checks the three
        // types were asked for, in any order.
        List<String> types = app.server().received().stream().filter(request -> request.path.equals("courselist"))
                .map(request -> request.query.get("type")).collect(Collectors.toList());
        assertTrue(types.containsAll(Arrays.asList("featured", "popular", "popular_free")));
        assertTrue(app.describe().contains("Data Structures in Java"));
    }

    @Test
    public void switchingThePreferenceStoresItAndOpensHomeAgain() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();
        HomeActivity first = (HomeActivity) app.current();

        ((Spinner) app.current().findViewById(R.id.home_recent_list)).setSelection(1);
        // Selecting spinner entry 1 stores preference id 2 and restarts home, so the activity
        // captured before is finishing or destroyed and a new HomeActivity is current.
        app.waitForApp();

        assertEquals(2, prefs.getInt("SELECTED_PREFERENCE_DATA_ID"));
        assertTrue(first.isFinishing() || first.isDestroyed());
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void aPreferenceChipIsDeletedOnTheServer() throws Exception {
        // Enables the preference section whose chip list is read below.
        RemoteConfig.setPreference(true);
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        // The list is looked up inside the section because home_recent_list is also the spinner's
        // id elsewhere on the screen.
        app.tapItem(app.current().findViewById(PREFERENCE_SECTION).findViewById(R.id.home_recent_list), 0).waitForApp();
        app.tap("category_delete").waitForApp();

        // Deletion is checked twice: as a DELETE on preference/1 and as one row left in the
        // preferences table.
        assertTrue(app.server().received().stream().anyMatch(request -> request.method.equals("DELETE") && request.path.equals("preference/1")));
        assertEquals(1, app.server().state().table("preferences").size());
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void aCourseCardOpensItsDetail() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        // The first card opens the detail of course 2, passed as the CourseId extra.
        app.tap("card_row");

        assertEquals(CourseDetailActivity.class, app.current().getClass());
        assertEquals(2, app.current().getIntent().getIntExtra("CourseId", 0));
    }

    /** "Learn more" of the banner at this position. */
    private static void learnMore(AppDriver app, int position) throws Exception {
        // Banner rows exist only after layout. The list is scrolled, measured at an exact 1080
        // width with up to 1920 height, and laid out, because without this
        // findViewHolderForAdapterPosition returns null.
        androidx.recyclerview.widget.RecyclerView banners = app.current().findViewById(R.id.rl_banner);
        banners.scrollToPosition(position);
        banners.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        banners.layout(0, 0, 1080, banners.getMeasuredHeight());
        banners.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.learn_more).performClick();
        app.follow();
    }

    private static void backToHome(AppDriver app) throws Exception {
        // At most three back presses until home is on top, so a screen that opened another still
        // returns home and a stuck screen cannot loop forever.
        for (int presses = 0; presses < 3 && !(app.current() instanceof HomeActivity); presses++) {
            app.back().waitForApp();
        }
    }

    @Test
    public void aBannersLearnMoreOpensWhatItsTypeNames() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        // Banner 0 opens course 4, banner 1 a quiz introduction and banner 2 a tutor screen for
        // author 101, each chosen by the banner's type.
        learnMore(app, 0);
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        assertEquals(4, app.current().getIntent().getIntExtra("CourseId", 0));
        app.waitForApp();
        backToHome(app);

        learnMore(app, 1);
        assertEquals(com.telretix.app.account.activity.QuizIntroductionActivity.class, app.current().getClass());
        backToHome(app);

        learnMore(app, 2);
        assertEquals(com.telretix.app.Teacher.Activity.TeacherScreenActivity.class, app.current().getClass());
        assertEquals(101, app.current().getIntent().getIntExtra("author_id", 0));
    }

    @Test
    public void theMockTestTabAsksALoggedOutUserToLogIn() throws Exception {
        // Marking the intro as seen lets MockTestActivity open straight away for a driver that is
        // not signed in.
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        AppDriver app = new AppDriver();
        app.start(MockTestActivity.class, new Intent()).tap("tv_login");

        // Tapping login records MOCK_TEST as the origin; the static marker is set back to OTHERS
        // so later tests do not inherit it.
        assertEquals(PathshalaConstants.ActivityType.MOCK_TEST, PathshalUtils.getNavigatedFromActivity());
        assertEquals(LoginActivity.class, app.current().getClass());
        PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.OTHERS);
    }

    @Test
    public void theBottomNavigationOpensTheMockTestTab() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        app.tap("navigation_mock_test");

        assertEquals(MockTestActivity.class, app.current().getClass());
        // Signed in, the tab hides its login prompt.
        assertEquals(android.view.View.GONE, app.current().findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void addingFromTheSpinnerOpensThePreferencePicker() throws Exception {
        AppDriver app = signedInWithPreferences().launch().waitForApp();

        ((Spinner) app.current().findViewById(R.id.home_recent_list)).setSelection(2);
        // Spinner entry 2 is the add option, which opens the preference picker instead of
        // switching preference.
        app.waitForApp();

        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void theHomeKeepsItsBannersAndSectionsWhenTheDeviceTurns() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // rotate() recreates the activity; the banner header and the first section title must be
        // drawn again afterwards.
        app.rotate().waitForApp();
        String page = app.describe();
        assertTrue(page.contains("[text_header] NEET Biology Crash Course") && page.contains("[courseTitle] Featured Courses"));
    }
}
