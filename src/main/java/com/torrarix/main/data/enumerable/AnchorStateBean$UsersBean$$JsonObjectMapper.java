/*
 * Maps AnchorStateBean.UsersBean to and from a JSON object with three optional string fields,
 * avatar, nickname and uid, through Jackson's streaming parser and generator. parse walks the
 * object's fields and lets parseField copy each known one onto a new instance, ignoring unknown
 * names. serialize writes only the fields that are non-null, so a bean whose fields are all null
 * becomes {} when start and end are written.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class AnchorStateBean$UsersBean$$JsonObjectMapper extends JsonMapper<AnchorStateBean.UsersBean> {

  @Override
  public AnchorStateBean.UsersBean parse(JsonParser jsonParser) throws IOException {
    AnchorStateBean.UsersBean instance = new AnchorStateBean.UsersBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null token, returns null; skipChildren moves past an
    // array value so the caller's next token is the right one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jackson's skipChildren acts only on START_OBJECT or START_ARRAY, so a scalar that was just
      // read is left alone while a nested unknown value is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnchorStateBean.UsersBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // With a null default, getValueAsString yields null when the value is not a scalar Jackson
      // can render as text, such as an object or JSON null.
      instance.setAvatar(jsonParser.getValueAsString((String) null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString((String) null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(AnchorStateBean.UsersBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent fields are left out rather than written as JSON null, so parsing the output again
    // leaves those properties null.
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
