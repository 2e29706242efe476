/*
 * Holds a reply made of an integer result code, a message and an optional nested UserBean with
 * uid, nickname and avatar strings. LoganSquare maps it from JSON through the annotated fields
 * under the keys result, msg and user. Both classes are Parcelable so they can travel in an
 * Android Parcel, and both also declare Serializable. The nested user is parcelled through its own
 * CREATOR, so each class must keep its own write order and read order matched.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class NoticeBean implements Parcelable,Serializable {

    /**
     * This is an int, so when the result key is absent the field stays 0.
     */
    @JsonField(name = "result")
    private int resultCode;

    @JsonField(name = "msg")
    private String message;

    @JsonField(name = "user")
    private UserBean user;

    /**
     * The JSON mapper calls this no-argument constructor to create the instance before it sets the
     * fields.
     */
    public NoticeBean() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "result=" + resultCode +
                ", msg='" + message + '\'' +
                ", user=" + user +
                '}';
    }

    /**
     * Reads fields in the same order writeToParcel writes them (resultCode, message, then user);
     * changing one order without the other corrupts every field after the change.
     */
    protected NoticeBean(Parcel in) {
        this.resultCode = in.readInt();
        this.message = in.readString();
        // writeParcelable records the class before the data, so readParcelable needs a class
        // loader that can find UserBean. A null user goes in and comes back as null.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.message);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Android finds this field by its name to rebuild the bean from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel source) {
            return new NoticeBean(source);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    @JsonObject
    public static class UserBean implements Parcelable,Serializable {

        @JsonField(name = "uid")
        private String uid;
        @JsonField(name = "nickname")
        private String nickname;
        @JsonField(name = "avatar")
        private String avatar;

        public UserBean() {
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String toString() {
            return "UserBean{" +
                    "uid='" + uid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }

        /**
         * Reads uid, nickname and avatar in the same order writeToParcel writes them. All three
         * are strings, so a change in the order would swap the values silently rather than fail.
         */
        protected UserBean(Parcel in) {
            this.uid = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
