/*
 * Checked exception that may carry the error's JSON object in a public field, otherwise null.
 */
package com.torrarix.network.exceptions;

import org.json.JSONObject;

public class FatalErrorException extends Exception {

    public JSONObject errorJson = null;

    public FatalErrorException() {
    }

    public FatalErrorException(JSONObject errorObject) {
        errorJson = errorObject;
    }
}
