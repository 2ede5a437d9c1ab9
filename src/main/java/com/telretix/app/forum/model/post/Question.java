/*
 * A Gson-mapped question of a post: an id, a numeric question type and a list of McqModel options.
 * All three are boxed or list types, so each reads null when its key is missing.
 */
package com.telretix.app.forum.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.forum.model.McqModel;
import java.util.List;

public class Question {

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("ques_type")
    @Expose
    private Integer quesType;

    @SerializedName("options")
    @Expose
    private List<McqModel> options;

    public Long getId() {
        return id;
    }

    public Integer getQuesType() {
        return quesType;
    }

    public List<McqModel> getOptions() {
        return options;
    }
}
