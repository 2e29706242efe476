/*
 * Holds a parsed anchor state: an int status plus a list of users, each a nested UsersBean whose
 * uid, nickname and avatar are all kept as strings. The JsonField annotations name the JSON keys,
 * and the companion mappers reach the fields only through these getters and setters.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AnchorStateBean {

    @JsonField(name = "status")
    private int status;
    @JsonField(name = "users")
    private List<UsersBean> users;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        // users is printed through List.toString, which prints each entry with UsersBean.toString
        // and prints a null entry as null.
        return "AnchorStateBean{" +
                "status=" + status +
                ", users=" + users +
                '}';
    }

    @JsonObject
    public static class UsersBean {

        @JsonField(name = "uid")
        private String uid;
        @JsonField(name = "nickname")
        private String nickname;
        @JsonField(name = "avatar")
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String toString() {
            return "UsersBean{" +
                    "uid='" + uid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }
}
