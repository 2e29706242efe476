/*
 * Carries an audience count and a list of AudienceUsersBean, filled from JSON through the
 * LoganSquare annotations and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same order, count first and then the typed list, because a
 * Parcel is read back in sequence.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class AudienceBean implements Parcelable, Serializable {

    @JsonField(name = "count")
    private int count;
    @JsonField(name = "users")
    private List<AudienceUsersBean> users;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AudienceUsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<AudienceUsersBean> users) {
        this.users = users;
    }

    /**
     * The JSON mapper creates an empty instance with this constructor before setting the fields.
     */
    public AudienceBean() {
    }

    @Override
    public String toString() {
        return "AudienceBean{" +
                "count=" + count +
                ", users=" + users +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeTypedList records a null list so that createTypedArrayList reads it back as null,
        // and each element is written by AudienceUsersBean.writeToParcel.
        dest.writeTypedList(this.users);
    }

    protected AudienceBean(Parcel in) {
        this.count = in.readInt();
        // Uses AudienceUsersBean.CREATOR to rebuild each element in the order writeToParcel wrote
        // them.
        this.users = in.createTypedArrayList(AudienceUsersBean.CREATOR);
    }

    /**
     * Android finds this field by name when unparceling, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<AudienceBean> CREATOR = new Parcelable.Creator<AudienceBean>() {
        @Override
        public AudienceBean createFromParcel(Parcel source) {
            return new AudienceBean(source);
        }

        @Override
        public AudienceBean[] newArray(int size) {
            return new AudienceBean[size];
        }
    };
}
