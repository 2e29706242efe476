/*
 * Holds a user's profile, session values and friend-related state, and supplies a share payload
 * through ShareBase. The object moves through three forms, each covering a different set of
 * fields. LoganSquare JSON uses the annotated fields; toContentValues and fromCursor use a
 * database row with their own column names; and the Parcel constructor and writeToParcel carry the
 * profile plus the share requests. Callers set share channels and titles after construction and
 * read them back through the ShareBase getters.
 */
package com.torrarix.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.ShareChannel;
import unnamed.ShareBase;
import unnamed.UserManager;

@JsonObject
public class User implements ShareBase, Parcelable, Serializable {
    @JsonField(name = "uid")
    public String uid;
    @JsonField(name = "token")
    public String token;
    @JsonField(name = "quser")
    public String quser;
    @JsonField(name = "qsig")
    public String qsig;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "nickname")
    public String nickname;
    /** When the user won, in a machine's claw records. */
    @JsonField(name = "time")
    public String time;
    @JsonField(name = "gender")
    public int gender;
    /**
     * Starts as an empty string rather than null. It, location and locationId are not JSON fields,
     * so they are filled only from the database or a parcel.
     */
    public String introduce = "";
    public String location;
    public int locationId;
    @JsonField(name = "status")
    public int status;
    /** A push's call invitation: who invites, and the invitation's id. */
    @JsonField(name = "inviterId")
    public String inviterId;
    @JsonField(name = "voiceCallId")
    public long voiceCallId;
    /**
     * How this user stands to the signed-in one, as the friends API sends it: the search's
     * relationStatus, the user page's friendStatus and the lists' relation.
     */
    @JsonField(name = "relationStatus")
    public int relationStatus;
    @JsonField(name = "friendStatus")
    public int friendStatus;
    @JsonField(name = "relation")
    public Relation relation = Relation.NONE;
    /** The dolls the user has won, on their page. */
    @JsonField(name = "clawCount")
    public int clawCount;
    /** How many users a search found: 0 or 1. */
    @JsonField(name = "resultCount")
    public int resultCount;

    public enum Relation {
        FRIEND,
        INVITING,
        NONE
    }
    /**
     * Every user that keeps the default shares the one static array, so writing into the array
     * returned by getChannels changes it for all of them.
     */
    private ShareChannel[] channels = defaultShareChannels;
    private EnumMap<ShareChannel, ShareRequest> shareRequests;
    private List<String> shareTitles;

    private static final ShareChannel[] defaultShareChannels = new ShareChannel[]{
            ShareChannel.WECHAT_CONTACT,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.QQ,
            ShareChannel.QZONE
    };

    public User() {
    }

    public static User currentUser() {
        // Returns whatever the single UserManager instance holds at the time of the call.
        return UserManager.getInstance().getUser();
    }

    /**
     * Column names differ from field names in three places: nickname goes to name, status to
     * bind_mobile_status and locationId to location_id. fromCursor reads the same names, so the
     * two must change together.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("token", token);
        values.put("quser", quser);
        values.put("qsig", qsig);
        values.put("avatar", avatar);
        values.put("name", nickname);
        values.put("gender", gender);
        values.put("introduce", introduce);
        values.put("location", location);
        values.put("location_id", locationId);
        values.put("bind_mobile_status", status);
        return values;
    }

    /**
     * Once the User is created it is always returned. If any read throws, for example because a
     * column is missing, the stack trace is printed and the partly filled User comes back with the
     * remaining fields at their initial values.
     */
    public static User fromCursor(Cursor cursor) {
        User user = null;
        try {
            user = new User();
            user.uid = cursor.getString(cursor.getColumnIndex("uid"));
            user.token = cursor.getString(cursor.getColumnIndex("token"));
            user.quser = cursor.getString(cursor.getColumnIndex("quser"));
            user.qsig = cursor.getString(cursor.getColumnIndex("qsig"));
            user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            user.nickname = cursor.getString(cursor.getColumnIndex("name"));
            user.gender = cursor.getInt(cursor.getColumnIndex("gender"));
            user.introduce = cursor.getString(cursor.getColumnIndex("introduce"));
            user.location = cursor.getString(cursor.getColumnIndex("location"));
            user.locationId = cursor.getInt(cursor.getColumnIndex("location_id"));
            user.status = cursor.getInt(cursor.getColumnIndex("bind_mobile_status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    @Override
    public String toString() {
        return "User{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", quser='" + quser + '\'' +
                ", qsig='" + qsig + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + nickname + '\'' +
                ", gender=" + gender +
                ", introduce='" + introduce + '\'' +
                ", location='" + location + '\'' +
                ", locationId=" + locationId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, and the two must stay aligned. Fields
        // not written here, such as time, relation, clawCount and channels, come back from a
        // parcel at their initial values.
        dest.writeString(this.uid);
        dest.writeString(this.token);
        dest.writeString(this.quser);
        dest.writeString(this.qsig);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeInt(this.status);
        dest.writeString(this.introduce);
        dest.writeString(this.location);
        dest.writeInt(this.locationId);
        // Written as Serializable, so the map must be an EnumMap or null for the constructor's
        // cast to succeed; setShareRequests keeps it that way.
        dest.writeSerializable(shareRequests);
    }

    protected User(Parcel in) {
        this.uid = in.readString();
        this.token = in.readString();
        this.quser = in.readString();
        this.qsig = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.status = in.readInt();
        this.introduce = in.readString();
        this.location = in.readString();
        this.locationId = in.readInt();
        this.shareRequests = (EnumMap<ShareChannel, ShareRequest>) in.readSerializable();
    }

    @Override
    public Map<ShareChannel, ShareRequest> getRequests() {
        // Returns the stored map itself, or null if no requests were set or unparcelled.
        return shareRequests;
    }

    /**
     * Copies the entries into a new EnumMap, so later changes to the caller's map do not show
     * here; a null argument throws NullPointerException from putAll.
     */
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequests = new EnumMap<>(ShareChannel.class);
        this.shareRequests.putAll(shareRequests);
    }

    @Override
    public ShareChannel[] getChannels() {
        return channels;
    }

    public void setChannels(ShareChannel[] channels) {
        this.channels = channels;
    }

    @Override
    public List<String> getImagePaths() {
        // Returns the list given to setShareTitles, held by reference, or null if none was set.
        return shareTitles;
    }

    public void setShareTitles(List<String> shareTitles) {
        this.shareTitles = shareTitles;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
