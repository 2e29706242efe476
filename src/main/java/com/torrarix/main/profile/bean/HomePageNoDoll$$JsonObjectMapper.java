/*
 * Maps HomePageNoDoll, a type with no fields, so every object parses to an empty instance and
 * serialization writes at most an empty object. parse still walks the whole object so that the
 * parser ends on its closing brace.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HomePageNoDoll$$JsonObjectMapper extends JsonMapper<HomePageNoDoll> {

  @Override
  public HomePageNoDoll parse(JsonParser jsonParser) throws IOException {
    HomePageNoDoll instance = new HomePageNoDoll();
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
      // parseField reads nothing, so this skip is what consumes nested object or array values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every key is ignored. Scalar values need no consuming because the loop's next nextToken moves
   * past them.
   */
  @Override
  public void parseField(HomePageNoDoll instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(HomePageNoDoll object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true the output is just {}.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
