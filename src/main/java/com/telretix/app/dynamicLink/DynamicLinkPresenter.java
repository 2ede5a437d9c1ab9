/*
 * Contract for share links: Initialise registers the listener, one Set method picks the target,
 * and GenerateDynamicLink delivers the link to it.
 */
package com.telretix.app.dynamicLink;

public interface DynamicLinkPresenter {

    void Initialise(DynamicLinkListener dynamicLinkListener);

    void SetCourseDetailUrl(String course_id);

    void SetCourseUrl(String course_id, String video_id);

    void SetQuizUrl(String quiz_id);

    void SetYoutubeLiveUrl(String quiz_id, String video_id);

    void SetTeacherUrl(String quiz_id);

    void SetForumUrl();

    void GenerateDynamicLink();
}
