/*
 * Converts between JSON and GrabListsBean.DollInfoBean, which sits one level below GrabListsBean.
 * parse steps through the object's members. parseField copies imgDescription, dollName and imgUrl
 * as strings and dollId as an int. serialize writes dollId every time but writes each string only
 * when it is not null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GrabListsBean$DollInfoBean$$JsonObjectMapper
    extends JsonMapper<GrabListsBean.DollInfoBean> {
  @Override
  public GrabListsBean.DollInfoBean parse(JsonParser jsonParser) throws IOException {
    GrabListsBean.DollInfoBean instance = new GrabListsBean.DollInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null or any non-object value, and the outer mapper then stores that
    // null as the record's dollInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any member that parseField does not recognise.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrabListsBean.DollInfoBean instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("imgDescription".equals(fieldName)) {
      // A JSON null or a non-scalar value leaves the field null, and serialize then omits it.
      instance.setImgDescription(jsonParser.getValueAsString((String) null));
    } else if ("dollId".equals(fieldName)) {
      instance.setDollId(jsonParser.getValueAsInt());
    } else if ("dollName".equals(fieldName)) {
      instance.setDollName(jsonParser.getValueAsString((String) null));
    } else if ("imgUrl".equals(fieldName)) {
      instance.setImgUrl(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(GrabListsBean.DollInfoBean object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getImgDescription() != null) {
      jsonGenerator.writeStringField("imgDescription", object.getImgDescription());
    }
    // dollId is an int, so it is written even when the input lacked it, as 0.
    jsonGenerator.writeNumberField("dollId", object.getDollId());
    if (object.getDollName() != null) {
      jsonGenerator.writeStringField("dollName", object.getDollName());
    }
    if (object.getImgUrl() != null) {
      jsonGenerator.writeStringField("imgUrl", object.getImgUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
