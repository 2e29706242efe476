/*
 * Holds the success flag and msg text shared by the responses that extend this class.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseResponsePojo {
    @JsonField(name = "success")
    public boolean success;
    @JsonField(name = "msg")
    public String message;
}
