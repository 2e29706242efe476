/*
 * Holds the response for one doll's details: the base response fields plus a "data" object with
 * the doll's id, name, description and a list of image entries, each holding one string.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * 抓取娃娃详情
 */

@JsonObject
public class ClawDollDetails extends BaseResponsePojo {

    @JsonField(name = "data")
    public DataBean dataBean;

    @JsonObject
    public static class DataBean {

        /**
         * Stays 0 when the key is absent, since an int cannot be null.
         */
        @JsonField(name = "dollId")
        public int dollId;
        @JsonField(name = "dollName")
        public String dollName;
        @JsonField(name = "description")
        public String description;

        @JsonField(name = "imgUrl")
        public List<ImgUrlBean> imgUrl;

        @JsonObject
        public static class ImgUrlBean {
            @JsonField(name = "img")
            public String img;
        }
    }
}
