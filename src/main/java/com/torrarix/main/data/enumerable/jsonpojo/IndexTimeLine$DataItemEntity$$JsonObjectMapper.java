/*
 * Maps one timeline entry, a JSON object that may hold a banner, an emptyMachine and a machine.
 * Each of these is a nested object handled by the mapper LoganSquare gives for its type. parse
 * iterates the fields through parseField and drops unknown names. serialize writes each non-null
 * part under its key with its own braces. Nothing here requires exactly one part to be set, so an
 * entry may carry none, one or all three.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.IndexBanner;
import com.torrarix.main.data.enumerable.IndexEmptyMachine;
import com.torrarix.main.data.enumerable.Machine;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class IndexTimeLine$DataItemEntity$$JsonObjectMapper extends JsonMapper<IndexTimeLine.DataItemEntity> {
  /**
   * The three nested mappers are fetched once at class load and reused for every entry.
   */
  private static final JsonMapper<Machine> COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Machine.class);
  private static final JsonMapper<IndexEmptyMachine> COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXEMPTYMACHINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndexEmptyMachine.class);
  private static final JsonMapper<IndexBanner> COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndexBanner.class);

  @Override
  public IndexTimeLine.DataItemEntity parse(JsonParser jsonParser) throws IOException {
    IndexTimeLine.DataItemEntity instance = new IndexTimeLine.DataItemEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry, such as a null array element, comes back as null, and the IndexTimeLine
    // mapper adds it to the list as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for fields parseField ignores: an unknown key holding an object or array is skipped
      // whole, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IndexTimeLine.DataItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner".equals(fieldName)) {
      // If a key repeats within one entry, the last value wins.
      instance.banner = COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("emptyMachine".equals(fieldName)) {
      instance.emptyMachine = COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXEMPTYMACHINE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("machine".equals(fieldName)) {
      instance.machine = COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(IndexTimeLine.DataItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    // Output order is always banner, emptyMachine, machine, whatever the input order was. Null
    // parts are left out rather than written as null.
    if (object.banner != null) {
      jsonGenerator.writeFieldName("banner");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER__JSONOBJECTMAPPER.serialize(object.banner, jsonGenerator, true);
    }
    if (object.emptyMachine != null) {
      jsonGenerator.writeFieldName("emptyMachine");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXEMPTYMACHINE__JSONOBJECTMAPPER.serialize(object.emptyMachine, jsonGenerator, true);
    }
    if (object.machine != null) {
      jsonGenerator.writeFieldName("machine");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER.serialize(object.machine, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
