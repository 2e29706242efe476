/*
 * A Packet whose body is built from a string and made Parcelable, so a request can be carried in
 * an intent extra and rebuilt on the receiving side.
 */
package com.solrinix.socket.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.AppContextProvider;
import unnamed.Packet;

public class RequestMessage extends Packet implements Parcelable, Serializable {

    public RequestMessage(int type, int seqNum, String body) {
        // The body is encoded with the charset that ClawApplication registers in
        // AppContextProvider. That provider must therefore be initialized before any message is
        // built, including one being unparcelled.
        super(type, seqNum, body.getBytes(AppContextProvider.getInstance().getCharset()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(seqNum);
        dest.writeString(new String(body));
    }

    public static final Creator<RequestMessage> CREATOR = new Creator<RequestMessage>() {

        @Override
        public RequestMessage createFromParcel(Parcel source) {
            return readMessage(source);
        }

        @Override
        public RequestMessage[] newArray(int size) {
            return newMessageArray(size);
        }

        // Reads type, seqNum and body in the order writeToParcel wrote them, then rebuilds the
        // message through the public constructor, which encodes the body string back to bytes.
        public RequestMessage readMessage(Parcel source) {
            int type = source.readInt();
            int seqNum = source.readInt();
            String body = source.readString();
            return new RequestMessage(type, seqNum, body);
        }

        public RequestMessage[] newMessageArray(int size) {
            return new RequestMessage[size];
        }
    };

    @Override
    public String toString() {
        return "RequestMessage{" +
                "type=" + type +
                ", seqNum=" + seqNum +
                ", body=" + new String(body) +
                '}';
    }
}
