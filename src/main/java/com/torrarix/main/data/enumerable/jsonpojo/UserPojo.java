/*
 * Response carrying one user under the user key, plus the inherited success flag and msg text.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

@JsonObject
public class UserPojo extends BaseResponsePojo {
    @JsonField(name = "user")
    public User user;
}
