/*
 * Holds one recommended item's id, group number and message text, which LoganSquare maps from
 * JSON.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RecommendedBarrage {
    @JsonField(name = "id")
    public int id;
    @JsonField(name = "group")
    public int group;
    @JsonField(name = "msg")
    public String msg;
}
