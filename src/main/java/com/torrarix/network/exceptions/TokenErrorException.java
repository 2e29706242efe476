/*
 * Checked exception with no fields or message of its own.
 */
package com.torrarix.network.exceptions;

public class TokenErrorException extends Exception {
}
