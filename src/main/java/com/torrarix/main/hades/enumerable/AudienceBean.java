/*
 * Holds an int count and a list of users, bound to the JSON keys count and users for LoganSquare.
 * The class also implements Parcelable so it can travel through Android parcels. writeToParcel and
 * the Parcel constructor move the two fields in the same fixed order, and CREATOR connects that
 * constructor to the framework.
 */
package com.torrarix.main.hades.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class AudienceBean implements Parcelable, Serializable {
    public AudienceBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them, count first and then the typed user
     * list. A parcel carries no field names, so changing one order without the other misreads
     * every later value.
     */
    protected AudienceBean(Parcel in) {
        count = in.readInt();
        // Rebuilding the list relies on User.CREATOR, so it pairs only with the writeTypedList
        // call in writeToParcel.
        users = in.createTypedArrayList(User.CREATOR);
    }

    @JsonField(name = "count")
    private int count;
    @JsonField(name = "users")
    private List<User> users;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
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
        // 0 means no special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // The list is written after count. This order is what the Parcel constructor expects.
        dest.writeTypedList(this.users);
    }

    /**
     * Android looks up this static CREATOR field to rebuild AudienceBean instances and arrays from
     * a parcel.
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
