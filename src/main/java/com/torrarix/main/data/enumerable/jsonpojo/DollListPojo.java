/*
 * Extends the nextKey holder with the list of dolls found under the JSON key data, which stays
 * null when absent.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.Doll;

import java.util.List;

@JsonObject
public class DollListPojo extends BaseNextKeyListPojo {
    @JsonField(name = "data")
    public List<Doll> dolls;
}
