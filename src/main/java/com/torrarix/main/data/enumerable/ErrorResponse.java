/*
 * Holds a failed request's error type code and message text, read from "type" and "message".
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Desc 请求错误信息
 */

@JsonObject
public class ErrorResponse {
    @JsonField(name = "type")
    public int errorType;//错误类型
    @JsonField(name = "message")
    public String message;//错误描述



}
