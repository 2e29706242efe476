/*
 * A response object whose data key holds a single User, on top of the fields it inherits from
 * BaseResponsePojo.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

@JsonObject
public class SearchBean extends BaseResponsePojo{

    @JsonField(name = "data")
    public User user;
}
