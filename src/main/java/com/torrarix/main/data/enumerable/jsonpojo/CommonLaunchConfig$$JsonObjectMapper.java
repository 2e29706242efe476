/*
 * Reads and writes a CommonLaunchConfig JSON object with two nested objects, update and
 * newUserPrize. Each nested object is handed to the mapper LoganSquare provides for its type.
 * parse loops over the fields and routes them through parseField. serialize writes each nested
 * object under its key with its own braces and leaves it out when null. Fields other than these
 * two are skipped.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.NewUserPrize;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommonLaunchConfig$$JsonObjectMapper extends JsonMapper<CommonLaunchConfig> {
  private static final JsonMapper<NewUserPrize> COM_TORRARIX_MAIN_DATA_ENUMERABLE_NEWUSERPRIZE__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewUserPrize.class);
  private static final JsonMapper<AppVersion> COM_TORRARIX_MAIN_DATA_ENUMERABLE_APPVERSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppVersion.class);

  @Override
  public CommonLaunchConfig parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, so a non-object input throws it away and returns null.
    CommonLaunchConfig instance = new CommonLaunchConfig();
    // A fresh parser has no current token yet. Advancing once lets this method start either at the
    // root or where a caller already sits on START_OBJECT.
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
  public void parseField(CommonLaunchConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("update".equals(fieldName)) {
      // The nested mapper parses from the value token. If the key repeats, the last occurrence
      // replaces the earlier value.
      instance.update = COM_TORRARIX_MAIN_DATA_ENUMERABLE_APPVERSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("newUserPrize".equals(fieldName)) {
      instance.newUserPrize = COM_TORRARIX_MAIN_DATA_ENUMERABLE_NEWUSERPRIZE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CommonLaunchConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    if (object.update != null) {
      jsonGenerator.writeFieldName("update");
      // Passing true makes the nested mapper write its own braces, since writeFieldName supplies
      // only the key.
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_APPVERSION__JSONOBJECTMAPPER.serialize(object.update, jsonGenerator, true);
    }
    if (object.newUserPrize != null) {
      jsonGenerator.writeFieldName("newUserPrize");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_NEWUSERPRIZE__JSONOBJECTMAPPER.serialize(object.newUserPrize, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
