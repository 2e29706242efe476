/*
 * A live-room comment with a MessageType, a text msg and a free-form config, where the JSON type
 * key goes through LiveCommentTypeConverter. MessageType maps between numeric codes and constants
 * in both directions: 1, 2 and 3 map to the broadcaster, audience and barrage types, and any other
 * code maps to NONE and back to 0.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.LiveCommentTypeConverter;

@JsonObject
public class LiveCommentBean {
    /**
     * Converted through LiveCommentTypeConverter rather than read directly, so the JSON form of
     * the type is decided by that converter.
     */
    @JsonField(name = "type", typeConverter = LiveCommentTypeConverter.class)
    private MessageType type;
    @JsonField(name = "msg")
    private String msg;
    /**
     * Declared as Object, so its runtime type depends on the mapper that parsed it.
     */
    @JsonField(name = "config")
    private Object config;

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
                ", msg='" + msg + '\'' +
                ", config=" + config +
                '}';
    }

    public enum MessageType {
        NONE(0),
        TYPE_SYSTEM_BROADCASTER(1),
        TYPE_SYSTEM_AUDIENCE(2),
        TYPE_USER_BARRAGE(3);

        /**
         * Set by each constant's constructor, but fromCode and toCode use their own switch tables
         * and not this field, so changing a code means changing both switches too.
         */
        int code;

        MessageType(int code) {
            this.code = code;
        }

        public static MessageType fromCode(final int code) {
            // Starts at NONE, so any code outside 1 to 3, such as 7 or -1, falls through the
            // switch and returns NONE.
            MessageType result = NONE;
            switch (code) {
                case 1:
                    result = TYPE_SYSTEM_BROADCASTER;
                    break;
                case 2:
                    result = TYPE_SYSTEM_AUDIENCE;
                    break;
                case 3:
                    result = TYPE_USER_BARRAGE;
                    break;
                // Both 0 and every unknown code leave result unchanged.
                case 0:
                default:
            }
            return result;
        }

        public static int toCode(MessageType type) {
            // NONE and the default branch keep 0, so toCode(fromCode(9)) gives 0, not 9.
            int result = 0;
            // A null type throws NullPointerException here, because a Java switch on an enum
            // dereferences its argument.
            switch (type) {
                case TYPE_SYSTEM_BROADCASTER:
                    result = 1;
                    break;
                case TYPE_SYSTEM_AUDIENCE:
                    result = 2;
                    break;
                case TYPE_USER_BARRAGE:
                    result = 3;
                    break;
                case NONE:
                default:
                    break;
            }
            return result;
        }

    }
}
