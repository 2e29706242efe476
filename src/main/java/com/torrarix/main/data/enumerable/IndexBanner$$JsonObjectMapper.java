/*
 * Reads and writes IndexBanner as JSON with Jackson's streaming API for LoganSquare. The imgs
 * array is parsed element by element with the BannerImgEntity mapper into a new list. interval is
 * read as an int. serialize writes the list back as an array, then the interval.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class IndexBanner$$JsonObjectMapper extends JsonMapper<IndexBanner> {
  /**
   * Looked up from LoganSquare once when the class loads, then reused for every element of imgs in
   * both directions.
   */
  private static final JsonMapper<IndexBanner.BannerImgEntity> COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER_BANNERIMGENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndexBanner.BannerImgEntity.class);

  @Override
  public IndexBanner parse(JsonParser jsonParser) throws IOException {
    IndexBanner instance = new IndexBanner();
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
  public void parseField(IndexBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("imgs".equals(fieldName)) {
      // A non-array imgs value, including null, sets banners to null; an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<IndexBanner.BannerImgEntity> collection1 = new ArrayList<IndexBanner.BannerImgEntity>();
        // Each element is parsed where it stands. A non-object element is added to the list as
        // null rather than dropped.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          IndexBanner.BannerImgEntity item1 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER_BANNERIMGENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.banners = collection1;
      }
      else {
        instance.banners = null;
      }
    }
    else if ("interval".equals(fieldName)) {
      // Set only when the field is present; otherwise the class default of 10 remains.
      instance.interval = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(IndexBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<IndexBanner.BannerImgEntity> list1 = object.banners;
    if (list1 != null) {
      jsonGenerator.writeFieldName("imgs");
      jsonGenerator.writeStartArray();
      for (IndexBanner.BannerImgEntity listItem1 : list1) {
        // Null entries are skipped, so the list [a, null, b] is written as an array of two
        // objects.
        if (listItem1 != null) {
            COM_TORRARIX_MAIN_DATA_ENUMERABLE_INDEXBANNER_BANNERIMGENTITY__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written every time, even when it still holds the default.
    jsonGenerator.writeNumberField("interval", object.interval);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
