package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps DollInfoBean; there are no nested mappers, only scalar fields.
 */
public final class GrabListsBean$DollInfoBean$$JsonObjectMapper
    extends JsonMapper<GrabListsBean.DollInfoBean> {
  @Override
  public GrabListsBean.DollInfoBean parse(JsonParser jsonParser) throws IOException {
    GrabListsBean.DollInfoBean instance = new GrabListsBean.DollInfoBean();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Non-object input such as JSON null gives a null DollInfoBean, which leaves dollInfo null on
    // the grab record.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(GrabListsBean.DollInfoBean instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("imgDescription".equals(fieldName)) {
      instance.setImgDescription(jsonParser.getValueAsString((String) null));
    } else if ("dollId".equals(fieldName)) {
      // A missing dollId stays 0.
      instance.setDollId(jsonParser.m());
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
      jsonGenerator.c();
    }
    // Null strings are left out of the output, but dollId is always written.
    if (object.getImgDescription() != null) {
      jsonGenerator.writeStringField("imgDescription", object.getImgDescription());
    }
    jsonGenerator.writeNumberField("dollId", object.getDollId());
    if (object.getDollName() != null) {
      jsonGenerator.writeStringField("dollName", object.getDollName());
    }
    if (object.getImgUrl() != null) {
      jsonGenerator.writeStringField("imgUrl", object.getImgUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
