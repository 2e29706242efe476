/*
 * Reads and writes the JSON object holding the success flag and the msg text. The other response
 * mappers call its parseField and serialize to handle these two keys. parse walks the object's
 * fields, hands each value to parseField, and skips whatever parseField left unread.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public BaseResponsePojo parse(JsonParser jsonParser) throws IOException {
    BaseResponsePojo instance = new BaseResponsePojo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips nested objects or arrays under keys that parseField ignored. After a key was
      // read as a scalar, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    } else if ("msg".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(BaseResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (object.message != null) {
      jsonGenerator.writeStringField("msg", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
