/*
 * Exercises live classes: a tutor's live class page, a class opened from a notification,
 * subscribed batches with today's classes, reminder alarms for a scheduled live start, the class
 * chat over a Pusher socket, and buying the course of a picked class. The data comes from the stub
 * server's tables, some of them edited in place before the screen opens. Checks read the screen
 * description, the requests and rows the server received, intents sent out and scheduled alarms.
 * The chat test also connects a second client to a local socket endpoint to hear what the app
 * publishes.
 */
package com.telretix.app;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.liveClasses.activity.LiveClassesActivity;
import com.telretix.app.liveClasses.activity.SubLiveClassesListActivity;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void aTutorsClassPlaysWithTheChannelsUpcomingThenAllClasses() throws Exception {
        // A search for the tutor leads to the tutor's page, whose live class entry opens the live
        // screen.
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp().type("searchView", "meena").waitForApp();
        app.tapItem("recycler_view_search:3", 0).waitForApp().tap("Live: Laplace Transforms").waitForApp();
        assertEquals(YoutubeLiveActivity.class, app.current().getClass());
        String page = app.describe();
        assertTrue(page.contains("[tv_course_title] Live: Laplace Transforms"));
        // Upcoming classes are listed above all classes. reduce keeps the last scheduled-classes
        // request, which must ask for event_type "all".
        assertTrue(page.indexOf("[title] Upcoming Classes") < page.indexOf("[title] All Classes"));
        assertEquals("all", app.server().received().stream().filter(request -> request.path.startsWith("youtube/scheduled/classes/"))
                .reduce((first, second) -> second).get().query.get("event_type"));
        app.tap("img_share").waitForApp();
        assertEquals(Intent.ACTION_SEND, app.outside().get(0).getAction());

        // The title survives rotation, so the screen restores its class after recreation.
        app.rotate().waitForApp();
        assertTrue(app.describe().contains("[tv_course_title] Live: Laplace Transforms"));
    }

    @Test
    public void aNotifiedChannelsPastScheduledClassesAreDropped() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // Opened from a notification with a channel and video id.
        app.start(YoutubeLiveActivity.class, new Intent().putExtra("CHANNEL_ID", "UCm7WeYVIlZa-S1gnsvV2YRw")
                .putExtra("VIDEO_NOTIFICATION_ID", "vidEng001").putExtra("notification_scrn", true)).waitForApp();
        String page = app.describe();
        // Cutting the description from "Upcoming" to the All Classes heading isolates the upcoming
        // section; it keeps the future class and drops one whose time has passed.
        String upcoming = page.substring(page.indexOf("Upcoming"), page.indexOf("[title] All Classes"));
        assertTrue(upcoming.contains("Live: Laplace Transforms"));
        assertFalse("a scheduled class already past is dropped", upcoming.contains("Live: Fourier Series"));
    }

    @Test
    public void aSubscribedBatchWithClassesTodayOpensThemAndOneWithoutDoesNot() throws Exception {
        // Profile, then subscriptions, lists the subscribed batches with today's class count; an
        // unsubscribed batch is absent.
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp().tap("navigation_profile").waitForApp().tap("btn_subscriptions").waitForApp();
        String dashboard = app.describe();
        assertTrue(dashboard.contains("[tv_live_classes_title] JEE Physics Batch") && dashboard.contains("[tv_classes_count] Live classes:2"));
        assertFalse("not subscribed", dashboard.contains("Banking Aptitude Batch"));

        // A batch with no class today stays on the dashboard, while one with classes opens
        // LiveClassesActivity with batch_id 1 on the latest request.
        app.tap("NEET Biology Batch");
        assertFalse("no class today", app.current() instanceof LiveClassesActivity);
        app.tap("JEE Physics Batch").waitForApp();
        assertEquals(LiveClassesActivity.class, app.current().getClass());
        assertEquals("1", app.server().received().get(app.server().received().size() - 1).query.get("batch_id"));
        String page = app.describe();
        // Only today's classes show: two are listed and a third class of the batch is absent.
        assertTrue(page.contains("[text_header] Rotational Motion") && page.contains("Work and Energy") && !page.contains("Gravitation"));
        app.tap("Work and Energy");
        assertTrue(app.describe().contains("[text_header] Work and Energy"));
        // The attachment is handed out as its PDF, and Quiz opens the quiz introduction for quiz
        // 1.
        app.tap("Attachment");
        assertTrue(app.outside().get(0).getData().toString().endsWith("rotational-motion.pdf"));
        app.tap("Quiz").waitForApp();
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("QUIZ_ID", 0));

        // Two backs return to the dashboard; view_all on the second match lists every batch, and a
        // batch there opens its classes again.
        app.back().back().waitForApp().tap("view_all:2").waitForApp();
        assertEquals(SubLiveClassesListActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("NEET Biology Batch"));
        app.tap("JEE Physics Batch").waitForApp();
        assertEquals(LiveClassesActivity.class, app.current().getClass());
    }

    @Test
    public void aYoutubeLiveStartSetsOneReminderALeadTimeAndTheyFireWithTheirText() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // The class starts 90 minutes from now, with lead times of 0, 15 and 120 minutes. The
        // 120-minute reminder would fall 30 minutes in the past, so only two alarms are set: 15
        // minutes before and at the start.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 90 * 60_000));
        app.launch(new Intent(Intent.ACTION_MAIN).putExtra("channel", "youtube_live").putExtra("scheduledFlag", "1")
                .putExtra("title", "Live: Laplace Transforms").putExtra("scheduledTime", start).putExtra("notificationTime", "0,15,120")).waitForApp();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals("none for the lead time already past", 2, shadowOf(alarms).getScheduledAlarms().size());

        // At 80 minutes only the 15-minute reminder, due at 75, has fired. Ten more minutes reach
        // 90 and add the start text as the second notification.
        app.passMinutes(80);
        assertEquals(Arrays.asList("Live: Laplace Transforms Class will be starting in 15 mins."), app.notifications());
        app.passMinutes(10);
        assertEquals("Live: Laplace Transforms Class is starting now.", app.notifications().get(1));
    }

    @Test
    public void theClassChatLoadsItsHistoryReachesAnotherSubscriberAndCountsWhoWatches() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // One earlier message is seeded, so the history has something to load; its user field is
        // JSON text, not a nested object.
        com.google.gson.JsonObject earlier = new com.google.gson.JsonObject();
        earlier.addProperty("id", 1);
        earlier.addProperty("channel", "live.vidEng001");
        earlier.addProperty("user", "{\"name\":\"Rahul Mehta\",\"url\":\"rahul.png\",\"id\":\"2\"}");
        earlier.addProperty("message", "Is the class recorded?");
        earlier.addProperty("published", "2026-12-11 07:00:00");
        app.server().state().table("live_chat_messages").add(earlier);
        // The other client's events arrive on its own threads, so a copy-on-write list and a latch
        // carry them back to the test thread.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch subscribed = new java.util.concurrent.CountDownLatch(1);
        // A second client on the local endpoint, port 18090, with the same key, acting as another
        // subscriber of the class channel.
        com.pusher.client.Pusher other = new com.pusher.client.Pusher("telretix-live-chat",
                new com.pusher.client.PusherOptions().setEncrypted(true).setHost("127.0.0.1").setWssPort(18090));
        other.connect();
        com.pusher.client.channel.Channel channel = other.subscribe("live.vidEng001", new com.pusher.client.channel.ChannelEventListener() {
            @Override
            public void onSubscriptionSucceeded(String name) {
                subscribed.countDown();
            }

            @Override
            public void onEvent(com.pusher.client.channel.PusherEvent event) {
            }
        });
        // Each chat event is recorded as its name plus its data, so later checks can match on
        // both.
        for (String event : new String[]{"NewMessage", "JoinChannel", "LeaveChannel"}) {
            channel.bind(event, pusherEvent -> heard.add(pusherEvent.getEventName() + " " + pusherEvent.getData()));
        }
        // Waits up to 10 seconds for the subscription, so nothing the app publishes afterwards is
        // missed.
        assertTrue(subscribed.await(10, java.util.concurrent.TimeUnit.SECONDS));

        app.launch().waitForApp().type("searchView", "meena").waitForApp();
        app.tapItem("recycler_view_search:3", 0).waitForApp().tap("Live: Laplace Transforms").waitForApp();
        app.tap("btn_joinChat").waitForApp();
        // The chat's socket connects and subscribes on its own thread, then loads the history
        for (int i = 0; i < 50 && !app.describe().contains("[message] Is the class recorded?"); i++) {
            Thread.sleep(100);
            app.waitForApp();
        }
        assertTrue(app.describe().contains("[message] Is the class recorded?"));
        // Joining adds one watcher row; tapping join again at the end removes it, back to 0.
        assertEquals(1, app.server().state().table("live_watchers").size());
        app.tap("iv_send");
        // The seeded row makes the table start at 1, so size minus 1 counts messages the app sent.
        // Sending with an empty box leaves it at 0.
        assertEquals("an empty message is not sent", 0, app.server().state().table("live_chat_messages").size() - 1);
        app.type("et_chat", "Hello class").tap("iv_send").waitForApp();
        assertTrue(app.describe().contains("[message] Hello class"));
        // Polls up to 100 times at 50 ms, about 5 seconds, for the other client to hear the new
        // message.
        for (int i = 0; i < 100 && heard.stream().noneMatch(event -> event.contains("Hello class")); i++) {
            Thread.sleep(50);
        }
        assertTrue(heard.stream().anyMatch(event -> event.startsWith("NewMessage") && event.contains("Hello class")));
        // The join event carries the watcher count as a string, here "1".
        assertTrue(heard.stream().anyMatch(event -> event.startsWith("JoinChannel") && event.contains("\"count\":\"1\"")));

        app.tap("btn_joinChat").waitForApp();
        assertEquals(0, app.server().state().table("live_watchers").size());
        other.disconnect();
    }

    @Test
    public void aClassPickedAfterTheNotifiedOneBuysItsOwnCourse() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        // Edits the seeded classes in place. Class 0 gets course 4, and classes 1 and 4 get course
        // 8, so a class picked after the notified one buys course 8, not 4.
        com.google.gson.JsonArray classes = app.server().state().table("youtube_classes");
        classes.get(0).getAsJsonObject().addProperty("course_id", "4");
        classes.get(1).getAsJsonObject().addProperty("course_id", "8");
        classes.get(4).getAsJsonObject().addProperty("course_id", "8");
        // The notified class arrives as its own JSON text in the extra.
        app.start(YoutubeLiveActivity.class, new Intent().putExtra("YOUTUBE_LAUNCH_FROM_NOTIFICATION", true)
                .putExtra("YOUTUBE_SNIPPET_FROM_NOTIF", classes.get(0).toString())).waitForApp();
        // the upcoming class, then all the channel's classes: the notified one and the two others
        app.tapItem("rv_youtube_live_list", 2).waitForApp().tap("btn_buy_course");
        // Buying leads to the picked class's course detail, not to the notified class's course.
        assertEquals(com.telretix.app.home.activity.CourseDetailActivity.class, app.current().getClass());
        assertEquals(8, app.current().getIntent().getIntExtra("CourseId", 0));
    }
}
