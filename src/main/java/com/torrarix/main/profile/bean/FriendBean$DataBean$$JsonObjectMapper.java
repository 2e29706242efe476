/*
 * Converts between JSON and FriendBean.DataBean, whose two members are arrays of User objects read
 * and written through the User mapper. parse walks the object member by member. parseField builds
 * a new ArrayList for "applyData" or "friendsData" and ignores any other name. serialize writes
 * each non-null list as an array.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FriendBean$DataBean$$JsonObjectMapper extends JsonMapper<FriendBean.DataBean> {
  private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public FriendBean.DataBean parse(JsonParser jsonParser) throws IOException {
    FriendBean.DataBean instance = new FriendBean.DataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives null instead of an empty DataBean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because parseField ignores unknown names: without this step an unknown object or
      // array value would be read as if it held field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendBean.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applyData".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null. An empty array
      // still gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<User> collection1 = new ArrayList<User>();
        // Each step moves onto the next element, which the User mapper then reads in full, so an
        // array of two objects yields a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.applyData = collection1;
      } else {
        instance.applyData = null;
      }
    } else if ("friendsData".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<User> collection2 = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.friendsData = collection2;
      } else {
        instance.friendsData = null;
      }
    }
  }

  @Override
  public void serialize(FriendBean.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no member at all, while an empty list writes an empty array.
    List<User> lslocalapplyData = object.applyData;
    if (lslocalapplyData != null) {
      jsonGenerator.writeFieldName("applyData");
      jsonGenerator.writeStartArray();
      for (User element : lslocalapplyData) {
        // Null elements are dropped, so a list of three with one null entry is written as an array
        // of two.
        if (element != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<User> lslocalfriendsData = object.friendsData;
    if (lslocalfriendsData != null) {
      jsonGenerator.writeFieldName("friendsData");
      jsonGenerator.writeStartArray();
      for (User element : lslocalfriendsData) {
        if (element != null) {
          COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
