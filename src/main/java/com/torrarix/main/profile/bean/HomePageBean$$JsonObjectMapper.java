/*
 * Reads and writes the JSON form of HomePageBean with LoganSquare's streaming Jackson API. parse
 * walks one object's fields and passes each value to parseField. parseField fills the bean through
 * its setters and hands the nested "data" object to the shared DataBean mapper. serialize writes
 * the non-null fields back in a fixed order.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HomePageBean$$JsonObjectMapper extends JsonMapper<HomePageBean> {
  /**
   * Looked up once when the class loads, then reused for every nested "data" value in both
   * directions.
   */
  private static final JsonMapper<HomePageBean.DataBean> DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomePageBean.DataBean.class);

  @Override
  public HomePageBean parse(JsonParser jsonParser) throws IOException {
    HomePageBean instance = new HomePageBean();
    // A fresh parser has no current token yet, so this step puts it on the first token before the
    // object check below runs.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array this skips to the array's end so the caller's parser stays balanced; for a
      // scalar or JSON null it does nothing. In every such case the caller gets null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects to be the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields whose values are objects or arrays are skipped here as a whole. After a
      // known field the current token is already a scalar or an END token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomePageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("msg".equals(fieldName)) {
      // A missing or JSON null "msg" leaves msg null, and serialize then omits it.
      instance.setMsg(jsonParser.getValueAsString((String) null));
    }
    else if ("nextKey".equals(fieldName)) {
      instance.setNextKey(jsonParser.getValueAsString((String) null));
    }
    else if ("success".equals(fieldName)) {
      // getValueAsString turns scalars into text and gives null for JSON null, objects or arrays,
      // so "success": true is stored as the string "true".
      instance.setSuccess(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(HomePageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      DATA_BEAN__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (object.getNextKey() != null) {
      jsonGenerator.writeStringField("nextKey", object.getNextKey());
    }
    if (object.getSuccess() != null) {
      jsonGenerator.writeStringField("success", object.getSuccess());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
