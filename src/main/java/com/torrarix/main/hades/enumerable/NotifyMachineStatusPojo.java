/*
 * Holds the SimpleMachine list that its generated mapper reads from and writes to the JSON key
 * "data".
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NotifyMachineStatusPojo {
    @JsonField(name = "data")
    public List<SimpleMachine> machines;
}
