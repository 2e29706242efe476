/*
 * Converts a Doll to and from JSON through the LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse walks the fields of one object and passes each value to parseField,
 * which matches it by key. serialize writes the same keys, so a written Doll reads back the same
 * way. The JSON keys "grabId" and "no" land in the fields id and serialNo.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Doll as JSON; every field is plain.
 */
public final class Doll$$JsonObjectMapper extends JsonMapper<Doll> {

  @Override
  public Doll parse(JsonParser jsonParser) throws IOException {
    Doll instance = new Doll();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // the object start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and gives null
    // rather than an empty Doll.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array of a key that parseField did not read, so unknown keys
      // are ignored; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Doll instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("grabId".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value, and parses numeric text, so "12"
      // becomes 12.
      instance.id = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("supportRequireShipping".equals(fieldName)) {
      instance.supportRequireShipping = jsonParser.getValueAsInt();
    } else if ("delivered".equals(fieldName)) {
      instance.delivered = jsonParser.getValueAsInt();
    } else if ("logisticsStatus".equals(fieldName)) {
      instance.logisticsStatus = jsonParser.getValueAsInt();
    } else if ("no".equals(fieldName)) {
      instance.serialNo = jsonParser.getValueAsInt();
    } else if ("image".equals(fieldName)) {
      // getValueAsString(null) leaves the field null for a JSON null or a nested value.
      instance.image = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("createdTime".equals(fieldName)) {
      instance.createdTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Doll object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are always written, so a field that is 0 cannot be told apart from one that
    // is absent.
    jsonGenerator.writeNumberField("grabId", object.id);
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("supportRequireShipping", object.supportRequireShipping);
    jsonGenerator.writeNumberField("delivered", object.delivered);
    jsonGenerator.writeNumberField("logisticsStatus", object.logisticsStatus);
    jsonGenerator.writeNumberField("no", object.serialNo);
    // Null strings are left out instead of being written as JSON null; parse leaves them null, so
    // a round trip keeps them null.
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.createdTime != null) {
      jsonGenerator.writeStringField("createdTime", object.createdTime);
    }
    // With writeStartAndEnd false, only the fields are written, into an object the caller has
    // opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
