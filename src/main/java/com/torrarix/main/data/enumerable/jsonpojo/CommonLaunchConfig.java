/*
 * Holds launch settings read from JSON: the app update details and the new-user prize. Each one
 * stays null when the response omits it.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.NewUserPrize;

@JsonObject
public class CommonLaunchConfig {
    @JsonField(name = "newUserPrize")
    public NewUserPrize newUserPrize;

    @JsonField(name = "update")
    public AppVersion update;
}
