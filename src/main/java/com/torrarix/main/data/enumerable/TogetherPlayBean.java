/*
 * A response object whose data key holds a list of DataBean entries, on top of the fields
 * inherited from BaseResponsePojo.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class TogetherPlayBean extends BaseResponsePojo {

    @JsonField(name = "data")
    public List<DataBean> dataBeans;


    /**
     * Each DataBean holds two user lists, playTogetherData and recommendData, and either one is
     * null when its key is missing or not an array.
     */
    @JsonObject
    public static class DataBean {

        @JsonField(name = "playTogetherData")
        public List<User> playTogetherData;

        @JsonField(name = "recommendData")
        public List<User> recommendData;

    }
}
