/*
 * Plain holder for one feed item: image, title, time, type, question text and image, five answer
 * strings, the comment count, five hints, a like flag and the correct answers in three forms. It
 * has no Gson mapping, so every field is filled through its setter; Strings read null and the like
 * flag reads false until then. Each field has exactly one getter and one setter with the same base
 * name, so reading and writing the same slot is plain to follow.
 */
package com.telretix.app.forum.model;

public class SubjectFeed {
    /**
     * Five answer strings and five hint strings sit in numbered slots A1 to A5, each independent
     * of the others.
     */
    String subjectImage,subjectTitle,subjectTime,subjectType,subjectQuestion,subjectQuestionImage,
    subjectQuestionA1,subjectQuestionA2, subjectQuestionA3,subjectQuestionA4,subjectQuestionA5,subjectTotalComment
    ,subjectHintA1,subjectHintA2,subjectHintA3,subjectHintA4,subjectHintA5;
    /**
     * A primitive boolean, so an item never has an unknown like state; it starts false.
     */
    boolean isLike;

    /**
     * One String for Mcq, five numbered Strings for Mrq and one for TF; nothing here checks that
     * they match the answer strings.
     */
    String correctAnswerMcq,correctAnswerMrq1,correctAnswerMrq2,correctAnswerMrq3,correctAnswerMrq4,correctAnswerMrq5,correctAnswerTF;


    public String getSubjectImage() {
        return subjectImage;
    }

    public void setSubjectImage(String subjectImage) {
        this.subjectImage = subjectImage;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getSubjectTime() {
        return subjectTime;
    }

    public void setSubjectTime(String subjectTime) {
        this.subjectTime = subjectTime;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectQuestion() {
        return subjectQuestion;
    }

    public void setSubjectQuestion(String subjectQuestion) {
        this.subjectQuestion = subjectQuestion;
    }

    public String getSubjectQuestionImage() {
        return subjectQuestionImage;
    }

    public void setSubjectQuestionImage(String subjectQuestionImage) {
        this.subjectQuestionImage = subjectQuestionImage;
    }

    public String getSubjectQuestionA1() {
        return subjectQuestionA1;
    }

    public void setSubjectQuestionA1(String subjectQuestionA1) {
        this.subjectQuestionA1 = subjectQuestionA1;
    }

    public String getSubjectQuestionA2() {
        return subjectQuestionA2;
    }

    public void setSubjectQuestionA2(String subjectQuestionA2) {
        this.subjectQuestionA2 = subjectQuestionA2;
    }

    public String getSubjectQuestionA3() {
        return subjectQuestionA3;
    }

    public void setSubjectQuestionA3(String subjectQuestionA3) {
        this.subjectQuestionA3 = subjectQuestionA3;
    }

    public String getSubjectQuestionA4() {
        return subjectQuestionA4;
    }

    public void setSubjectQuestionA4(String subjectQuestionA4) {
        this.subjectQuestionA4 = subjectQuestionA4;
    }

    public String getSubjectQuestionA5() {
        return subjectQuestionA5;
    }

    public void setSubjectQuestionA5(String subjectQuestionA5) {
        this.subjectQuestionA5 = subjectQuestionA5;
    }

    /**
     * The comment count is kept as a String, so it must be parsed before counting.
     */
    public String getSubjectTotalComment() {
        return subjectTotalComment;
    }

    public void setSubjectTotalComment(String subjectTotalComment) {
        this.subjectTotalComment = subjectTotalComment;
    }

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

    /**
     * isLike and setLike follow the boolean property naming pattern, unlike the String accessors.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getCorrectAnswerMcq() {
        return correctAnswerMcq;
    }

    public void setCorrectAnswerMcq(String correctAnswerMcq) {
        this.correctAnswerMcq = correctAnswerMcq;
    }

    /**
     * getCorrectAnswerMrq1 to getCorrectAnswerMrq5 each return their own numbered field.
     */
    public String getCorrectAnswerMrq1() {
        return correctAnswerMrq1;
    }

    public void setCorrectAnswerMrq1(String correctAnswerMrq1) {
        this.correctAnswerMrq1 = correctAnswerMrq1;
    }

    public String getCorrectAnswerMrq2() {
        return correctAnswerMrq2;
    }

    public void setCorrectAnswerMrq2(String correctAnswerMrq2) {
        this.correctAnswerMrq2 = correctAnswerMrq2;
    }

    public String getCorrectAnswerMrq3() {
        return correctAnswerMrq3;
    }

    public void setCorrectAnswerMrq3(String correctAnswerMrq3) {
        this.correctAnswerMrq3 = correctAnswerMrq3;
    }

    public String getCorrectAnswerMrq4() {
        return correctAnswerMrq4;
    }

    public void setCorrectAnswerMrq4(String correctAnswerMrq4) {
        this.correctAnswerMrq4 = correctAnswerMrq4;
    }

    public String getCorrectAnswerMrq5() {
        return correctAnswerMrq5;
    }

    public void setCorrectAnswerMrq5(String correctAnswerMrq5) {
        this.correctAnswerMrq5 = correctAnswerMrq5;
    }

    /**
     * Returns correctAnswerTF as stored; no conversion to a boolean happens here.
     */
    public String getCorrectAnswerTF() {
        return correctAnswerTF;
    }

    public void setCorrectAnswerTF(String correctAnswerTF) {
        this.correctAnswerTF = correctAnswerTF;
    }

}
