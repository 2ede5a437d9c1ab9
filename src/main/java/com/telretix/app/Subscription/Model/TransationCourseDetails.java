/*
 * Holds one course record parsed from JSON. Gson fills each private field from the snake_case key
 * named in its @SerializedName, and the getters and setters read and replace those values with no
 * checks or conversion. Numeric keys land in boxed Integer fields, while text, amounts and
 * timestamps land in String fields. A key missing from the JSON therefore leaves its field null
 * rather than zero or empty.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one. Every field
 * starts as null until parsing or a setter fills it.
 */
public class TransationCourseDetails {

    @SerializedName(value = "about")
    @Expose
    private String about;
    @SerializedName(value = "admin_comment")
    @Expose
    private String adminComment;
    @SerializedName(value = "admin_status")
    @Expose
    private String adminStatus;
    /**
     * The amount is kept as the String the JSON supplies, not as a number. Any arithmetic needs
     * the caller to parse it and to handle a null or non-numeric value.
     */
    @SerializedName(value = "amount")
    @Expose
    private String amount;
    /**
     * The category and the other Integer fields hold coded numbers whose meanings are not defined
     * here. They are boxed so that an absent key reads as null.
     */
    @SerializedName(value = "category")
    @Expose
    private Integer category;
    @SerializedName(value = "course_name")
    @Expose
    private String courseName;
    @SerializedName(value = "course_type")
    @Expose
    private Integer courseType;
    /**
     * created_at and updated_at stay raw Strings, and no date parsing happens in this class. Their
     * format is whatever the JSON sends.
     */
    @SerializedName(value = "created_at")
    @Expose
    private String createdAt;
    @SerializedName(value = "customer_type")
    @Expose
    private String customerType;
    @SerializedName(value = "description")
    @Expose
    private String description;
    @SerializedName(value = "expected_duration")
    @Expose
    private Integer expectedDuration;
    @SerializedName(value = "expected_topics")
    @Expose
    private Integer expectedTopics;
    @SerializedName(value = "featured_status")
    @Expose
    private Integer featuredStatus;
    /**
     * The record's own key, kept separate from user_id further down.
     */
    @SerializedName(value = "id")
    @Expose
    private Integer id;
    @SerializedName(value = "image")
    @Expose
    private String image;
    @SerializedName(value = "instruction_medium")
    @Expose
    private Integer instructionMedium;
    @SerializedName(value = "intro_video")
    @Expose
    private String introVideo;
    @SerializedName(value = "payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName(value = "status")
    @Expose
    private String status;
    @SerializedName(value = "sub_category")
    @Expose
    private Integer subCategory;
    @SerializedName(value = "updated_at")
    @Expose
    private String updatedAt;
    @SerializedName(value = "upload_type")
    @Expose
    private String uploadType;
    @SerializedName(value = "user_id")
    @Expose
    private Integer userId;
    @SerializedName(value = "validity")
    @Expose
    private Integer validity;
    @SerializedName(value = "video_type")
    @Expose
    private String videoType;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAdminComment() {
        return adminComment;
    }

    public void setAdminComment(String adminComment) {
        this.adminComment = adminComment;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns null when the JSON had no category key. Assigning the result to an int would then
     * throw a NullPointerException on unboxing, which applies to every Integer getter here.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExpectedDuration() {
        return expectedDuration;
    }

    public void setExpectedDuration(Integer expectedDuration) {
        this.expectedDuration = expectedDuration;
    }

    public Integer getExpectedTopics() {
        return expectedTopics;
    }

    public void setExpectedTopics(Integer expectedTopics) {
        this.expectedTopics = expectedTopics;
    }

    public Integer getFeaturedStatus() {
        return featuredStatus;
    }

    public void setFeaturedStatus(Integer featuredStatus) {
        this.featuredStatus = featuredStatus;
    }

    /**
     * May return null, so callers comparing ids should use equals or check for null first rather
     * than compare with ==.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getInstructionMedium() {
        return instructionMedium;
    }

    public void setInstructionMedium(Integer instructionMedium) {
        this.instructionMedium = instructionMedium;
    }

    public String getIntroVideo() {
        return introVideo;
    }

    public void setIntroVideo(String introVideo) {
        this.introVideo = introVideo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(Integer subCategory) {
        this.subCategory = subCategory;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getValidity() {
        return validity;
    }

    /**
     * Accepts null or any Integer, including zero and negatives; nothing here checks the range.
     */
    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * Like every setter here, this only replaces the field and does not notify anyone or
     * re-serialize.
     */
    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

}
