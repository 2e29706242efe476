/*
 * Converts between JSON and FriendBean. parse reads one object member by member and hands the
 * "data" member to the DataBean mapper; every other member goes to the BaseResponsePojo mapper,
 * which fills the same instance. serialize writes data first and then the inherited fields into
 * the same object.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FriendBean$$JsonObjectMapper extends JsonMapper<FriendBean> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<FriendBean.DataBean> COM_TORRARIX_MAIN_PROFILE_BEAN_FRIENDBEAN_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FriendBean.DataBean.class);

  @Override
  public FriendBean parse(JsonParser jsonParser) throws IOException {
    FriendBean instance = new FriendBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, returns null. skipChildren here only has an effect
    // when an array was found, which it then passes over.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the next token in the loop
      // is again a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_TORRARIX_MAIN_PROFILE_BEAN_FRIENDBEAN_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_PROFILE_BEAN_FRIENDBEAN_DATABEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false makes the parent write its fields inside the object opened above rather than in a new
    // one, so data comes before them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
