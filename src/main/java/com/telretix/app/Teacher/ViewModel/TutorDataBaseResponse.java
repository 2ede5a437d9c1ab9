/*
 * Gson wrapper that unwraps the response key into the TutorDataModel that TutorDataViewModel
 * publishes.
 */
package com.telretix.app.Teacher.ViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.Teacher.Model.TutorDataModel;

public class TutorDataBaseResponse {

    @SerializedName("response")
    @Expose
    private TutorDataModel response;

    public TutorDataModel getResponse() {
        return response;
    }
}
