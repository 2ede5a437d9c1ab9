/*
 * Carries one author's profile, mapped by Gson from snake_case JSON keys. It holds counts,
 * verification values, rating averages, student preferences and nested TeacherInfo and UserInfo
 * objects. All fields are reached through getters and setters. The one field without a JSON key,
 * isLoading, defaults to false when read. AuthorResponse extends this class, so every field here
 * also sits at the top level of that payload.
 */
package com.telretix.app.Teacher.Model;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.tutor.TeacherInfo;
import com.telretix.app.response.tutor.UserInfo;

import java.util.List;

public class AuthorDetailModel {

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("email_otp")
    private String emailOtp;
    /**
     * Primitive int fields like this one read as 0 when their key is missing. Boxed ones such as
     * studentsCount stay null.
     */
    @Expose
    @SerializedName("email_verify")
    private int emailVerify;
    @Expose
    @SerializedName("firebase_token")
    private String firebaseToken;
    /**
     * Also an int, so an absent follower_count and a real count of zero look the same.
     */
    @Expose
    @SerializedName("follower_count")
    private int followerCount;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("phone_otp")
    private int phoneOtp;
    /**
     * Filled from the phone_verify key and kept as a String, while emailVerify is an int.
     */
    @Expose
    @SerializedName("phone_verify")
    private String photoVerify;
    @Expose
    @SerializedName("pic")
    private String picture;
    @Expose
    @SerializedName("reviews_count")
    private int reviewsCount;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Filled from the rating_avg key as a list of RatingAverageModel entries, each pairing an
     * author id with an average. It stays null when the key is absent.
     */
    @Expose
    @SerializedName("rating_avg")
    private List<RatingAverageModel> ratingAverage;
    /**
     * Boxed Integer, so callers must handle null when students_count is missing.
     */
    @Expose
    @SerializedName("students_count")
    private Integer studentsCount;
    @SerializedName("student_preferences")
    @Expose
    private List<StudentPreference> studentPreferences;
    /**
     * Nested objects, each left null when teacher_info or user_info is missing.
     */
    @Expose
    @SerializedName("teacher_info")
    private TeacherInfo teacherInfo;
    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;

    @Ignore
    private Boolean isLoading;

    /**
     * Turns a null flag into false and writes that back, so the result is never null. For example,
     * after setLoading(null) the next call returns false, and the field then holds false.
     */
    public Boolean getLoading() {
        if (isLoading == null)
            isLoading = false;
        return isLoading;
    }

    /**
     * Accepts null; getLoading maps it to false on the next read.
     */
    public void setLoading(Boolean loading) {
        isLoading = loading;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @SerializedName("published_courses")
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailOtp() {
        return emailOtp;
    }

    public void setEmailOtp(String emailOtp) {
        this.emailOtp = emailOtp;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoneOtp() {
        return phoneOtp;
    }

    public void setPhoneOtp(int phoneOtp) {
        this.phoneOtp = phoneOtp;
    }

    public String getPhotoVerify() {
        return photoVerify;
    }

    public void setPhotoVerify(String photoVerify) {
        this.photoVerify = photoVerify;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<RatingAverageModel> getRatingAverage() {
        return ratingAverage;
    }

    public void setRatingAverage(List<RatingAverageModel> ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public Integer getStudentsCount() {
        return studentsCount;
    }

    public void setStudentsCount(Integer studentsCount) {
        this.studentsCount = studentsCount;
    }

    public List<StudentPreference> getStudentPreferences() {
        return studentPreferences;
    }

    public void setStudentPreferences(List<StudentPreference> studentPreferences) {
        this.studentPreferences = studentPreferences;
    }
}
