package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonReader;
import unnamed.JsonToken;
import unnamed.JsonWriter;

/**
 * Reads and writes NewUserPrize as JSON with the same token walk as the other mappers here.
 */
public final class NewUserPrize$$JsonObjectMapper extends JsonMapper<NewUserPrize> {
  @Override
  public NewUserPrize parse(JsonReader jsonParser) throws IOException {
    NewUserPrize instance = new NewUserPrize();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null, not a prize with coin 0.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unrecognised field, including nested objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewUserPrize instance, String fieldName, JsonReader jsonParser) throws IOException {
    // A missing "coin" leaves the field at 0.
    if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewUserPrize object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("coin", object.coin);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
