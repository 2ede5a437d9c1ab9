/*
 * Holds one comment reply and its nested replies; Gson fills it from JSON, and Android carries it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order: three nullable Longs, then comment, url, parent_id, and finally
 * the child list. The nested replies form a tree, and this same class writes and reads each child,
 * so the whole subtree travels with its root. There are no setters, so values come only from Gson
 * or from a parcel.
 */
package com.telretix.app.forum.model.getcommentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyModel implements Parcelable {



    @Expose
    @SerializedName(value = "id")
    private Long reply_id;

    @Expose
    @SerializedName(value = "user_id")
    private Long reply_user_id;

    @Expose
    @SerializedName(value = "post_id")
    private Long post_id;

    @Expose
    @SerializedName(value = "comment")
    private String comment;

    @Expose
    @SerializedName(value = "url")
    private String url;

    @Expose
    @SerializedName(value = "parent_id")
    private Long parent_id;




    @Expose
    @SerializedName(value = "all_replies")
    private List<ReplyModel> all_replies;


    /**
     * Each nullable Long starts with a presence byte: 0 means null and no long follows, while any
     * other value means a long follows. For example, a null post_id reads just one 0 byte.
     */
    protected ReplyModel(Parcel in) {
        if (in.readByte() == 0) {
            reply_id = null;
        } else {
            reply_id = in.readLong();
        }
        if (in.readByte() == 0) {
            reply_user_id = null;
        } else {
            reply_user_id = in.readLong();
        }
        if (in.readByte() == 0) {
            post_id = null;
        } else {
            post_id = in.readLong();
        }
        comment = in.readString();
        url = in.readString();
        if (in.readByte() == 0) {
            parent_id = null;
        } else {
            parent_id = in.readLong();
        }

        // Passing CREATOR rebuilds every child through this constructor in turn. A list written as
        // null comes back as null, not as an empty list.
        all_replies = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ReplyModel> CREATOR = new Creator<ReplyModel>() {
        @Override
        public ReplyModel createFromParcel(Parcel in) {
            return new ReplyModel(in);
        }

        @Override
        public ReplyModel[] newArray(int size) {
            return new ReplyModel[size];
        }
    };

    public Long getReply_id() {
        return reply_id;
    }



    public Long getReply_user_id() {
        return reply_user_id;
    }


    public Long getPost_id() {
        return post_id;
    }


    public String getComment() {
        return comment;
    }


    public String getUrl() {
        return url;
    }


    public Long getParent_id() {
        return parent_id;
    }


    public List<ReplyModel> getAll_replies() {
        return all_replies;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (reply_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(reply_id);
        }
        if (reply_user_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(reply_user_id);
        }
        if (post_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(post_id);
        }
        dest.writeString(comment);
        dest.writeString(url);
        if (parent_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(parent_id);
        }

        // Written last to match the read order; each child then writes its own fields recursively.
        dest.writeTypedList(all_replies);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
