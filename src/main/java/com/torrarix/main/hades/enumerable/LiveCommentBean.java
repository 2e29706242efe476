/*
 * Holds one live comment: a typed kind, the message text and an untyped config. The LoganSquare
 * annotations bind these fields to the JSON keys "type", "msg" and "config", which the generated
 * mapper uses. The nested enum pairs each kind with an integer code and converts in both
 * directions.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.LiveCommentTypeConverter;

@JsonObject
public class LiveCommentBean {
    @JsonField(name = "type", typeConverter = LiveCommentTypeConverter.class)
    private LiveCommentType type;

    @JsonField(name = "msg")
    private String message;

    /**
     * Declared as Object, so any JSON value is accepted. Its runtime class is whatever the generic
     * Object mapper builds, and callers must check it before casting.
     */
    @JsonField(name = "config")
    private Object config;

    public LiveCommentType getType() {
        return type;
    }

    public void setType(LiveCommentType type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getConfig() {
        return config;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "LiveCommentBean{" +
                "type=" + type +
                ", msg='" + message + '\'' +
                ", config=" + config +
                '}';
    }

    public enum LiveCommentType {
        NONE(0), TYPE_SYSTEM_BROADCASTER(1), TYPE_SYSTEM_AUDIENCE(2), TYPE_USER_BARRAGE(3);

        /**
         * fromCode and toCode use their own switches and never read this field, so changing a
         * constant's number here alone does not change conversion.
         */
        int code;

        LiveCommentType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to NONE. For example, fromCode(2) returns TYPE_SYSTEM_AUDIENCE,
         * while fromCode(7) returns NONE, which toCode then turns into 0, so an unknown code does
         * not survive a round trip.
         */
        public static LiveCommentType fromCode(int code) {
            LiveCommentType status;
            switch (code) {
                case 1:
                    status = TYPE_SYSTEM_BROADCASTER;
                    break;
                case 2:
                    status = TYPE_SYSTEM_AUDIENCE;
                    break;
                case 3:
                    status = TYPE_USER_BARRAGE;
                    break;
                case 0:
                default:
                    status = NONE;
                    break;
            }
            return status;
        }

        public static int toCode(LiveCommentType status) {
            int code;
            // A switch on a null enum throws NullPointerException, so the default branch only
            // catches non-null constants.
            switch (status) {
                case TYPE_SYSTEM_BROADCASTER:
                    code = 1;
                    break;
                case TYPE_SYSTEM_AUDIENCE:
                    code = 2;
                    break;
                case TYPE_USER_BARRAGE:
                    code = 3;
                    break;
                case NONE:
                default:
                    code = 0;
                    break;
            }
            return code;
        }
    }
}
