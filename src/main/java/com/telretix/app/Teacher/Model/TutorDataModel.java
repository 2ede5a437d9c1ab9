/*
 * Groups the courses, quizzes and youtube sections of one JSON object into a single
 * RecyclerViewItem. Each section is held in its own model and is null when its key is absent.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

public class TutorDataModel extends RecyclerViewItem {

    @Expose
    @SerializedName("courses")
    private TuterModelClass tuterModelClass;
    @Expose
    @SerializedName("quizzes")
    private QuizeModelClass quizeModelClass;
    @Expose
    @SerializedName("youtube")
    private YoutubeLiveDataClass youtubeLiveDataClass;


    /**
     * Passes 0 to RecyclerViewItem. Gson uses a no-arg constructor when one exists, so
     * deserialized instances carry 0. The getters are the only access to the sections.
     */
    public TutorDataModel() {
        super(0);
    }

    protected TutorDataModel(int type) {
        super(type);
    }

    public TuterModelClass getTuterModelClass() {
        return tuterModelClass;
    }

    public QuizeModelClass getQuizeModelClass() {
        return quizeModelClass;
    }

    public YoutubeLiveDataClass getYoutubeLiveDataClass() {
        return youtubeLiveDataClass;
    }
}
