/*
 * Reads and writes the small object under data whose cid key becomes the call id. parse walks the
 * fields and hands each one to parseField, which reads only cid. Unknown keys are skipped.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VoiceCallPojo$Entity$$JsonObjectMapper extends JsonMapper<VoiceCallPojo.Entity> {
  @Override
  public VoiceCallPojo.Entity parse(JsonParser jsonParser) throws IOException {
    VoiceCallPojo.Entity instance = new VoiceCallPojo.Entity();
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
  public void parseField(VoiceCallPojo.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      // Numeric strings are converted. A null or non-numeric string gives 0, the same value a
      // missing key leaves.
      instance.callId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(VoiceCallPojo.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The id is written even when it is 0, since a primitive long cannot be absent.
    jsonGenerator.writeNumberField("cid", object.callId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
