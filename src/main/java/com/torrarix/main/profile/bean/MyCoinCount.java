/*
 * Holds a user's coin balance and related counters as plain int fields, each bound to a JSON key
 * of the same name for LoganSquare.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyCoinCount {
    /**
     * Every field is a primitive int, so an absent key leaves 0, and no field can hold a value
     * above Integer.MAX_VALUE.
     */
    @JsonField(name = "countSuccessGrab")
    private int countSuccessGrab;
    @JsonField(name = "coin")
    private int coin;
    @JsonField(name = "countRewardCoin")
    private int countRewardCoin;
    @JsonField(name = "countApply")
    private int countApply;

    /**
     * 新的推荐奖励
     */
    @JsonField(name = "newAddRewardCoin")
    private int newAddRewardCoin;

    /**
     * 我邀请的好友数量
     */
    @JsonField(name = "countFriendAmount")
    private int countFriendAmount;

    /**
     * 奖励消息是否已读
     */
    @JsonField(name = "readStatus")
    private int readStatus;

    public int getCountApply() {
        return countApply;
    }

    public void setCountApply(int countApply) {
        this.countApply = countApply;
    }

    public int getCountSuccessGrab() {
        return countSuccessGrab;
    }

    public void setCountSuccessGrab(int countSuccessGrab) {
        this.countSuccessGrab = countSuccessGrab;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCountRewardCoin() {
        return countRewardCoin;
    }

    public void setCountRewardCoin(int countRewardCoin) {
        this.countRewardCoin = countRewardCoin;
    }

    public int getNewAddRewardCoin() {
        return newAddRewardCoin;
    }

    public void setNewAddRewardCoin(int newAddRewardCoin) {
        this.newAddRewardCoin = newAddRewardCoin;
    }

    public int getCountFriendAmount() {
        return countFriendAmount;
    }

    public void setCountFriendAmount(int countFriendAmount) {
        this.countFriendAmount = countFriendAmount;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * No range check is made: any int is accepted and written back unchanged.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
