/*
 * Robolectric tests of an enrolled user's courses: the profile's course list, the course player
 * with its view counts and likes, YouTube courses, the quiz and assignment tabs, and the course
 * chat. Each test seeds the server's tables, such as enrollments and video_views, through
 * app.server().state(). It then drives the screens through AppDriver and checks both the screen
 * text and the rows the app wrote back. enrolledIn is package-visible and built on the signed-in
 * driver, so each test here starts from it or from signedInAsAsha.
 */
package com.telretix.app;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.telretix.app.account.activity.ProfileActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.mycourse.activity.ChatScreenActivity;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.remoteConfig.RemoteConfig;

import java.io.File;
import java.io.FileOutputStream;

import android.Manifest;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /** Asha, enrolled in these courses. */
    static AppDriver enrolledIn(int... courseIds) throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Adds one enrollment row per course id, all with user_id 1.
        for (int courseId : courseIds) {
            JsonObject enrollment = new JsonObject();
            enrollment.addProperty("user_id", 1);
            enrollment.addProperty("course_id", courseId);
            // enrolled lately, the higher course later
            enrollment.addProperty("created_at", java.time.LocalDateTime.now().minusMinutes(100 - courseId).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            // For ids 3 and 4 the stamps are now minus 97 and now minus 96 minutes. The row goes
            // straight into the server's table without any request from the app. An id above 100
            // would give a time in the future.
            app.server().state().table("enrollments").add(enrollment);
        }
        return app;
    }

    /**
     * Returns the video_views row of one video; the tests read its views and liked fields after
     * the player has reported them.
     */
    private static JsonObject views(AppDriver app, String videoId) {
        return app.server().state().find("video_views", "video_id", videoId);
    }

    @Test
    public void myCoursesOnTheProfileTabOpenTheCoursePlayer() throws Exception {
        AppDriver app = enrolledIn(3, 4).launch().waitForApp();
        // Seeded after launch but before the profile opens, this row marks video 4101 as watched
        // once, so the list can show one course as Continue learning and another as Get started.
        JsonObject watched = new JsonObject();
        watched.addProperty("user_id", 1);
        watched.addProperty("video_id", "4101");
        watched.addProperty("views", 1);
        watched.addProperty("liked", 0);
        app.server().state().table("video_views").add(watched);

        app.tap("navigation_profile").waitForApp();
        assertEquals(ProfileActivity.class, app.current().getClass());
        // Four courses are expected although only two were added here, so the server's data
        // already holds two more enrollments for this user.
        assertTrue(app.describe().contains("[tv_my_course] 4"));
        String screen = app.describe();
        // indexOf compares positions in the dump, so this asserts list order, not just that both
        // titles are present.
        assertTrue(screen.indexOf("NEET Biology Crash Course") < screen.indexOf("Thermodynamics Made Easy"));
        assertTrue(screen.contains("Continue learning") && screen.contains("Get started"));

        app.tap("view_all").waitForApp();
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) app.find("recycler_view_all_my_course")).getAdapter().getItemCount());
        // Position 1 of the full list must open the player for course 3.
        app.tapItem("recycler_view_all_my_course", 1).waitForApp();
        assertEquals(CourseDetailedViewActivity.class, app.current().getClass());
        assertEquals(3, app.current().getIntent().getIntExtra("CourseId", 0));
    }

    @Test
    public void theCoursePlayerPlaysTheServedVideosCountsViewsAndLikes() throws Exception {
        // Turned on before the player starts so that views are counted on the server.
        RemoteConfig.setVideo_view_count(true);
        AppDriver app = enrolledIn(3);
        app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 3)).waitForApp();

        Player player = ((PlayerView) app.current().findViewById(R.id.exoPlayerView)).getPlayer();
        // The course's three served videos form one playlist, one window each.
        assertEquals(3, player.getCurrentTimeline().getWindowCount());
        assertTrue(app.server().received().stream().anyMatch(request -> request.path.equals("files/videos/courses/course-3101.mp4")));
        // Opening the player requests the first video's file and counts one view of 3101.
        assertEquals(1, views(app, "3101").get("views").getAsInt());

        // Tapping a lesson by its title moves to window 1, starts playback, counts that video's
        // own view and shows the count on screen.
        app.tap("State functions").waitForApp();
        assertEquals(1, player.getCurrentWindowIndex());
        assertTrue(player.getPlayWhenReady());
        assertEquals(1, views(app, "3102").get("views").getAsInt());
        assertTrue(app.describe().contains("[txt_view_count] 1 views"));

        app.tap("img_like_unlike").waitForApp();
        // One tap on the like button stores liked as 1.
        assertEquals(1, views(app, "3102").get("liked").getAsInt());
    }

    @Test
    public void aYouTubeCoursePlaysInTheYouTubePlayer() throws Exception {
        AppDriver app = enrolledIn(5);
        app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 5)).waitForApp();

        // The YouTube frame is shown, and the ExoPlayer frame is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.youtube_media_frame).getVisibility());
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.main_media_frame).getVisibility());
    }

    @Test
    public void aVideoFromANotificationNeedsAnEnrolment() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // No enrollment is added, so a video opened from a notification's extras sends the user to
        // the course's detail page with the same CourseId.
        app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 3).putExtra("videoId", "course-3101.mp4")).waitForApp();

        assertEquals(CourseDetailActivity.class, app.current().getClass());
        assertEquals(3, app.current().getIntent().getIntExtra("CourseId", 0));
    }

    @Test
    public void theCoursesQuizAndAssignmentTabs() throws Exception {
        AppDriver app = enrolledIn(3);
        app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 3)).waitForApp();

        // Tapping an assignment is checked only through the latest toast's text.
        app.tap("Assignments").tap("Worked problems");
        assertEquals(app.current().getString(R.string.download_assignment), ShadowToast.getTextOfLatestToast());

        app.tap("Quizzes").tap("Calculus Warm-up");
        assertEquals(com.telretix.app.account.activity.QuizIntroductionActivity.class, app.current().getClass());
        // The chosen quiz's id is passed on as QUIZ_ID.
        assertEquals(1, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
    }

    @Test
    public void theCourseChatSendsAndDeletesOnesOwnMessages() throws Exception {
        AppDriver app = enrolledIn(3);
        app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 3)).waitForApp();
        // The chat card sits under the More tab.
        app.tap("More").tap("cv_chat").waitForApp();
        assertEquals(ChatScreenActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("[tv_msg_received] Welcome to Thermodynamics Made Easy!"));

        // Sending an empty field only shows a toast; chat_messages still holds just the tutor's
        // welcome.
        app.tap("btn_send").waitForApp();
        assertEquals(app.current().getString(R.string.empty_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server().state().table("chat_messages").size());

        app.type("edt_message", "What is entropy?").tap("btn_send").waitForApp();
        JsonObject sent = app.server().state().find("chat_messages", "comment", "What is entropy?");
        // The message is addressed to user 101, the same id the teacher banner in HomeTest passes
        // as author_id.
        assertEquals(101, sent.get("to_id").getAsInt());
        assertTrue(app.describe().contains("[tv_msg_sent] What is entropy?"));

        // A long press on one's own message removes it from the screen and from the server,
        // leaving the welcome.
        app.press("What is entropy?").waitForApp();
        assertFalse(app.describe().contains("What is entropy?"));
        assertEquals(1, app.server().state().table("chat_messages").size());

        // The permissions are granted first so that attaching does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small PNG is written to the cache so the picker has a file to return.
        File picked = new File(app.current().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.tap("iv_attach").pick(picked).waitForApp();
        // The stored attachment name ends in .jpg, although a PNG was picked.
        assertTrue(app.server().state().find("chat_messages", "user_id", "1").get("attachment").getAsString().endsWith(".jpg"));
        app.tap("tv_msg_sent_image");
        assertTrue(app.find("expanded").isShown());

        ((ChatScreenActivity) app.current()).onLongPressed(new com.google.gson.Gson().fromJson("{\"id\":1}", com.telretix.app.response.chat.ChatData.class));
        // onLongPressed is called directly with message id 1, the tutor's, and that row must
        // survive.
        app.waitForApp();
        assertNotNull("the tutor's message stays", app.server().state().find("chat_messages", "id", "1"));
    }
}
