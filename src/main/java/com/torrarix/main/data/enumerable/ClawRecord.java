/*
 * Holds a response whose "data" array is a list of users, along with a "nextKey" string and the
 * base response fields.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class ClawRecord extends BaseResponsePojo{
    @JsonField(name = "data")
    public List<User> users;

    @JsonField(name = "nextKey")
    public String nextKey;
}
