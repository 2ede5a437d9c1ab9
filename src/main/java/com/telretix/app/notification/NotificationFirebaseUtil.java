/*
 * Handles push notification plumbing: topic subscription wrappers over FirebaseMessaging,
 * registration of the device token with the app server, and a filter for incoming messages.
 * PushDeviceDataToServer decides, from the login state and flags kept by NotificationUtil, whether
 * to register and whether a 201 reply may mark the user id as updated. sendRegistrationToServer
 * sends only for a logged-in user; on either outcome it resubscribes to the comma-separated topics
 * saved in Hawk under "topicSubscription". The same saved TopicSubscription supplies the tutor,
 * course and live course ids that isRequiredConditionsMet matches against. Category ids come
 * instead from the application's preference list.
 */
package com.telretix.app.notification;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.RegisterDevice;
import com.telretix.app.response.device.RegisterDeviceResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NotificationUtil;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFirebaseUtil {

    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Fixed topic name, equivalent to subscribeToTopic("youtube_live").
     */
    public static void subscribeToYoutubeLiveTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("youtube_live");
    }

    /**
     * With isForceLogin false it always registers with updates allowed. With isForceLogin true it
     * registers a logged-in user whose id is not yet marked updated. It also calls
     * sendRegistrationToServer when no unique id is stored yet, allowing the update only if a user
     * is logged in.
     */
    public static void PushDeviceDataToServer(Context context, CommunicationManager communicationManager, String refreshedToken, boolean isForceLogin) {

        Log.d("notification", "onMessageReceived: " + PathshalaApplication.getInstance().isUserLoggedIn() + "\n" +
                PathshalaApplication.getInstance().getPathshalaUserId()
        );

        if (isForceLogin) {
            if (PathshalaApplication.getInstance().isUserLoggedIn() && !NotificationUtil.isUserIdUpdated(context)) {
                sendRegistrationToServer(context, communicationManager, refreshedToken, true);
            }

            // user has not signed in
            // and this is the first time launch of app
            if (NotificationUtil.getUniqueId(context).equals("") && !PathshalaApplication.getInstance().isUserLoggedIn()) {
                sendRegistrationToServer(context, communicationManager, refreshedToken, false);
            } else if (NotificationUtil.getUniqueId(context).equals("") && PathshalaApplication.getInstance().isUserLoggedIn()) {
                sendRegistrationToServer(context, communicationManager, refreshedToken, true);
            }
        } else {
            sendRegistrationToServer(context, communicationManager, refreshedToken, true);
        }

    }

    private static void sendRegistrationToServer(final Context context, CommunicationManager communicationManager, String token, boolean isUpdateAllowed) {
        // Every registration path funnels through this check, so while logged out no request is
        // made and no topics are resubscribed.
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            Call<RegisterDeviceResponse> call = communicationManager.registerDevice(getRegisterDeviceRequest(context, token));
            Log.d("response", "sendRegistrationToServer: " + call.toString());
            if (call != null) {
                call.enqueue(new Callback<RegisterDeviceResponse>() {
                    @Override
                    public void onResponse(Call<RegisterDeviceResponse> call, Response<RegisterDeviceResponse> response) {
                        Log.d("response", "onResponse: " + response.code());

                        // Topics are stored as one comma-separated string, and the default
                        // TopicSubscription is used when nothing is saved. For example, "a,b"
                        // subscribes to a, then b.
                        TopicSubscription topicSubscription = Hawk.get("topicSubscription", new TopicSubscription());

                        if (!AppUtils.isEmpty(topicSubscription.getTopics())) {
                            String[] listOfTopics = Objects.requireNonNull(topicSubscription.getTopics()).split(",");
                            // A list whose first entry is blank, for example one produced by a
                            // leading comma, is skipped as a whole.
                            if (listOfTopics.length > 0 && !listOfTopics[0].equalsIgnoreCase("")) {
                                for (String topicName : listOfTopics) {
                                    NotificationFirebaseUtil.subscribeToTopic(topicName);
                                }
                            }
                        }

                        // Only 201 counts; any other code, including 200, leaves the user id
                        // update undone.
                        if (response.code() == 201 && isUpdateAllowed) {
                            NotificationUtil.updateUserId(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterDeviceResponse> call, Throwable t) {
                        Log.d("response", "onResponse: " + t.getMessage());

                        // Topics are resubscribed even when the request fails, so local
                        // subscriptions do not depend on the server reply.
                        TopicSubscription topicSubscription = Hawk.get("topicSubscription", new TopicSubscription());

                        if (!AppUtils.isEmpty(topicSubscription.getTopics())) {
                            String[] listOfTopics = Objects.requireNonNull(topicSubscription.getTopics()).split(",");
                            if (listOfTopics.length > 0 && !listOfTopics[0].equalsIgnoreCase("")) {
                                for (String topicName : listOfTopics) {
                                    NotificationFirebaseUtil.subscribeToTopic(topicName);
                                }
                            }
                        }
                    }
                });
            }

        }

    }

    private static RegisterDevice getRegisterDeviceRequest(Context context, String refreshedToken) {
        RegisterDevice mRegisterDevice = new RegisterDevice();
        mRegisterDevice.setDeviceToken(refreshedToken);
        mRegisterDevice.setLoggedIn(PathshalaApplication.getInstance().isUserLoggedIn());
        // The value returned by NotificationUtil.setUniqueId is what gets sent as the device UUID.
        mRegisterDevice.setDeviceUUID(NotificationUtil.setUniqueId(context));
        mRegisterDevice.setDeviceUsername(Build.USER);
        mRegisterDevice.setDeviceModel(Build.MODEL);
        mRegisterDevice.setPlatform("android");
        mRegisterDevice.setUserID(PathshalaApplication.getInstance().getPathshalaUserId());
        mRegisterDevice.setDeviceMake(Build.BRAND);
        // Sends the name of the VERSION_CODES field found at index SDK_INT in the reflected field
        // array, alongside the release string on the next line.
        mRegisterDevice.setDeviceOS(android.os.Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName());
        mRegisterDevice.setDeviceOSVersion(Build.VERSION.RELEASE);
        return mRegisterDevice;
    }

    /**
     * Decides whether an incoming push message is relevant to this app and user.
     */
    public static boolean isRequiredConditionsMet(RemoteMessage data) {
        // Loaded once per call and shared by every tutor, course and live course check below.
        TopicSubscription topicSubscription = Hawk.get("topicSubscription", new TopicSubscription());
        String channel = data.getData().get("channel");
        String action = data.getData().get("action");
        // A dry_run of "1", in any case, accepts the message before any other test; a message
        // without a topic key is also accepted unconditionally.
        if (data.getData().get("dry_run") != null && data.getData().get("dry_run").equalsIgnoreCase("1")) {
            return true;
        } else {
            if (data.getData().get("topic") == null) {
                return true;
            } else {
                // An empty channel skips every rule and falls through to the final false.
                if (!AppUtils.isEmpty(channel)) {
                    String topic_name = data.getData().get("topic");
                    // These are exact, case-sensitive matches: topic "sign_in", or channel
                    // "category" or "all", is accepted regardless of app type. The channel tests
                    // further down ignore case.
                    if (Objects.requireNonNull(topic_name).equals("sign_in") || (channel.equals("category") || channel.equals("all"))) {
                        return true;
                    } else {
                        // Store-app branch: is_institute must be present and exactly "0", and the
                        // topic must be non-empty. Course publish, quiz and youtube_live messages
                        // pass if the category is among the preferences or the creator id is among
                        // the saved tutor ids. Other course actions need a saved course id, tutor
                        // messages need a saved creator id, and live_course messages need a saved
                        // live course id.
                        if (PathshalaApplication.getInstance().isEduStoreApp() && Objects.requireNonNull(data.getData().get("is_institute")).equals("0") && !AppUtils.isEmpty(topic_name)) {
                            if (channel.equalsIgnoreCase("course")) {
                                if (action.equalsIgnoreCase("publish")) {
                                    if (isCategoryMatches(data.getData().get("category_id")))
                                        return true;
                                    else if (isTutorMatches(topicSubscription, data.getData().get("created_by")))
                                        return true;
                                } else {
                                    if (isCourseMatches(topicSubscription, data.getData().get("course_id")))
                                        return true;
                                }
                            } else if (channel.equalsIgnoreCase("quiz")) {
                                if (isCategoryMatches(data.getData().get("category_id")))
                                    return true;
                                else if (isTutorMatches(topicSubscription, data.getData().get("created_by")))
                                    return true;
                            } else if (channel.equalsIgnoreCase("youtube_live")) {
                                if (isCategoryMatches(data.getData().get("category_id"))) {
                                    return true;
                                } else if (isTutorMatches(topicSubscription, data.getData().get("created_by"))) {
                                    return true;
                                }
                            } else if (channel.equalsIgnoreCase("tutor")) {
                                if (isTutorMatches(topicSubscription, data.getData().get("created_by")))
                                    return true;
                            } else if (channel.equalsIgnoreCase("live_course")) {
                                if (isLiveCourseMatches(topicSubscription, data.getData().get("live_course_id")))
                                    return true;
                            }
                        } else if (PathshalaApplication.getInstance().isInstituteApp() && Objects.requireNonNull(data.getData().get("is_institute")).equals("1") && Objects.requireNonNull(data.getData().get("client_id")).equals(String.valueOf(1810)) && !AppUtils.isEmpty(topic_name)) {
                            if (channel.equalsIgnoreCase("course")) {
                                if (action.equalsIgnoreCase("publish")) {
                                    if (isCategoryMatches(data.getData().get("category_id")))
                                        return true;
                                } else {
                                    if (isCourseMatches(topicSubscription, data.getData().get("course_id")))
                                        return true;
                                }
                            } else if (channel.equalsIgnoreCase("quiz")) {
                                if (isCategoryMatches(data.getData().get("category_id")))
                                    return true;
                            } else if (channel.equalsIgnoreCase("youtube_live")) {
                                return true;
                            } else if (channel.equalsIgnoreCase("tutor")) {
                                return true;
                            } else if (channel.equalsIgnoreCase("live_course")) {
                                if (isLiveCourseMatches(topicSubscription, data.getData().get("live_course_id")))
                                    return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached by every unmatched case, including an unknown channel or a failed id check.
        return false;
    }

    /**
     * Membership test against the saved tutor ids; an id that AppUtils.isEmpty rejects never
     * matches.
     */
    private static boolean isTutorMatches(TopicSubscription topicSubscription, String tutorID) {
        if (!AppUtils.isEmpty(tutorID)) {
            return topicSubscription.getTutorIds().contains(tutorID);
        } else
            return false;
    }

    /**
     * Same test against the saved live course ids.
     */
    private static boolean isLiveCourseMatches(TopicSubscription topicSubscription, String liveCourseID) {
        if (!AppUtils.isEmpty(liveCourseID)) {
            return topicSubscription.getLiveCourseIds().contains(liveCourseID);
        } else {
            return false;
        }
    }

    /**
     * Same test against the saved course ids.
     */
    private static boolean isCourseMatches(TopicSubscription topicSubscription, String courseID) {
        if (!AppUtils.isEmpty(courseID)) {
            return topicSubscription.getCourseIds().contains(courseID);
        } else {
            return false;
        }
    }

    /**
     * Category ids arrive as strings and are compared as an Integer after parsing. For example,
     * "12" matches when the preference list contains 12, while a non-numeric id throws
     * NumberFormatException. A null preference list means no match.
     */
    private static boolean isCategoryMatches(String categoryID) {
        if (!AppUtils.isEmpty(categoryID) && PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {
            return PathshalaApplication.getInstance().getPreferenceCategoryList().contains(Integer.parseInt(Objects.requireNonNull(categoryID)));
        } else {
            return false;
        }
    }


}
