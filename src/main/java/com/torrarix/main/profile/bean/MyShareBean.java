/*
 * Holds share-reward totals and a list of per-user entries as public fields bound to JSON keys for
 * LoganSquare.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MyShareBean {

    @JsonField(name = "shareCoin")
    public int shareCoin;
    @JsonField(name = "totalReward")
    public int totalReward;
    @JsonField(name = "loginCoin")
    public int loginCoin;

    @JsonField(name = "sharedUserMsgList")
    public List<SharedUserMsgListBean> sharedUserMsgList;

    /**
     * Static, so the mapper can build entries without a MyShareBean instance.
     */
    @JsonObject
    public static class SharedUserMsgListBean {

        public int count; // 不参与 JSON 解析 没有默认是0
        @JsonField(name = "userNickname")
        public String userNickname;
        @JsonField(name = "shareCoin")
        public int shareCoin;

        /**
         * count changes only through setCount or by direct assignment to the public field.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
