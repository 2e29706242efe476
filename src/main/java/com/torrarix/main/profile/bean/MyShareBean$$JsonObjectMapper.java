/*
 * Converts MyShareBean to and from JSON, reading and writing its public fields directly rather
 * than through accessors. Three integer totals are parsed with getValueAsInt. The
 * "sharedUserMsgList" array is built item by item with the SharedUserMsgListBean mapper, which is
 * resolved once and shared by both directions.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MyShareBean$$JsonObjectMapper extends JsonMapper<MyShareBean> {
  private static final JsonMapper<MyShareBean.SharedUserMsgListBean> SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyShareBean.SharedUserMsgListBean.class);

  @Override
  public MyShareBean parse(JsonParser jsonParser) throws IOException {
    MyShareBean instance = new MyShareBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass handles one key. The skip afterwards consumes any nested value that parseField
    // ignored, which keeps the parser at this object's level.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyShareBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("loginCoin".equals(fieldName)) {
      instance.loginCoin = jsonParser.getValueAsInt();
    }
    else if ("shareCoin".equals(fieldName)) {
      instance.shareCoin = jsonParser.getValueAsInt();
    }
    else if ("sharedUserMsgList".equals(fieldName)) {
      // Only an array becomes a list; JSON null or any other value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<MyShareBean.SharedUserMsgListBean> collection = new java.util.ArrayList<MyShareBean.SharedUserMsgListBean>();
        // For [{"shareCoin":5}] the loop parses one item and then stops on the closing bracket. A
        // JSON null element adds a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyShareBean.SharedUserMsgListBean item = SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.sharedUserMsgList = collection;
      } else {
        instance.sharedUserMsgList = null;
      }
    }
    else if ("totalReward".equals(fieldName)) {
      instance.totalReward = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MyShareBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Integer totals are always written, with 0 for any that were absent from the parsed input.
    jsonGenerator.writeNumberField("loginCoin", object.loginCoin);
    jsonGenerator.writeNumberField("shareCoin", object.shareCoin);
    java.util.List<MyShareBean.SharedUserMsgListBean> list = object.sharedUserMsgList;
    // A null list omits the key, while an empty list writes [].
    if (list != null) {
      jsonGenerator.writeFieldName("sharedUserMsgList");
      jsonGenerator.writeStartArray();
      for (MyShareBean.SharedUserMsgListBean _item : list) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (_item != null) {
          SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalReward", object.totalReward);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
