/*
 * Maps one SharedUserMsgListBean entry, its integer "shareCoin" and its text "userNickname",
 * through the bean's public fields. The count field has no key here, so this mapper neither reads
 * nor writes it.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MyShareBean$SharedUserMsgListBean$$JsonObjectMapper extends JsonMapper<MyShareBean.SharedUserMsgListBean> {

  @Override
  public MyShareBean.SharedUserMsgListBean parse(JsonParser jsonParser) throws IOException {
    MyShareBean.SharedUserMsgListBean instance = new MyShareBean.SharedUserMsgListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null array element ends here and becomes a null list entry in MyShareBean's mapper.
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
  public void parseField(MyShareBean.SharedUserMsgListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shareCoin".equals(fieldName)) {
      instance.shareCoin = jsonParser.getValueAsInt();
    }
    else if ("userNickname".equals(fieldName)) {
      // Numbers and booleans become their text form, while JSON null, objects and arrays give
      // null.
      instance.userNickname = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(MyShareBean.SharedUserMsgListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // shareCoin is always written, as 0 if it was absent, while a null nickname is left out.
    jsonGenerator.writeNumberField("shareCoin", object.shareCoin);
    if (object.userNickname != null) {
      jsonGenerator.writeStringField("userNickname", object.userNickname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
