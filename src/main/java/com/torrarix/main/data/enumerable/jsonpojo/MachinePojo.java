/*
 * Response carrying one machine under the data key, alongside the inherited success flag and msg
 * text.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.Machine;

@JsonObject
public class MachinePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public Machine machine;
}
