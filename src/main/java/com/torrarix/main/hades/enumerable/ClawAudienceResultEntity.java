/*
 * Holds two int codes, result and type, plus an optional nested DataBean carrying a list of users.
 * Fields are public and bound to JSON keys for LoganSquare. Both classes also implement
 * Parcelable: the outer writeToParcel writes result, type and then data, and the nested bean
 * writes only its typed user list.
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
public class ClawAudienceResultEntity implements Parcelable, Serializable {
    public ClawAudienceResultEntity() {
    }

    /**
     * This constructor must read result, type and data in exactly the order writeToParcel writes
     * them. The parcel holds no field names, so a mismatch shifts every later value.
     */
    protected ClawAudienceResultEntity(Parcel in) {
        result = in.readInt();
        type = in.readInt();
        // readParcelable needs a class loader that can find DataBean. A data field written as null
        // comes back null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeInt(this.type);
        // flags are passed down so the nested bean is written with the same parcel flags.
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<ClawAudienceResultEntity> CREATOR = new Parcelable.Creator<ClawAudienceResultEntity>() {
        @Override
        public ClawAudienceResultEntity createFromParcel(Parcel source) {
            return new ClawAudienceResultEntity(source);
        }

        @Override
        public ClawAudienceResultEntity[] newArray(int size) {
            return new ClawAudienceResultEntity[size];
        }
    };

    /**
     * Nested payload with only a users list, bound to the JSON key users. It parcels independently
     * of the outer bean.
     */
    @JsonObject
    public static class DataBean implements Parcelable, Serializable {
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Pairs with writeTypedList in writeToParcel and rebuilds each element with
            // User.CREATOR.
            users = in.createTypedArrayList(User.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.users);
        }

        /**
         * Android finds this static CREATOR when readParcelable rebuilds a DataBean.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        @JsonField(name = "users")
        public List<User> users;
    }

    /**
     * Unlike ClawResultEntity, which maps the same result and type keys to a boolean and an enum
     * through converters, these stay raw ints.
     */
    @JsonField(name = "result")
    public int result;
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "data")
    public DataBean data;
}
