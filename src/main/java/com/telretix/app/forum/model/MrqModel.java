/*
 * Plain holder for one answer option, built with its text, whether it is correct and whether it is
 * selected; it has no Gson mapping.
 */
package com.telretix.app.forum.model;

public class MrqModel {
    private String answer;
    /**
     * Boxed Booleans, so either flag may be null if the constructor or a setter receives null, and
     * callers unboxing them must allow for that.
     */
    private Boolean isCorrectAnswer, isSelectedAnswer;

    public MrqModel(String answer, Boolean isCorrectAnswer, Boolean isSelectedAnswer) {
        this.answer = answer;
        this.isCorrectAnswer = isCorrectAnswer;
        this.isSelectedAnswer = isSelectedAnswer;
    }


    public Boolean getSelectedAnswer() {
        return isSelectedAnswer;
    }

    public void setSelectedAnswer(Boolean selectedAnswer) {
        isSelectedAnswer = selectedAnswer;
    }

    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
