/*
 * Describes a result as a success flag, a ClawModeType and an optional list of users, bound to the
 * JSON keys result, type and data, with converters for the first two. create builds a default
 * unsuccessful result whose mode and data depend on whether VoiceCallManager reports a
 * play-together user.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.torrarix.main.data.enumerable.User;

import java.util.Collections;
import java.util.List;

import unnamed.IntToYesNoConverter;
import unnamed.ClawModeType;
import unnamed.ClawModeTypeEnumConverter;
import unnamed.VoiceCallManager;

@JsonObject
public class ClawResultEntity {

    /**
     * Nested payload with only a users list. ClawResultEntity$Entity$$JsonObjectMapper reads and
     * writes it.
     */
    @JsonObject
    public static class Entity {
        @JsonField(name = "users")
        public List<User> users;
    }

    /**
     * succeed always starts false. With a play-together user the result is PLAY_TOGETHER with data
     * holding just that user; otherwise it is STANDARD with data null.
     */
    public static ClawResultEntity create() {
        ClawResultEntity entity = new ClawResultEntity();
        entity.succeed = false;
        final User user = VoiceCallManager.getInstance().getPlayTogetherUser();
        if (user != null) {
            entity.modeType = ClawModeType.PLAY_TOGETHER;
            entity.data = new Entity();
            // singletonList gives an immutable one-element list, so code that adds users must copy
            // it first.
            entity.data.users = Collections.singletonList(user);
        } else {
            entity.modeType = ClawModeType.STANDARD;
            entity.data = null;
        }
        return entity;
    }

    @Override
    public String toString() {
        // The labels in this string differ from the field names, so log output shows isClawSucceed
        // and modeTypeEnum.
        return "ClawResultEntity{" +
                "isClawSucceed=" + succeed +
                ", modeTypeEnum=" + modeType +
                ", data=" + data +
                '}';
    }

    @JsonField(name = "result", typeConverter = IntToYesNoConverter.class)
    public boolean succeed;

    @JsonField(name = "type", typeConverter = ClawModeTypeEnumConverter.class)
    public ClawModeType modeType;

    @JsonField(name = "data")
    public Entity data;
}
