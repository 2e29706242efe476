/*
 * Response model that adds to the BaseResponsePojo fields one data object carrying two User lists,
 * friendsData and applyData, each filled from a JSON array of the same name.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * 好友列表实体类
 */
@JsonObject
public class FriendBean extends BaseResponsePojo {

    /**
     * data
     */
    @JsonField(name = "data")
    public DataBean data;

    @JsonObject
    public static class DataBean {

        /**
         * friendsData
         */
        @JsonField(name = "friendsData")
        public List<User> friendsData;

        /**
         * applyData
         */
        @JsonField(name = "applyData")
        public List<User> applyData;
    }
}
