package com.telretix.app.utils;

import android.content.Context;
import android.content.Intent;

import com.telretix.app.OtpLogin.OtpLoginActivity;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

public class ScreenNavigationUtill {

    /**
     * The sign-in screen for a user who is not logged in: phone-first when Remote Config's otp_login_flow_enable says so.
     */
    public static Intent lanchActivity(Context context) {
        return new Intent(context, RemoteConfig.getOtp_login_flow_enable() ? OtpLoginActivity.class : LoginActivity.class);
    }

    /**
     * The screen that a notification or a shared link points at, kept in SplashActivity's static fields: a course (its
     * player when a video is named), a quiz, a tutor, a forum post or a channel's class, else home. Logged out, sign-in
     * comes first and the target stays for after it. The course, video and tutor stay for their screens, which go home
     * on back while one is set; the others, which no screen reads, are forgotten once opened.
     */
    public static Intent ScreenNavigation(Context context) {
        if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
            return lanchActivity(context);
        }
        Intent target;
        if (SplashActivity.getQuizeId() != null) {
            target = new Intent(context, QuizIntroductionActivity.class).putExtra("QUIZ_ID", Integer.parseInt(SplashActivity.getQuizeId()))
                    .putExtra("FROM_QUIZ_LIST", true);
        } else if (SplashActivity.getPost_id() != null) {
            target = new Intent(context, FeedActivity.class).putExtra("post_id", SplashActivity.getPost_id());
        } else if (SplashActivity.getChannel_id() != null) {
            target = new Intent(context, YoutubeLiveActivity.class).putExtra("CHANNEL_ID", SplashActivity.getChannel_id())
                    .putExtra("VIDEO_NOTIFICATION_ID", SplashActivity.getVideoId()).putExtra("notification_scrn", true);
            SplashActivity.setVideoId(null);
        } else if (SplashActivity.getCourse_id() != null) {
            target = new Intent(context, SplashActivity.getVideoId() != null ? CourseDetailedViewActivity.class : CourseDetailActivity.class)
                    .putExtra("CourseId", Integer.parseInt(SplashActivity.getCourse_id()));
        } else if (SplashActivity.getTutor_id() != null) {
            target = new Intent(context, TeacherScreenActivity.class).putExtra("author_id", Integer.parseInt(SplashActivity.getTutor_id()));
        } else {
            return new Intent(context, HomeActivity.class);
        }
        SplashActivity.setQuizeId(null);
        SplashActivity.setPost_id(null);
        SplashActivity.setChannelId(null);
        return target;
    }
}
