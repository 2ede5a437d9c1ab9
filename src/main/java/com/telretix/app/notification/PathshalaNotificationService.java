/*
 * Receives Firebase Cloud Messaging pushes, turns each message's data map into a
 * RemoteMessageModel, and posts it as a custom-layout notification whose tap opens a screen chosen
 * by the channel name. onMessageReceived resets the shared retry counter, checks
 * NotificationFirebaseUtil's conditions and calls showNotification. showNotification fills the
 * model, asks buildIntent for the target Intent, builds the notification, creates its channel on
 * Android O and later, posts it, and then reports the message to the server through
 * callNotificationStore. onNewToken unsubscribes from every topic saved under the Hawk key
 * "topicSubscription" and sends the new token to the server.
 */
package com.telretix.app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.orhanobut.hawk.Hawk;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telretix.app.OtpLogin.OtpLoginActivity;
import com.telretix.app.R;
import com.telretix.app.account.activity.NotificationActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.firebaseAnalytics.FirebaseAnalyticsUtil;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.forum.activities.FeedCommentActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.liveClasses.activity.LiveClassesActivity;
import com.telretix.app.mycourse.activity.ChatScreenActivity;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.CircleTransform;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PathshalaNotificationService extends FirebaseMessagingService {

    /**
     * Keys read from the message's data map. DEFAULT_CHANNEL "all" is both the fallback channel
     * name for messages without one and the user-visible name given to every notification channel
     * created here.
     */
    private static final String CHANNEL_KEY = "channel";
    private static final String COURSE_ID = "course_id";
    private static final String QUIZ_ID = "quiz_id";
    private static final String CHANNEL_ID = "channel_id";
    private static final String DEFAULT_CHANNEL = "all";
    private CommunicationManager communicationManager = CommunicationManager.getInstance();
    /**
     * Static, so one counter is shared by every store upload in the process. With the limit of 4
     * in onFailure, a failing upload runs at most three times: the first call fails and the
     * counter goes 1 to 2 and retries, then 2 to 3 and retries again, then 3 to 4 and stops.
     */
    private static int retryCount = 1;

    public PathshalaNotificationService() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Reset before showing, so that this message's store upload starts with a fresh retry
        // budget.
        retryCount = 1;
        // Only messages that pass NotificationFirebaseUtil's check are shown, but the batch id
        // below is recorded as an analytics user property either way.
        if(NotificationFirebaseUtil.isRequiredConditionsMet(remoteMessage)){
            showNotification(this, remoteMessage, null);
        }
        if (remoteMessage.getData() != null && remoteMessage.getData().get("batch_id") != null) {
            FirebaseAnalyticsUtil.userProperty("notificationBatchId", remoteMessage.getData().get("batch_id"));
        }
    }

    @Override
    public void onNewToken(String s) {

        // Defaults to a new TopicSubscription whose topics is "", so on first run the isEmpty
        // check skips the unsubscribe loop.
        TopicSubscription topicSubscription = Hawk.get("topicSubscription", new TopicSubscription());
        if(!AppUtils.isEmpty(topicSubscription.getTopics())){
            // Topics are kept as one comma-separated string, so "a,b" unsubscribes a and then b.
            // If the first entry is blank, as with ",x", no topic is unsubscribed at all.
            String[] allTopicsHead = Objects.requireNonNull(topicSubscription.getTopics()).split(",");
            if(allTopicsHead.length > 0 && !allTopicsHead[0].equalsIgnoreCase("")){
                for (String topic : allTopicsHead) {
                    NotificationFirebaseUtil.unsubscribeFromTopic(topic);
                }
            }
        }




        Log.d("token", "onNewToken: " + s);
        // Runs after the old subscriptions are dropped, handing the fresh token to the server.
        NotificationFirebaseUtil.PushDeviceDataToServer(this, CommunicationManager.getInstance(), s, false);
    }


    /**
     * Copies the known data keys into a RemoteMessageModel, picks channel-specific ids, then
     * builds, posts and records the notification. Most fields stay null when their key is absent.
     */
    private void showNotification(Context context, RemoteMessage remoteMessage, Intent iActivity) {

        // Set only for the tutor actions promo_course and promo_quiz. When it is set, it replaces
        // the model id as the id passed to buildIntent.
        String intentId = null;
        RemoteMessageModel remoteMessageModel = new RemoteMessageModel();
        if (remoteMessage != null) {
            remoteMessageModel.setChannelName(remoteMessage.getData().get(CHANNEL_KEY));
            remoteMessageModel.setBatchId(remoteMessage.getData().get("batch_id"));
            // Here video_id is copied only when live_course_id is present. The course, chat and
            // youtube_live branches below may set it again from the same key.
            if (remoteMessage.getData().get("live_course_id") != null) {
                remoteMessageModel.setCourseClassId(remoteMessage.getData().get("live_course_id"));
                if (remoteMessage.getData().get("video_id") != null) {
                    remoteMessageModel.setVideoId(remoteMessage.getData().get("video_id"));
                }
            }
            if (remoteMessage.getData().get("post_id") != null) {
                remoteMessageModel.setPostId(remoteMessage.getData().get("post_id"));
            }
            if (remoteMessage.getData().get("comment_id") != null) {
                remoteMessageModel.setCommentId(remoteMessage.getData().get("comment_id"));
            }
            if (remoteMessage.getData().get("topic") != null) {
                remoteMessageModel.setTopic(remoteMessage.getData().get("topic"));
            }
            if (remoteMessage.getData().get("type") != null) {
                remoteMessageModel.setType(remoteMessage.getData().get("type"));
            }
            if (remoteMessage.getData().get("action") != null) {
                remoteMessageModel.setAction(remoteMessage.getData().get("action"));
            }
            if (remoteMessage.getData().get("notification_image_url") != null) {
                remoteMessageModel.setNotificationImageUrl(remoteMessage.getData().get("notification_image_url"));
            }
            if (remoteMessage.getData().get("image_url") != null) {
                remoteMessageModel.setBasicImageUrl(remoteMessage.getData().get("image_url"));
            }
            if (remoteMessage.getData().get("created_by") != null) {
                // A non-numeric created_by such as "abc" makes parseInt throw, and the creator is
                // then stored as 0.
                try {
                    remoteMessageModel.setCreatedBy(Integer.parseInt(Objects.requireNonNull(remoteMessage.getData().get("created_by"))));
                } catch (Exception e) {
                    remoteMessageModel.setCreatedBy(0);
                }
            }
            // Title and body come from the notification payload when there is one. Otherwise they
            // come from the data keys "title" and "description".
            if (remoteMessage.getNotification() != null) {
                remoteMessageModel.setTitle(remoteMessage.getNotification().getTitle());
                remoteMessageModel.setDescription(remoteMessage.getNotification().getBody());
            } else {
                remoteMessageModel.setTitle(remoteMessage.getData().get("title"));
                remoteMessageModel.setDescription(remoteMessage.getData().get("description"));
            }

            // The channel name decides which ids are copied. A non-empty but unrecognised name
            // gets the id "0". A missing or empty name is replaced by "all", which buildIntent
            // routes to HomeActivity.
            if (!AppUtils.isEmpty(remoteMessageModel.getChannelName())) {
                if (remoteMessageModel.getChannelName().equalsIgnoreCase("quiz")) {
                    remoteMessageModel.setId(remoteMessage.getData().get(QUIZ_ID));
                } else if (remoteMessageModel.getChannelName().equalsIgnoreCase("course")) {
                    remoteMessageModel.setId(remoteMessage.getData().get(COURSE_ID));
                    if (remoteMessage.getData().get("video_id") != null) {
                        remoteMessageModel.setVideoId(remoteMessage.getData().get("video_id"));
                    } else if (remoteMessage.getData().get("assignment_id") != null) {
                        remoteMessageModel.setAssignment_id(remoteMessage.getData().get("assignment_id"));
                        remoteMessageModel.setTopic_id(remoteMessage.getData().get("topic_id"));
                    }
                } else if (remoteMessageModel.getChannelName().equalsIgnoreCase("chat")) {
                    // chat_type is only compared when present, and only a "course" chat carries a
                    // course id and video id.
                    if (remoteMessage.getData().get("chat_type") != null) {
                        remoteMessageModel.setChatType(remoteMessage.getData().get("chat_type"));
                        if (remoteMessageModel.getChatType().equalsIgnoreCase("course")) {
                            remoteMessageModel.setId(remoteMessage.getData().get(COURSE_ID));
                            if (remoteMessage.getData().get("video_id") != null) {
                                remoteMessageModel.setVideoId(remoteMessage.getData().get("video_id"));
                            }
                        }
                    }
                } else if (remoteMessageModel.getChannelName().equalsIgnoreCase("youtube_live")) {
                    remoteMessageModel.setChannelId(remoteMessage.getData().get(CHANNEL_ID));
                    remoteMessageModel.setVideoId(remoteMessage.getData().get("video_id"));
                } else if (remoteMessageModel.getChannelName().equalsIgnoreCase("tutor")) {
                    // Tutor messages use the created_by value as their id. For promo_course and
                    // promo_quiz, intentId below overrides it with the course or quiz id, so
                    // buildIntent opens that course or quiz.
                    remoteMessageModel.setId(remoteMessage.getData().get("created_by"));
                    if (remoteMessage.getData().get("promo_url") != null) {
                        remoteMessageModel.setPromoUrl(remoteMessage.getData().get("promo_url"));
                    }
                    if (remoteMessageModel.getAction().equalsIgnoreCase("promo_course")) {
                        remoteMessageModel.setCourseId(remoteMessage.getData().get(COURSE_ID));
                        intentId = remoteMessage.getData().get(COURSE_ID);
                    } else if (remoteMessageModel.getAction().equalsIgnoreCase("promo_quiz")) {
                        remoteMessageModel.setQuizId(remoteMessage.getData().get(QUIZ_ID));
                        intentId = remoteMessage.getData().get(QUIZ_ID);
                    } else if (remoteMessageModel.getAction().equalsIgnoreCase("promo_mock")) {
                        // Mock and ebook ids are stored on the model only. intentId stays null, so
                        // buildIntent still receives the created_by id.
                        remoteMessageModel.setMockId(remoteMessage.getData().get("mock_id"));
                    } else if (remoteMessageModel.getAction().equalsIgnoreCase("promo_ebook")) {
                        remoteMessageModel.seteBookId(remoteMessage.getData().get("ebook_id"));
                    } else if (remoteMessageModel.getAction().equalsIgnoreCase("promo_general")) {
                    }

                } else if (remoteMessageModel.getChannelName().equalsIgnoreCase(DEFAULT_CHANNEL)) {
                    remoteMessageModel.setNotify_msg(remoteMessage.getData().get("notify_msg"));
                } else {
                    remoteMessageModel.setId("0");
                }
            } else {
                remoteMessageModel.setChannelName(DEFAULT_CHANNEL);
            }

        }

        // The notification_small layout holds the headline and message text set below.
        RemoteViews remoteViewsSmall = new RemoteViews(getPackageName(), R.layout.notification_small);
        // The third buildIntent argument is intentId when set, otherwise the model id.
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, buildIntent(context, remoteMessageModel.getChannelName(), intentId != null ? intentId : remoteMessageModel.getId(),
                remoteMessageModel.getVideoId(), remoteMessageModel.getChannelId(), remoteMessageModel.getNotify_msg(),
                remoteMessageModel.getAssignment_id(), remoteMessageModel.getTopic_id(), remoteMessageModel.getChatType(),
                remoteMessageModel.getAction(), remoteMessageModel.getPostId(), remoteMessageModel.getCommentId(), remoteMessageModel.getCourseClassId()), PendingIntent.FLAG_ONE_SHOT);



        remoteViewsSmall.setTextViewText(R.id.notificationHeadline, remoteMessageModel.getTitle());
        remoteViewsSmall.setTextViewText(R.id.notificationMessage, remoteMessageModel.getDescription());

        // The channel id is the message's channel name, which matches the channel created below on
        // Android O and later. Auto-cancel removes the notification when it is tapped.
        Notification notificationBuilder = new NotificationCompat.Builder(context, remoteMessageModel.getChannelName())
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViewsSmall)
                .setContentIntent(pendingIntent)
                .setShowWhen(true)
                .setAutoCancel(true)
                .build();

        Log.d(
                "noti Images", remoteMessageModel.getNotificationImageUrl() + " , " + remoteMessageModel.getBasicImageUrl()
        );
        // Image loading is posted to the main thread. Picasso loads the image asynchronously,
        // crops it to a circle at 100x100 and sets it into the notification's content view. It
        // then re-posts the notification under id 0, the same id used by notify below.
        new Handler(Looper.getMainLooper()).post(() -> {
            // An empty URL is replaced by a non-empty placeholder, so the load still runs and
            // falls back to the ic_profile_circle error drawable.
            if (AppUtils.isEmpty(remoteMessageModel.getNotificationImageUrl())) {
                remoteMessageModel.setNotificationImageUrl("dummy");
            }
            if (!AppUtils.isEmpty(remoteMessageModel.getNotificationImageUrl())) {
                Picasso.get()
                        .load(remoteMessageModel.getNotificationImageUrl())
                        .transform(new CircleTransform())
                        .resize(100, 100)
                        .error(R.drawable.ic_profile_circle)
                        .into(notificationBuilder.contentView, R.id.notification_image, 0, notificationBuilder);
            }

            // The basic_image view is hidden for every message, so only the circular
            // notification_image is shown.
            notificationBuilder.contentView.setViewVisibility(R.id.basic_image, View.GONE);
        });

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each channel is created with the channel name as its id, "all" as its visible name and
        // high importance. Recreating an existing channel id does not change its importance, so
        // channels keep their first settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(remoteMessageModel.getChannelName(), DEFAULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Every notification uses id 0, so a new message replaces any earlier one still on screen.
        notificationManager.notify(0, notificationBuilder);

        if (remoteMessage != null) {
            // The whole data map goes along as extra parameters, after the notification has
            // already been posted.
            callNotificationStore(remoteMessageModel, remoteMessage.getData());
        }

    }

    /*
     * Call notification details api to store record about notification
     * */
    private void callNotificationStore(RemoteMessageModel remoteMessageModel, Map<String, String> extraParams) {
        // The full data map is serialised to JSON and sent together with the model fields.
        JSONObject extraParamsJson = new JSONObject(extraParams);
        Call<CommonBaseResponse> iCallResponse = CommunicationManager.getInstance().notificationStore(remoteMessageModel, extraParamsJson);
        // When the device is offline or no call is produced, nothing is sent and no retry is
        // scheduled.
        if (NetworkUtil.checkNetworkStatus(getApplicationContext()) && iCallResponse != null) {
            iCallResponse.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    CommonBaseResponse commonBaseResponse = response.body();
                    // Success needs a non-null body whose status equals "success" in any letter
                    // case. Any other reply is logged as a failure.
                    if (commonBaseResponse != null && commonBaseResponse.getStatus().equalsIgnoreCase("success")) {
                        Log.d("Notification", "Success");
                    } else {
                        retryCount += 1;
                        if (retryCount < 1) {
                            callNotificationStore(remoteMessageModel, extraParams);
                        }
                        Log.e("Notification", "Fail");
                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    // A transport failure retries with the same model and data until the shared
                    // counter reaches 4.
                    retryCount += 1;
                    if (retryCount < 4) {
                        callNotificationStore(remoteMessageModel, extraParams);
                    }
                    Log.e("Notification", "Fail");
                }
            });
        }

    }

    /**
     * Maps the channel name, in any letter case, to a target activity, and sends users who are not
     * logged in to OtpLoginActivity for quiz, tutor, chat, course and YouTube-live targets.
     * courseId carries the quiz, course or tutor id, contentId the assignment id and topic the
     * topic id. Numeric ids go through Integer.valueOf or parseInt, so they must be numeric
     * strings.
     */
    private Intent buildIntent(Context context, String channelName, String courseId, String videoId, String youtubeLiveChannelId,
                               String noti, String contentId, String topic, String chatType, String action,
                               String post_id, String comment_id, String classId) {
        Intent intent = null;
        if (channelName.equalsIgnoreCase("quiz")) {
            // The quiz id is stored on SplashActivity before the login check, so it is kept even
            // when the user is sent to log in.
            SplashActivity.setQuizeId(courseId);
            if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                intent = new Intent(context, QuizIntroductionActivity.class);
                intent.putExtra("QUIZ_ID", Integer.valueOf(courseId));
                intent.putExtra("FROM_QUIZ_LIST", true);
            } else {
                intent = lanchActivity(context);
            }
        } else if (channelName.equalsIgnoreCase("tutor")) {
            if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                if (action.equalsIgnoreCase("promo_course")) {
                    intent = new Intent(context, CourseDetailActivity.class);
                    intent.putExtra("CourseId", Integer.valueOf(courseId));
                } else if (action.equalsIgnoreCase("promo_quiz")) {
                    intent = new Intent(context, QuizIntroductionActivity.class);
                    intent.putExtra("QUIZ_ID", Integer.valueOf(courseId));
                    intent.putExtra("FROM_QUIZ_LIST", true);
                } else {
                    // All other tutor actions, such as promo_mock, promo_ebook and promo_general,
                    // open NotificationActivity.
                    intent = new Intent(context, NotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                }
            } else {
                intent = lanchActivity(context);
            }

        } else if (channelName.equalsIgnoreCase("chat")) {
            if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                if ("course".equals(chatType)) {
                    SplashActivity.setCourse_id(courseId);
                    intent = new Intent(context, ChatScreenActivity.class);
                    intent.putExtra("CourseId", Integer.valueOf(courseId));
                } else {
                    intent = new Intent(context, NotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                intent = lanchActivity(context);
            }
        } else if (channelName.equalsIgnoreCase("course")) {
            SplashActivity.setCourse_id(courseId);
            // A video id or an assignment id sends a logged-in user to the detailed course view.
            // With an assignment, the assignmentId and topicId extras are added as ints.
            if (!videoId.isEmpty() || !contentId.isEmpty()) {
                if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                    intent = new Intent(context, CourseDetailedViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("CourseId", Integer.valueOf(courseId));
                    if (!AppUtils.isEmpty(contentId)) {
                        intent.putExtra("assignmentId", Integer.parseInt(contentId));
                        intent.putExtra("topicId", Integer.parseInt(topic));
                    }
                } else {
                    intent = lanchActivity(context);
                }
                // The video id is stored on SplashActivity whether or not the user is logged in.
                SplashActivity.setVideoId(videoId);
            } else {
                if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                    intent = new Intent(context, CourseDetailActivity.class);
                    intent.putExtra("CourseId", Integer.valueOf(courseId));
                } else {
                    intent = lanchActivity(context);
                }
            }
        } else if (channelName.equalsIgnoreCase("forum")) {
            // The forum branch has no login check. Both ids open the comment screen, a post id
            // alone opens that post, and anything else opens the plain feed.
            if (!post_id.isEmpty() && !comment_id.isEmpty()) {
                intent = new Intent(context, FeedCommentActivity.class);
                intent.putExtra("post_id", post_id);
                intent.putExtra("comment_id", comment_id);
            } else if (comment_id.isEmpty() && !post_id.isEmpty()) {
                intent = new Intent(context, FeedActivity.class);
                intent.putExtra("post_id", post_id);
            } else {
                intent = new Intent(context, FeedActivity.class);
            }
        } else if (channelName.equalsIgnoreCase("live_course") && classId != null) {
            if ("LIVE_COURSE_CLASS".equalsIgnoreCase(action)) {
                intent = new Intent(context, LiveClassesActivity.class);
                intent.putExtra("live_classes_id", classId);
                if (videoId != null) {
                    intent.putExtra("live_video_id", videoId);
                }
            } else {
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("notify_msg", noti);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            // A YouTube-live message is recognised by having a channel id, not by its name. Any
            // channel reaching this branch with a channel_id opens YoutubeLiveActivity.
            if (youtubeLiveChannelId != null) {
                if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                    intent = new Intent(context, YoutubeLiveActivity.class);
                    intent.putExtra("CHANNEL_ID", youtubeLiveChannelId);
                    intent.putExtra("VIDEO_NOTIFICATION_ID", videoId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("push_notification", true);
                } else {
                    intent = lanchActivity(context);
                }
            } else {
                // "all" and unrecognised channels open HomeActivity and pass notify_msg along.
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("notify_msg", noti);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        return intent;
    }

    /**
     * Login screen used whenever a target needs a signed-in user who is not logged in.
     */
    private Intent lanchActivity(Context context) {
        Intent intentRedirect = new Intent(context, OtpLoginActivity.class);
        return intentRedirect;
    }

    /**
     * Picks an icon by the lower-cased channel name. Only course and quiz have their own
     * drawables, and every other name, including unknown ones, gets ic_default_notify.
     */
    private void setDefaultNotificationImage(@NonNull ImageView image, String channel) {
        switch (channel.toLowerCase()){
            case "course":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_course_notify));
                break;
            case "quiz":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_quiz_notify));
                break;
            case "tutor":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
            case "teacher":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
            case "forum":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
            case "general":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
            case "youtube_live":
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
            default:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_notify));
                break;
        }



    }
}
