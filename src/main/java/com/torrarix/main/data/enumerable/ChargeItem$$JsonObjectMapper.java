/*
 * Reads and writes ChargeItem as JSON with Jackson's streaming API for LoganSquare. parse loops
 * over the object's fields, passing each value to parseField. serialize writes the fields back
 * under the same names.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class ChargeItem$$JsonObjectMapper extends JsonMapper<ChargeItem> {
  @Override
  public ChargeItem parse(JsonParser jsonParser) throws IOException {
    ChargeItem instance = new ChargeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and parsed as null.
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
  public void parseField(ChargeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      // getValueAsInt coerces where it can: the string "30" becomes 30, and a value it cannot
      // convert becomes 0.
      instance.coin = jsonParser.getValueAsInt();
    }
    else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    }
    else if ("rmb".equals(fieldName)) {
      // Kept as text, so a price such as "6.00" keeps its exact form.
      instance.rmb = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ChargeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The ints are written whether or not they appeared in the input, so a coin missing on input
    // comes back out as 0.
    jsonGenerator.writeNumberField("coin", object.coin);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.rmb != null) {
      jsonGenerator.writeStringField("rmb", object.rmb);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
