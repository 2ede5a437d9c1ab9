/*
 * Holds one forum post as Gson maps it from JSON: its text, counters, author, questions,
 * attachments and the current user's attempts. The two int counters user_bookmark_count and
 * is_upvoted_count are read back as booleans by isUserBookmarked and Is_upvoted_count, so any
 * non-zero value counts as set. attempted scans the attempts list for an entry whose attempted id
 * matches the argument. The isNotification flag starts false and is changed through
 * setNotification.
 */
package com.telretix.app.forum.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.forum.model.AttachementModel;
import com.telretix.app.forum.model.UserAttemptModel;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.viewall_model.ViewAllBaseModel;

import java.util.List;

public class   FeedDataModel extends ViewAllBaseModel {

    @SerializedName(value = "id")
    @Expose
    private Long id;
    @SerializedName(value = "category_id")
    @Expose
    private Integer categoryId;
    @SerializedName(value = "title")
    @Expose
    private String title;
    @SerializedName(value = "post")
    @Expose
    private String post;
    /**
     * The JSON key is public, which is a Java keyword, so the field is named _public and is
     * reached through getPublic and setPublic.
     */
    @SerializedName(value = "public")
    @Expose
    private Integer _public;
    @SerializedName(value = "type")
    @Expose
    private String type;
    @SerializedName(value = "feature")
    @Expose
    private String feature;
    @SerializedName(value = "is_institute")
    @Expose
    private Integer isInstitute;
    @SerializedName(value = "institute_id")
    @Expose
    private String instituteId;
    @SerializedName(value = "attempts_count")
    @Expose
    private Integer attemptsCount;
    @SerializedName(value = "comments_count")
    @Expose
    private Integer commentsCount;
    @SerializedName(value = "upvotes_count")
    @Expose
    private Integer upvotesCount;
    @SerializedName(value = "published")
    @Expose
    private String published;
    /**
     * These lists start null and stay null when their key is absent, so callers must check them
     * before iterating; attempted does this through AppUtils.isEmpty.
     */
    @SerializedName(value = "questions")
    @Expose
    private List<Question> questions = null;
    @SerializedName(value = "attachments")
    @Expose
    private List<AttachementModel> attachments = null;
    @SerializedName(value = "attempts")
    @Expose
    private List<UserAttemptModel> attempts = null;
    @SerializedName(value = "user")
    @Expose
    private User user;
    /**
     * This is a primitive int, so a missing key leaves 0, which isUserBookmarked reads as not
     * bookmarked.
     */
    @SerializedName(value = "user_bookmark_count")
    @Expose
    private int user_bookmark_count;

    @SerializedName(value = "is_upvoted_count")
    @Expose
    private int is_upvoted_count;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUser_bookmark_count() {
        return user_bookmark_count;
    }

    public void setUser_bookmark_count(int user_bookmark_count) {
        this.user_bookmark_count = user_bookmark_count;
    }

    public int getIs_upvoted_count() {
        return is_upvoted_count;
    }

    public void setIs_upvoted_count(int is_upvoted_count) {
        this.is_upvoted_count = is_upvoted_count;
    }

    /**
     * Any non-zero count gives true, negatives included: a count of 2 gives true and 0 gives
     * false.
     */
    public boolean isUserBookmarked(){
        return user_bookmark_count != 0;
    }

    /**
     * Applies the same non-zero test to is_upvoted_count: 1 gives true and 0 gives false.
     */
    public boolean Is_upvoted_count(){
        return is_upvoted_count != 0;
    }

    public List<UserAttemptModel> getAttempts() {
        return attempts;
    }

    public void setAttempts(List<UserAttemptModel> attempts) {
        this.attempts = attempts;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public Integer getPublic() {
        return _public;
    }

    public void setPublic(Integer _public) {
        this._public = _public;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Integer getIsInstitute() {
        return isInstitute;
    }

    public void setIsInstitute(Integer isInstitute) {
        this.isInstitute = isInstitute;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public Integer getAttemptsCount() {
        return attemptsCount;
    }

    public void setAttemptsCount(Integer attemptsCount) {
        this.attemptsCount = attemptsCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Integer getUpvotesCount() {
        return upvotesCount;
    }

    public void setUpvotesCount(Integer upvotesCount) {
        this.upvotesCount = upvotesCount;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public List<AttachementModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachementModel> attachments) {
        this.attachments = attachments;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns true at the first attempt whose getAttempted_id() equals aLong. Long.equals matches
     * only another Long of equal value. If attempts hold the Longs 4 and 7, attempted(7L) stops at
     * the second entry and returns true, while attempted(5L) checks both entries and returns
     * false.
     */
    public boolean attempted(Long aLong) {
        // Returns false before the loop when AppUtils.isEmpty reports no attempts, so aLong is not
        // dereferenced in that case.
        if (AppUtils.isEmpty(getAttempts())){
            return false;
        }
        boolean found = false;
        for (UserAttemptModel userAttemptModel : getAttempts()) {
            // aLong is the receiver here, so a null argument throws whenever the list has entries.
            if (aLong.equals(userAttemptModel.getAttempted_id())){
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Starts false and, unlike the other fields, has no JSON annotations; within this class it is
     * read and written only through getNotification and setNotification.
     */
    private Boolean isNotification=false;
    public Boolean getNotification(){
        return isNotification;
    }

    public void setNotification(Boolean notification){
        isNotification=notification;
    }
}
