/*
 * Checked exception that carries a detail message and, through the second constructor, an
 * underlying cause as well.
 */
package com.torrarix.main.data.exceptions;

public class LoginErrorException extends Exception {
	public LoginErrorException(String detailMessage) {
		super(detailMessage);
	}

	public LoginErrorException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
