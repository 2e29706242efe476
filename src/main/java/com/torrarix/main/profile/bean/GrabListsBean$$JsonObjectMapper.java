/*
 * Converts between JSON and GrabListsBean through its setters and getters, and hands the nested
 * "dollInfo" object to the DollInfoBean mapper. parse reads one object member by member, and
 * parseField matches each known name. serialize writes the four int fields every time, but writes
 * dollInfo and grabTime only when they are not null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GrabListsBean$$JsonObjectMapper extends JsonMapper<GrabListsBean> {
  private static final JsonMapper<GrabListsBean.DollInfoBean> COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN_DOLLINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GrabListsBean.DollInfoBean.class);

  @Override
  public GrabListsBean parse(JsonParser jsonParser) throws IOException {
    GrabListsBean instance = new GrabListsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null inside an array of records, returns null instead of
    // a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown names pass through parseField unread, and this step skips any nested object or
      // array value they carry.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrabListsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("complainStatus".equals(fieldName)) {
      // getValueAsInt turns a non-numeric value such as JSON null into 0, and a numeric string
      // such as "3" into 3, so a wrong type here does not stop parsing.
      instance.setComplainStatus(jsonParser.getValueAsInt());
    } else if ("dollInfo".equals(fieldName)) {
      instance.setDollInfo(COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN_DOLLINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("grabId".equals(fieldName)) {
      instance.setGrabId(jsonParser.getValueAsInt());
    } else if ("grabResult".equals(fieldName)) {
      instance.setGrabResult(jsonParser.getValueAsInt());
    } else if ("grabTime".equals(fieldName)) {
      // Gives null for JSON null or for an object or array value, and gives text for strings and
      // numbers.
      instance.setGrabTime(jsonParser.getValueAsString((String) null));
    } else if ("readStatus".equals(fieldName)) {
      instance.setReadStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(GrabListsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields have no null state, so a member missing from the input is written back out as 0.
    jsonGenerator.writeNumberField("complainStatus", object.getComplainStatus());
    if (object.getDollInfo() != null) {
      jsonGenerator.writeFieldName("dollInfo");
      COM_TORRARIX_MAIN_PROFILE_BEAN_GRABLISTSBEAN_DOLLINFOBEAN__JSONOBJECTMAPPER.serialize(object.getDollInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("grabId", object.getGrabId());
    jsonGenerator.writeNumberField("grabResult", object.getGrabResult());
    if (object.getGrabTime() != null) {
      jsonGenerator.writeStringField("grabTime", object.getGrabTime());
    }
    jsonGenerator.writeNumberField("readStatus", object.getReadStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
