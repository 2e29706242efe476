package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NoticeBean$$JsonObjectMapper extends JsonMapper<NoticeBean> {
  private static final JsonMapper<NoticeBean.UserBean> COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeBean.UserBean.class);

  @Override
  public NoticeBean parse(JsonParser jsonParser) throws IOException {
    NoticeBean instance = new NoticeBean();
    // A fresh parser has no current token yet, so it is advanced once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object (for example a JSON null or an array) is skipped and yields
    // null instead of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value, hands it to parseField, then skips
    // whatever parseField left unread; unknown keys are therefore ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString((String) null));
    } else if ("result".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("user".equals(fieldName)) {
      // A missing or non-object "user" value leaves user null through the nested mapper.
      instance.setUser(COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(NoticeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null message is left out of the output, while result is always written because an int has
    // no null.
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("msg", object.getMessage());
    }
    jsonGenerator.writeNumberField("result", object.getResultCode());
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
