/*
 * Reads and writes a MyRemindBean as a JSON object with a single integer key, countNewAdd, using
 * Jackson's streaming API for LoganSquare. parse loops over the object's keys and passes each one
 * to parseField, which ignores every key except countNewAdd. A non-object input returns null.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MyRemindBean$$JsonObjectMapper extends JsonMapper<MyRemindBean> {
  @Override
  public MyRemindBean parse(JsonParser jsonParser) throws IOException {
    MyRemindBean instance = new MyRemindBean();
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
      // Skips any nested object or array under an ignored key, so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyRemindBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countNewAdd".equals(fieldName)) {
      // getValueAsInt turns a numeric string into its int and yields 0 for null or text that does
      // not parse.
      instance.countNewAdd = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MyRemindBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when the count is 0, because an int field cannot be absent.
    jsonGenerator.writeNumberField("countNewAdd", object.countNewAdd);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
