/*
 * Reads and writes FriendUser on top of the User mapper. avatar, from, introduction, nickname and
 * the user id are set through FriendUser's setters, and any other key falls through to the User
 * mapper's parseField. serialize writes these five keys and then the User mapper's fields into the
 * same object. status, remark and sortKey have no JSON key and are never read or written here.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FriendUser$$JsonObjectMapper extends JsonMapper<FriendUser> {
  private static final JsonMapper<User> parentObjectMapper = LoganSquare.mapperFor(User.class);

  @Override
  public FriendUser parse(JsonParser jsonParser) throws IOException {
    FriendUser instance = new FriendUser();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.getValueAsString((String) null));
    } else if ("from".equals(fieldName)) {
      instance.setFrom(jsonParser.getValueAsString((String) null));
    } else if ("introduction".equals(fieldName)) {
      instance.setIntroduction(jsonParser.getValueAsString((String) null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString((String) null));
    } else if ("uid".equals(fieldName) || "id".equals(fieldName) || "userId".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FriendUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    if (object.getFrom() != null) {
      jsonGenerator.writeStringField("from", object.getFrom());
    }
    if (object.getIntroduction() != null) {
      jsonGenerator.writeStringField("introduction", object.getIntroduction());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    // Only "uid" is written, whichever name was read, and it is always written, as 0 when no id
    // was set.
    jsonGenerator.writeNumberField("uid", object.getUid());

    // false keeps the User mapper from opening a second object, so its keys sit beside the ones
    // above.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
