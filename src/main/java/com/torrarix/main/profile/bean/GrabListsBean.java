/*
 * Holds one grab record as read from JSON: an int id, a nested doll description, a time kept as a
 * string, and three int fields (grabResult, complainStatus, readStatus) whose values this code
 * does not interpret. The fields are private and reached through plain getters and setters, which
 * the JSON mappers call. toString prints every field, and the nested doll through its own
 * toString.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GrabListsBean {

    @JsonField(name = "grabId")
    private int grabId; // 抓取记录 id
    /**
     * Null when the input has no dollInfo member or has a non-object value for it; toString then
     * prints null.
     */
    @JsonField(name = "dollInfo")
    private DollInfoBean dollInfo;
    /**
     * Stored as the string the mapper read. Nothing here parses it or checks its format.
     */
    @JsonField(name = "grabTime")
    private String grabTime; // 抓取游戏时间
    /**
     * Defaults to 0 when the member is absent, as do the other int fields.
     */
    @JsonField(name = "grabResult")
    private int grabResult;
    @JsonField(name = "complainStatus")
    private int complainStatus;
    @JsonField(name = "readStatus")
    private int readStatus;

    public int getGrabId() {
        return grabId;
    }

    public void setGrabId(int grabId) {
        this.grabId = grabId;
    }

    public DollInfoBean getDollInfo() {
        return dollInfo;
    }

    public void setDollInfo(DollInfoBean dollInfo) {
        this.dollInfo = dollInfo;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }

    public int getGrabResult() {
        return grabResult;
    }

    public void setGrabResult(int grabResult) {
        this.grabResult = grabResult;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public String toString() {
        return "GrabListsBean{" +
                "grabId=" + grabId +
                ", dollInfo=" + dollInfo +
                ", grabTime='" + grabTime + '\'' +
                ", grabResult=" + grabResult +
                ", complainStatus=" + complainStatus +
                ", readStatus=" + readStatus +
                '}';
    }

    /**
     * Nested doll details. When parsed inside GrabListsBean the whole object may be null, while
     * its own int dollId defaults to 0.
     */
    @JsonObject
    public static class DollInfoBean {

        @JsonField(name = "dollId")
        private int dollId;
        @JsonField(name = "dollName")
        private String dollName;
        @JsonField(name = "imgUrl")
        private String imgUrl;
        @JsonField(name = "imgDescription")
        private String imgDescription;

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

        /**
         * The imgDescription value is printed under the label description, not under its JSON
         * name.
         */
        @Override
        public String toString() {
            return "DollInfoBean{" +
                    "dollId=" + dollId +
                    ", dollName='" + dollName + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", description='" + imgDescription + '\'' +
                    '}';
        }
    }
}
