/*
 * A single audience member with an int uid, nickname and avatar, filled from JSON by the
 * LoganSquare annotations and passed between Android components as a Parcelable and Serializable.
 * writeToParcel and the Parcel constructor handle the fields in the same order, uid, nickname,
 * avatar, and AudienceBean relies on CREATOR to rebuild members of its list.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class AudienceUsersBean  implements Parcelable, Serializable {

    @JsonField(name = "uid")
    private int uid;
    @JsonField(name = "nickname")
    private String nickname;
    @JsonField(name = "avatar")
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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
        return "AudienceUsersBean{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor below; reordering
        // one side alone would assign nickname to avatar and the reverse.
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
    }

    /**
     * Needed by the JSON mapper, which starts from an empty instance.
     */
    public AudienceUsersBean() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote: int first, then the two strings.
     */
    protected AudienceUsersBean(Parcel in) {
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android locates this by name when unparceling, and AudienceBean passes it to
     * createTypedArrayList.
     */
    public static final Creator<AudienceUsersBean> CREATOR = new Creator<AudienceUsersBean>() {
        @Override
        public AudienceUsersBean createFromParcel(Parcel source) {
            return new AudienceUsersBean(source);
        }

        @Override
        public AudienceUsersBean[] newArray(int size) {
            return new AudienceUsersBean[size];
        }
    };
}
