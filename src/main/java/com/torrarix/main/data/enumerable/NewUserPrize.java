/*
 * Carries a single coin amount, which LoganSquare maps from the JSON key coin.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NewUserPrize {
    @JsonField(name = "coin")
    public int coin;
}
