/*
 * Maps an IndexTimeLine JSON object: the data array of DataItemEntity entries plus the inherited
 * nextKey. parse walks the fields and sends each to parseField. parseField builds the data list
 * element by element through the DataItemEntity mapper and hands any other name to the
 * BaseNextKeyListPojo mapper. serialize mirrors this, writing data and then letting the parent
 * mapper add nextKey inside the same braces.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class IndexTimeLine$$JsonObjectMapper extends JsonMapper<IndexTimeLine> {
  /**
   * Only its parseField and serialize are used, and always on this same IndexTimeLine instance.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<IndexTimeLine.DataItemEntity> COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_INDEXTIMELINE_DATAITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndexTimeLine.DataItemEntity.class);

  @Override
  public IndexTimeLine parse(JsonParser jsonParser) throws IOException {
    IndexTimeLine instance = new IndexTimeLine();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops only at this object's END_OBJECT. Each value is consumed or skipped whole, so
    // a nested object's closing token never ends it early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IndexTimeLine instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<IndexTimeLine.DataItemEntity> list = new ArrayList<IndexTimeLine.DataItemEntity>();
        // For example, [{"banner":{...}},{"machine":{...}}] yields two entities, each with one of
        // its three fields set.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          IndexTimeLine.DataItemEntity entity = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_INDEXTIMELINE_DATAITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(entity);
        }
        instance.dataItems = list;
      } else {
        // A non-array value, JSON null included, leaves dataItems null.
        instance.dataItems = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IndexTimeLine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    List<IndexTimeLine.DataItemEntity> dataItems = object.dataItems;
    if (dataItems != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (IndexTimeLine.DataItemEntity entity : dataItems) {
        // Null entries are skipped rather than written as JSON null.
        if (entity != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_INDEXTIMELINE_DATAITEMENTITY__JSONOBJECTMAPPER.serialize(entity, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Appends nextKey after data, when it is non-null, without new braces because writeStartAndEnd
    // is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
