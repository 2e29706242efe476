/*
 * Reads and writes AppVersion as a JSON object with Jackson's streaming parser and generator for
 * LoganSquare. parse walks the object's fields, handing each value to parseField and skipping
 * anything it does not consume. The three string fields are copied directly. The level field goes
 * through AppVersionTypeConverter in both directions.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import unnamed.AppVersionTypeConverter;

public final class AppVersion$$JsonObjectMapper extends JsonMapper<AppVersion> {
  /**
   * One converter instance, shared by parse and serialize for the level field.
   */
  protected static final AppVersionTypeConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_VERSIONUPDATELEVELCONVERTER = new AppVersionTypeConverter();

  @Override
  public AppVersion parse(JsonParser jsonParser) throws IOException {
    AppVersion instance = new AppVersion();
    // A fresh parser has no current token yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, is skipped whole and yields null instead of
    // an AppVersion.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, moves onto its value and lets parseField consume it. skipChildren
    // then leaves the parser at the end of any nested object or array, ready for the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppVersion instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An unrecognised field name matches no branch, leaving the instance unchanged.
    if ("description".equals(fieldName)) {
      // A JSON null comes back as the null default given here.
      instance.description = jsonParser.getValueAsString((String) null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    }
    else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString((String) null);
    }
    else if ("level".equals(fieldName)) {
      instance.level = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_VERSIONUPDATELEVELCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AppVersion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted rather than written as JSON null, so a round trip keeps it null.
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Level is written whether or not it is null; the converter decides what that produces.
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_VERSIONUPDATELEVELCONVERTER.serialize(object.level, "level", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
