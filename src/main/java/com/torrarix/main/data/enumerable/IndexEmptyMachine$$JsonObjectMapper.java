/*
 * Maps IndexEmptyMachine, a class with no fields, to and from JSON. parse accepts any object and
 * ignores every field in it, returning a new empty instance, or null for non-object input.
 * serialize writes nothing beyond optional braces.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class IndexEmptyMachine$$JsonObjectMapper extends JsonMapper<IndexEmptyMachine> {
  @Override
  public IndexEmptyMachine parse(JsonParser jsonParser) throws IOException {
    IndexEmptyMachine instance = new IndexEmptyMachine();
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
      // Skips each field's nested value, since parseField consumes nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Left empty on purpose, because the class has no fields to fill.
   */
  @Override
  public void parseField(IndexEmptyMachine instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(IndexEmptyMachine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true, the output is exactly {}.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
