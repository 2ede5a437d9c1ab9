/*
 * Plain holder for one option's text and whether it is the answer; the text starts as an empty
 * String and the flag as false.
 */
package com.telretix.app.forum.model;

public class PostQuestionModel
{
    private boolean isAnswer;

    /**
     * Starts as "" so getOption_value returns a non-null String unless null is set explicitly.
     */
    private String option_value="";

    public String getOption_value() {
        return option_value;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }
}
