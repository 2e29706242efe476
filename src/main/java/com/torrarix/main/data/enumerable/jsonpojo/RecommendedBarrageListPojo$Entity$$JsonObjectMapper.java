/*
 * Reads and writes the object under data that holds screenTexts, a list of barrages. parseField
 * builds the list by calling the barrage mapper once per array element. serialize writes the list
 * back as an array of objects. Other keys are ignored and their values skipped by parse.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.RecommendedBarrage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendedBarrageListPojo$Entity$$JsonObjectMapper extends JsonMapper<RecommendedBarrageListPojo.Entity> {
  private static final JsonMapper<RecommendedBarrage> COM_TORRARIX_MAIN_DATA_ENUMERABLE_RECOMMENDEDBARRAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendedBarrage.class);

  @Override
  public RecommendedBarrageListPojo.Entity parse(JsonParser jsonParser) throws IOException {
    RecommendedBarrageListPojo.Entity instance = new RecommendedBarrageListPojo.Entity();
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
  public void parseField(RecommendedBarrageListPojo.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("screenTexts".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null rather than to an empty
      // list. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecommendedBarrage> barrages = new ArrayList<RecommendedBarrage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element's parse leaves the parser on that element's last token, so the next
          // nextToken reaches the following element or the array end. A null or scalar element is
          // added to the list as null.
          RecommendedBarrage barrage = COM_TORRARIX_MAIN_DATA_ENUMERABLE_RECOMMENDEDBARRAGE__JSONOBJECTMAPPER.parse(jsonParser);
          barrages.add(barrage);
        }
        instance.screenTexts = barrages;
      } else {
        instance.screenTexts = null;
      }
    }
  }

  @Override
  public void serialize(RecommendedBarrageListPojo.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<RecommendedBarrage> screenTexts = object.screenTexts;
    if (screenTexts != null) {
      jsonGenerator.writeFieldName("screenTexts");
      jsonGenerator.writeStartArray();
      for (RecommendedBarrage barrage : screenTexts) {
        // Null entries are dropped here. An input of [{...}, null] reads in as two entries but
        // writes back as a one-element array.
        if (barrage != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_RECOMMENDEDBARRAGE__JSONOBJECTMAPPER.serialize(barrage, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
