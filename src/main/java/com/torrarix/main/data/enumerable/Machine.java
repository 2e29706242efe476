/*
 * Holds one machine's listing: its room, device, display text, price, use count, timeout and an
 * availability status. LoganSquare fills the public fields from JSON through their annotations.
 * The Parcel constructor and writeToParcel move the same eight fields in a fixed order. The nested
 * Status enum maps each state to an int code for the parcel form.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.MachineTypeConverter;

@JsonObject
public class Machine implements Parcelable, Serializable {
    @JsonField(name = "roomId")
    public int roomId;
    @JsonField(name = "deviceId")
    public String deviceId;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "description")
    public String description;
    @JsonField(name = "price")
    public int price;
    @JsonField(name = "usedCount")
    public int usedCount;
    @JsonField(name = "timeout")
    public int timeout;
    @JsonField(name = "status", typeConverter = MachineTypeConverter.class)
    public Status status;

    public Machine() {
    }

    /**
     * Returns false when status is null, as it does for the busy and offline states.
     */
    public boolean isFree() {
        return status == Status.FREE;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with usedCount before price, unlike the
     * JSON order; reordering only one side would shift every later value.
     */
    protected Machine(Parcel in) {
        this.roomId = in.readInt();
        this.deviceId = in.readString();
        this.avatar = in.readString();
        this.description = in.readString();
        this.usedCount = in.readInt();
        this.price = in.readInt();
        // Both unknown codes and the code 3 written for a null status come back as OFFLINE, so a
        // parcel round trip never restores a null status.
        status = Status.fromCode(in.readInt());
        this.timeout = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomId);
        dest.writeString(this.deviceId);
        dest.writeString(this.avatar);
        dest.writeString(this.description);
        dest.writeInt(this.usedCount);
        dest.writeInt(this.price);
        dest.writeInt(Machine.Status.toCode(this.status));
        dest.writeInt(this.timeout);
    }

    public enum Status {
        FREE(0), IN_USE_ONLINE(1), IN_USE_OFFLINE(2), OFFLINE(3);

        int code;

        Status(int status) {
            this.code = status;
        }

        /**
         * Codes outside 0 to 2, such as -1 or 7, all map to OFFLINE rather than failing.
         */
        public static Status fromCode(int code) {
            switch (code) {
                case 0:
                    return FREE;
                case 1:
                    return IN_USE_ONLINE;
                case 2:
                    return IN_USE_OFFLINE;
                default:
                    return OFFLINE;
            }
        }

        public static int toCode(Status status) {
            // A status that was never set is written as OFFLINE, the same value fromCode gives
            // for any unknown code.
            if (status == null) {
                return OFFLINE.code;
            }
            // Returns the same numbers as each constant's code field; only OFFLINE reaches the
            // default branch.
            switch (status) {
                case FREE:
                    return 0;
                case IN_USE_ONLINE:
                    return 1;
                case IN_USE_OFFLINE:
                    return 2;
                default:
                    return 3;
            }
        }
    }

    public static final Creator<Machine> CREATOR = new Creator<Machine>() {
        @Override
        public Machine createFromParcel(Parcel source) {
            return new Machine(source);
        }

        @Override
        public Machine[] newArray(int size) {
            return new Machine[size];
        }
    };
}
