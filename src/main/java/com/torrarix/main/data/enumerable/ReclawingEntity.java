/*
 * A plain holder of public fields that LoganSquare fills from a JSON object through
 * ReclawingEntity$$JsonObjectMapper. Each field's JSON key matches its name, and the int fields
 * stay 0 when their keys are absent.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ReclawingEntity {
    @JsonField(name = "deviceId")
    public String deviceId;
    @JsonField(name = "countDown")
    public int countDown;
    @JsonField(name = "agoraChannelName")
    public String agoraChannelName;
    @JsonField(name = "token")
    public String token;
    @JsonField(name = "price")
    public int price;
    @JsonField(name = "continueCountDown")
    public int continueCountDown;
}
