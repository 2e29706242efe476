/*
 * Extends User with the friend's id, avatar, "from" string, introduction and nickname, which are
 * read from JSON. It also holds a FriendStatus, a remark and a sort key, which are set only in
 * code. compareTo orders instances by sort key, so a friend list can be sorted once each sortKey
 * is filled in.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 好友即user类
 */
@JsonObject
public class FriendUser extends User implements Comparable {

    //好友的id
    @JsonField(name = {"uid", "id", "userId"})
    public int uid;

    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "from")
    public String from;
    @JsonField(name = "introduction")
    public String introduction;
    @JsonField(name = "nickname")
    public String nickname;

    /**
     * Starts as "" rather than null, so two users whose key was never set compare as equal.
     */
    private String sortKey = "";

    public enum FriendStatus {
        NONE,
        INVITING,
        FRIEND
    }

    public FriendStatus status = FriendStatus.NONE;
    public String remark = "";

    @Override
    public int compareTo(Object o) {
        // The argument must be a FriendUser; any other type throws ClassCastException here.
        return this.compareBySortKey((FriendUser) o);
    }


    public String getSortKey() {
        return this.sortKey;
    }


    public void setSortKey(String sortCode) {
        this.sortKey = sortCode;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 按排序关键字比较大小
     * 用于排序
     */
    public int compareBySortKey(FriendUser o) {
        int result = 0;
        // A null key on this side gives 0, which makes the user equal to every other. Otherwise
        // String.compareTo orders by character code, so "a" against "b" is negative.
        if (this.getSortKey() != null) {
            result = this.getSortKey().compareTo(o.sortKey);
        }
        return result;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
