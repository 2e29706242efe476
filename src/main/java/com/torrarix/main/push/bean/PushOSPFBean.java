/*
 * Holds one parsed push message: a nested User under "data" plus the type, url and urlTitle
 * strings, filled by its JSON mapper and passed to the dispatcher.
 */
package com.torrarix.main.push.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

@JsonObject
public class PushOSPFBean {

    @JsonField(name = "data")
    public User data;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "urlTitle")
    public String urlTitle;

}
