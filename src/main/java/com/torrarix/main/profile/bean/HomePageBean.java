/*
 * Holds a response envelope with text fields "msg", "success" and "nextKey" around a DataBean
 * payload. That payload carries a User and a list of GrabInfoBean records. The @JsonObject and
 * @JsonField annotations tie each class to its LoganSquare mapper and each field to its JSON key,
 * and the mappers read and write through the getters and setters here.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class HomePageBean {

    @JsonField(name = "data")
    private HomePageBean.DataBean data;
    @JsonField(name = "msg")
    private String msg;
    /**
     * Stored as a String, so a JSON boolean true arrives as "true" and callers compare text, not a
     * boolean.
     */
    @JsonField(name = "success")
    private String success;
    /**
     * Null when the key is absent, in which case serialize leaves it out.
     */
    @JsonField(name = "nextKey")
    private String nextKey;

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public HomePageBean.DataBean getData() {
        return data;
    }

    public void setData(HomePageBean.DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Static, so the mapper can create it without an enclosing HomePageBean instance.
     */
    @JsonObject
    public static class DataBean {
        @JsonField(name = "userInfo")
        private User userInfo;
        /**
         * Null when the JSON value is missing or not an array. An empty array gives an empty list,
         * and elements are null where the array holds JSON null.
         */
        @JsonField(name = "grabInfo")
        private List<DataBean.GrabInfoBean> grabInfo;


        public User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(User userInfo) {
            this.userInfo = userInfo;
        }

        public List<DataBean.GrabInfoBean> getGrabInfo() {
            return grabInfo;
        }

        /**
         * The list is stored as given, so later changes to it by the caller show up here.
         */
        public void setGrabInfo(List<DataBean.GrabInfoBean> grabInfo) {
            this.grabInfo = grabInfo;
        }

        @JsonObject
        public static class GrabInfoBean {
            @JsonField(name = "createdAt")
            private String createdAt;
            @JsonField(name = "dollName")
            private String dollName;
            /**
             * Primitive, so it defaults to 0 and cannot signal that the key was absent.
             */
            @JsonField(name = "grabId")
            private int grabId;
            @JsonField(name = "imgUrl")
            private String imgUrl;

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getDollName() {
                return dollName;
            }

            public void setDollName(String dollName) {
                this.dollName = dollName;
            }

            public int getGrabId() {
                return grabId;
            }

            public void setGrabId(int grabId) {
                this.grabId = grabId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
