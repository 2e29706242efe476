/*
 * Holds an int status and a list of users, bound to the JSON keys status and users. LoganSquare's
 * generated mapper reads and writes these fields through the getters and setters.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class AnchorStateBean {
    @JsonField(name = "status")
    private int status;
    @JsonField(name = "users")
    private List<User> users;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference itself. It is null when parsing met a users value that was
     * not an array.
     */
    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "AnchorStateBean{" +
                "status=" + status +
                ", users=" + users +
                '}';
    }
}
