package com.telretix.app.response.search;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class CourseAvgRating {

    @a_2
    @c_2(a = "aggregate")
    private String aggregate;
    @a_2
    @c_2(a = "type_id")
    private Integer typeId;

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

}
