/*
 * A lightweight machine record made of a device id and a Machine.Status, read from JSON with the
 * status key passed through MachineStatusConverter.
 */
package com.torrarix.main.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.MachineStatusConverter;

@JsonObject
public class SimpleMachine {
    @JsonField(name = "deviceId")
    public String deviceId;
    @JsonField(name = "status", typeConverter = MachineStatusConverter.class)
    public Machine.Status status;

    @Override
    public String toString() {
        return "SimpleMachine{" +
                "devicedId='" + deviceId + '\'' +
                ", machineStatus=" + status +
                '}';
    }

    /**
     * Returns true only when both arguments are non-null, the Machine has a non-empty deviceId and
     * the two ids are equal. A null or empty id on the first argument never matches, even against
     * another empty id.
     */
    public static boolean isSameDevice(Machine only, SimpleMachine other) {
        return only != null && !TextUtils.isEmpty(only.deviceId)
                && other != null
                && only.deviceId.equals(other.deviceId);
    }
}
