/*
 * Holds one topic record that Gson parses from JSON. It has scalar fields, four count fields and
 * four nested lists for chapters, quizzes, assignments and video durations. Gson calls the
 * no-argument constructor and then fills each field from its @SerializedName key. A key missing
 * from the JSON leaves its field null. Extending RecyclerViewItem lets a topic be passed wherever
 * a RecyclerViewItem is expected.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public class Topic extends RecyclerViewItem {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("course_id")
    private Integer courseId;
    @Expose
    @SerializedName("topic_number")
    private Integer topicNumber;
    @Expose
    @SerializedName("topic_name")
    private String topicName;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("expected_date")
    private String expectedDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * The four counts are separate JSON values and are never derived from or checked against the
     * sizes of the lists below. A count of 3 is kept as is even when the chapters list is null or
     * empty.
     */
    @Expose
    @SerializedName("chapters_count")
    private Integer chaptersCount;
    @Expose
    @SerializedName("quizzes_count")
    private Integer quizzesCount;
    @Expose
    @SerializedName("assignments_count")
    private Integer assignmentsCount;
    @Expose
    @SerializedName("videos_count")
    private Integer videosCount;
    /**
     * The explicit null means a response without the "chapters" key leaves this list null rather
     * than empty, so callers must check it before iterating. The same holds for the three lists
     * that follow.
     */
    @Expose
    @SerializedName("chapters")
    private List<TopicChapter>  chapters = null;
    @Expose
    @SerializedName("quizzes")
    private List<CourseQuiz>  quizzes = null;
    @Expose
    @SerializedName("assignments")
    private List<Assignment>  assignments = null;
    /**
     * Typed as a List, so Gson fails the whole parse if the server sends a single object instead
     * of an array under "videos_duration".
     */
    @Expose
    @SerializedName("videos_duration")
    private List<TopicVideosDuration> videosDuration = null;

    /**
     * Gson can call this constructor despite its protected access. It passes a fixed 0 to the
     * RecyclerViewItem constructor, so every Topic built this way starts with that same base
     * value.
     */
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

    /**
     * The setters store the given list reference as is, so later changes to the caller's list show
     * through the getter.
     */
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
