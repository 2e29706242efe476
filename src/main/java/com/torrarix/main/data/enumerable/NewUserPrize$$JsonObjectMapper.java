/*
 * Maps the single-key JSON object {"coin": n} to a NewUserPrize and back through Jackson streaming
 * calls. parse returns null unless the input starts with an object. It passes every key to
 * parseField, which keeps only coin, and skips any nested value left unread.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class NewUserPrize$$JsonObjectMapper extends JsonMapper<NewUserPrize> {
  @Override
  public NewUserPrize parse(JsonParser jsonParser) throws IOException {
    NewUserPrize instance = new NewUserPrize();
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
  public void parseField(NewUserPrize instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      // A missing key leaves coin at 0, and a null or non-numeric value also reads as 0.
      instance.coin = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewUserPrize object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // coin is always written, even when it is 0.
    jsonGenerator.writeNumberField("coin", object.coin);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
