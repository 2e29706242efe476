/*
 * Maps a response whose user key holds a user, together with the inherited success and msg keys.
 * parseField claims user and passes every other key to the base mapper, so a single pass over the
 * object fills both levels. serialize writes user first and then has the base mapper append
 * success and msg inside the same object.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserPojo$$JsonObjectMapper extends JsonMapper<UserPojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public UserPojo parse(JsonParser jsonParser) throws IOException {
    UserPojo instance = new UserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips nested values under keys no mapper claimed, such as an unknown object. After
      // the user object is parsed, the parser sits on that object's end token and nothing is
      // skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user".equals(fieldName)) {
      instance.user = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    // The base fields are written without their own braces. success always appears, and msg
    // appears only when it is non-null.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
