/*
 * One purchasable coin package, mapped to JSON by LoganSquare: a coin count, a price string named
 * rmb, an id and an optional description.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject public class ChargeItem {

    @JsonField(name = "coin")
    public int coin;
    @JsonField(name = "rmb")
    public String rmb;
    @JsonField(name = "id")
    public int id;
    @JsonField(name = "description")
    public String description;

    /**
     * A null string prints inside its quotes as 'null'.
     */
    @Override public String toString() {
        return "ChargeItem{" +
                "id=" + id +
                ", rmb='" + rmb + '\'' +
                ", coin=" + coin +
                ", description='" + description + '\'' +
                '}';
    }
}
