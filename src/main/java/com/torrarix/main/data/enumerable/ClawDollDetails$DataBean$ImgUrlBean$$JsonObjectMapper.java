/*
 * Maps an ImgUrlBean to and from a JSON object with a single string key, "img", and reads past and
 * ignores every other key. With writeStartAndEnd false, serialize writes only the key and no
 * braces, so the caller must supply the enclosing object.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawDollDetails$DataBean$ImgUrlBean$$JsonObjectMapper extends JsonMapper<ClawDollDetails.DataBean.ImgUrlBean> {

  @Override
  public ClawDollDetails.DataBean.ImgUrlBean parse(JsonParser jsonParser) throws IOException {
    ClawDollDetails.DataBean.ImgUrlBean instance = new ClawDollDetails.DataBean.ImgUrlBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null for a non-object element is what puts null entries into an imgUrl list.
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
  public void parseField(ClawDollDetails.DataBean.ImgUrlBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img".equals(fieldName)) {
      // A number or boolean is returned as its text, while null or an object or array becomes
      // null.
      instance.img = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ClawDollDetails.DataBean.ImgUrlBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.img != null) {
      jsonGenerator.writeStringField("img", object.img);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
