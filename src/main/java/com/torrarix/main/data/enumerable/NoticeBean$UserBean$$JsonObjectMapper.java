package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NoticeBean$UserBean$$JsonObjectMapper extends JsonMapper<NoticeBean.UserBean> {
  @Override
  public NoticeBean.UserBean parse(JsonParser jsonParser) throws IOException {
    NoticeBean.UserBean instance = new NoticeBean.UserBean();
    // Advances to the first token when parsing starts on a parser that has not been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, so a "user": null in the parent leaves the parent's user
    // unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeBean.UserBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All three fields are read as strings; a key with no match leaves its field at its previous
    // value.
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.getValueAsString((String) null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString((String) null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(NoticeBean.UserBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are dropped from the output entirely instead of being written as JSON null.
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    if (object.getUid() != null) {
      jsonGenerator.writeStringField("uid", object.getUid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
