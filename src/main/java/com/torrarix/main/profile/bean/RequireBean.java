/*
 * Holds the data behind a request in three parts: a coin balance, a receiver's contact details and
 * a list of successful grabs. Each part is a nested JsonObject type that its own mapper reads and
 * writes. The fields are public and can also be reached through the getters and setters the
 * mappers call. isReceiverMsgMissing and hasSuccessGrabs let callers test the optional parts
 * without repeating null checks. Each type has a toString that prints every field.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RequireBean {

    /**
     * Null when the JSON lacked "coin" or held a non-object there.
     */
    @JsonField(name = "coin")
    public CoinBean coin;

    /**
     * Null under the same conditions as coin; isReceiverMsgMissing tests exactly this.
     */
    @JsonField(name = "receiverMsg")
    public ReceiverMsgBean receiverMsg;

    /**
     * Null when absent or not an array; a present list can hold null entries for null or
     * non-object array elements.
     */
    @JsonField(name = "successGrabs")
    public List<SuccessGrabsBean> successGrabs;

    public CoinBean getCoin() {
        return coin;
    }

    public void setCoin(CoinBean coin) {
        this.coin = coin;
    }

    public ReceiverMsgBean getReceiverMsg() {
        return receiverMsg;
    }

    public void setReceiverMsg(ReceiverMsgBean receiverMsg) {
        this.receiverMsg = receiverMsg;
    }

    /**
     * True both for an absent key and for a non-object value, since the mapper stores null in
     * either case; an object whose strings are all null still counts as present.
     */
    public boolean isReceiverMsgMissing() {
        return receiverMsg == null;
    }

    public List<SuccessGrabsBean> getSuccessGrabs() {
        return successGrabs;
    }

    /**
     * Stores the reference as given; the mapper passes either a new ArrayList or null.
     */
    public void setSuccessGrabs(List<SuccessGrabsBean> successGrabs) {
        this.successGrabs = successGrabs;
    }

    /**
     * False for a null or empty list; a list holding only null entries, e.g. from [null], still
     * counts because only the size is checked.
     */
    public boolean hasSuccessGrabs() {
        return successGrabs != null && successGrabs.size() > 0;
    }

    /**
     * Relies on the nested toString methods; null parts print as "null".
     */
    @Override
    public String toString() {
        return "RequireBean{" +
                "coin=" + coin +
                ", receiverMsg=" + receiverMsg +
                ", successGrabs=" + successGrabs +
                '}';
    }

    /**
     * Two integer counters; both stay 0 when the JSON omits them.
     */
    @JsonObject
    public static class CoinBean {

        @JsonField(name = "mailCoin")
        public int mailCoin;

        @JsonField(name = "userCoin")
        public int userCoin;

        public int getMailCoin() {
            return mailCoin;
        }

        public void setMailCoin(int mailCoin) {
            this.mailCoin = mailCoin;
        }

        public int getUserCoin() {
            return userCoin;
        }

        public void setUserCoin(int userCoin) {
            this.userCoin = userCoin;
        }

        @Override
        public String toString() {
            return "CoinBean{" +
                    "mailCoin=" + mailCoin +
                    ", userCoin=" + userCoin +
                    '}';
        }
    }

    /**
     * Receiver contact strings; any of them may be null.
     */
    @JsonObject
    public static class ReceiverMsgBean {

        @JsonField(name = "receiverAddress")
        public String receiverAddress;

        @JsonField(name = "receiverName")
        public String receiverName;

        @JsonField(name = "receiverMobile")
        public String receiverMobile;

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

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

        @Override
        public String toString() {
            return "ReceiverMsgBean{" +
                    "receiverAddress='" + receiverAddress + '\'' +
                    ", receiverName='" + receiverName + '\'' +
                    ", receiverMobile='" + receiverMobile + '\'' +
                    '}';
        }
    }

    /**
     * One grab record; every int field stays 0 and every string stays null when the JSON omits its
     * key.
     */
    @JsonObject
    public static class SuccessGrabsBean {

        @JsonField(name = "grabId")
        public int grabId;

        /**
         * Maps to the JSON key "no", and toString prints it under that name as well.
         */
        @JsonField(name = "no")
        public int serialNo;

        @JsonField(name = "image")
        public String image;

        @JsonField(name = "createdAt")
        public String createdAt;

        @JsonField(name = "defaultSelect")
        public int defaultSelect;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "logisticsStatus")
        public int logisticsStatus;

        public int getGrabId() {
            return grabId;
        }

        public void setGrabId(int grabId) {
            this.grabId = grabId;
        }

        public int getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(int serialNo) {
            this.serialNo = serialNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(int defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(int logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        /**
         * Strings are wrapped in single quotes, so a null string shows as 'null'.
         */
        @Override
        public String toString() {
            return "SuccessGrabsBean{" +
                    "grabId=" + grabId +
                    ", no=" + serialNo +
                    ", image='" + image + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", defaultSelect=" + defaultSelect +
                    ", description='" + description + '\'' +
                    ", logisticsStatus=" + logisticsStatus +
                    '}';
        }
    }
}
