/*
 * Maps one grab record between JSON and HomePageBean.DataBean.GrabInfoBean, with three text fields
 * and an integer "grabId". It has no nested mappers: parse walks the object's fields into
 * parseField, and serialize writes them back in alphabetical key order.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HomePageBean$DataBean$GrabInfoBean$$JsonObjectMapper extends JsonMapper<HomePageBean.DataBean.GrabInfoBean> {

  @Override
  public HomePageBean.DataBean.GrabInfoBean parse(JsonParser jsonParser) throws IOException {
    HomePageBean.DataBean.GrabInfoBean instance = new HomePageBean.DataBean.GrabInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null return is how a JSON null array element becomes a null list entry in the
      // DataBean mapper.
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
  public void parseField(HomePageBean.DataBean.GrabInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createdAt".equals(fieldName)) {
      // createdAt is kept as text exactly as received; no date parsing happens here.
      instance.setCreatedAt(jsonParser.getValueAsString((String) null));
    }
    else if ("dollName".equals(fieldName)) {
      instance.setDollName(jsonParser.getValueAsString((String) null));
    }
    else if ("grabId".equals(fieldName)) {
      // getValueAsInt converts numeric strings such as "42" to 42 and falls back to 0 for null or
      // unconvertible values, so a bad grabId reads as 0.
      instance.setGrabId(jsonParser.getValueAsInt());
    }
    else if ("imgUrl".equals(fieldName)) {
      instance.setImgUrl(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(HomePageBean.DataBean.GrabInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCreatedAt() != null) {
      jsonGenerator.writeStringField("createdAt", object.getCreatedAt());
    }
    if (object.getDollName() != null) {
      jsonGenerator.writeStringField("dollName", object.getDollName());
    }
    // grabId is a primitive and is always written, so a record parsed without it is written back
    // with "grabId": 0.
    jsonGenerator.writeNumberField("grabId", object.getGrabId());
    if (object.getImgUrl() != null) {
      jsonGenerator.writeStringField("imgUrl", object.getImgUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
