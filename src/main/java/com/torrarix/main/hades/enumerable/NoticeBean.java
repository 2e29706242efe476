/*
 * Carries a notice's integer result, message text and User. LoganSquare's generated mapper binds
 * these to the JSON keys result, msg and user. Android Parcel transport goes through the protected
 * constructor and writeToParcel. Those two must keep the same field order, or each read picks up
 * the wrong value.
 */
package com.torrarix.main.hades.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

import java.io.Serializable;

/**
 * Notice result with a message and user; Parcel and JSON carry the same fields.
 */
@JsonObject
public class NoticeBean implements Parcelable, Serializable {
    @JsonField(name = "result")
    private int result;

    @JsonField(name = "msg")
    private String message;

    @JsonField(name = "user")
    private User user;

    public NoticeBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: result, message, then user.
     */
    protected NoticeBean(Parcel in) {
        result = in.readInt();
        message = in.readString();
        // User's own class loader is passed so the Parcel can create the nested User. A null user
        // written by writeParcelable reads back as null.
        user = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Android finds this through a public static field that must be named CREATOR. Renaming it
     * breaks unparcelling.
     */
    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel in) {
            return new NoticeBean(in);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "result=" + result +
                ", msg='" + message + '\'' +
                ", user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(message);
        // The flags are passed on so the nested User is written under the same write flags as this
        // bean.
        dest.writeParcelable(user, flags);
    }
}
