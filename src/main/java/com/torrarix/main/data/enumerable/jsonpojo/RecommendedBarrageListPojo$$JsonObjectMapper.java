/*
 * Reads and writes a response whose only mapped key is data, an object holding the screen text
 * list. The type does not extend the shared base, so success and msg keys are neither read nor
 * written. parseField ignores them and parse steps past their values. parse hands the parser to
 * the entity mapper while it sits on the data value.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendedBarrageListPojo$$JsonObjectMapper extends JsonMapper<RecommendedBarrageListPojo> {
  private static final JsonMapper<RecommendedBarrageListPojo.Entity> COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_RECOMMENDEDBARRAGELISTPOJO_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendedBarrageListPojo.Entity.class);

  @Override
  public RecommendedBarrageListPojo parse(JsonParser jsonParser) throws IOException {
    RecommendedBarrageListPojo instance = new RecommendedBarrageListPojo();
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
      // When data is not an object, the entity mapper returns null and entity stays null. For an
      // array, the entity mapper has already skipped it, so this call finds only the array's end
      // token and does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendedBarrageListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.entity = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_RECOMMENDEDBARRAGELISTPOJO_ENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendedBarrageListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.entity != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_RECOMMENDEDBARRAGELISTPOJO_ENTITY__JSONOBJECTMAPPER.serialize(object.entity, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
