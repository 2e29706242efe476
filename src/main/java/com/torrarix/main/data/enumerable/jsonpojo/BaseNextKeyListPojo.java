/*
 * Holds the nextKey string shared by list responses.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseNextKeyListPojo {
    @JsonField(name = "nextKey")
    public String nextKey = "";

    /**
     * Treats null, "", "null" and "NULL" as absent and returns null. For example, "abc" comes back
     * unchanged.
     */
    public static String nullIfEmpty(String s) {
        return TextUtils.isEmpty(s) || s.equalsIgnoreCase("null") ? null : s;
    }
}
