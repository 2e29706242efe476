/*
 * A list of banner image entries, each with a background url and a click action, plus an interval,
 * mapped to JSON by LoganSquare.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject public class IndexBanner {

    @JsonField(name = "imgs")
    public List<BannerImgEntity> banners;
    @JsonField(name = "interval")
    public int interval = 10;

    @JsonObject public static class BannerImgEntity {

        @JsonField(name = "bgUrl")
        public String backgroundUrl;
        @JsonField(name = "clickAction")
        public String clickAction;
    }
}
