/*
 * Converts a ChargeListPojo to and from a JSON object whose menu field is an array of charge
 * items. parse reads the fields one at a time through parseField, which builds the list by handing
 * each element to the ChargeItem mapper from LoganSquare. serialize does the reverse and writes
 * menu only when it is set. Unknown fields are read past and dropped.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.ChargeItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChargeListPojo$$JsonObjectMapper extends JsonMapper<ChargeListPojo> {
  /**
   * Looked up once when the class loads and reused for every element, when parsing and when
   * writing.
   */
  private static final JsonMapper<ChargeItem> COM_TORRARIX_MAIN_DATA_ENUMERABLE_CHARGEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChargeItem.class);

  @Override
  public ChargeListPojo parse(JsonParser jsonParser) throws IOException {
    ChargeListPojo instance = new ChargeListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass, nextToken lands on a field name, a second nextToken moves to its value, and
    // skipChildren discards anything parseField did not consume.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChargeListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("menu".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves menu null rather than empty. An input of
      // [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ChargeItem> list = new ArrayList<ChargeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper parses from the token just read, and its result is added as is,
          // without a null check.
          ChargeItem item = COM_TORRARIX_MAIN_DATA_ENUMERABLE_CHARGEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.menu = list;
      } else {
        instance.menu = null;
      }
    }
  }

  @Override
  public void serialize(ChargeListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    List<ChargeItem> menu = object.menu;
    if (menu != null) {
      jsonGenerator.writeFieldName("menu");
      jsonGenerator.writeStartArray();

      for (ChargeItem item : menu) {
        // Null entries are dropped on output. For example, a list [a, null, b] is written as a
        // two-element array.
        if (item != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_CHARGEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
