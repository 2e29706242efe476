/*
 * Holds the list of provinces that LoganSquare reads from and writes to the JSON key "data".
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AddressEntity {

    @JsonField(name="data")
    public List<ProvinceModelBean> provinces;
}
