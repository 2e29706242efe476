/*
 * Maps AudienceUsersBean to and from a JSON object where avatar and nickname are strings and uid
 * is a number. parse walks the object's fields and lets parseField set each known one on a fresh
 * instance, skipping anything it does not recognise. serialize leaves out a null avatar or
 * nickname, but always writes uid because it is a primitive int.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class AudienceUsersBean$$JsonObjectMapper extends JsonMapper<AudienceUsersBean> {

  @Override
  public AudienceUsersBean parse(JsonParser jsonParser) throws IOException {
    AudienceUsersBean instance = new AudienceUsersBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, JSON null included, gives null after its children are skipped.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Has effect only when the value left by parseField is an unread object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AudienceUsersBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.getValueAsString((String) null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString((String) null));
    } else if ("uid".equals(fieldName)) {
      // Jackson's getValueAsInt turns a numeric string such as "42" into 42 and returns 0 for a
      // value it cannot convert, such as JSON null or non-numeric text.
      instance.setUid(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(AudienceUsersBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    // A bean parsed without a uid key still has 0 here, so it is written back as "uid": 0.
    jsonGenerator.writeNumberField("uid", object.getUid());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
