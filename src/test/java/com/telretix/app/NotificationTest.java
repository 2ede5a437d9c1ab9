/*
 * Covers the notification inbox, incoming pushes, token registration, app links, and launcher
 * intents that carry notification data, plus the terms and privacy pages of the sign-in screen.
 * Pushes enter through the driver's receivePush and come out as system notifications, listed by
 * notifications() and tapped by position. Each opened screen is checked by its activity class and
 * the id extra it was started with. message builds a payload from alternating keys and values, and
 * tapped wraps one in a launcher intent. Several tests clear the stored logged-in flag to see a
 * link or notification wait for login and then open its target.
 */
package com.telretix.app;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.account.activity.AboutUsActivity;
import com.telretix.app.account.activity.NotificationActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Opens the inbox from the bell on home.
     */
    private static AppDriver inbox() throws Exception {
        return AppDriver.signedInAsAsha().launch().waitForApp().tap("notification").waitForApp();
    }

    /**
     * find returns null for a missing id, which would throw here, so this is only used for
     * existing notifications.
     */
    private static int read(AppDriver app, String id) {
        return app.server().state().find("notifications", "id", id).get("read").getAsInt();
    }

    @Test
    public void theBellOpensTheInboxWhereATapReadsAndOpensItsTarget() throws Exception {
        AppDriver app = inbox();
        assertEquals(NotificationActivity.class, app.current().getClass());
        // The lesson is listed above the quiz. Tapping the quiz marks only id 2 read, leaves id 1
        // at 0, and opens quiz 1.
        assertTrue(app.describe().indexOf("New lesson in Engineering Mathematics") < app.describe().indexOf("New quiz: Calculus Warm-up"));
        app.tap("New quiz: Calculus Warm-up").waitForApp();
        assertEquals(1, read(app, "2"));
        assertEquals(0, read(app, "1"));
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        // A forum notification opens the feed with its post id as a string extra.
        app.back().tap("Priya Nair answered your post").waitForApp();
        assertEquals(FeedActivity.class, app.current().getClass());
        assertEquals("7", app.current().getIntent().getStringExtra("post_id"));

        // Mark all read must set the flag on every one of the 12 seeded notifications.
        app.back().tap("tv_mark_all_read").waitForApp();
        for (int id = 1; id <= 12; id++) {
            assertEquals(1, read(app, String.valueOf(id)));
        }
    }

    @Test
    public void theInboxPagesToTheEndAndDeletesOnlyTheChosen() throws Exception {
        AppDriver app = inbox();
        RecyclerView list = (RecyclerView) app.find("rv_notifications");
        // The first page holds 10. Reaching index 9 loads the remaining 2 for 12, and reaching
        // index 11 sends no third request.
        assertEquals(10, list.getAdapter().getItemCount());
        app.scrollTo(list, 9);
        app.waitForApp();
        assertEquals(12, list.getAdapter().getItemCount());
        app.scrollTo(list, 11);
        app.waitForApp();
        assertEquals("paging stops at the last page", 2, app.server().received().stream().filter(request -> request.path.equals("user/notifications")).count());

        app.scrollTo(list, 0);
        // A long press enters selection. Checking two boxes and deleting removes ids 1 and 2 only,
        // leaving 10 of the 12.
        app.press("New lesson in Engineering Mathematics").waitForApp();
        app.tap("chkBox:1").tap("chkBox:2").tap("tv_delete").waitForApp();
        assertNull(app.server().state().find("notifications", "id", "1"));
        assertNull(app.server().state().find("notifications", "id", "2"));
        assertNotNull(app.server().state().find("notifications", "id", "3"));
        assertEquals(10, app.server().state().table("notifications").size());
        assertFalse(app.describe().contains("New lesson in Engineering Mathematics\\n"));
    }

    @Test
    public void thePhoneSignInOpensTheTermsAndThePrivacyPage() throws Exception {
        // With the intro marked seen and the OTP flow on, launch lands on the phone sign-in screen
        // with its two links; the flag is turned off again at the end.
        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("INTRO_SCREEN", true);
        RemoteConfig.setOtp_login_flow_enable(true);
        AppDriver app = new AppDriver().launch().waitForApp().tap("tv_tnc").waitForApp();
        assertEquals(AboutUsActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Terms and conditions"));
        // The shadow exposes the last URL the WebView loaded, so the page is checked without
        // rendering it.
        assertTrue(shadowOf((WebView) app.find("webview_about")).getLastLoadedUrl().endsWith("/files/terms.html"));
        app.back().tap("tv_privacy_policy").waitForApp();
        assertTrue(app.describe().contains("Privacy policy"));
        assertTrue(shadowOf((WebView) app.find("webview_about")).getLastLoadedUrl().endsWith("/files/privacy.html"));
        RemoteConfig.setOtp_login_flow_enable(false);
    }

    /**
     * Reads pairs two at a time as key then value, so an odd count throws on the missing value.
     * LinkedHashMap keeps the given order.
     */
    private static java.util.Map<String, String> message(String... pairs) {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    @Test
    public void aPushIsShownStoredAndTappedIntoItsScreenByChannel() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // The notification shows "title - description" and is stored as notification 13 after the
        // 12 seeded ones, with its channel under options; tapping it opens course 1.
        app.receivePush(message("channel", "course", "course_id", "1", "title", "New lesson", "description", "Laplace transforms")).waitForApp();
        assertEquals(java.util.Arrays.asList("New lesson - Laplace transforms"), app.notifications());
        assertEquals("course", app.server().state().find("notifications", "id", "13").getAsJsonObject("options").get("channel").getAsString());
        app.tapNotification(1).waitForApp();
        assertEquals(com.telretix.app.home.activity.CourseDetailActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("CourseId", 0));

        // A forum push opens the feed with post 3 and a quiz push opens the quiz introduction,
        // each tapped as notification 1.
        app.back().receivePush(message("channel", "forum", "post_id", "3", "comment_id", "", "title", "Priya answered")).tapNotification(1).waitForApp();
        assertEquals(FeedActivity.class, app.current().getClass());
        assertEquals("3", app.current().getIntent().getStringExtra("post_id"));
        app.back().receivePush(message("channel", "quiz", "quiz_id", "1", "title", "New quiz")).tapNotification(1).waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
    }

    @Test
    public void aPushForATopicTheUserDoesNotFollowPostsNothing() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // A topic push for course 99 shows nothing and leaves the server at its 12 notifications.
        app.receivePush(message("channel", "course", "topic", "course_99", "action", "update", "course_id", "99", "is_institute", "0", "title", "Not yours")).waitForApp();
        assertTrue(app.notifications().isEmpty());
        assertEquals(12, app.server().state().table("notifications").size());
    }

    @Test
    public void aNewTokenRegistersTheSignedInDevice() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // Launch may already register the device, so the count is taken first; the new token must
        // add exactly one registration whose body carries it.
        int before = (int) app.server().received().stream().filter(request -> request.path.equals("v2/device")).count();
        // Creates the messaging service directly and calls onNewToken on it.
        org.robolectric.Robolectric.buildService(com.telretix.app.notification.PathshalaNotificationService.class).create().get().onNewToken("token-after-refresh");
        app.waitForApp();
        java.util.List<stubserver.Request> registrations = app.server().received().stream().filter(request -> request.path.equals("v2/device")).collect(java.util.stream.Collectors.toList());
        assertEquals(before + 1, registrations.size());
        assertTrue(registrations.get(registrations.size() - 1).body.contains("token-after-refresh"));
    }

    @Test
    public void aLinkOpensItsScreenAndWhenLoggedOutAfterSignIn() throws Exception {
        // Links route by path: quiz/1 opens quiz 1 and forum/3 opens the feed with post 3.
        AppDriver app = AppDriver.signedInAsAsha().openLink("https://telretix.page.link/quiz/1").waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        app.openLink("https://telretix.page.link/forum/3").waitForApp();
        assertEquals(FeedActivity.class, app.current().getClass());
        assertEquals("3", app.current().getIntent().getStringExtra("post_id"));

        // With the logged-in flag cleared, the tutor link goes to login first. After sign-in it
        // opens author 101, and back lands on home instead of login.
        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("isUserLoggedIn", false);
        app.openLink("https://telretix.page.link/tutor/101").waitForApp();
        assertEquals(com.telretix.app.ui.activity.LoginActivity.class, app.current().getClass());
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();
        assertEquals(com.telretix.app.Teacher.Activity.TeacherScreenActivity.class, app.current().getClass());
        assertEquals(101, app.current().getIntent().getIntExtra("author_id", 0));
        app.back().waitForApp();
        assertEquals(com.telretix.app.home.activity.HomeActivity.class, app.current().getClass());
    }

    @Test
    public void aCourseLinkNamingAVideoPlaysItAndBackForgetsItForTheNextCourse() throws Exception {
        // The link's video_id selects window index 1 of the course player. Reopening the course
        // without it starts at 0, so the chosen video is not carried into the next course.
        AppDriver app = LearnTest.enrolledIn(3).openLink("https://telretix.page.link/course/3?video_id=course-3102.mp4").waitForApp();
        assertEquals(CourseDetailedViewActivity.class, app.current().getClass());
        assertEquals(1, ((PlayerView) app.current().findViewById(R.id.exoPlayerView)).getPlayer().getCurrentWindowIndex());
        app.back().waitForApp();
        assertEquals(com.telretix.app.home.activity.HomeActivity.class, app.current().getClass());

        app.start(CourseDetailedViewActivity.class, new android.content.Intent().putExtra("CourseId", 3)).waitForApp();
        assertEquals(CourseDetailedViewActivity.class, app.current().getClass());
        assertEquals(0, ((PlayerView) app.current().findViewById(R.id.exoPlayerView)).getPlayer().getCurrentWindowIndex());
    }

    /** The launcher's intent when a notification is tapped, its data as extras, as Android opens the app. */
    private static Intent tapped(String... pairs) {
        // Every pair becomes a string extra on a MAIN/LAUNCHER intent, carrying no data URI.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        message(pairs).forEach(intent::putExtra);
        return intent;
    }

    @Test
    public void aTappedNotificationOpensItsScreenOncePlayServicesFindsNoLinkInIt() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // A course channel routes to the detail of course 1.
        app.launch(tapped("course_id", "1", "channel", "course")).waitForApp();
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("CourseId", 0));

        // The class starts 90 minutes ahead with a single 15-minute lead. At 80 minutes that
        // reminder, due at 75, is the only notification, and tapping it opens the channel with its
        // video id.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 90 * 60_000));
        app.launch(tapped("channel", "youtube_live", "scheduledFlag", "1", "channel_id", "UCm7WeYVIlZa-S1gnsvV2YRw", "video_id", "vidEng001",
                "title", "Live: Laplace Transforms", "scheduledTime", start, "notificationTime", "15")).waitForApp();
        assertEquals("the announced class opens too", YoutubeLiveActivity.class, app.current().getClass());
        app.passMinutes(80).tapNotification(1).waitForApp();
        assertEquals(YoutubeLiveActivity.class, app.current().getClass());
        assertEquals("UCm7WeYVIlZa-S1gnsvV2YRw", app.current().getIntent().getStringExtra("CHANNEL_ID"));
        assertEquals("vidEng001", app.current().getIntent().getStringExtra("VIDEO_NOTIFICATION_ID"));

        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("isUserLoggedIn", false);
        // Signed out, a quiz notification goes to login first and then opens quiz 2.
        app.launch(tapped("quiz_id", "2", "channel", "quiz")).waitForApp();
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(2, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
    }
}
