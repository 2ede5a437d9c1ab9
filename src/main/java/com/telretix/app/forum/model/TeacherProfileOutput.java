/*
 * A read-only teacher profile card: image, name, type, and follower and following counts as
 * strings. The class has no setters or constructor of its own, so nothing here fills or checks
 * these values.
 */
package com.telretix.app.forum.model;

public class TeacherProfileOutput {

    private String teacherImage;

    private String techerName;

    private String teacherType;

    private String teacherFollower;

    private String teacherFollowing;

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getTecherName() {
        return techerName;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public String getTeacherFollower() {
        return teacherFollower;
    }

    public String getTeacherFollowing() {
        return teacherFollowing;
    }
}
