/*
 * Gson model of an assignment that also serves as a row in a multi-level RecyclerView list, which
 * is why it extends RecyclerViewItem. Its four annotated fields come from JSON, while
 * assignmentNumber is filled in by app code afterwards.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

public class Assignment extends RecyclerViewItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("topic_id")
    @Expose
    private Integer topicId;
    @SerializedName("assignment_name")
    @Expose
    private String assignmentName;
    @SerializedName("document")
    @Expose
    private String document;
    /**
     * No JSON key is declared for this field; it stays 0 until setAssignmentNumber is called.
     */
    private int assignmentNumber;

    /**
     * Passes 1 to RecyclerViewItem, the same value TopicChapter passes, while ChapterVideo passes
     * 2.
     */
    public Assignment() {
        super(1);
    }

    public Integer getId() {
        return id;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public String getDocument() {
        return document;
    }

    public int getAssignmentNumber() {
        return assignmentNumber;
    }

    public void setAssignmentNumber(int assignmentNumber) {
        this.assignmentNumber = assignmentNumber;
    }
}
