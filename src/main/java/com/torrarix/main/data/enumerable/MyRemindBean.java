/*
 * Carries one integer count, countNewAdd, which LoganSquare fills from JSON.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyRemindBean {
  @JsonField(name = "countNewAdd")
    public int countNewAdd;
}
