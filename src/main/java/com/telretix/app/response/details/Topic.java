package com.telretix.app.response.details;

import com.google.gson.a.c_2;
import com.multilevelview.b.a_2;

import java.util.List;

public class Topic extends a_2 {

    @com.google.gson.a.a_2
    @c_2(a = "id")
    private Integer id;
    @com.google.gson.a.a_2
    @c_2(a = "course_id")
    private Integer courseId;
    @com.google.gson.a.a_2
    @c_2(a = "topic_number")
    private Integer topicNumber;
    @com.google.gson.a.a_2
    @c_2(a = "topic_name")
    private String topicName;
    @com.google.gson.a.a_2
    @c_2(a = "description")
    private String description;
    @com.google.gson.a.a_2
    @c_2(a = "expected_date")
    private String expectedDate;
    @com.google.gson.a.a_2
    @c_2(a = "status")
    private String status;
    @com.google.gson.a.a_2
    @c_2(a = "created_at")
    private String createdAt;
    @com.google.gson.a.a_2
    @c_2(a = "updated_at")
    private String updatedAt;
    @com.google.gson.a.a_2
    @c_2(a = "chapters_count")
    private Integer chaptersCount;
    @com.google.gson.a.a_2
    @c_2(a = "quizzes_count")
    private Integer quizzesCount;
    @com.google.gson.a.a_2
    @c_2(a = "assignments_count")
    private Integer assignmentsCount;
    @com.google.gson.a.a_2
    @c_2(a = "videos_count")
    private Integer videosCount;
    @com.google.gson.a.a_2
    @c_2(a = "chapters")
    private List<TopicChapter>  chapters = null;
    @com.google.gson.a.a_2
    @c_2(a = "quizzes")
    private List<CourseQuiz>  quizzes = null;
    @com.google.gson.a.a_2
    @c_2(a = "assignments")
    private List<Assignment>  assignments = null;
    @com.google.gson.a.a_2
    @c_2(a = "videos_duration")
    private List<TopicVideosDuration> videosDuration = null;

    protected Topic() {
        super(0);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getTopicNumber() {
        return topicNumber;
    }

    public void setTopicNumber(Integer topicNumber) {
        this.topicNumber = topicNumber;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(Integer chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public Integer getQuizzesCount() {
        return quizzesCount;
    }

    public void setQuizzesCount(Integer quizzesCount) {
        this.quizzesCount = quizzesCount;
    }

    public Integer getAssignmentsCount() {
        return assignmentsCount;
    }

    public void setAssignmentsCount(Integer assignmentsCount) {
        this.assignmentsCount = assignmentsCount;
    }

    public Integer getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(Integer videosCount) {
        this.videosCount = videosCount;
    }

    public List<TopicChapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<TopicChapter> chapters) {
        this.chapters = chapters;
    }

    public List<CourseQuiz> getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(List<CourseQuiz> quizzes) {
        this.quizzes = quizzes;
    }

    public List<Assignment> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<Assignment> assignments) {
        this.assignments = assignments;
    }

    public List<TopicVideosDuration> getVideosDuration() {
        return videosDuration;
    }

    public void setVideosDuration(List<TopicVideosDuration> videosDuration) {
        this.videosDuration = videosDuration;
    }


}
