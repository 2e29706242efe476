/*
 * Checked exception with an optional alert text in a public field, null by default.
 */
package com.torrarix.network.exceptions;

public class AlertMsgException extends Exception {

    public String alertMessage = null;
}
