/*
 * Gson data holder for the reply that starts a quiz. It has the same quiz header fields as a quiz
 * list entry, without the student count, plus the quiz's questions under the JSON key "questionx".
 * Each field maps one JSON key through SerializedName and is exposed by a plain getter and setter
 * with no checks, so absent keys come back as null from the boxed getters.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartQuizResponse {

    @SerializedName(value = "id")
    @Expose
    private Integer id;
    @SerializedName(value = "title")
    @Expose
    private String title;
    @SerializedName(value = "duration")
    @Expose
    private Integer duration;
    @SerializedName(value = "max_number_questions")
    @Expose
    private Integer maxNumberQuestions;
    @SerializedName(value = "min_score")
    @Expose
    private Integer minScore;
    @SerializedName(value = "image")
    @Expose
    private String image;
    @SerializedName(value = "question_score")
    @Expose
    private Integer questionScore;
    @SerializedName(value = "visible")
    @Expose
    private Boolean visible;
    /**
     * "public" is a Java keyword, hence the underscore in the field name and the getPublic and
     * setPublic accessors.
     */
    @SerializedName(value = "public")
    @Expose
    private Boolean _public;
    @SerializedName(value = "user_id")
    @Expose
    private Integer userId;
    /**
     * Typed as Object: under Gson's defaults a JSON number lands here as a Double and a string as
     * a String, so callers must check the type before casting; topic_id below behaves the same
     * way.
     */
    @SerializedName(value = "course_id")
    @Expose
    private Object courseId;
    @SerializedName(value = "topic_id")
    @Expose
    private Object topicId;
    @SerializedName(value = "category_id")
    @Expose
    private Integer categoryId;
    @SerializedName(value = "sub_category_id")
    @Expose
    private Integer subCategoryId;
    /**
     * Both timestamps stay the raw JSON strings; nothing here parses or compares them.
     */
    @SerializedName(value = "created_at")
    @Expose
    private String createdAt;
    @SerializedName(value = "updated_at")
    @Expose
    private String updatedAt;
    /**
     * The key string must match the JSON spelling "questionx" exactly, or the list stays null
     * after parsing. The field starts null and stays null when the key is absent, so callers must
     * check for null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName(value = "questionx")
    @Expose
    private List<QuizQuestion> questionx = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getMaxNumberQuestions() {
        return maxNumberQuestions;
    }

    public void setMaxNumberQuestions(Integer maxNumberQuestions) {
        this.maxNumberQuestions = maxNumberQuestions;
    }

    public Integer getMinScore() {
        return minScore;
    }

    public void setMinScore(Integer minScore) {
        this.minScore = minScore;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(Integer questionScore) {
        this.questionScore = questionScore;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getPublic() {
        return _public;
    }

    public void setPublic(Boolean _public) {
        this._public = _public;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getTopicId() {
        return topicId;
    }

    public void setTopicId(Object topicId) {
        this.topicId = topicId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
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

    /**
     * Returns the stored list itself, so adding or removing items through the result also changes
     * this response object.
     */
    public List<QuizQuestion> getQuestionx() {
        return questionx;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through getQuestionx.
     */
    public void setQuestionx(List<QuizQuestion> questionx) {
        this.questionx = questionx;
    }

}
