/*
 * Converts HomePageBean.DataBean to and from JSON. The "userInfo" object goes through the User
 * mapper, and the "grabInfo" array is built element by element with the GrabInfoBean mapper. parse
 * and parseField use the same field-walking pattern as the outer mapper, and serialize mirrors
 * parseField, writing the list only when it is set.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HomePageBean$DataBean$$JsonObjectMapper extends JsonMapper<HomePageBean.DataBean> {
  /**
   * Both nested mappers are resolved once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<HomePageBean.DataBean.GrabInfoBean> GRABINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomePageBean.DataBean.GrabInfoBean.class);

  @Override
  public HomePageBean.DataBean parse(JsonParser jsonParser) throws IOException {
    HomePageBean.DataBean instance = new HomePageBean.DataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A "data" value that is not an object, such as a string, yields a null DataBean.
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
  public void parseField(HomePageBean.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("grabInfo".equals(fieldName)) {
      // Any value that is not an array, including JSON null or a single object, sets grabInfo to
      // null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<HomePageBean.DataBean.GrabInfoBean> collection = new java.util.ArrayList<HomePageBean.DataBean.GrabInfoBean>();
        // Each nextToken lands on an element's first token, and the element mapper consumes that
        // element, so the loop ends on the closing bracket. A JSON null element parses to null and
        // is still added, so [{...}, null] gives a two-item list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HomePageBean.DataBean.GrabInfoBean item = GRABINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        // An empty array [] gives an empty list, not null.
        instance.setGrabInfo(collection);
      } else {
        instance.setGrabInfo((java.util.List<HomePageBean.DataBean.GrabInfoBean>) null);
      }
    }
    else if ("userInfo".equals(fieldName)) {
      instance.setUserInfo(USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(HomePageBean.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<HomePageBean.DataBean.GrabInfoBean> list = object.getGrabInfo();
    // A null list writes no "grabInfo" key at all, while an empty list writes "grabInfo": [].
    if (list != null) {
      jsonGenerator.writeFieldName("grabInfo");
      jsonGenerator.writeStartArray();
      for (HomePageBean.DataBean.GrabInfoBean _item : list) {
        // Null entries are dropped, so a list read from [{...}, null] is written back with one
        // element.
        if (_item != null) {
          GRABINFOBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getUserInfo() != null) {
      jsonGenerator.writeFieldName("userInfo");
      // Passing true makes the User mapper open and close its own object after the field name.
      USER__JSONOBJECTMAPPER.serialize(object.getUserInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
