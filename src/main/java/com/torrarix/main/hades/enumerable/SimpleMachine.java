/*
 * Plain data holder for one device id and its Machine.Status, with a helper that matches it
 * against a full Machine by device id.
 */
package com.torrarix.main.hades.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.Machine;

import unnamed.MachineTypeConverter;

@JsonObject
public class SimpleMachine {
    @JsonField(name = "deviceId")
    public String deviceId;

    @JsonField(name = "status", typeConverter = MachineTypeConverter.class)
    public Machine.Status status;

    @Override
    public String toString() {
        return "SimpleMachine{" +
                "devicedId='" + deviceId + '\'' +
                ", machineStatus=" + status +
                '}';
    }

    /**
     * The result is true only when both arguments are non-null, the machine's deviceId is
     * non-empty and the two ids are equal. A machine with an empty id never matches, even against
     * an empty id, and a null simpleMachine id gives false.
     */
    public static boolean matchesDevice(Machine machine, SimpleMachine simpleMachine) {
        return machine != null && !TextUtils.isEmpty(machine.deviceId)
                && simpleMachine != null && machine.deviceId.equals(simpleMachine.deviceId);
    }
}
