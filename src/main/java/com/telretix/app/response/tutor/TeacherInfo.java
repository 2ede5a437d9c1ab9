/*
 * Gson model of a teacher's profile text and cover picture, read from the "about" and "cover_pic"
 * keys; absent keys give null.
 */
package com.telretix.app.response.tutor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherInfo {

    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("cover_pic")
    @Expose
    private String coverPic;

    public String getAbout() {
        return about;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
