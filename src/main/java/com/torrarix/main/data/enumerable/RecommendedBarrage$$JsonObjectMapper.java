/*
 * Maps a RecommendedBarrage to and from a JSON object with the keys id, group and msg. parse steps
 * through the keys and hands each one to parseField. Unknown keys are ignored there, and any
 * nested value under them is skipped afterwards. A non-object input returns null.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendedBarrage$$JsonObjectMapper extends JsonMapper<RecommendedBarrage> {
  @Override
  public RecommendedBarrage parse(JsonParser jsonParser) throws IOException {
    RecommendedBarrage instance = new RecommendedBarrage();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendedBarrage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("group".equals(fieldName)) {
      // group and id use getValueAsInt, so JSON null or non-numeric text becomes 0 rather than
      // failing.
      instance.group = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("msg".equals(fieldName)) {
      // For JSON null, objects and arrays, getValueAsString(null) returns the null default. For
      // numbers and booleans it returns their text, so "msg": 5 stores "5".
      instance.msg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendedBarrage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // group and id are always written. msg is written only when non-null, so a null msg produces
    // no key instead of a JSON null.
    jsonGenerator.writeNumberField("group", object.group);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
