/*
 * Builds share-link paths for courses, lessons, quizzes, live videos, tutors and the forum, and
 * reports a link to a listener. Each Set method overwrites dynamicUrl by appending a path to
 * dynamiclinkBaseUrl. GenerateDynamicLink then passes a fixed store link to the listener and
 * closes the application-wide progress dialog.
 */
package com.telretix.app.dynamicLink;

import android.util.Log;

import com.telretix.app.app.PathshalaApplication;

public class DynamicLinkUtil implements DynamicLinkPresenter {
    /**
     * Must be set through Initialise before GenerateDynamicLink, which calls it without a null
     * check.
     */
    private DynamicLinkListener dynamicLinkListener = null;
    private String baseUrl = "https://share.example";
    private String dynamicUrl = null;
    private String dynamiclinkBaseUrl = "https://portal.example/";


    public DynamicLinkUtil() {
    }

    @Override
    public void Initialise(DynamicLinkListener dynamicLinkListener) {
        this.dynamicLinkListener = dynamicLinkListener;
    }


    @Override
    public void SetCourseDetailUrl(String course_id) {
        Log.d("link", "SetCourseUrl: " + course_id + "   ");
        dynamicUrl = dynamiclinkBaseUrl + "course/" + course_id;
    }

    @Override
    public void SetCourseUrl(String course_id, String lesson_id) {
        Log.d("link", "SetCourseUrl: " + course_id + "   " + lesson_id);
        // For example, course 12 and lesson 7 produce the base URL followed by
        // course/12?video_id=7; the ids are appended without encoding.
        dynamicUrl = dynamiclinkBaseUrl + "course/" + course_id + "?video_id=" + lesson_id;
    }

    @Override
    public void SetQuizUrl(String quiz_id) {
        Log.d("link", "SetCourseUrl: " + quiz_id);
        dynamicUrl = dynamiclinkBaseUrl + "quiz/" + quiz_id;
    }

    @Override
    public void SetYoutubeLiveUrl(String quiz_id, String lesson_id) {
        Log.d("link", "SetCourseUrl: " + quiz_id);
        dynamicUrl = dynamiclinkBaseUrl + "youtube_live/" + quiz_id + "?video_id=" + lesson_id;
    }

    @Override
    public void SetTeacherUrl(String teacher_id) {
        Log.d("link", "SetCourseUrl: " + teacher_id);
        dynamicUrl = dynamiclinkBaseUrl + "tutor/" + teacher_id;
    }

    @Override
    public void SetForumUrl() {
        Log.d("link", "forum: ");
        dynamicUrl = dynamiclinkBaseUrl + "forum/null";
    }

    @Override
    public void GenerateDynamicLink() {
        dynamicLinkListener.OnDynamicLinkSuccessListener("https://play.google.com/store/apps/details?id=com.example.sampleapp");
        // Closes the progress dialog held by the application singleton once the listener has
        // returned.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }


}
