/*
 * Converts between JSON and HistoryDollBean. The "data" array is read element by element through
 * the GrabListsBean mapper into a new ArrayList, and "nextKey" is copied as a string. serialize
 * writes the list as an array, dropping null elements, and then writes nextKey; each is written
 * only when it is not null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HistoryDollBean$$JsonObjectMapper extends JsonMapper<HistoryDollBean> {
  private static final JsonMapper<GrabListsBean> COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GrabListsBean.class);

  @Override
  public HistoryDollBean parse(JsonParser jsonParser) throws IOException {
    HistoryDollBean instance = new HistoryDollBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // JSON null or any non-object value yields null rather than an empty bean.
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
  public void parseField(HistoryDollBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array value, JSON null included, stores a null list, while an empty array stores an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GrabListsBean> collection1 = new ArrayList<GrabListsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is JSON null reaches GrabListsBean's parse, which returns null for it,
          // so the list can hold nulls.
          collection1.add(COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setData(collection1);
      } else {
        instance.setData((List<GrabListsBean>) null);
      }
    } else if ("nextKey".equals(fieldName)) {
      instance.setNextKey(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(HistoryDollBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GrabListsBean> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (GrabListsBean element : lslocaldata) {
        // So a list read as record, null, record is written back as an array of two.
        if (element != null) {
          COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // An absent or null nextKey writes no member at all.
    if (object.getNextKey() != null) {
      jsonGenerator.writeStringField("nextKey", object.getNextKey());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
