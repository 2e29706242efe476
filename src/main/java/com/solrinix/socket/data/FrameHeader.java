/*
 * Holds a frame's sequence number, type and length, and carries them between components as a
 * Parcelable; writeToParcel and the Parcel constructor both use the order seqNum, type, length.
 */
package com.solrinix.socket.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FrameHeader implements Parcelable, Serializable {
    public int seqNum;
    public int length;
    public int type;

    /**
     * Leaves all three fields at 0 until the caller sets them.
     */
    public FrameHeader() {
    }

    /**
     * Reads in the same order that writeToParcel writes; reordering only one side would swap the
     * type and length values.
     */
    protected FrameHeader(Parcel in) {
        seqNum = in.readInt();
        type = in.readInt();
        length = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seqNum);
        dest.writeInt(type);
        dest.writeInt(length);
    }

    public static final Creator<FrameHeader> CREATOR = new Creator<FrameHeader>() {
        @Override
        public FrameHeader createFromParcel(Parcel source) {
            return new FrameHeader(source);
        }

        @Override
        public FrameHeader[] newArray(int size) {
            return new FrameHeader[size];
        }
    };

    @Override
    public String toString() {
        return "FrameHeader{" +
                "seqNum=" + seqNum +
                ", type=" + type +
                ", length=" + length +
                '}';
    }
}
