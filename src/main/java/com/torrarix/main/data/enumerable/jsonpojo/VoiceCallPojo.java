/*
 * Response whose data object carries a numeric call id under cid, alongside the inherited success
 * flag and msg text.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VoiceCallPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public Entity entity;

    @JsonObject
    public static class Entity {
        @JsonField(name = "cid")
        public long callId;
    }
}
