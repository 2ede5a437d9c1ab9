/*
 * Gson body for a cart addition: the course plus a type and a type id, all sent as strings under
 * snake_case keys. A setter left uncalled leaves its field null, and Gson omits null fields by
 * default.
 */
package com.telretix.app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequest {

    @SerializedName("course_id")
    @Expose
    private String courseId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("type_id")
    @Expose
    private String typeId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
