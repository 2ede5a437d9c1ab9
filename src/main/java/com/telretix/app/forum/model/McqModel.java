/*
 * Gson-mapped answer option of a question, with its id, question id, option text and a correct
 * flag, plus a selection flag kept outside the JSON mapping.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McqModel {

    @Expose
    @SerializedName(value = "id")
    private Long id;

    @Expose
    @SerializedName(value = "post_question_id")
    private Long postQuestionId;

    /**
     * Carries no Gson annotations and starts false until setSelectedAnswer is called.
     */
    private boolean isSelectedAnswer;


    @Expose
    @SerializedName(value = "correct")
    private Integer correct;


    @Expose
    @SerializedName(value = "option")
    private String option;

    public Long getId() {
        return id;
    }

    public Long getPostQuestionId() {
        return postQuestionId;
    }

    public Boolean getSelectedAnswer() {
        return isSelectedAnswer;
    }

    /**
     * The Boolean is unboxed into a primitive, so the argument must not be null.
     */
    public void setSelectedAnswer(Boolean selectedAnswer) {
        isSelectedAnswer = selectedAnswer;
    }

    /**
     * Only a value of exactly 1 counts as correct: 1 gives true, while 0 or 2 give false; correct
     * must have been set by the JSON, since it is unboxed here.
     */
    public Boolean getCorrectAnswer(){
        if (correct==1){
            return true;
        }else {
            return false;

        }
    }

    /**
     * Returns the text read from the "option" key.
     */
    public String getAnswer(){
        return  option;
    }
}
