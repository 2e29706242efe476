/*
 * Holds one caught doll and moves it in two forms: JSON, through the LoganSquare annotations and
 * the generated mapper, and Parcel, between screens. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One doll the user has caught, as listed in "my dolls" and handed to the shipping screens as a
 * Parcel. status and logisticsStatus run 0 (not applied) to 3 (received).
 */
@JsonObject
public class Doll implements Parcelable {
    /**
     * The server key "grabId" is stored as id.
     */
    @JsonField(name = "grabId")
    public int id;
    @JsonField(name = "status")
    public int status;
    @JsonField(name = "supportRequireShipping")
    public int supportRequireShipping;
    @JsonField(name = "delivered")
    public int delivered;
    @JsonField(name = "logisticsStatus")
    public int logisticsStatus;
    /**
     * The server key "no" is stored as serialNo.
     */
    @JsonField(name = "no")
    public int serialNo;
    @JsonField(name = "image")
    public String image;
    @JsonField(name = "description")
    public String description;
    @JsonField(name = "createdTime")
    public String createdTime;

    public Doll() {
    }

    /**
     * The order must match writeToParcel: six ints, then three strings. Moving any one read shifts
     * every field after it.
     */
    protected Doll(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.supportRequireShipping = in.readInt();
        this.delivered = in.readInt();
        this.logisticsStatus = in.readInt();
        this.serialNo = in.readInt();
        this.image = in.readString();
        this.description = in.readString();
        this.createdTime = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.supportRequireShipping);
        dest.writeInt(this.delivered);
        dest.writeInt(this.logisticsStatus);
        dest.writeInt(this.serialNo);
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.image);
        dest.writeString(this.description);
        dest.writeString(this.createdTime);
    }

    public static final Creator<Doll> CREATOR = new Creator<Doll>() {
        @Override
        public Doll createFromParcel(Parcel source) {
            return new Doll(source);
        }

        @Override
        public Doll[] newArray(int size) {
            return new Doll[size];
        }
    };
}
