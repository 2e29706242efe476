/*
 * Models one complaint as read from JSON. dollInfo holds a grab record (a string grabId, int
 * complainStatus and grabResult, and text grabTime) with a nested obj carrying dollId, dollName
 * and two image strings. complainInfo holds two strings. Each level has @JsonObject and @JsonField
 * so LoganSquare's mappers can create it and fill it through its setters. Each level also
 * overrides toString to print its fields, nesting the children's output. Any object-valued field
 * may be null when the JSON lacked it or held a non-object there.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ComplaintBean {

    /**
     * Null when the key is missing or its value is not a JSON object.
     */
    @JsonField(name = "dollInfo")
    private DollInfoBean dollInfo;
    @JsonField(name = "complainInfo")
    private ComplainInfoBean complainInfo;

    public DollInfoBean getDollInfo() {
        return dollInfo;
    }

    public void setDollInfo(DollInfoBean dollInfo) {
        this.dollInfo = dollInfo;
    }

    public ComplainInfoBean getComplainInfo() {
        return complainInfo;
    }

    public void setComplainInfo(ComplainInfoBean complainInfo) {
        this.complainInfo = complainInfo;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString; a null child appears as null.
        return "ComplaintBean{" +
                "dollInfo=" + dollInfo +
                ", complainInfo=" + complainInfo +
                '}';
    }

    /**
     * Static so its mapper can construct it with new ComplaintBean.DollInfoBean().
     */
    @JsonObject
    public static class DollInfoBean {

        /**
         * A string, unlike the int grabId in CoinsRecordBean.DataBean.
         */
        @JsonField(name = "grabId")
        private String grabId;
        /**
         * Both ints stay 0 when the JSON lacks them.
         */
        @JsonField(name = "complainStatus")
        private int complainStatus;
        @JsonField(name = "grabResult")
        private int grabResult;
        /**
         * Null when obj is absent or not an object.
         */
        @JsonField(name = "obj")
        private ObjBean obj;
        @JsonField(name = "grabTime")
        private String grabTime;

        public String getGrabId() {
            return grabId;
        }

        public void setGrabId(String grabId) {
            this.grabId = grabId;
        }

        public int getComplainStatus() {
            return complainStatus;
        }

        public void setComplainStatus(int complainStatus) {
            this.complainStatus = complainStatus;
        }

        public int getGrabResult() {
            return grabResult;
        }

        public void setGrabResult(int grabResult) {
            this.grabResult = grabResult;
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public String getGrabTime() {
            return grabTime;
        }

        public void setGrabTime(String grabTime) {
            this.grabTime = grabTime;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so a null grabId prints as grabId='null',
            // which looks the same as the text "null".
            return "DollInfoBean{" +
                    "grabId='" + grabId + '\'' +
                    ", complainStatus=" + complainStatus +
                    ", grabResult=" + grabResult +
                    ", obj=" + obj +
                    ", grabTime='" + grabTime + '\'' +
                    '}';
        }

        /**
         * Static and nested in DollInfoBean; its own mapper creates it.
         */
        @JsonObject
        public static class ObjBean {

            @JsonField(name = "imgUrl")
            private String imgUrl;
            @JsonField(name = "imgDescription")
            private String imgDescription;
            /**
             * 0 when the key is absent.
             */
            @JsonField(name = "dollId")
            private int dollId;
            @JsonField(name = "dollName")
            private String dollName;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgDescription() {
                return imgDescription;
            }

            public void setImgDescription(String imgDescription) {
                this.imgDescription = imgDescription;
            }

            public int getDollId() {
                return dollId;
            }

            public void setDollId(int dollId) {
                this.dollId = dollId;
            }

            public String getDollName() {
                return dollName;
            }

            public void setDollName(String dollName) {
                this.dollName = dollName;
            }

            @Override
            public String toString() {
                // Same quoting as DollInfoBean.toString: null strings print as 'null'.
                return "ObjBean{" +
                        "imgUrl='" + imgUrl + '\'' +
                        ", imgDescription='" + imgDescription + '\'' +
                        ", dollId=" + dollId +
                        ", dollName='" + dollName + '\'' +
                        '}';
            }
        }
    }

    /**
     * Static nested bean with two string fields, created by its own mapper.
     */
    @JsonObject
    public static class ComplainInfoBean {

        @JsonField(name = "response")
        private String response;
        /**
         * Same key name as the outer ComplaintBean field, but here it is a string inside the
         * nested object.
         */
        @JsonField(name = "complainInfo")
        private String complainInfo;

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public String getComplainInfo() {
            return complainInfo;
        }

        public void setComplainInfo(String complainInfo) {
            this.complainInfo = complainInfo;
        }

        @Override
        public String toString() {
            // A null response prints as response='null'.
            return "ComplainInfoBean{" +
                    "response='" + response + '\'' +
                    ", complainInfo='" + complainInfo + '\'' +
                    '}';
        }
    }
}
