/*
 * Maps a TogetherPlayBean, whose data key holds an array of DataBean objects, while every other
 * key goes to the BaseResponsePojo mapper. parseField builds a new list from the array, parsing
 * each element through the DataBean mapper. serialize writes that array first and then has the
 * parent add its fields to the same open object. Both mappers are fetched from LoganSquare once,
 * when the class loads.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TogetherPlayBean$$JsonObjectMapper extends JsonMapper<TogetherPlayBean> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<TogetherPlayBean.DataBean> COM_TORRARIX_MAIN_DATA_ENUMERABLE_TOGETHERPLAYBEAN_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TogetherPlayBean.DataBean.class);

  @Override
  public TogetherPlayBean parse(JsonParser jsonParser) throws IOException {
    TogetherPlayBean instance = new TogetherPlayBean();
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
  public void parseField(TogetherPlayBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a JSON array fills dataBeans. An empty array gives an empty list, and null or any
      // other value sets dataBeans to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TogetherPlayBean.DataBean> collection1 = new ArrayList<TogetherPlayBean.DataBean>();
        // Each nextToken moves onto the next element's first token. The DataBean mapper returns
        // null for a non-object element and consumes the element, so [{...}, 5] gives a two-item
        // list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TogetherPlayBean.DataBean item1 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_TOGETHERPLAYBEAN_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.dataBeans = collection1;
      } else {
        instance.dataBeans = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TogetherPlayBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no data key at all.
    List<TogetherPlayBean.DataBean> lslist = object.dataBeans;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (TogetherPlayBean.DataBean lslistItem : lslist) {
        // Null items are left out, so a list [a, null, b] writes a two-element array, and reading
        // that JSON back gives a shorter list.
        if (lslistItem != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_TOGETHERPLAYBEAN_DATABEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false tells the parent mapper to write its fields without opening or closing an
    // object of its own, so they join the one opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
