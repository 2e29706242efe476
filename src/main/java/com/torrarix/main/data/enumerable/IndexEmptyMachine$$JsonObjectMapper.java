package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonReader;
import unnamed.JsonToken;
import unnamed.JsonWriter;

/**
 * Generated mapper for a type with no fields: every key is read and discarded.
 */
public final class IndexEmptyMachine$$JsonObjectMapper extends JsonMapper<IndexEmptyMachine> {
  @Override
  public IndexEmptyMachine parse(JsonReader jsonParser) throws IOException {
    IndexEmptyMachine instance = new IndexEmptyMachine();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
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

  /**
   * Empty because every key is ignored; the caller skips its value.
   */
  @Override
  public void parseField(IndexEmptyMachine instance, String fieldName, JsonReader jsonParser) throws IOException {
  }

  @Override
  public void serialize(IndexEmptyMachine object, JsonWriter jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // Writes {} when asked for start and end, otherwise nothing.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
