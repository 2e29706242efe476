/*
 * Models a timeline response: a list of entries under data together with the inherited nextKey.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.IndexBanner;
import com.torrarix.main.data.enumerable.IndexEmptyMachine;
import com.torrarix.main.data.enumerable.Machine;

import java.util.List;

@JsonObject
public class IndexTimeLine extends BaseNextKeyListPojo {
    @JsonField(name = "data")
    public List<DataItemEntity> dataItems;

    /**
     * Each entry's three fields are independent. Each one stays null unless its key appears in the
     * entry's JSON object.
     */
    @JsonObject
    public static class DataItemEntity {
        @JsonField(name = "machine")
        public Machine machine;

        @JsonField(name = "banner")
        public IndexBanner banner;

        @JsonField(name = "emptyMachine")
        public IndexEmptyMachine emptyMachine;
    }
}
