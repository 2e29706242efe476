/*
 * Holds the menu list of charge items read from JSON. menu stays null when the key is absent.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.ChargeItem;

import java.util.List;

@JsonObject
public class ChargeListPojo {
    @JsonField(name = "menu")
    public List<ChargeItem> menu;
}
