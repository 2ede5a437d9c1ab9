package com.telretix.app.Teacher.Model;

import com.google.gson.a.c_2;
import com.multilevelview.b.a_2;

public class TutorDataModel extends a_2 {

    @com.google.gson.a.a_2
    @c_2(a = "courses")
    private TuterModelClass tuterModelClass;
    @com.google.gson.a.a_2
    @c_2(a = "quizzes")
    private QuizeModelClass quizeModelClass;
    @com.google.gson.a.a_2
    @c_2(a = "youtube")
    private YoutubeLiveDataClass youtubeLiveDataClass;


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
