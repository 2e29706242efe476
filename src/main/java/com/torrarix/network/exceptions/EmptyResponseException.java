/*
 * Checked exception for an empty reply; the no-argument form always carries the message "Empty
 * Response".
 */
package com.torrarix.network.exceptions;

/**
 * 空的返回
 */
public class EmptyResponseException extends Exception {

    private String message = null;

    public EmptyResponseException() {
        super("Empty Response");
    }

    public EmptyResponseException(String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }
}
