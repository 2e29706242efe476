/*
 * Response whose data key holds an Entity, which in turn holds the screenTexts list of barrages.
 * It does not extend the shared success and msg type.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.RecommendedBarrage;

import java.util.List;

@JsonObject
public class RecommendedBarrageListPojo {
    @JsonField(name = "data")
    public Entity entity;

    @JsonObject
    public static class Entity {
        @JsonField(name = "screenTexts")
        public List<RecommendedBarrage> screenTexts;
    }
}
