package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads and writes the single "cid" field.
 */
public final class VoiceCallPojo$Entity$$JsonObjectMapper extends JsonMapper<VoiceCallPojo.Entity> {
  @Override
  public VoiceCallPojo.Entity parse(JsonParser jsonParser) throws IOException {
    VoiceCallPojo.Entity instance = new VoiceCallPojo.Entity();
    // Advance once if no token has been read yet.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(VoiceCallPojo.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing "cid" leaves callId at 0, which cannot be told apart from a real id of 0.
    if ("cid".equals(fieldName)) {
      instance.callId = jsonParser.n();
    }
  }

  @Override
  public void serialize(VoiceCallPojo.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // "cid" is always written, including a value of 0.
    jsonGenerator.a("cid", object.callId);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
