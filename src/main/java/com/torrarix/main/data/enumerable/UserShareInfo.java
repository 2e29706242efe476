/*
 * Holds share data read from JSON: share requests keyed by the keys of the shareChannels object,
 * and a list of share titles.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.util.List;
import java.util.Map;

@JsonObject
public class UserShareInfo {
    @JsonField(name = "shareChannels")
    public Map<String, ShareRequest> shareChannels;

    @JsonField(name = "shareTitle")
    public List<String> shareTitles;
}
