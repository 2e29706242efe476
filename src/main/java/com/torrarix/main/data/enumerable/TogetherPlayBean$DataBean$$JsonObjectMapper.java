/*
 * Maps a TogetherPlayBean.DataBean to and from a JSON object holding two arrays of users,
 * playTogetherData and recommendData. parse steps through the keys and calls parseField, which
 * builds each list by passing every array element through the shared User mapper. Unknown keys are
 * ignored, and their nested values are skipped by the loop. serialize writes each list back as an
 * array.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TogetherPlayBean$DataBean$$JsonObjectMapper extends JsonMapper<TogetherPlayBean.DataBean> {
  /**
   * Shared by both lists and looked up once, when the class loads.
   */
  private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public TogetherPlayBean.DataBean parse(JsonParser jsonParser) throws IOException {
    TogetherPlayBean.DataBean instance = new TogetherPlayBean.DataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as a number inside the outer data array, returns null, and that
    // null becomes a list item in the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested value under an unknown key, so the next nextToken reaches the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TogetherPlayBean.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playTogetherData".equals(fieldName)) {
      // Only an array fills playTogetherData. An empty array gives an empty list, and null or any
      // other value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection1 = new ArrayList<User>();
        // An element that is not an object makes the User mapper return null, and that null is
        // still added, so [{...}, null] gives two items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User item1 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.playTogetherData = collection1;
      } else {
        instance.playTogetherData = null;
      }
    } else if ("recommendData".equals(fieldName)) {
      // Follows the same rules as playTogetherData: an array fills the list, anything else sets
      // recommendData to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection1 = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User item1 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.recommendData = collection1;
      } else {
        instance.recommendData = null;
      }
    }
  }

  @Override
  public void serialize(TogetherPlayBean.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<User> lslist = object.playTogetherData;
    // A null list writes no key at all, while an empty list writes an empty array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("playTogetherData");
      jsonGenerator.writeStartArray();
      for (User lslistItem : lslist) {
        // Null users are dropped, so the array written can be shorter than the list.
        if (lslistItem != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<User> lslist1 = object.recommendData;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("recommendData");
      jsonGenerator.writeStartArray();
      for (User lslist1Item : lslist1) {
        // As above, null entries in recommendData are left out of the output.
        if (lslist1Item != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(lslist1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
