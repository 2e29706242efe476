/*
 * Checked exception that may carry the error's JSON object in a public field; both constructors
 * leave it null unless one is given.
 */
package com.torrarix.network.exceptions;

import org.json.JSONObject;

public class UserRestrictedException extends Exception {

    public JSONObject errorJson = null;

    public UserRestrictedException() {
        errorJson = null;
    }

    public UserRestrictedException(JSONObject errorObject) {
        errorJson = errorObject;
    }
}
