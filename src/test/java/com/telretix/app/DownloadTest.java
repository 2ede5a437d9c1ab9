/*
 * Robolectric tests that drive the app through AppDriver to download course videos and documents,
 * then list, play, retry and delete them offline. Each test starts from enrolled(), which enrolls
 * the user in course 3 and grants storage permissions, and most then open that course's player
 * with inThePlayer(). Results are checked in three places: downloaded bytes against the files
 * under stubs/data/files, rows read through the Room DownloadDAO, and requests counted by
 * Robolectric's shadow DownloadManager. The order of taps and waitForApp() calls decides whether a
 * download is still pending or finished when a check runs.
 */
package com.telretix.app;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.telretix.app.Room.DownloadDAO;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.account.activity.OfflineVideoActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.PathshalaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Asha, enrolled in Thermodynamics Made Easy, who allowed the app her storage. */
    private static AppDriver enrolled() throws Exception {
        // Permissions are granted on the shadow application before any screen opens, so the
        // download flows already have storage access when they run.
        AppDriver app = LearnTest.enrolledIn(3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /**
     * Passes course 3 under the "CourseId" extra and waits for pending app work before handing the
     * same driver back.
     */
    private static AppDriver inThePlayer(AppDriver app) throws Exception {
        return app.start(CourseDetailedViewActivity.class, new Intent().putExtra("CourseId", 3)).waitForApp();
    }

    /**
     * The DAO comes from the DownloadDb instance of the Robolectric application, so it reads the
     * same offline rows the app writes.
     */
    private static DownloadDAO rows() {
        return DownloadDb.getDb_instance(RuntimeEnvironment.getApplication()).getDownloadDAO();
    }

    /**
     * The shadow wraps the system DOWNLOAD_SERVICE, and its getRequestCount() reports how many
     * requests are enqueued there.
     */
    private static ShadowDownloadManager androidDownloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * The served file is resolved under stubs/data/files by its relative path, so any difference
     * in length or content fails the assertion.
     */
    private static void assertServed(String served, File downloaded) throws Exception {
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files", served).toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aVideoInTheChosenResolutionAndADocumentDownloadFromTheCoursePlayer() throws Exception {
        AppDriver app = inThePlayer(enrolled());

        // Tapping OK confirms the download, and the toast that follows comes straight from the
        // queueing step.
        app.tap("download:1").tap("OK");
        assertEquals(app.current().getString(R.string.video_queued), ShadowToast.getTextOfLatestToast());
        app.tap("download:3");
        // This video offers a resolution menu. Choosing 360 makes the file come from the
        // videos/courses/360 path, while it is still saved as course-3201.mp4.
        assertTrue(app.describe().contains("(menu) 360"));
        // The final waitForApp() lets every queued download finish, so the three files checked
        // below exist.
        app.tap("360").tap("OK").tap("Assignments").tap("download:4").tap("OK").waitForApp();
        assertEquals(app.current().getString(R.string.file_queued), ShadowToast.getTextOfLatestToast());

        assertServed("videos/courses/course-3101.mp4", new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO, "course-3101.mp4"));
        assertServed("videos/courses/360/course-3201.mp4", new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO, "course-3201.mp4"));
        assertServed("documents/courses/thermo-problems.pdf", new File(PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS, "thermo-problems.pdf"));
        // A video gets a row in offline_table and is counted, a document does not
        List<DownloadModel> downloads = rows().get_all_data();
        // Rows come back in the order the videos were queued, so the first row belongs to the
        // first video tapped.
        assertEquals(Arrays.asList("course-3101.mp4", "course-3201.mp4"), downloads.stream().map(DownloadModel::getFileName).collect(Collectors.toList()));
        assertEquals("Basics - Systems and states", downloads.get(0).getTitle());
        // The counter stored in preferences matches the two video rows and ignores the document.
        assertEquals(2, new TelreTixPreferences(app.current()).getInt("DOWNLOADED_VIDEOS_NUMBER"));

        // Once downloaded, the assignment opens through the FileProvider
        app.tap("Worked problems");
        // outside() records the intents that leave the app, so the most recent one is the viewer
        // launch for the assignment.
        Intent opened = app.outside().get(app.outside().size() - 1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.telretix.app.provider", opened.getData().getAuthority());

        // Because a row for this video now exists, a second tap shows already_downloaded_video
        // instead of queueing the video again.
        app.tap("download:1");
        assertEquals(app.current().getString(R.string.already_downloaded_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineVideosFromTheProfileShowTheirStatusPlayAndDelete() throws Exception {
        AppDriver app = enrolled().launch().waitForApp();
        app.tap("navigation_profile").waitForApp().tapItem("transation_recycylerview", 0).waitForApp();
        // No waitForApp() runs between queueing and opening the offline list, so the row still
        // reads as downloading.
        app.tap("download:1").tap("OK").back().tap("btn_offline_videos");
        assertEquals(OfflineVideoActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("[status] downloading.."));

        // Going back and waiting lets the download complete, so reopening the list shows the
        // Downloaded state.
        app.back().waitForApp().tap("btn_offline_videos");
        assertTrue(app.describe().contains("[video_icon] (Downloaded)"));
        app.tapItem("offline_recycler_view", 0).waitForApp();
        Player player = ((PlayerView) app.find("exoPlayerView")).getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());

        File video = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO, "course-3101.mp4");
        assertTrue(video.exists());
        // A single delete removes the file, the Room row, the shadow manager's request and the
        // list entry, and each is checked in turn.
        app.tap("offline_check_box").tap("btn_delete");
        assertFalse(video.exists());
        assertTrue(rows().get_all_data().isEmpty());
        assertEquals(0, androidDownloads().getRequestCount());
        assertFalse(app.describe().contains("Systems and states"));
    }

    @Test
    public void aFailedDownloadShowsRetryWhichQueuesItOnceMore() throws Exception {
        AppDriver app = enrolled();
        // The server holds no file under the second video's name
        JsonObject course = app.server().state().find("courses", "id", "3");
        course.getAsJsonArray("topics").get(0).getAsJsonObject().getAsJsonArray("chapters").get(0).getAsJsonObject()
                .getAsJsonArray("videos").get(1).getAsJsonObject().addProperty("video", "course-3199.mp4");
        inThePlayer(app).tap("download:2").tap("OK").waitForApp();
        // The failed request's id is kept so the retry can be shown to enqueue a new request
        // rather than reuse this one.
        long failed = rows().GetModelFromFileName("course-3199.mp4").get(0).getDownloadId();

        app.start(OfflineVideoActivity.class, new Intent());
        assertTrue(app.find("retry").isShown());
        app.tap("retry");
        long queued = rows().GetModelFromFileName("course-3199.mp4").get(0).getDownloadId();
        assertNotEquals(failed, queued);
        // Two requests exist, the failed original and the retry, and the row's status is reset to
        // STATUS_PENDING.
        assertEquals(2, androidDownloads().getRequestCount());
        assertEquals("STATUS_PENDING", rows().GetModelFromFileName("course-3199.mp4").get(0).getStatus());
        assertTrue(app.describe().contains("[status] downloading.."));
    }

    @Test
    public void theExoPlayerDownloaderKeepsTheRowsStatusAndPlaysFromItsCache() throws Exception {
        AppDriver app = enrolled();
        // With this RemoteConfig flag on, downloads go through ExoPlayer's downloader, so the
        // shadow DownloadManager never sees a request.
        RemoteConfig.setExo_player_download_enable(true);
        inThePlayer(app).tap("download:1").tap("OK");
        assertEquals("STATUS_PENDING", rows().GetModelFromFileName("course-3101.mp4").get(0).getStatus());
        assertEquals(0, androidDownloads().getRequestCount());

        // The row is STATUS_PENDING before this wait and STATUS_SUCCESSFUL after it.
        app.waitForApp();
        DownloadModel row = rows().GetModelFromFileName("course-3101.mp4").get(0);
        assertEquals("STATUS_SUCCESSFUL", row.getStatus());
        assertFalse("in ExoPlayer's cache, not a file of its own", new File(row.getLocation()).exists());

        app.start(OfflineVideoActivity.class, new Intent()).tapItem("offline_recycler_view", 0).waitForApp();
        assertEquals(Player.STATE_READY, ((PlayerView) app.find("exoPlayerView")).getPlayer().getPlaybackState());
        app.tap("offline_check_box").tap("btn_delete").waitForApp();
        // Deleting also drops the entry from the ExoPlayer download index, which is keyed by the
        // row's video URL.
        assertNull(PathshalaApplication.getInstance().getDownloadManager().getDownloadIndex().getDownload(row.getVideoUrl()));
    }
}
