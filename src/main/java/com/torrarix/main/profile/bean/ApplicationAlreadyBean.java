/*
 * Groups three nested JSON objects, read from the keys sendExpress, successGrab and order:
 * receiver details, a grabbed doll's data and an order record. LoganSquare matches each field to
 * the key named in its annotation. Because the fields are private, the mappers reach them only
 * through the getters and setters. Each nested class is its own @JsonObject with a separate
 * mapper. Each toString prints all its fields, and the outer one prints the nested parts through
 * their own toString.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApplicationAlreadyBean {

    /**
     * Each part is null when its key is missing or its value is not a JSON object.
     */
    @JsonField(name = "sendExpress")
    private SendExpressBean sendExpress;
    @JsonField(name = "successGrab")
    private SuccessGrabBean successGrab;
    @JsonField(name = "order")
    private OrderBean order;


    public SendExpressBean getSendExpress() {
        return sendExpress;
    }

    public void setSendExpress(SendExpressBean sendExpress) {
        this.sendExpress = sendExpress;
    }

    public SuccessGrabBean getSuccessGrab() {
        return successGrab;
    }

    public void setSuccessGrab(SuccessGrabBean successGrab) {
        this.successGrab = successGrab;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Nested parts print through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ApplicationAlreadyBean{" +
                "sendExpress=" + sendExpress +
                ", successGrab=" + successGrab +
                ", order=" + order +
                '}';
    }

    /**
     * The receiver fields and createdTime are all kept as raw strings; no format is checked here.
     */
    @JsonObject
    public static class SendExpressBean {
        @JsonField(name = "receiverAddress")
        private String receiverAddress;
        @JsonField(name = "receiverName")
        private String receiverName;
        @JsonField(name = "receiverMobile")
        private String receiverMobile;
        @JsonField(name = "createdTime")
        private String createdTime;

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        @Override
        public String toString() {
            return "SendExpressBean{" +
                    "receiverAddress='" + receiverAddress + '\'' +
                    ", receiverName='" + receiverName + '\'' +
                    ", receiverMobile='" + receiverMobile + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    '}';
        }
    }

    /**
     * The int fields hold 0 until a value is set, and the mapper also writes 0 when the JSON value
     * is null or not a number.
     */
    @JsonObject
    public static class SuccessGrabBean {
        /**
         * image : 娃娃图片
         * description : 娃娃描述
         * logisticsStatus : 该娃娃物流状态
         */
        @JsonField(name = "grabId")
        private int grabId;
        /**
         * The JSON key is "no"; the Java name is number, and toString prints it as no=.
         */
        @JsonField(name = "no")
        private int number;
        @JsonField(name = "image")
        private String image;
        @JsonField(name = "description")
        private String description;
        /**
         * Kept as text; this class does no date parsing.
         */
        @JsonField(name = "createdTime")
        private String createdTime;
        /**
         * Holds 0 when the key is absent, the same as an explicit 0.
         */
        @JsonField(name = "logisticsStatus")
        private int logisticsStatus;

        public int getGrabId() {
            return grabId;
        }

        public void setGrabId(int grabId) {
            this.grabId = grabId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(int logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        /**
         * String fields are quoted in the output and ints are not, so a null image prints as
         * image='null'.
         */
        @Override
        public String toString() {
            return "SuccessGrabBean{" +
                    "grabId=" + grabId +
                    ", no=" + number +
                    ", image='" + image + '\'' +
                    ", description='" + description + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    ", logisticsStatus=" + logisticsStatus +
                    '}';
        }
    }

    /**
     * Both fields are strings and stay null until the mapper or a setter fills them.
     */
    @JsonObject
    public static class OrderBean {
        /**
         * expressNumber : 物流单号
         */
        @JsonField(name = "expressNumber")
        private String expressNumber;
        /**
         * Stored as text like createdTime; nothing here checks its format.
         */
        @JsonField(name = "updateTime")
        private String updateTime;

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            return "OrderBean{" +
                    "expressNumber='" + expressNumber + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }
}
