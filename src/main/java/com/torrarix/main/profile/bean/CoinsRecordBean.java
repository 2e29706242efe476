/*
 * Holds one page of coin records as LoganSquare reads it: msg and success as text, a nextKey
 * string and a list of DataBean entries. Each entry has integer ids and a coin amount, plus
 * creation time and description as text. The @JsonField names are the keys the mapper classes
 * match, so renaming one changes the JSON key.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 币紀錄
 */
@JsonObject
public class CoinsRecordBean {

    @JsonField(name = "msg")
    private String msg;
    @JsonField(name = "success")
    private String success;
    /**
     * Raw text from the JSON; null when the key is absent or its value is JSON null.
     */
    @JsonField(name = "nextKey")
    private String nextKey;
    /**
     * Null unless the JSON value was an array; may contain null entries for array elements that
     * were not objects.
     */
    @JsonField(name = "data")
    private List<DataBean> data;

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show through this bean.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so its mapper can create it with new DataBean() without an enclosing instance.
     */
    @JsonObject
    public static class DataBean {

        /**
         * Ints default to 0 when the key is missing, so 0 cannot be told apart from an absent key.
         */
        @JsonField(name = "orderId")
        private int orderId;
        @JsonField(name = "refundId")
        private int refundId;
        @JsonField(name = "sharedUserId")
        private int sharedUserId;
        @JsonField(name = "coin")
        private int coin;
        /**
         * Held as plain text; no date parsing is done.
         */
        @JsonField(name = "createdAt")
        private String createdAt;
        @JsonField(name = "description")
        private String description;
        @JsonField(name = "grabId")
        private int grabId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getRefundId() {
            return refundId;
        }

        public void setRefundId(int refundId) {
            this.refundId = refundId;
        }

        public int getSharedUserId() {
            return sharedUserId;
        }

        public void setSharedUserId(int sharedUserId) {
            this.sharedUserId = sharedUserId;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getGrabId() {
            return grabId;
        }

        public void setGrabId(int grabId) {
            this.grabId = grabId;
        }
    }
}
