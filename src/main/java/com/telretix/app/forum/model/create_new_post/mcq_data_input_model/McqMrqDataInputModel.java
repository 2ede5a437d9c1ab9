/*
 * Collects the values for a new post with options and a solution, all set at once by the single
 * constructor and adjustable afterwards through setters. The object keeps the references it is
 * given, so a caller that later edits the options map or the parts list changes this model too.
 * The field annotations give the JSON key each value uses when Gson serializes it.
 */
package com.telretix.app.forum.model.create_new_post.mcq_data_input_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class McqMrqDataInputModel {
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("post")
    @Expose
    private String post;
    @SerializedName("solution")
    @Expose
    private String solution;
    /**
     * A LinkedHashMap, so options come back in the order they were put: A, B, C stays A, B, C when
     * iterated or serialized. Each key maps to a Boolean flag.
     */
    @SerializedName("options")
    @Expose
    private LinkedHashMap<String, Boolean> options;
    @SerializedName("ques_type")
    @Expose
    private Integer quesType;

    /**
     * Holds OkHttp multipart parts, one per attachment, under the key "attachment".
     */
    @Expose
    @SerializedName("attachment")
    private List<MultipartBody.Part> url;

    public List<MultipartBody.Part> getUrl() {
        return url;
    }

    public void setUrl(List<MultipartBody.Part> url) {
        this.url = url;
    }

    public McqMrqDataInputModel(Integer type, Integer categoryId, String title, String post, String solution, LinkedHashMap<String, Boolean> options, Integer quesType, List<MultipartBody.Part> url) {
        this.type = type;
        this.categoryId = categoryId;
        this.title = title;
        this.post = post;
        this.solution = solution;
        this.options = options;
        this.quesType = quesType;
        this.url = url;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Declared as HashMap but returns the same LinkedHashMap instance, so insertion order still
     * holds for callers.
     */
    public HashMap<String, Boolean> getOptions() {
        return options;
    }

    public void setOptions(LinkedHashMap<String, Boolean> options) {
        this.options = options;
    }

    public Integer getQuesType() {
        return quesType;
    }

    public void setQuesType(Integer quesType) {
        this.quesType = quesType;
    }

}
