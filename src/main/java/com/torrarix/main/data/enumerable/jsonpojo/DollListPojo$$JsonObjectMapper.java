/*
 * Maps a DollListPojo: a list of dolls under the JSON key data, plus the inherited nextKey.
 * parseField handles data itself and passes every other field to the BaseNextKeyListPojo mapper,
 * so that mapper's rules fill nextKey. serialize writes the data array first, then calls the
 * parent mapper with writeStartAndEnd false so nextKey lands inside the same object.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.Doll;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DollListPojo$$JsonObjectMapper extends JsonMapper<DollListPojo> {
  /**
   * Only its parseField and serialize are called, never its parse. They work on this DollListPojo
   * instance rather than creating a separate base object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<Doll> COM_TORRARIX_MAIN_DATA_ENUMERABLE_DOLL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Doll.class);

  @Override
  public DollListPojo parse(JsonParser jsonParser) throws IOException {
    DollListPojo instance = new DollListPojo();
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
  public void parseField(DollListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Doll> list = new ArrayList<Doll>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the Doll mapper, starting at the token nextToken just
          // produced, and added without a null check.
          Doll doll = COM_TORRARIX_MAIN_DATA_ENUMERABLE_DOLL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(doll);
        }
        instance.dolls = list;
      } else {
        // A data value that is not an array, such as null, sets the list to null. An input of []
        // gives an empty list.
        instance.dolls = null;
      }
    } else {
      // Unknown names also come here, and the base mapper ignores any name other than nextKey.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DollListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    List<Doll> dolls = object.dolls;
    if (dolls != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (Doll doll : dolls) {
        if (doll != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_DOLL__JSONOBJECTMAPPER.serialize(doll, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false stops the parent from opening a second object. The output then looks like
    // {"data":[...],"nextKey":"k"}, with nextKey left out when null.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
