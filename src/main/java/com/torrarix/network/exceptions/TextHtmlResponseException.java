/*
 * Checked exception that keeps its message together with a URL and a body string in private
 * fields.
 */
package com.torrarix.network.exceptions;

// 返回文本或Html
public class TextHtmlResponseException extends Exception {

    private String url;
    private String body;
    private String message;

    public TextHtmlResponseException(String msg, String url, String body) {
        super(msg);
        this.url = url;
        this.body = body;
        this.message = msg;
    }
}
