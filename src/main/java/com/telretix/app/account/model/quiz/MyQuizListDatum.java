/*
 * Gson maps one list entry: its own id, the quiz_id it refers to and the nested QuizDatum.
 * Extending ViewAllBaseModel lets it sit in lists of that base type. The ids are boxed Integer, so
 * a missing key reads as null, not 0.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.search.QuizDatum;
import com.telretix.app.viewall_model.ViewAllBaseModel;

public class MyQuizListDatum extends ViewAllBaseModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("quiz_id")
    @Expose
    private Integer quizId;
    @SerializedName("quiz")
    @Expose
    private QuizDatum quiz;

    public Integer getId() {
        return id;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public QuizDatum getQuiz() {
        return quiz;
    }
}
