/*
 * Plain holder for the display fields of one post: author image and name, date, post type,
 * question text and image, up to five answer strings, the comment count and five hints. It has no
 * Gson mapping, so every field is filled through its setter and reads null until then. Accessor
 * names differ from field names in places, so match them by the field each one returns, not by
 * spelling.
 */
package com.telretix.app.forum.model;

public class MyPostSubject {
    /**
     * All fields are package-private Strings; the comment count is a String too, so arithmetic on
     * it needs parsing first.
     */
    String profileImage, profileName, date, postType, postQuestion, subjectQuestionImage,
            postQuestionA1, postQuestionA2, posttQuestionA3,
            posttQuestionA4,posttQuestionA5,subjectTotalComment
            ,subjectHintA1,subjectHintA2,subjectHintA3,subjectHintA4,subjectHintA5;

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    /**
     * getPosttQuestion and setPostQuestion both work on the single field postQuestion.
     */
    public String getPosttQuestion() {
        return postQuestion;
    }

    public void setPostQuestion(String postQuestion) {
        this.postQuestion = postQuestion;
    }

    public String getSubjectQuestionImage() {
        return subjectQuestionImage;
    }

    public void setSubjectQuestionImage(String subjectQuestionImage) {
        this.subjectQuestionImage = subjectQuestionImage;
    }

    /**
     * The getPostSubjectQuestionA1 to A5 accessors map to postQuestionA1, postQuestionA2,
     * posttQuestionA3, posttQuestionA4 and posttQuestionA5 in that order.
     */
    public String getPostSubjectQuestionA1() {
        return postQuestionA1;
    }

    public void setPostSubjectQuestionA1(String postQuestionA1) {
        this.postQuestionA1 = postQuestionA1;
    }

    public String getPostSubjectQuestionA2() {
        return postQuestionA2;
    }

    public void setPostSubjectQuestionA2(String postQuestionA2) {
        this.postQuestionA2 = postQuestionA2;
    }

    public String getPostSubjectQuestionA3() {
        return posttQuestionA3;
    }

    public void setPostSubjectQuestionA3(String posttQuestionA3) {
        this.posttQuestionA3 = posttQuestionA3;
    }

    public String getPostSubjectQuestionA4() {
        return posttQuestionA4;
    }

    public void setPostSubjectQuestionA4(String posttQuestionA4) {
        this.posttQuestionA4 = posttQuestionA4;
    }

    public String getPostSubjectQuestionA5() {
        return posttQuestionA5;
    }

    public void setPostSubjectQuestionA5(String posttQuestionA5) {
        this.posttQuestionA5 = posttQuestionA5;
    }

    public String getSubjectTotalComment() {
        return subjectTotalComment;
    }

    public void setSubjectTotalComment(String subjectTotalComment) {
        this.subjectTotalComment = subjectTotalComment;
    }

    /**
     * The five hint slots each have their own field; none is derived from the answers.
     */
    public String getSubjectHintA1() {
        return subjectHintA1;
    }

    public void setSubjectHintA1(String subjectHintA1) {
        this.subjectHintA1 = subjectHintA1;
    }

    public String getSubjectHintA2() {
        return subjectHintA2;
    }

    public void setSubjectHintA2(String subjectHintA2) {
        this.subjectHintA2 = subjectHintA2;
    }

    public String getSubjectHintA3() {
        return subjectHintA3;
    }

    public void setSubjectHintA3(String subjectHintA3) {
        this.subjectHintA3 = subjectHintA3;
    }

    public String getSubjectHintA4() {
        return subjectHintA4;
    }

    public void setSubjectHintA4(String subjectHintA4) {
        this.subjectHintA4 = subjectHintA4;
    }

    public String getSubjectHintA5() {
        return subjectHintA5;
    }

    public void setSubjectHintA5(String subjectHintA5) {
        this.subjectHintA5 = subjectHintA5;
    }
}
