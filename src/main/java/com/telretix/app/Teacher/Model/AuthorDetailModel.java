package com.telretix.app.Teacher.Model;

import androidx.room.Ignore;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;
import com.telretix.app.response.tutor.TeacherInfo;
import com.telretix.app.response.tutor.UserInfo;

import java.util.List;

public class AuthorDetailModel {

    @a_2
    @c_2(a = "created_at")
    private String createdAt;
    @a_2
    @c_2(a = "email")
    private String email;
    @a_2
    @c_2(a = "email_otp")
    private String emailOtp;
    @a_2
    @c_2(a = "email_verify")
    private int emailVerify;
    @a_2
    @c_2(a = "firebase_token")
    private String firebaseToken;
    @a_2
    @c_2(a = "follower_count")
    private int followerCount;
    @a_2
    @c_2(a = "id")
    private int id;
    @a_2
    @c_2(a = "name")
    private String name;
    @a_2
    @c_2(a = "phone")
    private String phone;
    @a_2
    @c_2(a = "phone_otp")
    private int phoneOtp;
    @a_2
    @c_2(a = "phone_verify")
    private String photoVerify;
    @a_2
    @c_2(a = "pic")
    private String picture;
    @a_2
    @c_2(a = "reviews_count")
    private int reviewsCount;
    @a_2
    @c_2(a = "updated_at")
    private String updatedAt;
    @a_2
    @c_2(a = "rating_avg")
    private List<RatingAverageModel> ratingAverage;
    @a_2
    @c_2(a = "students_count")
    private Integer studentsCount;
    @c_2(a = "student_preferences")
    @a_2
    private List<StudentPreference> studentPreferences;
    @a_2
    @c_2(a = "teacher_info")
    private TeacherInfo teacherInfo;
    @a_2
    @c_2(a = "user_info")
    private UserInfo userInfo;

    @Ignore
    private Boolean isLoading;

    public Boolean getLoading() {
        if (isLoading == null)
            isLoading = false;
        return isLoading;
    }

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

    @c_2(a = "published_courses")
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
